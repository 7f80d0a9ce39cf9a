/*
 * Exposes the native library to JavaScript as the LibIzone module, forwarding each call to it.
 * Building the module creates the native API under the files directory, cross-binds it with the
 * shared NativeServicesImpl so each side can call the other, starts the CoreLocation extension and
 * runs a data-health command. Methods taking a Promise resolve it with the native result, the
 * others return nothing to JavaScript. Two static helpers act on permission and activity results
 * given a React context rather than a module instance.
 */
package au.com.garnolia.libizone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaActionSound;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;

import java.util.ArrayList;
import java.util.Arrays;

/** RCTLibIzone - native module for RN side to access libizone.so */
public class LibIzoneModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    private LibIzone cppApi;
    private NativeServicesImpl nativeServices;

    static {
        // Runs once when the class is first used, before any LibIzone.create call, whose native
        // method must already be loaded.
        System.loadLibrary("izone_jni");
    }

    public LibIzoneModule(ReactApplicationContext reactContext) {
        super(reactContext);

        // Native API rooted at the app's files directory
        cppApi = LibIzone.create(reactContext.getFilesDir().getPath());

        nativeServices = NativeServicesImpl.shared(reactContext);
        // Binding in both directions lets native code reach platform services and lets those
        // services call back into the library.
        cppApi.bindNativeServices(nativeServices);
        nativeServices.bindLibizone(cppApi);

        nativeServices.initExtSdk("CoreLocation");

        // Ensure required checks on data: via cppapi
        {
            // Same name-then-arguments list format that sendCommand takes from JavaScript.
            ArrayList<String> cmd = new ArrayList<String>(Arrays.asList("checkDataHealthy", "X"));
            cppApi.sendCommand(cmd);
        }
    }

    /**
     * Returns the name of the module
     * @return LibIzone
     */
    @Override
    public String getName() {
        return "LibIzone";
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    };

    @ReactMethod
    public void sendCommand(ReadableArray cmd, Promise p) {
        // The native side takes a list of strings, so every element sent from JavaScript must be a
        // string; the raw cast does not convert them.
        p.resolve(cppApi.sendCommand((ArrayList) cmd.toArrayList())); 
    }

    @ReactMethod
    public void getDefaultUser(Promise p) {
        p.resolve(cppApi.getDefaultUser());
    }

    @ReactMethod
    public void getResetPasswordEmail(String rraddr) {
        cppApi.getResetPasswordEmail(rraddr);
    }

    @ReactMethod
    public void loginDefaultUser() {
        cppApi.loginDefaultUser();
    }

    @ReactMethod
    public void loginUserWithEmailpass(String email, String password) {
        cppApi.loginUserWithEmailpass(email, password);
    }

    @ReactMethod
    public void logoutDefaultUser() {
        cppApi.logoutDefaultUser();
    }

    @ReactMethod
    public void modifyUserInfo(ReadableArray sal) {
        cppApi.modifyUserinfo((ArrayList) sal.toArrayList());
    }

    @ReactMethod
    public void signup(ReadableArray sal) {
        cppApi.signup((ArrayList) sal.toArrayList());
    }

    @ReactMethod
    public void setApi2devtyp(String devtyp) {
        cppApi.setApi2devtyp(devtyp);
    }

    @ReactMethod
    public void savePlaylist(String ptlVersionCode, String ptlPublisherName, String ptlKey, ReadableArray vvsal) {
        cppApi.savePlaylist(ptlVersionCode, ptlPublisherName, ptlKey, (ArrayList) vvsal.toArrayList());
    }

    @ReactMethod
    public void scanDevices(Promise p) {
        p.resolve(cppApi.scanDevices());
    }

    @ReactMethod
    public void refreshDevices(ReadableArray sal, Promise p) {
        p.resolve(cppApi.refreshDevices((ArrayList) sal.toArrayList()));
    }

    @ReactMethod
    public void getCurrentLocalDevices(Promise p) {
        p.resolve(cppApi.getCurrentLocalDevices());
    }

    @ReactMethod
    public void loadDevices(ReadableArray sal, Promise p) {
        // If the native call throws, the error and the input are logged and the promise still
        // resolves, with an empty array, so JavaScript sees the same result as for no devices.
        ArrayList<String> dl = (ArrayList) sal.toArrayList();
        ArrayList<ArrayList<String>> resAL = new ArrayList<ArrayList<String>>();
        try {
            resAL = cppApi.loadDevices(dl);
        } catch(Exception e) {
            Log.d("msgAL", dl.toString() + e.toString());
        }
        WritableArray res = new WritableNativeArray();
        // Each row becomes its own WritableArray, keeping the row order and the order of strings
        // within a row.
        for (ArrayList<String> x : resAL) {
            WritableArray tempArray = new WritableNativeArray();
            for (String item : x) {
                tempArray.pushString(item);
            }
            res.pushArray(tempArray);
        }

        p.resolve(res);
    };

    /**
     * Only request code 1 is handled: when its first permission is granted, the local music list
     * is loaded. A denial, another code, or an empty result array, as delivered for an interrupted
     * request, does nothing.
     */
    protected static void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults, ReactApplicationContext _reactContext) {
        switch (requestCode){
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NativeServicesImpl.shared(_reactContext).getLocalMusics();
                }
                break;
        }
    };

    /**
     * Handles request code 1001 only. On RESULT_OK it hands the result code, returned data and
     * real display size and density to ScreenRecordService, plays the start-recording sound,
     * notifies the app with onStartRecordingCam and marks recording on in the camera module. Any
     * other result only logs "User cancelled".
     */
    protected static void onActivityResult(int requestCode, int resultCode, Intent data, ReactApplicationContext _reactContext) {
        if (requestCode == 1001) {
            String message = "User cancelled";
            if (resultCode == Activity.RESULT_OK) {
                Intent i = new Intent(_reactContext, ScreenRecordService.class);

                i.putExtra("code", resultCode);
                i.putExtra("data", data);

                WindowManager wm = (WindowManager) _reactContext.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics includes system bar areas, so the sizes passed on match the full
                // physical display.
                wm.getDefaultDisplay().getRealMetrics(metrics);
                i.putExtra("width", metrics.widthPixels);
                i.putExtra("height", metrics.heightPixels);
                i.putExtra("density", metrics.densityDpi);
                _reactContext.getCurrentActivity().startService(i);
        
                MediaActionSound sound = new MediaActionSound();
                sound.play(MediaActionSound.START_VIDEO_RECORDING);
                NativeServicesImpl nis = NativeServicesImpl.shared(_reactContext);
                nis.sendNotificationToApp("onStartRecordingCam", "true");

                RNSecurityCameraModule.shared(_reactContext).setScrRecording(true);

                message = "Start screen recording";
            }

            Log.i("OK", message);
        }
    };
}
