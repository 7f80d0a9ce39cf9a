/*
 * Builds the parameter maps for adding a device and hands each one to a shared
 * AddDeviceBusinessDelegate, returning the Retrofit Call without executing it. Every map starts
 * with the session token read from BriririoFramework at call time, followed by the method's own
 * fields: a family ID to open a binding session, a session ID to fetch its result, or the model,
 * device, gateway and family details to bind the device.
 */
package com.briririo.smarthome.network;

import android.util.Base64;

import app.keypad.net.AddDeviceServiceWrapper;

import com.briririo.base.userdata.BriririoFramework;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.network.delegate.AddDeviceBusinessDelegate;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class AddDeviceHttpHelper {
    /**
     * Public and non-final, so other code can replace this delegate, and every helper method then
     * uses the new one.
     */
    public static AddDeviceBusinessDelegate delegate = new AddDeviceBusinessDelegate(new AddDeviceServiceWrapper());

    public static Call<BaseTResp<String>> getApplyBindSession(String familyId) {
        Map<String, String> params = new HashMap();
        params.put("token", BriririoFramework.getInstance().getTicket().getToken());
        params.put("familyId", familyId);
        return delegate.getApplyBindSession(params);
    }

    public static Call<BaseTResp<DeviceModel>> getApplyBindResult(String sessionId) {
        Map<String, String> params = new HashMap();
        params.put("token", BriririoFramework.getInstance().getTicket().getToken());
        // The session ID arrives Base64-encoded and is decoded before sending. Flag 0 is
        // Base64.DEFAULT, and malformed input makes Base64.decode throw IllegalArgumentException
        // before any request is built. The decoded bytes become a String in the platform default
        // charset.
        byte[] decode = Base64.decode(sessionId, 0);
        params.put("sessionId", new String(decode));
        return delegate.getApplyBindResult(params);
    }

    public static Call<BaseTResp<DeviceModel>> doBindDevice(String deviceModelCode, String deviceId, String gatewayPid, String deviceName, String familyId) {
        Map<String, String> params = new HashMap();
        params.put("token", BriririoFramework.getInstance().getTicket().getToken());
        params.put("modelCode", deviceModelCode);
        params.put("deviceId", deviceId);
        params.put("gatewayDeviceId", gatewayPid);
        params.put("deviceName", deviceName);
        params.put("familyId", familyId);
        return delegate.doBindDevice(params);
    }
}
