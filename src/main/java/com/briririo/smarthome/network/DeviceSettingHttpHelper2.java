/*
 * Builds request parameters for device settings, face-ID entries, preset positions, notifications
 * and work modes, and forwards them to one shared DeviceSettingBusinessDelegate, returning its
 * Retrofit Call unexecuted. Most methods start a fresh map with the token from MKDataUtil and then
 * add their arguments. Some pass an identifier (pid or uid) to the delegate as a separate
 * argument, either instead of putting it in the map or as well. setNotifications forwards a model
 * object with no map at all. Because every map is local, calls share no state beyond the delegate.
 */
package com.briririo.smarthome.network;

import android.text.TextUtils;

import app.keypad.net.DeviceSettingServiceProxy;

import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceCombineInfo;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.DeviceRemoteStausModel;
import com.briririo.smarthome.data.EventNotificationModel;
import com.briririo.smarthome.data.FaceRecognitionModel;
import com.briririo.smarthome.data.FirmwareUpdateResp;
import com.briririo.smarthome.data.PresetPosition;
import com.briririo.smarthome.data.workmode.ModeDataModel;
import com.briririo.smarthome.data.workmode.SwitchModeModel;
import com.briririo.smarthome.network.delegate.DeviceSettingBusinessDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DeviceSettingHttpHelper2 {
    public static DeviceSettingBusinessDelegate delegate = new DeviceSettingBusinessDelegate(new DeviceSettingServiceProxy());

    public static Call<BaseTResp<String>> deleteDevice(String pid) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("pid", pid);
        return delegate.deleteDevice(params);
    }
    /**
     * uid goes to the delegate as its own argument rather than into the map, so the map holds only
     * the token and deviceName.
     */
    public static Call<BaseTResp<String>> doDevNameSet(String uid,String devName) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("deviceName", devName);
        return delegate.doDevNameSet(uid,params);
    }

    /**
     * Builds exactly the same map as queryDoorbellMainInfo below and calls the same delegate
     * method, so the two produce identical requests.
     */
    public static Call<BaseTResp<DeviceRemoteStausModel>> queryDeviceInfo(String deviceId) {
        Map<String, String> params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("deviceId", deviceId);
        return delegate.queryDoorbellMainInfo(params);
    }

    /**
     * pid is passed to the delegate separately, while uid, version and lang go into the map as
     * given.
     */
    public static Call<FirmwareUpdateResp> doQryDevInfoAndCheckUpdate(String pid,String uid, String version, String lang, String email, String phone) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("uid", uid);
        params.put("version", version);
        params.put("lang", lang);
        // TextUtils.isEmpty is true for null as well as "", so a missing email still yields an
        // email key with an empty value. For example, email null and phone "123" give email="" and
        // mobile="123". The phone argument is sent under the key mobile.
        if(TextUtils.isEmpty(email)){
            params.put("email", "");
        }else {
            params.put("email", email);
        }
        if(TextUtils.isEmpty(phone)){
            params.put("mobile", "");
        }else {
            params.put("mobile", phone);
        }
        return delegate.doQryDevInfoAndCheckUpdate(pid,params);
    }

    /**
     * The deviceId argument is sent under the key devicePid.
     */
    public static Call<BaseTResp<List<FaceRecognitionModel>>> faceIDList(String deviceId) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("devicePid", deviceId);
        return delegate.faceIDList(params);
    }

    public static Call<BaseTResp<String>> faceIDUpdate(String itemId,String name) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("itemId", itemId);
        params.put("name", name);
        return delegate.faceIDUpdate(params);
    }

    public static Call<BaseTResp<String>> faceIDDelete(String oid) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("oid", oid);
        return delegate.faceIDDelete(params);
    }

    /**
     * Only devicePid goes into this map; unlike the other methods here, no token is added.
     */
    public static Call<BaseTResp<DeviceCombineInfo>> getDeviceInfoByPid(String devicePid) {
        Map<String,String>  params = new HashMap();
        params.put("devicePid", devicePid);
        return delegate.getInfoByDevicePid(params);
    }

    /**
     * The index argument is sent under the key name.
     */
    public static Call<BaseTResp<String>> requestSavePresetPosition(String pid,String index) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("devicePid", pid);
        params.put("name", index);
        return delegate.requestSavePresetPosition(params);
    }
    public static Call<BaseTResp<String>> requestDeletePresetPosition(String pid) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("pid", pid);
        return delegate.requestDeletePresetPosition(params);
    }
    public static Call<BaseTResp<EventNotificationModel>> qryNotifications(String pid) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("pid", pid);
        return delegate.qryNotifications(params);
    }
    /**
     * No map is built here: the model object goes to the delegate as is, so this method adds no
     * token of its own.
     */
    public static Call<BaseTResp<String>> setNotifications(EventNotificationModel eventNotificationModel) {
        return delegate.setNotifications(eventNotificationModel);
    }

    public static Call<BaseResult<String>> setSlaveDeviceTempDisconnect(String slaveDevicePid) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("slaveDevicePid", slaveDevicePid);
        return delegate.setSlaveDeviceTempDisconnect(params);
    }

    public static Call<BaseTResp<List<PresetPosition>>> requestQueryPresetPosition(String devicePid) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("devicePid", devicePid);
        return delegate.requestQueryPresetPosition(params);
    }

    /**
     * language is sent as lang and version as modelVersion; the other arguments keep their names
     * as keys.
     */
    public static Call<BaseTResp<SwitchModeModel>> switchMode(String language,String modelCode,String version,String devicePid,String modeId) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("lang", language);
        params.put("modelCode", modelCode);
        params.put("modelVersion", version);
        params.put("devicePid", devicePid);
        params.put("modeId", modeId);
        return delegate.switchMode(params);
    }

    /**
     * Only the token and lang go in the map; the mode data goes to the delegate as a separate
     * object.
     */
    public static Call<BaseTResp<String>> saveMode(String language, ModeDataModel modeDataModel) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("lang", language);
        return delegate.saveMode(params,modeDataModel);
    }


    public static Call<BaseTResp<DeviceRemoteStausModel>> queryDoorbellMainInfo(String deviceId) {
        Map<String, String> params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("deviceId", deviceId);
        return delegate.queryDoorbellMainInfo(params);
    }

    public static Call<BaseTResp<String>> modifyLeveMode(String deviceId,String ModeCode) {
        Map<String, String> parameterMap = new HashMap();
        parameterMap.put("token", MKDataUtil.getToken());
        parameterMap.put("deviceId", deviceId);
        // info holds a small JSON object built by string concatenation, with ModeCode as a quoted
        // string value: ModeCode "2" gives {"leave":"2"}. It is sent through the generic
        // modifyDeviceInfo call.
        parameterMap.put("info","{\"leave\":"+"\""+ModeCode+"\"}");
        return delegate.modifyDeviceInfo(parameterMap);
    }

    /**
     * pid is both put in the map and passed to the delegate separately.
     */
    public static Call<BaseTResp<String>> updateDeviceShowStatus(String pid,String homePage) {
        Map<String, String> params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("pid", pid);
        params.put("homepage", homePage);

        return delegate.updateDeviceShowStatus(pid,params);
    }

    /**
     * pid is passed only to the delegate, not in the map, and status is sent as the notification
     * value.
     */
    public static Call<BaseTResp<String>> updateNotificationStatus(String pid, String status) {
        Map<String, String> params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("notification", status);
        return delegate.updateNotificationStatus(pid,params);
    }

    /**
     * status is sent under notifyInterval, and pid is again passed to the delegate separately.
     */
    public static Call<BaseTResp<String>> updateNotificationIntervalUpdate(String pid, String status) {
        Map<String, String> params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        params.put("notifyInterval", status);

        return delegate.updateNotificationIntervalUpdate(pid,params);
    }

    /**
     * Only the token goes in the map; pid is passed separately to delegate.doQryDeviceInfo.
     */
    public static Call<BaseTResp<DeviceModel>> doQryDeviceUpdateInfo(String pid) {
        Map<String,String>  params = new HashMap();
        params.put("token", MKDataUtil.getToken());
        return delegate.doQryDeviceInfo(pid,params);
    }
}
