package au.com.garnolia.libizone;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * The package React Native loads: the app's native modules and view managers. Where a class
 * keeps a shared instance, that instance is the one registered, so both paths reach one object.
 */
public class LibIzonePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Modules that have shared() register that shared instance, so React and the native side
        // reach one object. The others get a new instance per React context.
        return Arrays.asList(
                new LibIzoneModule(reactContext),
                DoorbellCallModule.shared(reactContext),
                new RNGeocoderModule(reactContext),
                RNNovaCameraModule.shared(reactContext),
                new RNQRCaptureModule(reactContext),
                RNSecurityCameraModule.shared(reactContext),
                new RNSecurityCameraQRCodeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // View managers follow the same rule as the modules.
        return Arrays.asList(
                new RNHeaderImageManager(reactContext),
                new RNMapViewManager(reactContext),
                RNNovaCameraManager.shared(reactContext),
                RNQRCaptureManager.shared(reactContext),
                RNSecurityCameraManager.shared(reactContext),
                RNSecurityCameraQRCodeManager.shared(reactContext));
    }
}
