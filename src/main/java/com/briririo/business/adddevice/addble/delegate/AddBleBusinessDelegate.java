package com.briririo.business.adddevice.addble.delegate;

import com.briririo.blemodule.listener.OnBleBusinessListener;
import com.briririo.business.adddevice.addble.interf.AddBleBusinessInterface;

/**
 * Forwards every call unchanged to the wrapped implementation given at construction.
 */
public final class AddBleBusinessDelegate implements AddBleBusinessInterface {

    /**
     * Set once in the constructor; a null argument makes every forwarded call throw.
     */
    public final AddBleBusinessInterface $$delegate_0;


    public AddBleBusinessDelegate(AddBleBusinessInterface aegisBusinessInterface) {
        $$delegate_0 = aegisBusinessInterface;
    }

    @Override
    public void setSSidAndPassword(String ssid, String password) {
        $$delegate_0.setSSidAndPassword(ssid, password);
    }

    @Override
    public void onDataReady(String modelCode, String srcHex) {
        $$delegate_0.onDataReady(modelCode, srcHex);
    }

    @Override
    public void onParseResp(int cmdCode, Object data) {
        $$delegate_0.onParseResp(cmdCode, data);
    }

    @Override
    public void getWiFiList() {
        $$delegate_0.getWiFiList();
    }

    @Override
    public void resendCheckReset() {
        $$delegate_0.resendCheckReset();
    }

    @Override
    public void registerBusinessListener(OnBleBusinessListener listener) {
        $$delegate_0.registerBusinessListener(listener);
    }

    @Override
    public void unRegisterBusinessListener(OnBleBusinessListener listener) {
        $$delegate_0.unRegisterBusinessListener(listener);
    }

    @Override
    public void initParamsForAddKeypad(String lockPid, String lockMac) {
        $$delegate_0.initParamsForAddKeypad(lockPid, lockMac);
    }

    @Override
    public void setSessionId(String sessionId) {
        $$delegate_0.setSessionId(sessionId);
    }
}
