/*
 * Declares the contract for a lock business layer: local lock, unlock and heartbeat commands,
 * remote unlock and server calls, hub WiFi and sound commands, parsing of incoming responses,
 * listener registration, and getters for lock and hub state. Server operations return retrofit2
 * Call objects typed to a BaseTResp payload, while the command methods return nothing.
 */
package com.briririo.business.aegis.interf;

import com.briririo.blemodule.listener.OnBleBusinessListener;
import com.briririo.blemodule.model.AegisDetailResp;
import com.briririo.blemodule.model.HubDetailResp;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.UnLockResultModel;

import retrofit2.Call;

public interface AegisBusinessInterface {

    void ownerLocalUnLockCommand();

    void ownerLocalLockCommand();

    void onDataReady();

    void keepHeartBeatCommand();

    // ------------------------------------- Aegis Server --------------------------------------

    /**
     * 1.Get the remote unlock taskId
     */
    void doRemoteUnlockTask();

    /**
     * Methods that return a retrofit2 Call hand the caller a call typed to the expected BaseTResp
     * payload.
     */
    void queryRemoteInfoStatus();

    /**
     * 2.Query the unlock info or unlock status
     * @param taskId init from
     * @see #doRemoteUnlockTask()
     */
    Call<BaseTResp<UnLockResultModel>> queryRemoteUnLockStatus(String taskId);

    /**
     * A retrofit2 Call sends no request until the caller executes or enqueues it, so each
     * Call-returning method here only prepares the request.
     */
    Call<BaseTResp<String>> removeAegis();

    /**
     * The parse methods take an untyped Object, so an implementation must cast it to the response
     * type it expects.
     */
    void onParseGatewayResp(Object baseT);

    void onParseAegisResp(Object baseT);

    void sendGetGatewayDetailCommand();

    /** communicate with Hub **/

    void sendGetGatewayWiFiListCommand();

    void sendGetGatewayCurrentWiFiCommand();

    void sendSetGatewayWiFiAndPassword(String curWifiName, String curPwd);

    Call<BaseTResp<String>> unPairGateway();

    void sendGetSoundParamsCommand();

    void sendSetSoundParamsCommand(String soundParams);

    Call<BaseTResp<String>> updateDeviceName(String name);

    void initOfflineKey(DeviceModel model);

    void onParseResp(int messageType, Object data);

    /**
     * Listeners are added and removed by reference, so unregistering needs the same instance that
     * was registered.
     */
    void registerBusinessListener(OnBleBusinessListener l);

    void unRegisterBusinessListener(OnBleBusinessListener l);

    AegisDetailResp getAegisDetail();

    HubDetailResp getGatewayDetail();

    int getBattery();

    int getLockStatus();

    int getDoorStatus();

    boolean isCalibrate();

    String getVersion();

    void revertLockStatus();

    void sendGetAutoLockCommand();

    void sendSetAutoLockCommand(boolean enable, int time);


    void sendGetAegisDetailCommand();

    void sendCalibrateCommand(int distance);

    void testMotorCommand();

    /**
     * Read side of the impact value that sendSetImpactCommand sends as an int.
     */
    int getImpact();
    void sendSetImpactCommand(int impact);
}
