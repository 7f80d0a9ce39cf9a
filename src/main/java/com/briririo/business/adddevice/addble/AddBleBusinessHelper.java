/*
 * Static facade for adding a BLE device. Each method first makes sure a shared delegate wrapping
 * AddBleBusinessImpl exists, then forwards its arguments unchanged. Every caller therefore works
 * on one instance and whatever state it holds.
 */
package com.briririo.business.adddevice.addble;

import com.briririo.blemodule.listener.OnBleBusinessListener;
import com.briririo.business.adddevice.addble.delegate.AddBleBusinessDelegate;
import com.briririo.business.adddevice.addble.impl.AddBleBusinessImpl;

public class AddBleBusinessHelper {

    /**
     * Public and assignable: setting it replaces the delegate for all later calls, and setting it
     * to null makes the next call build a fresh one.
     */
    public static AddBleBusinessDelegate addBleBusinessDelegate;

    /**
     * Builds the delegate only while the field is null; every other method here calls this first,
     * so none of them reaches a null field.
     */
    public static void checkNull() {
        if (addBleBusinessDelegate == null) {
            addBleBusinessDelegate = new AddBleBusinessDelegate(new AddBleBusinessImpl());
        }
    }

    public static void initParamsForAddKeypad(String lockPid, String lockMac) {
        checkNull();
        addBleBusinessDelegate.initParamsForAddKeypad(lockPid, lockMac);
    }

    public static void registerBusinessListener(OnBleBusinessListener listener) {
        checkNull();
        addBleBusinessDelegate.registerBusinessListener(listener);
    }

    public static void unRegisterBusinessListener(OnBleBusinessListener listener) {
        checkNull();
        addBleBusinessDelegate.unRegisterBusinessListener(listener);
    }

    public static void setSSidAndPassword(String ssid, String password) {
        checkNull();
        addBleBusinessDelegate.setSSidAndPassword(ssid, password);
    }

    public static void onDataReady(String modelCode, String srcHex) {
        checkNull();
        addBleBusinessDelegate.onDataReady(modelCode, srcHex);
    }

    public static void getWiFiList() {
        checkNull();
        addBleBusinessDelegate.getWiFiList();
    }

    public static void onParseResp(int cmdCode, Object data) {
        checkNull();
        addBleBusinessDelegate.onParseResp(cmdCode, data);
    }

    public static void setSessionId(String sessionId) {
        checkNull();
        addBleBusinessDelegate.setSessionId(sessionId);
    }
}
