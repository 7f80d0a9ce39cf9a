/*
 * Declares getters that each return a command as a string, some built from arguments such as a
 * country code, password, SSID, session id with index, or operate code. X1CommandDelegate
 * implements it by forwarding each call to another implementation.
 */
package com.briririo.blemodule.data.interf;

public interface X1CommandInterface {
    String getMiniBoxCheckResetCommand();

    String getMiniBoxResetCommand();

    String getMiniBoxSessionIdCommand(String sessionId, int index);

    String getMiniBoxSetCountryCode(String countryCode);

    String getX1CheckResetStatusCommand();

    String getX1CommonAskCommand();

    String getX1GetDeviceWiFiListCommand();

    String getX1ResetCommand();

    String getX1SetBindResultToDeviceCommand(String ask);

    String getX1SetCountryCodeCommand(String countryCode);

    String getX1SetDevicePasswordCommand(String password);

    String getX1SetDeviceWiFiPasswordCommand(String password);

    String getX1SetDeviceWiFiSSidCommand(String sSid);

    String getX1SetOperateModeCommand(String operateCode);
}
