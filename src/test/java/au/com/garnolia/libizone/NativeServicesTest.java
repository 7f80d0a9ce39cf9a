package au.com.garnolia.libizone;

import static au.com.garnolia.libizone.LibIzoneTest.cloud;
import static au.com.garnolia.libizone.LibIzoneTest.sentSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.briririo.Wait;
import com.briririo.base.userdata.BriririoFramework;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** What the native core calls back through NativeServicesImpl, with the module from the package. */
@RunWith(RobolectricTestRunner.class)
public class NativeServicesTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        // Reuses LibIzoneTest's setup, so the static cloud and account imported above are ready
        // for this class too.
        LibIzoneTest.startCloud();
    }

    private static NativeServicesImpl services() {
        ReactHost.module("LibIzone");
        return NativeServicesImpl.shared(ReactHost.context());
    }

    @Test
    public void pushTokenStartsTheDoorbellServiceAndGoesWithOneLogin() {
        NativeServicesImpl services = services();
        services.setPushTokens("FCM", "tok-1", "1");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DoorbellCallService.class.getName(), started.getComponent().getClassName());

        LibIzoneTest.signIn(ReactHost.module("LibIzone"), "pw-1");
        LibIzoneTest.signIn(ReactHost.module("LibIzone"), "pw-1");
        // Keeps only the text before the first {, so the comparison covers the leading fields and
        // not the body.
        List<String> logins = cloud.appRequests.stream().filter(r -> r.startsWith("LoginUsr|"))
                .map(r -> r.split("\\{")[0]).collect(Collectors.toList());
        // Of the last two logins, the first carries the token as iZoneHome@@tok-1 and the second
        // has it empty, so the token goes with one login only.
        assertEquals(Arrays.asList("LoginUsr|||iZoneHome@@tok-1|", "LoginUsr||"), logins.subList(logins.size() - 2, logins.size()));
    }

    @Test
    public void cameraSdkStartsOnlyWithTheTicketOfASignedInUser() throws Exception {
        NativeServicesImpl services = services();
        // as in a fresh process: the SDK not started
        for (String field : new String[]{"briririoSDKRunning", "briririoSDKAccessToken"}) {
            Field f = NativeServicesImpl.class.getDeclaredField(field);
            f.setAccessible(true);
            // These private statics outlive a single test, so an earlier start would otherwise
            // decide the first check. The Running flag is set to false and the token is cleared.
            f.set(null, field.endsWith("Running") ? (Object) false : "");
        }
        LibIzoneModule libizone = ReactHost.module("LibIzone");
        libizone.logoutDefaultUser();
        // signed out, the cloud refuses the ticket and the start ends
        initSdk(services);
        assertFalse(services.securityCameraSDKInitialized());

        LibIzoneTest.signIn(libizone, "pw-1");
        initSdk(services);
        assertTrue(services.securityCameraSDKInitialized());
        assertNotNull(BriririoFramework.getInstance().getTicket());
    }

    private static void initSdk(NativeServicesImpl services) {
        // initExtSdk runs on its own thread. The test polls until that thread ends, so both checks
        // read the state after the start has finished.
        Thread init = new Thread(() -> services.initExtSdk("Briririo"));
        init.start();
        Wait.until(() -> !init.isAlive());
    }

    @Test
    public void microphoneLevelAndMusicListReachJs() {
        NativeServicesImpl services = services();
        Application app = RuntimeEnvironment.getApplication();
        int mark = ReactHost.events().size();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // With RECORD_AUDIO denied, EffectStart must tell JS the permission is missing, with
        // false.
        services.playLocalMusic("EffectStart");
        assertTrue(sentSince(mark, "onHasAudioRecordPermission", "false"));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a steady 1000 on the microphone is 60 dB
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 1000);
                return size;
            }
        });
        services.playLocalMusic("EffectStart");
        // The answer reads position|dB. After EffectPause both values fall back to 0|0.
        assertEquals("-1|60", services.getLocalMusicPositionAndDb());
        services.playLocalMusic("EffectPause");
        assertEquals("0|0", services.getLocalMusicPositionAndDb());
        // The same -1|60 must also have been pushed to JS.
        assertTrue(sentSince(mark, "onGetLocalMusicPosAndDB", "-1|60"));

        // the music list starts from the activity's answer to the storage permission request
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Request code 1 with the storage permission granted is the answer the activity turns into
        // the music list, which here is sent as an empty array.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(sentSince(mark, "onLocalMusics", "[]"));
    }
}
