/*
 * Final wrapper that implements AegisBusinessInterface by forwarding every call, with the same
 * arguments and return value, to another implementation given at construction. AegisBusinessHelper
 * wraps an AegisBusinessImpl in it, so the implementation sits behind one fixed type. The wrapper
 * adds no state or logic of its own.
 */
package com.briririo.business.aegis.delegate;

import com.briririo.blemodule.listener.OnBleBusinessListener;
import com.briririo.blemodule.model.AegisDetailResp;
import com.briririo.blemodule.model.HubDetailResp;
import com.briririo.business.aegis.interf.AegisBusinessInterface;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.UnLockResultModel;

import retrofit2.Call;

/**
 * 下面所有来自于ap端发送蓝牙的操作业务
 **/
public final class AegisBusinessDelegate implements AegisBusinessInterface {
    @Override
    public void sendGetSoundParamsCommand() {
        delegate.sendGetSoundParamsCommand();
    }

    /**
     * Set once in the constructor and never reassigned; a null argument is stored as is, and the
     * first forwarded call would then throw a NullPointerException.
     */
    public final AegisBusinessInterface delegate;

    @Override
    public void sendSetSoundParamsCommand(String params) {
        delegate.sendSetSoundParamsCommand(params);
    }

    @Override
    public boolean isCalibrate() {
        return delegate.isCalibrate();
    }

    /**
     * No arguments and no return value; the implementation performs the direction change.
     */
    @Override
    public void revertLockStatus() {
        delegate.revertLockStatus();
    }

    @Override
    public int getLockStatus() {
        return delegate.getLockStatus();
    }

    @Override
    public void registerBusinessListener(OnBleBusinessListener listener) {
        delegate.registerBusinessListener(listener);
    }


    @Override
    public Call<BaseTResp<String>> removeAegis() {
        return delegate.removeAegis();
    }

    @Override
    public Call<BaseTResp<String>> updateDeviceName(String deviceName) {
        return delegate.updateDeviceName(deviceName);
    }

    @Override
    public void onParseResp(int cmd, Object obj) {
        delegate.onParseResp(cmd, obj);
    }

    @Override
    public void unRegisterBusinessListener(OnBleBusinessListener listener) {
        delegate.unRegisterBusinessListener(listener);
    }

    @Override
    public void initOfflineKey(DeviceModel device) {
        delegate.initOfflineKey(device);
    }

    @Override
    public void sendGetAegisDetailCommand() {
        delegate.sendGetAegisDetailCommand();
    }

    @Override
    public AegisDetailResp getAegisDetail() {
        return delegate.getAegisDetail();
    }

    @Override
    public void sendSetAutoLockCommand(boolean status, int autoLockD) {
        // No range check on autoLockD here; the status and the duration are both passed straight
        // through.
        delegate.sendSetAutoLockCommand(status, autoLockD);

    }

    @Override
    public void sendGetAutoLockCommand() {
        delegate.sendGetAutoLockCommand();
    }


    @Override
    public void sendCalibrateCommand(int reSet) {
        delegate.sendCalibrateCommand(reSet);
    }

    @Override
    public void sendGetGatewayCurrentWiFiCommand() {
        delegate.sendGetGatewayCurrentWiFiCommand();
    }

    @Override
    public void sendSetGatewayWiFiAndPassword(String newSSID, String newPassword) {
        delegate.sendSetGatewayWiFiAndPassword(newSSID, newPassword);
    }

    @Override
    public void sendGetGatewayWiFiListCommand() {

        delegate.sendGetGatewayWiFiListCommand();
    }

    @Override
    public Call<BaseTResp<String>> unPairGateway() {
        return delegate.unPairGateway();
    }

    /**
     * The same data that the helper exposes as getHubDetail.
     */
    @Override
    public HubDetailResp getGatewayDetail() {
        return delegate.getGatewayDetail();
    }

    @Override
    public void sendGetGatewayDetailCommand() {
        delegate.sendGetGatewayDetailCommand();
    }

    @Override
    public void sendSetImpactCommand(int impactLevel) {
        delegate.sendSetImpactCommand(impactLevel);
    }

    @Override
    public int getImpact() {
        return delegate.getImpact();
    }


    @Override
    public int getDoorStatus() {
        return delegate.getDoorStatus();
    }

    @Override
    public void testMotorCommand() {
        delegate.testMotorCommand();
    }

    @Override
    public void ownerLocalUnLockCommand() {
        delegate.ownerLocalUnLockCommand();
    }

    @Override
    public void ownerLocalLockCommand() {
        delegate.ownerLocalLockCommand();
    }


    public AegisBusinessDelegate(final AegisBusinessInterface aegisBusinessInterface) {
        // The explicit super call only reaches Object; the field assignment below is the
        // constructor's one real step.
        super();
        delegate = aegisBusinessInterface;
    }


    @Override
    public void onDataReady() {
        delegate.onDataReady();
    }

    @Override
    public void keepHeartBeatCommand() {
        delegate.keepHeartBeatCommand();
    }

    @Override
    public int getBattery() {
        return delegate.getBattery();
    }

    @Override
    public void queryRemoteInfoStatus() {
        delegate.queryRemoteInfoStatus();
    }

    @Override
    public Call<BaseTResp<UnLockResultModel>> queryRemoteUnLockStatus(String unLockId) {
        return delegate.queryRemoteUnLockStatus(unLockId);
    }

    @Override
    public void doRemoteUnlockTask() {
        delegate.doRemoteUnlockTask();
    }

    @Override
    public void onParseAegisResp(Object object) {
        delegate.onParseAegisResp(object);
    }

    @Override
    public void onParseGatewayResp(Object object) {
        delegate.onParseGatewayResp(object);
    }


    @Override
    public String getVersion() {
        return delegate.getVersion();
    }
}
