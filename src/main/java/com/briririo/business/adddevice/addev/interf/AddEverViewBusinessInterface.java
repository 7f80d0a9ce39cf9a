/*
 * Contract for the EverView add flow: take a pairing response with the home station model it
 * belongs to, attach a listener, or detach one without naming it.
 */
package com.briririo.business.adddevice.addev.interf;

import com.briririo.business.adddevice.listener.AddEverViewListener;
import com.briririo.p2p.setting.bean.APP_DEVICE_PAIR_DEVICE_RESP;
import com.briririo.smarthome.data.DeviceModel;

public interface AddEverViewBusinessInterface {

    void registerResult(DeviceModel homeStationModel, APP_DEVICE_PAIR_DEVICE_RESP pairDeviceResp);

    void registerBusinessListener(AddEverViewListener addEverViewListener);

    void unRegisterBusinessListener();
}
