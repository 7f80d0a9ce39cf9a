/*
 * Static facade over one shared AegisBusinessDelegate for the lock: every public method first
 * calls checkNull, which builds the delegate around an AegisBusinessImpl on first use, and then
 * forwards the call unchanged. Command methods return nothing and leave results to listeners added
 * through registerBusinessListener. Getter methods return values the delegate holds, and the
 * Retrofit methods return Call objects. Incoming data enters through onParseResp,
 * onParseAegisResp, onParseGatewayResp and onDataReady, so the same shared delegate both sends
 * commands and receives their parsed replies.
 */
package com.briririo.business.aegis;

import com.briririo.blemodule.listener.OnBleBusinessListener;
import com.briririo.blemodule.model.AegisDetailResp;
import com.briririo.blemodule.model.HubDetailResp;
import com.briririo.business.aegis.delegate.AegisBusinessDelegate;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.UnLockResultModel;

import retrofit2.Call;

/**
 * description: 有安工具类
 */
public class AegisBusinessHelper {


    /**
     * Lazy creation: the first call from any method creates the delegate and later calls keep it,
     * so all static methods share one instance and its state. Because the field is public and
     * non-final, a delegate assigned from outside before the first call is kept instead of
     * replaced.
     */
    public static void checkNull() {
        if (aegisBusinessDelegate == null) {
            aegisBusinessDelegate = new AegisBusinessDelegate(new com.briririo.business.aegis.impl.AegisBusinessImpl());
        }
    }

    /**
     * Read this directly only after a helper method has run, or after calling checkNull, since
     * direct access skips the lazy creation.
     */
    public static AegisBusinessDelegate aegisBusinessDelegate = null;

    /**
     * 向有安发送获取声音参数指令
     */
    public static void sendGetSoundParamsCommand() {
        checkNull();
        aegisBusinessDelegate.sendGetSoundParamsCommand();
    }

    /**
     * 重置锁状态的方向
     */
    public static void revertLockStatus() {
        checkNull();
        aegisBusinessDelegate.revertLockStatus();
    }

    /**
     * 向有安发送设置声音参数指令
     *
     * @param params params
     */
    public static void sendSetSoundParamsCommand(String params) {
        checkNull();
        aegisBusinessDelegate.sendSetSoundParamsCommand(params);
    }


    /**
     * 向有安发送获取基本信息
     */
    public static void sendGetAegisDetailCommand() {
        checkNull();
        aegisBusinessDelegate.sendGetAegisDetailCommand();
    }


    /**
     * 设置有安的自动上锁的状态
     *
     * @param status    status 是否开启自动上锁
     * @param autoLockD autoLockD 自动关锁的时间
     */
    public static void sendSetAutoLockCommand(boolean status, int autoLockD) {
        // Both values go to the delegate as given; the helper does no range check on autoLockD.
        checkNull();
        aegisBusinessDelegate.sendSetAutoLockCommand(status, autoLockD);
    }


    /**
     * 发送撞击等级的设置
     *
     * @param impactLevel impactLevel
     */
    public static void sendSetImpactCommand(int impactLevel) {
        checkNull();
        aegisBusinessDelegate.sendSetImpactCommand(impactLevel);
    }

    /**
     * 获取自动关锁的时间的设置
     **/

    public static void sendGetAutoLockCommand() {
        checkNull();
        aegisBusinessDelegate.sendGetAutoLockCommand();
    }


    /**
     * 开始锁内门校准
     *
     * @param reSet
     */
    public static void sendCalibrateCommand(int reSet) {
        checkNull();
        aegisBusinessDelegate.sendCalibrateCommand(reSet);
    }


    /**
     * 获取当前连接wifi
     **/

    public static void sendGetGatewayCurrentWiFiCommand() {
        checkNull();
        aegisBusinessDelegate.sendGetGatewayCurrentWiFiCommand();
    }

    /**
     * 连接wifi时候的准备数据
     *
     * @param newSSID     newSSID
     * @param newPassword newPassword
     */
    public static void sendSetGatewayWiFiAndPassword(String newSSID, String newPassword) {
        checkNull();
        // The SSID and password are passed through as given, with no null or empty check in the
        // helper.
        aegisBusinessDelegate.sendSetGatewayWiFiAndPassword(newSSID, newPassword);
    }

    /**
     * 获取网关的wifi列表
     */
    public static void sendGetGatewayWiFiListCommand() {
        checkNull();
        aegisBusinessDelegate.sendGetGatewayWiFiListCommand();
    }

    /**
     * 获取网关的信息详情
     */
    public static void sendGetGatewayDetailCommand() {
        checkNull();
        aegisBusinessDelegate.sendGetGatewayDetailCommand();
    }

    /**
     * 测试电机
     */
    public static void testMotorCommand() {
        checkNull();
        aegisBusinessDelegate.testMotorCommand();
    }

    /**
     * 主人本地开锁
     */
    public static void ownerLocalUnLockCommand() {
        checkNull();
        aegisBusinessDelegate.ownerLocalUnLockCommand();
    }

    /**
     * 主人本地上锁
     */
    public static void ownerLocalLockCommand() {
        checkNull();
        aegisBusinessDelegate.ownerLocalLockCommand();
    }

    /**
     * 获取网关的信息详情
     **/

    public static HubDetailResp getHubDetail() {
        checkNull();
        // Maps to the delegate's getGatewayDetail; the helper uses the name hub where the delegate
        // uses gateway.
        return aegisBusinessDelegate.getGatewayDetail();
    }


    /**
     * 获取电池的信息
     **/

    public static int getAegisBattery() {
        // Returns the int as the delegate reports it; the helper does no scaling or range check.
        checkNull();
        return aegisBusinessDelegate.getBattery();
    }

    /**
     * 获取门的状态，
     * 0-开；
     * 1-关
     *
     * @return 值
     **/

    public static int getAegisDoorStatus() {
        checkNull();
        // Compare the result with SmartLockConst.DOOR_OPENED and DOOR_CLOSED, whose values 0 and 1
        // match the documented states.
        return aegisBusinessDelegate.getDoorStatus();
    }

    /**
     * 获取撞击等级
     *
     * @return int值
     **/

    public static int getImpact() {
        checkNull();
        return aegisBusinessDelegate.getImpact();
    }

    /**
     * 获取转体状态，
     * 0-开锁；
     * 1-闭锁;
     * 2-不知道状态
     *
     * @return 值
     **/

    public static int getAegisLockStatus() {
        checkNull();
        // Compare with SmartLockConst.DOOR_UNLOCKED, DOOR_LOCKED and DOOR_LOCK_UNKNOWN, which hold
        // the documented 0, 1 and 2.
        return aegisBusinessDelegate.getLockStatus();
    }

    /**
     * 获取有安的版本号
     **/

    public static String getAegisVersion() {
        checkNull();
        return aegisBusinessDelegate.getVersion();
    }


    /**
     * 获取有安的详细信息
     **/

    public static AegisDetailResp getAegisDetail() {
        checkNull();
        return aegisBusinessDelegate.getAegisDetail();
    }


    /**
     * 发送心跳命令
     **/

    public static void keepHeartBeatCommand() {
        checkNull();
        // Only forwards the call; any periodic repetition of the heartbeat has to come from the
        // caller.
        aegisBusinessDelegate.keepHeartBeatCommand();
    }

    /**
     * 初始化离线钥匙
     *
     * @param deviceModel deviceModel
     */
    public static void initializeKey(DeviceModel deviceModel) {
        checkNull();
        // The delegate method is named initOfflineKey; the helper exposes it as initializeKey.
        aegisBusinessDelegate.initOfflineKey(deviceModel);
    }


    /**
     * 注册业务的回调监听器
     *
     * @param listener listener
     */
    public static void registerBusinessListener(OnBleBusinessListener listener) {
        checkNull();
        aegisBusinessDelegate.registerBusinessListener(listener);
    }

    /**
     * 反注册蓝牙业务的回调监听器
     *
     * @param listener listener
     */
    public static void unRegisterBusinessListener(OnBleBusinessListener listener) {
        // This also runs checkNull, so unregistering before any other call still creates the
        // delegate first.
        checkNull();
        aegisBusinessDelegate.unRegisterBusinessListener(listener);
    }

    /**
     * 接收有安，解析数据之后，分发到有安的model，然后有安的转体在分发数据
     *
     * @param obj obj 数据指令值
     */
    public static void onParseResp(int cmd, final Object obj) {
        checkNull();
        // Qualified with the class name, but it is the same static field that checkNull has just
        // filled.
        AegisBusinessHelper.aegisBusinessDelegate.onParseResp(cmd, obj);
    }

    /**
     * 有安准备
     **/

    public static void onDataReady() {
        checkNull();
        AegisBusinessHelper.aegisBusinessDelegate.onDataReady();
    }

    /**
     * 解析有安的返回数据
     */
    public static void onParseAegisResp(Object object) {
        checkNull();
        AegisBusinessHelper.aegisBusinessDelegate.onParseAegisResp(object);
    }

    public static void onParseGatewayResp(Object object) {
        checkNull();
        AegisBusinessHelper.aegisBusinessDelegate.onParseGatewayResp(object);
    }

    public static void doRemoteUnlockTask() {
        checkNull();
        AegisBusinessHelper.aegisBusinessDelegate.doRemoteUnlockTask();
    }

    /**
     * 查询远程解锁钥匙信息
     */
    public static void queryRemoteInfoStatus() {
        checkNull();
        AegisBusinessHelper.aegisBusinessDelegate.queryRemoteInfoStatus();
    }

    /**
     * The helper does not execute the Call; the caller must execute or enqueue it to get the
     * unlock result for unLockId.
     */
    public static Call<BaseTResp<UnLockResultModel>> queryRemoteUnLockStatus(String unLockId) {
        checkNull();
        return aegisBusinessDelegate.queryRemoteUnLockStatus(unLockId);
    }

    public static Call<BaseTResp<String>> updateDeviceName(String deviceName) {
        checkNull();
        return aegisBusinessDelegate.updateDeviceName(deviceName);
    }

    public static Call<BaseTResp<String>> unPairGateway() {
        checkNull();
        return aegisBusinessDelegate.unPairGateway();
    }

    public static Call<BaseTResp<String>> removeAegis() {
        checkNull();
        return aegisBusinessDelegate.removeAegis();
    }

}
