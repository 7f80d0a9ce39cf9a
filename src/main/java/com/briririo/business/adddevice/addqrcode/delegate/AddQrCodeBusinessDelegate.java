package com.briririo.business.adddevice.addqrcode.delegate;

import com.briririo.api.lab.listener.OnBusinessListener;
import com.briririo.business.adddevice.addqrcode.interf.AddQrCodeBusinessInterface;

/**
 * Forwards session requests and listener changes unchanged to the wrapped implementation.
 */
public final class AddQrCodeBusinessDelegate implements AddQrCodeBusinessInterface {

    /**
     * Final and set once, so the target cannot be swapped after construction.
     */
    public final AddQrCodeBusinessInterface $$delegate_0;

    public AddQrCodeBusinessDelegate(AddQrCodeBusinessInterface addQrCodeBusinessInterface) {
        $$delegate_0 = addQrCodeBusinessInterface;
    }

    @Override
    public void getSessionId() {
        $$delegate_0.getSessionId();
    }

    @Override
    public void registerBusinessListener(OnBusinessListener listener) {
        $$delegate_0.registerBusinessListener(listener);
    }

    @Override
    public void unRegisterBusinessListener(OnBusinessListener listener) {
        $$delegate_0.unRegisterBusinessListener(listener);
    }
}
