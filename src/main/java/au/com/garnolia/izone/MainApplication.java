package au.com.garnolia.izone;

import com.briririo.blemodule.BleHelper;
import com.briririo.common.LibApplication;

/** The app's Application, named in the manifest. */
public class MainApplication extends LibApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        BleHelper.INSTANCE.init(this);
    }
}
