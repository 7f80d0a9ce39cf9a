package au.com.garnolia.libizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
    /**
     * The account startCloud creates with password pw-1. The two-argument signIn signs in with it.
     */
    static final String EMAIL = "ann@example.com";
    static CloudStandIn cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
        cloud.addAccount(EMAIL, "pw-1");
        System.setProperty("izone.api2Url", cloud.rootUrl() + "/api2");
        System.setProperty("izone.api3Url", cloud.rootUrl() + "/api3");
    }

    /**
     * Builds a bridge array from strings and nested arrays. Any other item type fails the String
     * cast with a ClassCastException.
     */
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
        // Each recorded event holds its name at index 0 and its payload at index 1, in send order.
        // Skipping mark entries ignores everything sent before the caller took the mark, and a
        // null payload matches any payload.
        return ReactHost.events().stream().skip(mark)
                .anyMatch(e -> name.equals(e[0]) && (payload == null || payload.equals(e[1])));
    }

    /** Signs out whoever is signed in, then in with the password. */
    static void signIn(LibIzoneModule libizone, String password) {
        signIn(libizone, EMAIL, password);
    }

    static void signIn(LibIzoneModule libizone, String email, String password) {
        libizone.logoutDefaultUser();
        // Taken before logging in, so only results of this attempt can end the wait.
        int mark = ReactHost.events().size();
        libizone.loginUserWithEmailpass(email, password);
        waitForLogin(mark);
    }

    static void waitForLogin(int mark) {
        // Ends on either outcome, a LoggedIn update or an invalid-account event, so callers must
        // check which one arrived.
        Wait.until(() -> sentSince(mark, "onRemoteBridgeUpdated", "LoggedIn")
                || sentSince(mark, "onInvalidLoginAccount", null));
    }

    static String defaultUser(LibIzoneModule libizone) {
        PromiseImpl user = new PromiseImpl();
        libizone.getDefaultUser(user);
        return (String) user.getValue();
    }

    @Test
    public void accountSignsUpSignsInIsChangedAndSignsOut() {
        LibIzoneModule libizone = ReactHost.module("LibIzone");
        // One mark for the whole test, so the later checks against it can match events from any
        // earlier step.
        int mark = ReactHost.events().size();
        // the core posts the sign-up through requestHttpPost; an e-mail that has an account is refused
        libizone.signup(array("bob@example.com", "pw-2", "Bob"));
        // Checked without waiting, so signup must send its result event before it returns.
        assertTrue(sentSince(mark, "onSignupResult", "{\"Signup\":\"bob@example.com\"}"));
        libizone.signup(array("bob@example.com", "pw-x", "Bob"));
        assertTrue(sentSince(mark, "onSignupResult", "{\"Error\":\"Account exists\"}"));

        // a refused password does not become the default user's
        signIn(libizone, "bob@example.com", "wrong");
        assertTrue(sentSince(mark, "onInvalidLoginAccount", "IncorrectPassword"));
        assertNotEquals("bob@example.com", defaultUser(libizone));

        signIn(libizone, "bob@example.com", "pw-2");
        assertTrue(sentSince(mark, "onRemoteBridgeUpdated", "LoggedIn"));
        // the new tokens are reported to the cloud at once
        Wait.until(() -> cloud.appRequests.contains("AppRpt||[{}]"));
        assertEquals("bob@example.com", defaultUser(libizone));

        // the changed password is kept: the default user's old one is refused, the new one signs in
        libizone.modifyUserInfo(array("Password", "pw-3"));
        Wait.until(() -> cloud.appRequests.contains("ModUsr|Password|pw-3|"));
        // A new mark, so the IncorrectPassword check below cannot match the refused sign-in from
        // earlier in the test.
        int relogin = ReactHost.events().size();
        libizone.loginDefaultUser();
        waitForLogin(relogin);
        assertTrue(sentSince(relogin, "onInvalidLoginAccount", "IncorrectPassword"));
        signIn(libizone, "bob@example.com", "pw-3");
        assertTrue(sentSince(relogin, "onRemoteBridgeUpdated", "LoggedIn"));

        libizone.getResetPasswordEmail(EMAIL);
        Wait.until(() -> sentSince(mark, "onSendResetPwdEmailSuccessfully", "{\"ResetPwd\":\"Sent\"}"));

        int beforeLogout = ReactHost.events().size();
        // Checked without waiting, so the logout must send NotLoggedIn before it returns.
        libizone.logoutDefaultUser();
        assertTrue(sentSince(beforeLogout, "onRemoteBridgeUpdated", "NotLoggedIn"));
    }

    @Test
    public void localDevicesAreScannedRefreshedAndLoaded() throws Exception {
        LibIzoneModule libizone = ReactHost.module("LibIzone");
        File dir = ReactHost.context().getFilesDir();
        dir.mkdirs();
        // Each line is id|name|ip; two lines mean the scan must return a JSON array of two
        // devices.
        Files.write(new File(dir, "lan_devices").toPath(),
                "d1|Hall|127.0.0.2\nd2|Porch|127.0.0.3\n".getBytes(StandardCharsets.UTF_8));
        int mark = ReactHost.events().size();

        PromiseImpl scan = new PromiseImpl();
        libizone.scanDevices(scan);
        assertEquals(2, new JSONArray((String) scan.getValue()).length());
        assertTrue(sentSince(mark, "onRecvVerifiedScanDevices", (String) scan.getValue()));

        PromiseImpl refreshed = new PromiseImpl();
        // After a refresh with only d2, the current list holds just that device, as JSON objects
        // with id, name and ip.
        libizone.refreshDevices(array("d2"), refreshed);
        PromiseImpl current = new PromiseImpl();
        libizone.getCurrentLocalDevices(current);
        assertEquals("[{\"id\":\"d2\",\"name\":\"Porch\",\"ip\":\"127.0.0.3\"}]", current.getValue());

        PromiseImpl loaded = new PromiseImpl();
        // Asked for d1 and d2, the load resolves to d2 alone, as one [id, name, ip] row per
        // device, matching the refreshed list.
        libizone.loadDevices(array("d1", "d2"), loaded);
        assertEquals(Arrays.asList(Arrays.asList("d2", "Porch", "127.0.0.3")),
                ((WritableNativeArray) loaded.getValue()).toArrayList());
    }

    @Test
    public void commandsPlaylistsAndDeviceTypeReachTheCore() throws Exception {
        LibIzoneModule libizone = ReactHost.module("LibIzone");
        PromiseImpl saved = new PromiseImpl();
        // A command is its name followed by its arguments. The photo stored under group-9 by
        // saveCamSnapshot must come back unchanged from retriveGroupPhoto.
        libizone.sendCommand(array("saveCamSnapshot", "X", "group-9", "R0lG"), saved);
        assertEquals("OK", saved.getValue());
        PromiseImpl photo = new PromiseImpl();
        libizone.sendCommand(array("retriveGroupPhoto", "X", "group-9"), photo);
        assertEquals("R0lG", photo.getValue());

        // Saved under the name mix, so it lands in playlists/mix.json in the files directory, with
        // each track as a [title, url] pair.
        libizone.savePlaylist("3", "Radio One", "mix", array(array("Song", "http://localhost/song.mp3")));
        String playlist = new String(Files.readAllBytes(
                new File(ReactHost.context().getFilesDir(), "playlists/mix.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(playlist.contains("\"publisher\":\"Radio One\"") && playlist.contains("[\"Song\",\"http://localhost/song.mp3\"]"));

        libizone.setApi2devtyp("Android3-tablet");
        // The finally restores Android3, so the static device type does not carry over to other
        // tests in the same JVM.
        try {
            assertEquals("Android3-tablet", NativeServicesImpl.api2DevTyp);
        } finally {
            libizone.setApi2devtyp("Android3");
        }
    }
}
