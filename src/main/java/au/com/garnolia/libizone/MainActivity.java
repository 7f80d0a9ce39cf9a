package au.com.garnolia.libizone;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The launcher activity that hosts the app's React screens. It tells the React context it is in
 * front, and hands its results and permission answers to LibIzoneModule (screen-capture consent,
 * request 1001; storage permission, request 1).
 */
public class MainActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        // The React context comes from DoorbellCallModule. Until it exists there is no host to
        // resume, so this step is skipped.
        ReactApplicationContext reactContext = DoorbellCallModule.getReactAppContext();
        if (reactContext != null) {
            reactContext.onHostResume(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The context may still be null here. It is passed on to LibIzoneModule as is.
        LibIzoneModule.onActivityResult(requestCode, resultCode, data, DoorbellCallModule.getReactAppContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LibIzoneModule.onRequestPermissionsResult(requestCode, permissions, grantResults, DoorbellCallModule.getReactAppContext());
    }
}
