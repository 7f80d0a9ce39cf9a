package au.com.garnolia.izone;

import com.briririo.base.userdata.BriririoFramework;
import com.briririo.blemodule.BleHelper;
import com.briririo.common.LibApplication;

/** The app's Application, named in the manifest: it starts the SDK. */
public class MainApplication extends LibApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK is set up before BleHelper, and both run before any activity or service of the
        // app starts.
        BriririoFramework.getInstance().init(this);
        BleHelper.INSTANCE.init(this);
    }
}
