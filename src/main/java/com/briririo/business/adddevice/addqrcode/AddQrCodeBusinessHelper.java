package com.briririo.business.adddevice.addqrcode;

import com.briririo.api.lab.listener.OnBusinessListener;

/**
 * Every method here only calls an empty checkNull and has no other effect.
 */
public class AddQrCodeBusinessHelper {

    public static void checkNull() {
    }

    public static void registerBusinessListener(OnBusinessListener listener) {
        checkNull();
    }

    public static void unRegisterBusinessListener(OnBusinessListener listener) {
        checkNull();
    }

    public static void getSessionId() {
        checkNull();
    }
}
