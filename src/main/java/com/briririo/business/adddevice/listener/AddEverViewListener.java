/*
 * Callback that gives a device registration's status code and the device it concerns.
 */
package com.briririo.business.adddevice.listener;

import com.briririo.smarthome.data.DeviceModel;

/**
 * @Description: 增加设备的交互接口的回调
 */
public interface AddEverViewListener {

    void onRegisterResult(int status, DeviceModel device);
}
