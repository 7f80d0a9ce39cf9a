package au.com.garnolia.libizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briririo.StandInCloud;
import com.briririo.Wait;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.WritableNativeArray;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import standin.cloud.CloudStandIn;

/** The LibIzone module as JS calls it, over the izone_jni stand-in and the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibIzoneTest {
    static final String EMAIL = "ann@example.com";
    static CloudStandIn cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
        cloud.addAccount(EMAIL, "pw-1");
        System.setProperty("izone.api2Url", cloud.rootUrl() + "/api2");
        System.setProperty("izone.api3Url", cloud.rootUrl() + "/api3");
    }

    static WritableNativeArray array(Object... items) {
        WritableNativeArray array = new WritableNativeArray();
        for (Object item : items) {
            if (item instanceof WritableNativeArray) {
                array.pushArray((WritableNativeArray) item);
            } else {
                array.pushString((String) item);
            }
        }
        return array;
    }

    /** Whether the event was sent to JS after the first {@code mark} events. */
    static boolean sentSince(int mark, String name, String payload) {
        return ReactHost.events().stream().skip(mark)
                .anyMatch(e -> name.equals(e[0]) && (payload == null || payload.equals(e[1])));
    }

    /** Signs out whoever is signed in, then in with the password. */
    static void signIn(LibIzoneModule libizone, String password) {
        libizone.logoutDefaultUser();
        int mark = ReactHost.events().size();
        libizone.loginUserWithEmailpass(EMAIL, password);
        Wait.until(() -> sentSince(mark, "onRemoteBridgeUpdated", "LoggedIn")
                || sentSince(mark, "onInvalidLoginAccount", null));
    }

    @Test
    public void accountSignsInIsChangedAndSignsOut() {
        LibIzoneModule libizone = ReactHost.module("LibIzone");
        int mark = ReactHost.events().size();
        signIn(libizone, "wrong");
        assertTrue(sentSince(mark, "onInvalidLoginAccount", "IncorrectPassword"));

        signIn(libizone, "pw-1");
        assertTrue(sentSince(mark, "onRemoteBridgeUpdated", "LoggedIn"));
        // the new tokens are reported to the cloud at once
        Wait.until(() -> cloud.appRequests.contains("AppRpt||[{}]"));
        PromiseImpl user = new PromiseImpl();
        libizone.getDefaultUser(user);
        assertEquals(EMAIL, user.getValue());

        libizone.modifyUserInfo(array("Name", "Ann B"));
        Wait.until(() -> cloud.appRequests.contains("ModUsr|Name|Ann B|"));
        libizone.getResetPasswordEmail(EMAIL);
        Wait.until(() -> sentSince(mark, "onSendResetPwdEmailSuccessfully", "{\"ResetPwd\":\"Sent\"}"));
        // the core posts the sign-up through requestHttpPost, which answers "{ERROR}"
        libizone.signup(array("bob@example.com", "pw-2"));
        assertTrue(sentSince(mark, "onSignupResult", "{ERROR}"));

        int beforeLogout = ReactHost.events().size();
        libizone.logoutDefaultUser();
        assertTrue(sentSince(beforeLogout, "onRemoteBridgeUpdated", "NotLoggedIn"));
    }

    @Test
    public void localDevicesAreScannedRefreshedAndLoaded() throws Exception {
        LibIzoneModule libizone = ReactHost.module("LibIzone");
        File dir = ReactHost.context().getFilesDir();
        dir.mkdirs();
        Files.write(new File(dir, "lan_devices").toPath(),
                "d1|Hall|127.0.0.2\nd2|Porch|127.0.0.3\n".getBytes(StandardCharsets.UTF_8));
        int mark = ReactHost.events().size();

        PromiseImpl scan = new PromiseImpl();
        libizone.scanDevices(scan);
        assertEquals(2, new JSONArray((String) scan.getValue()).length());
        assertTrue(sentSince(mark, "onRecvVerifiedScanDevices", (String) scan.getValue()));

        PromiseImpl refreshed = new PromiseImpl();
        libizone.refreshDevices(array("d2"), refreshed);
        PromiseImpl current = new PromiseImpl();
        libizone.getCurrentLocalDevices(current);
        assertEquals("[{\"id\":\"d2\",\"name\":\"Porch\",\"ip\":\"127.0.0.3\"}]", current.getValue());

        PromiseImpl loaded = new PromiseImpl();
        libizone.loadDevices(array("d1", "d2"), loaded);
        assertEquals(Arrays.asList(Arrays.asList("d2", "Porch", "127.0.0.3")),
                ((WritableNativeArray) loaded.getValue()).toArrayList());
    }

    @Test
    public void commandsPlaylistsAndDeviceTypeReachTheCore() throws Exception {
        LibIzoneModule libizone = ReactHost.module("LibIzone");
        PromiseImpl answer = new PromiseImpl();
        libizone.sendCommand(array("checkDataHealthy", "X"), answer);
        assertEquals("OK", answer.getValue());

        libizone.savePlaylist("3", "Radio One", "mix", array(array("Song", "http://localhost/song.mp3")));
        String saved = new String(Files.readAllBytes(
                new File(ReactHost.context().getFilesDir(), "playlists/mix.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.contains("\"publisher\":\"Radio One\"") && saved.contains("[\"Song\",\"http://localhost/song.mp3\"]"));

        libizone.setApi2devtyp("Android3-tablet");
        try {
            assertEquals("Android3-tablet", NativeServicesImpl.api2DevTyp);
        } finally {
            libizone.setApi2devtyp("Android3");
        }
    }
}
