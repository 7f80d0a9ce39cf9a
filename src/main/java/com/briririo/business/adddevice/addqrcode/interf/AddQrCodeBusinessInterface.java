package com.briririo.business.adddevice.addqrcode.interf;

import com.briririo.api.lab.listener.OnBusinessListener;

/**
 * 扫描二维码，所需要的业务接口
 **/
public interface AddQrCodeBusinessInterface {

    /**
     * 注册ble回调监听器
     *
     * @param listener
     */
    void registerBusinessListener(OnBusinessListener listener);

    /**
     * 反注册ble回调监听器
     *
     * @param listener
     */
    void unRegisterBusinessListener(OnBusinessListener listener);

    /**
     * 获取配网userToken
     */
    void getSessionId();
}
