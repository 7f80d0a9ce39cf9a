/*
 * Exposes a qrcode method to JavaScript that, once the camera SDK reports it is initialized,
 * asynchronously requests a bind session over HTTP. It records the Base64 session id with
 * NativeServicesImpl and hands the decoded id to the QR code manager for display. Nothing happens
 * when the SDK is not initialized, and request failures are only printed.
 */
package au.com.garnolia.libizone;

import android.util.Base64;

import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.network.AddDeviceHttpHelper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RNSecurityCameraQRCodeModule extends ReactContextBaseJavaModule {

    /**
     * Static, so the callbacks and shared() lookups use the context of the most recently
     * constructed module.
     */
    private static ReactApplicationContext mContext;

    public RNSecurityCameraQRCodeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNSecurityCameraQRCodeManager";
    }

    @ReactMethod
    public void qrcode(String sid, String pwd, String isDark) {
        if(NativeServicesImpl.shared(mContext).securityCameraSDKInitialized()) {
            Call<BaseTResp<String>> call = AddDeviceHttpHelper.getApplyBindSession("");
            call.enqueue(new Callback<BaseTResp<String>>() {
                @Override
                public void onFailure(Call<BaseTResp<String>> call, Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call<BaseTResp<String>> call, Response<BaseTResp<String>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        String sessionId = response.body().getData();
                        // The stored id keeps its Base64 form while the QR payload gets the
                        // decoded text, built with the platform default charset.
                        byte[] decodeBytes = Base64.decode(sessionId, Base64.DEFAULT);
                        String sesId   = new String(decodeBytes);

                        NativeServicesImpl.shared(mContext).setBriririoSessionId(sessionId);

                        RNSecurityCameraQRCodeManager.shared(mContext).setQRcodeView(sid, pwd, sesId, isDark);
                    }
                }
            });
        }
    }
}
