/*
 * Tests KeypadHelper calls for keypad passwords, fingerprint enrolment, settings and unbinding,
 * against the CloudStandIn started once for the class. Before each test a user signs in and a lock
 * is bound, and the lock's pid is passed to the calls as the hub. Each helper callback appends a
 * string to answers. next() waits for the oldest string and removes it, so each assertion matches
 * the callbacks in the order they fire. The OTA test points the "user_domain" URL at a closed port
 * and restores the cloud's URL afterwards.
 */
package com.briririo.business.keypad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briririo.FlowSetup;
import com.briririo.StandInCloud;
import com.briririo.Wait;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.network.KeypadHttpHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import standin.cloud.CloudStandIn;

/** Keypad requests through KeypadHelper; the cloud stand-in plays the hub and the keypad. */
@RunWith(RobolectricTestRunner.class)
public class KeypadHelperTest {
    /**
     * The keypad bound in the main test; the other tests use different MACs to reach the unbound
     * and forced-unbind paths.
     */
    private static final String MAC = "C0FFEE000001";
    /**
     * Kept so that the OTA test can restore its baseUrl after redirecting the domain.
     */
    private static CloudStandIn cloud;
    /**
     * Callbacks append from other threads while next() removes from the head, so a thread-safe
     * list is used.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private DeviceModel lock;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts with a fresh lock.
        assertTrue(StandInCloud.signIn("user-kp"));
        lock = FlowSetup.bindLock("AABBCCDD0001");
    }

    @Test
    public void passwordsFingerprintsSettingsAndUnbind() throws Exception {
        DeviceModel keypad = FlowSetup.bindKeypad(lock.getPid(), MAC);
        // this::answer binds to the two-argument overload here, so code 0 and message "ok" arrive
        // as "0 ok".
        KeypadHelper.keyPadAddPasswordToHub("246810", MAC, "1", "Cleaner", "1", 1700000000L, 1800000000L, 5, lock.getPid(), this::answer);
        assertEquals("0 ok", next());
        // Queried with the same "1" that was passed when adding the password; "0 1" means code 0
        // and one entry in the list.
        KeypadHelper.kayPadQueryPasswordList(MAC, "1", "1", list -> answer(list.getCode() + " " + list.getData().size()));
        assertEquals("0 1", next());

        // enrolment: progress is polled until the keypad reports the finger complete
        List<String> progress = new CopyOnWriteArrayList<>();
        // Each progress entry is stored as "percent code fbId".
        KeypadHelper.kayPadSendFingerEnterCmd(MAC, lock.getPid(), "hub-1", (percent, code, fbId) -> {
            progress.add(percent + " " + code + " " + fbId);
            return Unit.INSTANCE;
        });
        Wait.until(() -> progress.stream().anyMatch(p -> p.startsWith("0 KEYPAD_ENTER_FINGERPRINT_STAGE ")));
        // Takes fbId from the third space-separated field of the first entry, which is assumed to
        // be the 0 percent stage report.
        String fbId = progress.get(0).split(" ")[2];
        // Makes the keypad report 40 percent; the polled progress must then carry the same fbId.
        cloud.fingerPlaced(MAC, 40);
        Wait.until(() -> progress.contains("40 KEYPAD_ENTER_FINGERPRINT_STAGE " + fbId));
        cloud.fingerPlaced(MAC, 100);
        Wait.until(() -> progress.contains("100 KEYPAD_FINGERPRINT_COLLECTION_COMPLETED " + fbId));
        // A one-element array lets the lambda hand the fingerprint pid out. It is set before
        // answer(code) runs, so it is filled by the time next() returns.
        String[] pid = new String[1];
        KeypadHelper.keyPadAddFingerPrint(MAC, "Thumb", "2", fbId, "hub-1", (code, msg, data) -> {
            pid[0] = data;
            return answer(code);
        });
        assertEquals("0", next());
        KeypadHelper.keyPadUpdateFbName(pid[0], "Left thumb", "2", this::answer);
        assertEquals("0 ok", next());
        KeypadHelper.keyPadManageFingerprintOrPassword(MAC, pid[0], "1", "2", "Right thumb", this::answer);
        assertEquals("0 ok", next());
        // With "2", the fingerprint query returns the one renamed fingerprint.
        KeypadHelper.kayPadQueryPasswordList(MAC, "2", "1", list -> answer(list.getCode() + " " + list.getData().size()));
        assertEquals("0 1", next());

        KeypadHelper.INSTANCE.keyPadUpdateHomeKeyFunction(MAC, "1", "0", this::answer);
        assertEquals("0 ok", next());
        // Should read back the "1" written by the call above.
        KeypadHelper.INSTANCE.keyPadGetHomeKeyFunction(MAC, scope -> answer(scope.getData().getDefendedSwitch()));
        assertEquals("1", next());
        KeypadHelper.keyPadSendQueryAndSetParamProperties(MAC, "hub-1", "volume", "3", this::answer);
        assertEquals("0 ok", next());
        KeypadHelper.keyPadDoDevNameSet(keypad.getPid(), "Porch keypad", resp -> answer(String.valueOf(resp.getCode())));
        assertEquals("0", next());
        KeypadHelper.keyPadUpdateDeviceShowStatus(keypad.getPid(), "1", resp -> answer(String.valueOf(resp.getCode())));
        assertEquals("0", next());
        // Reads the device record straight from the HTTP API with a synchronous execute(). The
        // homepage value 1 comes from the show-status call above.
        DeviceModel shown = KeypadHttpHelper.queryDeviceInfo(MAC).execute().body().getData();
        assertEquals("Porch keypad", shown.getDeviceName());
        assertEquals(Integer.valueOf(1), shown.getHomepage());

        // unbind: the hub's key goes to the first block, the result to the second
        KeypadHelper.keyPadUnBindGatewayAndMac(lock.getPid(), "hub-1", MAC, key -> answer("key " + key.length()), this::answer);
        // The first block receives the hub's key; a length of 16 is expected.
        assertEquals("key 16", next());
        assertEquals("0 ok", next());
        // Once unbound, the device lookup returns code 500.
        assertEquals(500, KeypadHttpHelper.queryDeviceInfo(MAC).execute().body().getCode());
    }

    @Test
    public void keypadTheHubDoesNotKnowIsRefused() throws Exception {
        // This MAC was never bound, so the hub refuses with code 500 and "keypad not bound".
        KeypadHelper.keyPadAddPasswordToHub("1357", "C0FFEE0000FF", "1", "Guest", "1", 0L, 0L, 1, lock.getPid(), this::answer);
        assertEquals("500 keypad not bound", next());
        KeypadHelper.kayPadSendFingerEnterCmd("C0FFEE0000FF", lock.getPid(), "hub-1", (progress, code, msg) -> answer(progress + " " + code));
        // For the unbound keypad, enrolment answers at once with progress 0 and code 500.
        assertEquals("0 500", next());
        // a forced unbind drops a bound keypad without the hub's key
        FlowSetup.bindKeypad(lock.getPid(), "C0FFEE000002");
        // The forced unbind takes no gateway id and no key callback.
        KeypadHelper.keyPadMandatoryUnBindGatewayAndMac(lock.getPid(), "C0FFEE000002", resp -> answer(String.valueOf(resp.getCode())));
        assertEquals("0", next());
        BaseTResp<?> gone = KeypadHttpHelper.queryDeviceInfo("C0FFEE000002").execute().body();
        assertFalse(gone.getCode() == 0);
    }

    @Test
    public void enterOtaAnswersNullWhenTheCloudCannotBeReached() throws Exception {
        int closedPort;
        // Opening and closing a socket on port 0 gives a port on which nothing listens, so the
        // request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RetrofitUrlManager.getInstance().putDomain("user_domain", "http://127.0.0.1:" + closedPort + "/");
        // The finally block restores the cloud's URL even if the assertion fails, so later tests
        // still reach the cloud.
        try {
            KeypadHelper.keyPadSendEnterIntoOTA(MAC, "hub-1", "1.1.0", 1200L, resp -> answer(String.valueOf(resp)));
            // String.valueOf(null) gives "null", so this checks that the callback received null.
            assertEquals("null", next());
        } finally {
            RetrofitUrlManager.getInstance().putDomain("user_domain", cloud.baseUrl());
        }
    }

    /**
     * Returns Unit so the method can serve as the result of a Kotlin function type.
     */
    private Unit answer(String text) {
        answers.add(text);
        return Unit.INSTANCE;
    }

    private Unit answer(String code, String msg) {
        return answer(code + " " + msg);
    }

    /**
     * Blocks until at least one answer is present, then removes and returns the oldest.
     */
    private String next() {
        Wait.until(() -> !answers.isEmpty());
        return answers.remove(0);
    }
}
