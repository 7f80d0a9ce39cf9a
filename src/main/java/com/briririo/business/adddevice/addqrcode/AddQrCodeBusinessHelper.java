/*
 * Lets callers request a bind session and receive the result. getSessionId only starts the
 * request, and the outcome later reaches the registered OnBusinessListener callbacks, so a
 * listener must be registered to see it.
 */
package com.briririo.business.adddevice.addqrcode;

import com.briririo.api.lab.listener.OnBusinessListener;
import com.briririo.business.adddevice.addqrcode.delegate.AddQrCodeBusinessDelegate;
import com.briririo.business.adddevice.addqrcode.impl.AddQrCodeBusinessImpl;

/**
 * Static entry point for QR-code adding; every call goes to one lazily created shared delegate.
 */
public class AddQrCodeBusinessHelper {

    /**
     * Shared by every caller, so the listener list inside it is shared too; setting it to null
     * makes the next call build a fresh one with no listeners.
     */
    public static AddQrCodeBusinessDelegate addQrCodeBusinessDelegate;

    public static void checkNull() {
        if (addQrCodeBusinessDelegate == null) {
            addQrCodeBusinessDelegate = new AddQrCodeBusinessDelegate(new AddQrCodeBusinessImpl());
        }
    }

    public static void registerBusinessListener(OnBusinessListener listener) {
        checkNull();
        addQrCodeBusinessDelegate.registerBusinessListener(listener);
    }

    public static void unRegisterBusinessListener(OnBusinessListener listener) {
        checkNull();
        addQrCodeBusinessDelegate.unRegisterBusinessListener(listener);
    }

    public static void getSessionId() {
        checkNull();
        addQrCodeBusinessDelegate.getSessionId();
    }
}
