/*
 * Wraps another AddBleBusinessInterface and forwards each call to it with the same arguments,
 * adding no logic of its own. Callers depend only on this type, so changing the implementation
 * passed to the constructor changes behaviour without touching them.
 */
package com.briririo.business.adddevice.addble.delegate;

import com.briririo.blemodule.listener.OnBleBusinessListener;
import com.briririo.business.adddevice.addble.interf.AddBleBusinessInterface;

public final class AddBleBusinessDelegate implements AddBleBusinessInterface {

    /**
     * Assigned once in the constructor; a null argument is stored as is and fails only when the
     * first call is forwarded.
     */
    public final AddBleBusinessInterface delegate;


    public AddBleBusinessDelegate(AddBleBusinessInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setSSidAndPassword(String ssid, String password) {
        delegate.setSSidAndPassword(ssid, password);
    }

    @Override
    public void onDataReady(String modelCode, String srcHex) {
        delegate.onDataReady(modelCode, srcHex);
    }

    @Override
    public void onParseResp(int cmdCode, Object data) {
        delegate.onParseResp(cmdCode, data);
    }

    @Override
    public void getWiFiList() {
        delegate.getWiFiList();
    }

    /**
     * Only callers holding this delegate can reach this method, because the static helper has no
     * matching method.
     */
    @Override
    public void resendCheckReset() {
        delegate.resendCheckReset();
    }

    @Override
    public void registerBusinessListener(OnBleBusinessListener listener) {
        delegate.registerBusinessListener(listener);
    }

    @Override
    public void unRegisterBusinessListener(OnBleBusinessListener listener) {
        delegate.unRegisterBusinessListener(listener);
    }

    @Override
    public void initParamsForAddKeypad(String lockPid, String lockMac) {
        delegate.initParamsForAddKeypad(lockPid, lockMac);
    }

    @Override
    public void setSessionId(String sessionId) {
        delegate.setSessionId(sessionId);
    }
}
