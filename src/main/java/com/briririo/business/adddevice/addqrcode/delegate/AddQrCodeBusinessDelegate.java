/*
 * Forwards session requests and listener registration unchanged to the wrapped
 * AddQrCodeBusinessInterface, which holds all state and does the network work.
 */
package com.briririo.business.adddevice.addqrcode.delegate;

import com.briririo.api.lab.listener.OnBusinessListener;
import com.briririo.business.adddevice.addqrcode.interf.AddQrCodeBusinessInterface;

public final class AddQrCodeBusinessDelegate implements AddQrCodeBusinessInterface {

    /**
     * Set once in the constructor; the helper supplies an AddQrCodeBusinessImpl.
     */
    public final AddQrCodeBusinessInterface delegate;

    public AddQrCodeBusinessDelegate(AddQrCodeBusinessInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    public void getSessionId() {
        delegate.getSessionId();
    }

    @Override
    public void registerBusinessListener(OnBusinessListener listener) {
        delegate.registerBusinessListener(listener);
    }

    @Override
    public void unRegisterBusinessListener(OnBusinessListener listener) {
        delegate.unRegisterBusinessListener(listener);
    }
}
