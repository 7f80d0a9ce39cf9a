/*
 * Exposes captureqrcode to JavaScript as RNQRCaptureManager and passes each call to the shared
 * RNQRCaptureManager, which opens the camera and scans its frames for a QR code.
 */
package au.com.garnolia.libizone;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

class RNQRCaptureModule extends ReactContextBaseJavaModule {

    private static ReactApplicationContext mContext;

    @Override
    public String getName() { return "RNQRCaptureManager"; }

    public RNQRCaptureModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @ReactMethod
    public void captureqrcode(String randomString) {
        RNQRCaptureManager.shared(mContext).launchCamera(randomString);
    }
}
