/*
 * Declares the operations of the BLE add-device flow: lock parameters for a keypad, WiFi
 * credentials and the WiFi list, raw hex data and parsed responses, a session id and listener
 * registration. The operations inherited from BaseBleBusinessInterface are not restated here.
 */
package com.briririo.business.adddevice.addble.interf;

import com.briririo.blemodule.listener.OnBleBusinessListener;
import com.briririo.business.adddevice.base.interf.BaseBleBusinessInterface;

public interface AddBleBusinessInterface extends BaseBleBusinessInterface {

    /**
     * 初始化锁的参数
     */
    void initParamsForAddKeypad(String lockPid, String lockMac);

    /**
     * 写入SSID和Password
     *
     * @param ssid     WiFi SSID
     * @param password WiFi Password
     */
    void setSSidAndPassword(String ssid, String password);

    void onDataReady(String modelCode, String srcHex);

    /**
     * 获取WiFi列表
     */
    void getWiFiList();

    void onParseResp(int cmdCode, Object data);

    void resendCheckReset();

    void registerBusinessListener(OnBleBusinessListener listener);

    void unRegisterBusinessListener(OnBleBusinessListener listener);

    void setSessionId(String sessionId);
}
