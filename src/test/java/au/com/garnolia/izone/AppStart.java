package au.com.garnolia.izone;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example (README: {@code mvn -B -q test -Dtest=AppStart}). Robolectric plays Android:
 * it builds the manifest's Application and calls its onCreate; this class then does the React
 * Native host's part.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("App started: " + app.getClass().getName() + " ("
                + app.getString(R.string.app_name) + ")");
    }
}
