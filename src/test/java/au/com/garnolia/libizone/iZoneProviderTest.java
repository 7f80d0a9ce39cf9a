/*
 * Checks the content provider the companion app queries, where each selection is a command and
 * each answer a JSON Result string. Depending on the command, a query sends a request to the test
 * cloud, emits an event to JavaScript or starts the main activity. After the doorbell module's
 * React instance is destroyed, a token query is still answered at once, but the token reaches the
 * cloud only after a new doorbell module is created.
 */
package au.com.garnolia.libizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.briririo.StandInCloud;
import com.briririo.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.CloudStandIn;

/** The companion device app's queries to the app's provider, and those kept until the app is ready. */
@RunWith(RobolectricTestRunner.class)
public class iZoneProviderTest {
    private static CloudStandIn cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    private static String query(String selection, String... args) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The selection names the command and the args carry its values; only the first column of
        // the first row is read.
        try (Cursor cursor = resolver.query(Uri.parse("content://au.com.garnolia.izone.provider/neomate"), null, selection, args, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static boolean cloudGot(String text) {
        // Matches only requests starting with MangWC| that contain the given text.
        return cloud.appRequests.stream().anyMatch(r -> r.startsWith("MangWC|") && r.contains(text));
    }

    @Test
    public void queriesReachTheAppOrWaitUntilItIsReady() {
        // Fetching the module first creates the React host and its modules before the provider is
        // set up.
        DoorbellCallModule doorbell = ReactHost.module("DoorbellCallManager");
        Robolectric.setupContentProvider(iZoneProvider.class, "au.com.garnolia.izone.provider");

        assertEquals("{\"Result\":\"FCMToken\"}", query("fcmtoken", "tok-A"));
        // The cloud receives the token with a fixed prefix, joined by @@.
        Wait.until(() -> cloudGot("\"Action\":\"FCMToken\",\"AccessToken\":\"iZoneHome@@tok-A\""));
        assertEquals("{\"Result\":\"HeartBeat\"}", query("heartbeat"));
        Wait.until(() -> cloudGot("\"Action\":\"HeartBeat\""));
        assertEquals("{\"Result\":\"RefreshAll\"}", query("refreshsitecomps"));
        Wait.until(() -> ReactHost.sent("onRefreshAllLocalCalled", "1000"));
        assertEquals("{\"Result\":\"fmradio\"}", query("fmradio", "98.5", "on"));
        Wait.until(() -> ReactHost.sent("onNovaFMUpdated", "98.5@$@on"));
        assertEquals("{\"Result\":\"NewWifi\"}", query("nuwifi"));
        // Runs the pending main-looper tasks, so the activity start that the nuwifi query queued
        // takes place.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), ReactHost.nextStartedActivity().getComponent().getClassName());
        // answered by the native library (no lock MACs kept there)
        assertEquals("{\"Result\":\"\"}", query("check", "gainsborough"));

        // the app's React side goes away: the token waits, and is handed on when the app is ready again
        doorbell.onCatalystInstanceDestroy();
        assertEquals("{\"Result\":\"FCMToken\"}", query("fcmtoken", "tok-B"));
        // Half a second with no such request shows the token is being held back.
        assertFalse(Wait.within(500, () -> cloudGot("iZoneHome@@tok-B")));
        // Creating a new module is what signals that the app is ready again, after which the held
        // token goes to the cloud.
        new DoorbellCallModule(ReactHost.context());
        Wait.until(() -> cloudGot("iZoneHome@@tok-B"));
    }
}
