/*
 * Static entry point for the EverView add flow. It forwards listener registration, and delivery of
 * a pair-device response together with its home station model, to one lazily created delegate
 * around AddEverViewBusinessImpl.
 */
package com.briririo.business.adddevice.addev;

import app.adddevice.business.AddEverViewBusinessImpl;

import com.briririo.business.adddevice.addev.delegate.AddEverViewBusinessDelegate;
import com.briririo.business.adddevice.listener.AddEverViewListener;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_DEVICE_RESP;
import com.briririo.smarthome.data.DeviceModel;

public class AddEverViewHelper {

    public static AddEverViewBusinessDelegate addEverViewBusinessDelegate;

    public static void checkNull() {
        if (addEverViewBusinessDelegate == null) {
            addEverViewBusinessDelegate = new AddEverViewBusinessDelegate(new AddEverViewBusinessImpl());
        }
    }

    public static void registerResult(DeviceModel homeStationModel, APP_DEVICE_PAIR_DEVICE_RESP pairDeviceResp) {
        checkNull();
        addEverViewBusinessDelegate.registerResult(homeStationModel, pairDeviceResp);
    }

    public static void registerBusinessListener(AddEverViewListener addEverViewListener) {
        checkNull();
        addEverViewBusinessDelegate.registerBusinessListener(addEverViewListener);
    }

    /**
     * Does not call checkNull. Another method must already have created the delegate, or the null
     * field makes this call throw NullPointerException.
     */
    public static void unRegisterBusinessListener() {
        addEverViewBusinessDelegate.unRegisterBusinessListener();
    }
}
