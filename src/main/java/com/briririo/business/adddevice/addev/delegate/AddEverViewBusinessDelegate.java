/*
 * Forwards each EverView add operation unchanged to the implementation given to its constructor,
 * so the static helper depends only on the interface.
 */
package com.briririo.business.adddevice.addev.delegate;

import com.briririo.business.adddevice.addev.interf.AddEverViewBusinessInterface;
import com.briririo.business.adddevice.listener.AddEverViewListener;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_DEVICE_RESP;
import com.briririo.smarthome.data.DeviceModel;

public final class AddEverViewBusinessDelegate implements AddEverViewBusinessInterface {

    /**
     * Final and set only in the constructor; the helper passes it an AddEverViewBusinessImpl.
     */
    public final AddEverViewBusinessInterface delegate;

    public AddEverViewBusinessDelegate(AddEverViewBusinessInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    public void registerResult(DeviceModel homeStationModel, APP_DEVICE_PAIR_DEVICE_RESP pairDeviceResp) {
        delegate.registerResult(homeStationModel, pairDeviceResp);
    }

    @Override
    public void registerBusinessListener(AddEverViewListener addEverViewListener) {
        delegate.registerBusinessListener(addEverViewListener);
    }

    @Override
    public void unRegisterBusinessListener() {
        // Takes no listener argument, so the wrapped implementation decides what is detached.
        delegate.unRegisterBusinessListener();
    }
}
