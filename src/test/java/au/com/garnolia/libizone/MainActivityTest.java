/*
 * Checks that MainActivity passes a granted screen-capture result for request code 1001 to the
 * app. After Robolectric delivers RESULT_OK for the capture intent, a start of ScreenRecordService
 * must have been requested with that result in its code extra, and JS must have received
 * onStartRecordingCam with true.
 */
package au.com.garnolia.libizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher activity hands the screen-capture consent (request 1001) to the app, which starts recording. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void screenCaptureConsentStartsRecording() {
        // Builds the React host before the activity, so the host exists when the activity handles
        // the result.
        ReactHost.context();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent consent = ((MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        activity.startActivityForResult(consent, 1001);
        // Delivers RESULT_OK for the intent started just above, as if the user had agreed.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), started.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, started.getIntExtra("code", 0));
        assertTrue(ReactHost.sent("onStartRecordingCam", "true"));
    }
}
