/*
 * Forwards every X1CommandInterface call, with the same arguments in the same order, to the
 * wrapped implementation and returns its command string unchanged. It adds no logic or state of
 * its own, so all command output comes from whatever object was passed to the constructor.
 */
package com.briririo.blemodule.data.delegate;

import com.briririo.blemodule.data.interf.X1CommandInterface;

public final class X1CommandDelegate implements X1CommandInterface {
    /**
     * Public and final, so callers can reach the wrapped implementation directly, but it cannot be
     * replaced after construction.
     */
    public final X1CommandInterface delegate;

    /**
     * No null check is made; a null argument is stored as is, and each later command call then
     * throws NullPointerException.
     */
    public X1CommandDelegate(X1CommandInterface x1CommandInterface) {
        this.delegate = x1CommandInterface;
    }

    @Override
    public String getMiniBoxCheckResetCommand() {
        return this.delegate.getMiniBoxCheckResetCommand();
    }

    @Override
    public String getMiniBoxResetCommand() {
        return this.delegate.getMiniBoxResetCommand();
    }

    @Override
    public String getMiniBoxSessionIdCommand(String sessionId, int index) {
        return this.delegate.getMiniBoxSessionIdCommand(sessionId, index);
    }

    @Override
    public String getMiniBoxSetCountryCode(String countryCode) {
        return this.delegate.getMiniBoxSetCountryCode(countryCode);
    }

    @Override
    public String getX1CheckResetStatusCommand() {
        return this.delegate.getX1CheckResetStatusCommand();
    }

    @Override
    public String getX1CommonAskCommand() {
        return this.delegate.getX1CommonAskCommand();
    }

    @Override
    public String getX1GetDeviceWiFiListCommand() {
        return this.delegate.getX1GetDeviceWiFiListCommand();
    }

    @Override
    public String getX1ResetCommand() {
        return this.delegate.getX1ResetCommand();
    }

    @Override
    public String getX1SetBindResultToDeviceCommand(String ask) {
        return this.delegate.getX1SetBindResultToDeviceCommand(ask);
    }

    @Override
    public String getX1SetCountryCodeCommand(String countryCode) {
        return this.delegate.getX1SetCountryCodeCommand(countryCode);
    }

    @Override
    public String getX1SetDevicePasswordCommand(String password) {
        return this.delegate.getX1SetDevicePasswordCommand(password);
    }

    @Override
    public String getX1SetDeviceWiFiPasswordCommand(String password) {
        return this.delegate.getX1SetDeviceWiFiPasswordCommand(password);
    }

    @Override
    public String getX1SetDeviceWiFiSSidCommand(String sSid) {
        return this.delegate.getX1SetDeviceWiFiSSidCommand(sSid);
    }

    @Override
    public String getX1SetOperateModeCommand(String operateCode) {
        return this.delegate.getX1SetOperateModeCommand(operateCode);
    }
}
