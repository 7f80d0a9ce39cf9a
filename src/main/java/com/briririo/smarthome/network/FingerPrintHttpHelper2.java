/*
 * Builds requests that bind, unbind, rename and configure fingerprint devices and the locks and
 * doorbells linked to them, forwarding each to a shared FingerPrintDelegate and returning its
 * Retrofit Call unexecuted. Every static method fills the one static parameterMap: it clears the
 * map, adds the token from MKDataUtil, then adds its own keys, so the map holds only the keys of
 * the most recent call. Several methods store arguments under keys that differ from their
 * parameter names, so the key written, not the name, decides what the server receives.
 */
package com.briririo.smarthome.network;

import app.keypad.net.FingerPrintServiceProxy;

import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.smarthome.data.AegisBindStatusModel;
import com.briririo.smarthome.data.BaseResult;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DoorbellBindStatusModel;
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel;
import com.briririo.smarthome.data.FingerSettingItemModel;
import com.briririo.smarthome.data.QueryDbInfoModel;
import com.briririo.smarthome.network.delegate.FingerPrintDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class FingerPrintHttpHelper2 {
    public static FingerPrintDelegate delegate = new FingerPrintDelegate(new FingerPrintServiceProxy());
    /**
     * Reused by all the static methods below rather than created per call; whatever was last put
     * in it stays until the next call clears it.
     */
    public static Map<String, String> parameterMap = new HashMap();

    /*绑定指纹设备，同时绑定其关联的锁与门铃
    * lockMac：关联锁的mac地址
    * dbPid：关联的门铃pid
    * lockPid：关联的锁pid
    * */
    public static Call<BaseTResp<String>> bindFingerPrint(String mac, String itemId, String pid, String lockPid, String lockType) {
        // Clearing first drops keys a previous call left behind, such as lockSwitch from
        // updateFbScope, which this request would otherwise send along.
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        // Arguments map by position: mac to fbMac, itemId to lockMac, pid to dbPid, lockPid to
        // lockPid and lockType to type.
        parameterMap.put("fbMac", mac);
        parameterMap.put("lockMac", itemId);
        parameterMap.put("dbPid", pid);
        parameterMap.put("lockPid", lockPid);
        parameterMap.put("type", lockType);
        return delegate.bindFingerPrint(parameterMap);
    }


    public static Call<BaseTResp<FingerPrintScopeOfUseModel>> getFbScope(String fbPid, String lockSwitch, String laveMode, String gatawayPid, String pushNotification, String alaramNotification) {
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        // Keys are filled by position, not by parameter name: fbPid is sent as mac, lockSwitch as
        // lockdevicePid, laveMode as lockSwitch, gatawayPid as doorbellDevicePid, pushNotification
        // as defendedSwitch and alaramNotification as undefendedSwitch.
        parameterMap.put("mac", fbPid);
        parameterMap.put("lockdevicePid", lockSwitch);
        parameterMap.put("lockSwitch", laveMode);
        parameterMap.put("doorbellDevicePid", gatawayPid);
        parameterMap.put("defendedSwitch", pushNotification);
        parameterMap.put("undefendedSwitch", alaramNotification);
        return delegate.getFbScope(parameterMap);
    }

    /**
     * Fills exactly the same six keys as getFbScope; only the delegate method and the response
     * type differ.
     */
    public static Call<BaseTResp<String>> updateFbScope(String fbPid, String lockSwitch, String laveMode, String gatawayPid, String pushNotification, String alaramNotification) {
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        parameterMap.put("mac", fbPid);
        parameterMap.put("lockdevicePid", lockSwitch);
        parameterMap.put("lockSwitch", laveMode);
        parameterMap.put("doorbellDevicePid", gatawayPid);
        parameterMap.put("defendedSwitch", pushNotification);
        parameterMap.put("undefendedSwitch", alaramNotification);
        return delegate.updateFbScope(parameterMap);
    }

    public static Call<BaseTResp<String>> updateFbName(String itemId, String deviceName,String lockType) {
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        // itemId is sent as pid and lockType as fbType.
        parameterMap.put("pid", itemId);
        parameterMap.put("nickName", deviceName);
        parameterMap.put("fbType",lockType);
        return delegate.updateFbName(parameterMap);
    }

    /*解绑指纹设备及其关联设备
    * 参数与bindFingerPrint 相同*/
    public static Call<BaseTResp<String>> unbindFbDevice(String itemID, String pid, String lockPid, String lockItemId, String lockType) {
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        // The keys are filled in order from the arguments: itemID as fbMac, pid as lockMac,
        // lockPid as dbPid and lockItemId as lockPid.
        parameterMap.put("fbMac", itemID);
        parameterMap.put("lockMac", pid);
        parameterMap.put("dbPid", lockPid);
        parameterMap.put("lockPid", lockItemId);
        parameterMap.put("type", lockType);
        return delegate.unbindFbDevice(parameterMap);
    }


    public static Call<BaseTResp<DoorbellBindStatusModel>> checkDoorBellBindStatus(String pid) {
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        parameterMap.put("dbPid", pid);
        return delegate.checkDoorBellBindStatus(parameterMap);
    }

    public static Call<BaseTResp<List<AegisBindStatusModel>>> checkLockBindStatus(String pid) {
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        // A single pid string is sent under the plural key lockPids, while the response is a list
        // of bind statuses.
        parameterMap.put("lockPids", pid);
        return delegate.checkLockBindStatus(parameterMap);
    }
    /*
    * 绑定锁与门铃关联关系的接口
    * */
    public static Call<BaseTResp<String>> bindLinkageLockByDoorbell(String pid1, String pid2) {
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        // pid1 is sent as the doorbell and pid2 as the lock, so swapping the arguments swaps the
        // keys.
        parameterMap.put("dbPid", pid1);
        parameterMap.put("lockPid", pid2);
        return delegate.bindLinkageLockByDoorbell(parameterMap);
    }
    /*
    * 解绑锁与门铃关联关系的接口
    * */
    public static Call<BaseTResp<String>> unbindLinkageLockByDoorbell(String pid1, String pid2) {
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        // Uses the same two keys and argument order as bindLinkageLockByDoorbell.
        parameterMap.put("dbPid", pid1);
        parameterMap.put("lockPid", pid2);
        return delegate.unbindLinkageLockByDoorbell(parameterMap);
    }

    public static Call<BaseTResp<String>> addFingerPrint(String mac, String fbNickName, String deviceType, String fbPid, String modelCode) {
        parameterMap.clear();
        parameterMap.put("token", MKDataUtil.getToken());
        parameterMap.put("mac", mac);
        parameterMap.put("nickName", fbNickName);
        parameterMap.put("fbType", deviceType);
        // fbPid is sent under the key fbId and deviceType under fbType.
        parameterMap.put("fbId", fbPid);
        parameterMap.put("modelCode", modelCode);
        return delegate.addFingerPrint(parameterMap);
    }

    public Call<BaseResult<FingerSettingItemModel>> fbDeviceList() {
        return null;
    }

    public Call<BaseResult<String>> batchDelFb() {
        return null;
    }

    public Call<BaseResult<String>> fbRestart() {
        return null;
    }

    public Call<BaseResult<QueryDbInfoModel>> queryDbInfoByMac() {
        return null;
    }
}
