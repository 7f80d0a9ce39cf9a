package au.com.garnolia.izone;

import android.app.Application;

import au.com.garnolia.libizone.LibIzoneModule;
import au.com.garnolia.libizone.LibIzonePackage;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example (README: {@code mvn -B -q test -Dtest=AppStart}). Robolectric plays Android:
 * it builds the manifest's Application and calls its onCreate; this class then does the React
 * Native host's part: it makes the React context and loads the app's package.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("App started: " + app.getClass().getName() + " ("
                + app.getString(R.string.app_name) + ")");
        // The context wraps the application Robolectric built, as the host's context wraps the
        // real one.
        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        LibIzonePackage reactPackage = new LibIzonePackage();
        // Prints every module the package creates; only LibIzoneModule is also called.
        for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
            System.out.println("Native module: " + module.getName());
            if (module instanceof LibIzoneModule) {
                // The promise is read as soon as getDefaultUser returns, so only an answer given
                // during that call is printed.
                PromiseImpl user = new PromiseImpl();
                ((LibIzoneModule) module).getDefaultUser(user);
                System.out.println("  getDefaultUser: \"" + user.getValue() + "\"");
            }
        }
        // View managers are only listed, not created as views.
        for (ViewManager manager : reactPackage.createViewManagers(reactContext)) {
            System.out.println("View manager: " + manager.getName());
        }
    }
}
