/*
 * Keeps one process-wide cache of IpCameraControllerWrapper objects, keyed by endpoint device id
 * and reached through getInstance. The create methods first copy the request's endpoint and master
 * ids, mac and model code into the public fields. They then build a wrapper only on a cache miss
 * and return the cached entry. getIpCameraControllerWrapperByDeviceId fills a miss from those
 * copied fields, so before any create call a miss gets null master ids, mac and model code.
 * clearById and clearAll drop entries, so the next lookup for that id builds a fresh wrapper and a
 * fresh controller.
 */
package com.briririo.p2p.tutk;

import android.app.Application;
import android.text.TextUtils;

import com.briririo.common.LibApplication;
import com.briririo.common.ModelCodeUtil;
import com.briririo.p2p.setting.CommandWrapBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class IpCameraControllerManager {

    /**
     * Each single map call locks the map itself. The containsKey-then-put sequences in the lookup
     * methods are made atomic only because those methods are also synchronized on the manager.
     */
    public final Map<String, IpCameraControllerWrapper> cameraControllerWrapperMap = Collections.synchronizedMap(new HashMap<String, IpCameraControllerWrapper>());
    /**
     * Volatile is what makes the double-checked locking in getInstance work: a thread that passes
     * the unlocked null check sees a fully constructed manager, not a partly built one.
     */
    public volatile static IpCameraControllerManager ipCameraCacheControllerInstance;
    /**
     * These five fields hold the values from the most recent create call. Every create call
     * overwrites them, whether it hits or misses the cache, and a later miss in
     * getIpCameraControllerWrapperByDeviceId reads them back.
     */
    public String mEndPointDeviceId;
    public String mMasterDeviceId;
    public String mMasterDevicePid;
    public String mEndPointDeviceMac;
    public String mEndPointDeviceModelCode;

    public static IpCameraControllerManager getInstance() {
        if (ipCameraCacheControllerInstance == null) {
            synchronized (IpCameraControllerManager.class) {
                if (ipCameraCacheControllerInstance == null) {
                    ipCameraCacheControllerInstance = new IpCameraControllerManager();
                }
            }
        }
        return ipCameraCacheControllerInstance;

    }

    /**
     * On a hit the existing wrapper is returned unchanged, so a changed mac or model code in the
     * bean never reaches a wrapper that is already cached. The fields are still overwritten and
     * affect later misses.
     */
    public synchronized IpCameraControllerWrapper createIpCameraControllerWrapperByDeviceId(CommandWrapBean _commandWrapBean) {
        mEndPointDeviceId = _commandWrapBean.getEndpointDeviceId();
        mEndPointDeviceMac = _commandWrapBean.getEndpointDeviceMac();
        mEndPointDeviceModelCode = _commandWrapBean.getEndpointDeviceModelCode();
        mMasterDeviceId = _commandWrapBean.getMasterDeviceId();
        mMasterDevicePid = _commandWrapBean.getMasterDevicePid();
        if (!cameraControllerWrapperMap.containsKey(mEndPointDeviceId)) {
            addDeviceToCache(_commandWrapBean);
        }
        return cameraControllerWrapperMap.get(mEndPointDeviceId);
    }

    /**
     * {@link #createIpCameraControllerWrapperByDeviceId(CommandWrapBean)}
     */
    @Deprecated
    public synchronized IpCameraControllerWrapper createIpCameraControllerWrapperByDeviceId(String _endPointDeviceId, String _masterDeviceId, String _masterDevicePid, String _endPointDeviceMac, String _endPointModelCode) {
        // Follows the same flow as the bean version. A miss goes through the string
        // addDeviceToCache, which decides whether the mac and model code are kept or blanked.
        mEndPointDeviceId = _endPointDeviceId;
        mMasterDeviceId = _masterDeviceId;
        mMasterDevicePid = _masterDevicePid;
        mEndPointDeviceMac = _endPointDeviceMac;
        mEndPointDeviceModelCode = _endPointModelCode;
        if (!cameraControllerWrapperMap.containsKey(mEndPointDeviceId)) {
            addDeviceToCache(mEndPointDeviceId, mMasterDeviceId, mMasterDevicePid, mEndPointDeviceMac, mEndPointDeviceModelCode);
        }
        return cameraControllerWrapperMap.get(mEndPointDeviceId);
    }

    /**
     * On a miss this builds a wrapper for _deviceId with the last recorded master ids, mac and
     * model code.
     */
    public synchronized IpCameraControllerWrapper getIpCameraControllerWrapperByDeviceId(String _deviceId) {
        if (!cameraControllerWrapperMap.containsKey(_deviceId)) {
            addDeviceToCache(_deviceId, mMasterDeviceId, mMasterDevicePid, mEndPointDeviceMac, mEndPointDeviceModelCode);
        }
        return cameraControllerWrapperMap.get(_deviceId);
    }

    public synchronized void clearAll() {
        cameraControllerWrapperMap.clear();
    }

    /**
     * Removing an id that is not cached does nothing.
     */
    public synchronized void clearById(String _deviceId) {
        cameraControllerWrapperMap.remove(_deviceId);
    }

    /**
     * The SDK's Application, or the app's own while the SDK has not started yet.
     */
    private static Application application() {
        Application application = ApiP2pCmdApplication.getApplication();
        return application != null ? application : LibApplication.getInstance();
    }

    private void addDeviceToCache(CommandWrapBean _commandWrapBean) {
        // The key is the bean's endpoint id, which the create method has just copied into
        // mEndPointDeviceId, so the get that follows finds this entry.
        cameraControllerWrapperMap.put(_commandWrapBean.getEndpointDeviceId(), new IpCameraControllerWrapper(application(), _commandWrapBean));
    }

    @Deprecated
    private void addDeviceToCache(String _endPointDeviceId, String _masterDeviceId, String _masterDevicePid, String _endPointDeviceMac, String _endPointDeviceModelCode) {
        // && binds tighter than ||, so any storage model qualifies, while a low-power model
        // qualifies only if the master id or pid is non-empty. For example, a storage model with
        // empty master ids keeps its mac and model code, but a low-power model with empty master
        // ids falls through to blank strings.
        final boolean needSpecialProcess = (!TextUtils.isEmpty(_masterDeviceId) || !TextUtils.isEmpty(_masterDevicePid))
                && ModelCodeUtil.Camera.INSTANCE.isLowPowerDevice(_endPointDeviceModelCode)
                || ModelCodeUtil.Camera.INSTANCE.isStorageDevice(_endPointDeviceModelCode);
        if (needSpecialProcess) {
            cameraControllerWrapperMap.put(_endPointDeviceId, new IpCameraControllerWrapper(application(), _endPointDeviceMac, _endPointDeviceModelCode));
            return;
        }
        // Every other device gets a controller built with an empty mac and an empty model code.
        cameraControllerWrapperMap.put(_endPointDeviceId, new IpCameraControllerWrapper(application(), "", ""));
    }

}
