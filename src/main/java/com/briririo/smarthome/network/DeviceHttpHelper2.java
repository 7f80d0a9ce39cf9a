/*
 * Wraps device cloud and streaming requests: each method puts the current session token and its
 * own arguments into a fresh map, then returns the Call produced by the shared
 * DeviceBusinessDelegate without executing it.
 */
package com.briririo.smarthome.network;

import app.keypad.net.DeviceServiceWrapper;

import com.briririo.base.userdata.BriririoFramework;
import com.briririo.smarthome.data.AWSAuthInfoModel;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.network.delegate.DeviceBusinessDelegate;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DeviceHttpHelper2 {
    public static DeviceBusinessDelegate delegate = new DeviceBusinessDelegate(new DeviceServiceWrapper());

    /**
     * streamRegion is passed through unchanged, so the returned auth info is requested for
     * whatever region the caller names.
     */
    public static Call<BaseTResp<AWSAuthInfoModel>> awsAuthInterface(String streamRegion) {
        Map<String, String> parameterMap = new HashMap();
        parameterMap.put("token", BriririoFramework.getInstance().getTicket().getToken());
        parameterMap.put("streamRegion", streamRegion);
        return delegate.awsAuthInterface(parameterMap);
    }

    public static Call<BaseTResp<String>> getCloudPlayerUrl(String pid) {
        Map<String, String> parameterMap = new HashMap();
        parameterMap.put("token", BriririoFramework.getInstance().getTicket().getToken());
        parameterMap.put("pid", pid);
        return delegate.getCloudPlayerUrl(parameterMap);
    }

    public static Call<BaseTResp<String>> deleteCloudData(String pid) {
        Map<String, String> parameterMap = new HashMap();
        parameterMap.put("token", BriririoFramework.getInstance().getTicket().getToken());
        // The single pid argument is sent under the plural key pids.
        parameterMap.put("pids", pid);
        return delegate.deleteCloudData(parameterMap);
    }

    public static Call<BaseResult<Object>> deleteEvent(String pids, int local, int cloud) {
        // The map is typed Object, so the int flags below are stored as boxed Integers rather than
        // Strings. For example, deleteEvent("a", 1, 0) puts Integer 1 under local and Integer 0
        // under cloud.
        Map<String, Object> parameterMap = new HashMap();
        parameterMap.put("token", BriririoFramework.getInstance().getTicket().getToken());
        parameterMap.put("pids", pids);
        parameterMap.put("local", local);
        parameterMap.put("cloud", cloud);
        return delegate.deleteEvent(parameterMap);
    }

}
