/*
 * Runs the add-device flows of AddBleBusinessHelper against a BleDeviceRig that plays the device
 * over BLE, and a cloud started once by StandInCloud. Parsed replies reach the business through
 * glue, and business events land in events as code and value. Both are registered for each test
 * and removed, with the rig, in tearDown. Each test connects with a device type and model code,
 * then alternates between awaiting the frame the app sends and replying with a frame built by
 * SLCommands. Each reply must therefore follow the frame it answers. Flows that reach EncryptUtil
 * end with UnsatisfiedLinkError.
 */
package com.briririo.business.adddevice.addble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import app.aegis.command.SLCommands;

import com.briririo.BleDeviceRig;
import com.briririo.FlowSetup;
import com.briririo.StandInCloud;
import com.briririo.Wait;
import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.data.BleDataParserHelper;
import com.briririo.blemodule.listener.OnBleBusinessListener;
import com.briririo.blemodule.listener.OnParserListener;
import com.briririo.blemodule.model.X1SetOperateModeResp;
import com.briririo.blemodule.model.X1SetSessionIdResp;
import com.briririo.blemodule.model.X1SetWiFiPasswordResp;
import com.briririo.blemodule.model.X1WiFiListResp;
import com.briririo.business.adddevice.AddDeviceConst;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.SLGenKeyModel;
import com.briririo.utils.HexUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.CloudStandIn;

/** Adding devices over BLE through AddBleBusinessHelper; the device is played over BLE, the cloud by its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddBleBusinessHelperTest {
    private static final SLCommands FRAMES = new SLCommands();
    private static CloudStandIn cloud;
    private final List<Object[]> events = new CopyOnWriteArrayList<>();
    /**
     * Collects each business event as a pair of code and value.
     */
    private final OnBleBusinessListener listener = (code, value) -> events.add(new Object[]{code, value});
    // the app's part: parsed replies go to the add-device business
    private final OnParserListener glue = AddBleBusinessHelper::onParseResp;
    private BleDeviceRig device;

    /**
     * One cloud serves the whole class; each test signs in again in setUp.
     */
    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    @Before
    public void setUp() throws Exception {
        assertTrue(StandInCloud.signIn("user-add"));
        BleDataParserHelper.INSTANCE.registerParserCB(glue);
        AddBleBusinessHelper.registerBusinessListener(listener);
    }

    @After
    public void tearDown() {
        AddBleBusinessHelper.unRegisterBusinessListener(listener);
        BleDataParserHelper.INSTANCE.unregisterParserCB(glue);
        device.close();
    }

    @Test
    public void keypadJoinsTheLockAndItsHubBindsIt() throws Exception {
        // The lock is bound first so the keypad can be tied to its pid and MAC.
        DeviceModel lock = FlowSetup.bindLock("AABBCCDD0003");
        AddBleBusinessHelper.initParamsForAddKeypad(lock.getPid(), "AA:BB:CC:DD:00:03");
        device = connect("C0:FF:EE:00:00:03", 2, "010409");
        // In this flow each reply uses the request code minus 0x80: a1 is answered by 21 and c8 by
        // 48.
        device.awaitFrame("a1");
        device.reply(FRAMES.loadCommandWithParams("21", "01", null, false));
        // the lock's offline key from the cloud goes to the keypad; then the hub searches for it
        device.awaitFrame("c8");
        device.reply(FRAMES.loadCommandWithParams("48", "00", null, false));
        Wait.until(() -> happened(AddDeviceConst.BLE.DATA_CODE_DEVICE_BIND_RESULT_SUCCESS));
        DeviceModel keypad = (DeviceModel) events.stream()
                .filter(e -> (int) e[0] == AddDeviceConst.BLE.DATA_CODE_DEVICE_BIND_RESULT_SUCCESS).findFirst().get()[1];
        // The keypad's id is its MAC without colons, and its model code is the one passed to
        // onDataReady.
        assertEquals("C0FFEE000003", keypad.getDeviceId());
        assertEquals("010409", keypad.getModelCode());
    }

    @Test
    public void x1BoxIsResetNamedGivenWiFiAndBound() {
        device = connect("0A:0B:0C:0D:0E:01", 0, "010320");
        device.awaitFrame("8b");
        // The 0c reply with 0100 is read as a reset status that shows the box has been reset.
        device.reply(FRAMES.loadCommandWithParams("0c", "0100", null, false));
        // country code from the user's account, then a random device password and the add mode
        assertTrue(device.awaitFrame("8b").contains(HexUtil.encodeHexStr("AU".getBytes(StandardCharsets.US_ASCII))));
        device.reply(FRAMES.loadCommandWithParams("0c", "02", null, false));
        device.awaitFrame("8a");
        device.reply(FRAMES.loadCommandWithParams("0a", null, null, false));
        // Characters 8 to 10 are the first data byte, after start, LEN, command and data length;
        // 01 selects the add mode.
        assertEquals("01", device.awaitFrame("82").substring(8, 10));
        device.reply(FRAMES.loadCommandWithParams("02", null, null, false));
        Wait.until(() -> events.stream().anyMatch(e -> e[1] instanceof X1SetOperateModeResp));

        // Wi-Fi through the box: its list, then SSID and password
        AddBleBusinessHelper.getWiFiList();
        device.awaitFrame("87");
        // A 07 frame carries an entry for HomeWiFi, then an 08 frame follows; the list event below
        // names that SSID.
        device.reply(FRAMES.loadCommandWithParams("07", "32" + ascii("HomeWiFi"), null, false));
        device.reply(FRAMES.loadCommandWithParams("08", null, null, false));
        Wait.until(() -> events.stream().anyMatch(e -> e[1] instanceof X1WiFiListResp && "HomeWiFi".equals(((X1WiFiListResp) e[1]).getSSid())));
        AddBleBusinessHelper.setSSidAndPassword("HomeWiFi", "secret-1");
        assertTrue(device.awaitFrame("83").contains(ascii("HomeWiFi")));
        device.reply(FRAMES.loadCommandWithParams("03", null, null, false));
        // The password frame 84 is sent only after the 03 reply to the SSID frame 83.
        assertTrue(device.awaitFrame("84").contains(ascii("secret-1")));
        device.reply(FRAMES.loadCommandWithParams("04", null, null, false));
        Wait.until(() -> events.stream().anyMatch(e -> e[1] instanceof X1SetWiFiPasswordResp));

        // the box could not join the network
        BleDataParserHelper.INSTANCE.parseX1Data(FRAMES.loadCommandWithParams("06", "01000000", null, false));
        Wait.until(() -> happened(AddDeviceConst.BLE.DATA_CODE_DEVICE_BIND_RESULT_ERROR));
        // it joined: its password goes to the cloud encrypted with EncryptUtil's key, where the job
        // stops (parsed here, as the error would end the BLE reader's thread)
        String joined = "00" + "04" + "06" + "0a" + ascii("user") + ascii("pw1234") + ascii("CAMUID0001");
        assertThrows(UnsatisfiedLinkError.class,
                () -> BleDataParserHelper.INSTANCE.parseX1Data(FRAMES.loadCommandWithParams("06", joined, null, false)));
    }

    @Test
    public void miniBoxGetsTheBindSession() throws Exception {
        String session = Base64.encodeToString("session-7".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // The id is given as Base64, and the 8d frame below carries the decoded session-7 text.
        AddBleBusinessHelper.setSessionId(session);
        device = connect("0A:0B:0C:0D:0E:02", 0, "011002");
        device.awaitFrame("8e");
        device.reply(FRAMES.loadCommandWithParams("0e", "0100", null, false));
        device.awaitFrame("e0");
        device.reply(FRAMES.loadCommandWithParams("60", null, null, false));
        device.awaitFrame("8a");
        device.reply(FRAMES.loadCommandWithParams("0a", null, null, false));
        device.awaitFrame("82");
        device.reply(FRAMES.loadCommandWithParams("02", null, null, false));
        assertTrue(device.awaitFrame("8d").contains(ascii("session-7")));
        device.reply(FRAMES.loadCommandWithParams("0d", null, null, false));
        Wait.until(() -> events.stream().anyMatch(e -> e[1] instanceof X1SetSessionIdResp));
    }

    @Test
    public void lockPairingRunsUpToTheEncryptedBindData() throws Exception {
        List<Throwable> stopped = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects errors thrown on other threads, since the pairing stops on a thread other than
        // the test's.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> stopped.add(error));
        device = connect("AA:BB:CC:DD:00:04", 1, "010601");
        device.awaitFrame("a1");
        device.awaitFrame("90");
        device.reply(FRAMES.loadCommandWithParams("10", "000302010400", null, false));
        device.awaitFrame("91");
        // Six R1 bytes and a trailing 00. The cloud request below carries the six bytes as
        // uppercase text without the 00.
        device.reply(FRAMES.loadCommandWithParams("11", "a1b2c3d4e5f600", null, false));
        // R1 goes to the cloud, which makes the lock's keys; they are kept under its MAC. The bind
        // data is encrypted with EncryptUtil's lock key, where the pairing stops.
        Wait.until(() -> MKDataUtil.INSTANCE.getOfflineKey("AABBCCDD0004", SLGenKeyModel.class, null) != null);
        // genFK receives R1 as plaintext and the MAC without colons, the same key MKDataUtil was
        // queried with.
        assertTrue(cloud.requests.stream().anyMatch(r -> r.path.endsWith("api/lock/genFK")
                && "A1B2C3D4E5F6".equals(r.params.get("plaintext")) && "AABBCCDD0004".equals(r.params.get("mac"))));
        Wait.until(() -> stopped.stream().anyMatch(e -> e instanceof UnsatisfiedLinkError && e.getMessage().contains("n_getAegisLockKeyCommand")));
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    /** The app connects to the device it found, and tells the business when data can flow. */
    private BleDeviceRig connect(String mac, int deviceType, String modelCode) {
        BleDeviceRig rig = new BleDeviceRig(mac, false);
        // The device type is set before connecting so incoming frames take the matching parser
        // path.
        BleHelper.INSTANCE.setCurrentDeviceType(deviceType);
        rig.connect();
        // Starts the add flow for this model code and MAC, which sends the first frames the rig
        // awaits.
        AddBleBusinessHelper.onDataReady(modelCode, mac);
        return rig;
    }

    private boolean happened(int code) {
        return events.stream().anyMatch(e -> (int) e[0] == code);
    }

    /**
     * Hex of the ASCII bytes, the form in which the frames carry text.
     */
    private static String ascii(String text) {
        return HexUtil.encodeHexStr(text.getBytes(StandardCharsets.US_ASCII));
    }
}
