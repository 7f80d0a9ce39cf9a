/*
 * Runs a keypad firmware update from end to end. First, publish places a firmware file and its
 * offer on the cloud and fetches the offer with keyPadCheckOtaUpdate. Then
 * keyPadDownloadAndUpgradeProcess downloads the file, checks it against the offered MD5, searches
 * for the keypad's broadcast and writes the image over BLE. BleDeviceRig plays the keypad: the
 * search callback from setUp connects it, and the test advertises, asks for blocks by index and
 * compares the bytes it receives. The update's result codes go to results and its write
 * percentages to writeProgress, both read by the test thread while the update reports from others.
 */
package com.briririo.business.keypad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briririo.BleDeviceRig;
import com.briririo.StandInCloud;
import com.briririo.Wait;
import com.briririo.blemodule.search.BleScanHelper;
import com.briririo.smarthome.data.FirmwareUpdateResp;
import com.briririo.utils.HexUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import standin.cloud.CloudStandIn;

/** Keypad firmware update through KeypadHelper: the cloud serves the firmware, the keypad's bootloader is played over BLE. */
@RunWith(RobolectricTestRunner.class)
public class KeypadHelperOtaTest {
    private static final String MAC = "C0:FF:EE:00:00:0A";
    private static CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Only percentages reported while writing are kept; download progress is dropped in the
     * callback.
     */
    private final List<Integer> writeProgress = new CopyOnWriteArrayList<>();
    private BleDeviceRig keypad;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    @Before
    public void setUp() throws Exception {
        assertTrue(StandInCloud.signIn("user-ota"));
        keypad = new BleDeviceRig(MAC, true);
        // the scanner is a process-wide singleton: build it on this test's Application
        Field instance = BleScanHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the app connects to what the OTA search finds
        KeypadHelper.keyPadInitializeRegister(app, found -> {
            keypad.startConnect();
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        // Stopping the upgrade before unregistering keeps an update that a test left running from
        // carrying into the next test.
        KeypadHelper.stopUpgradeProcess();
        KeypadHelper.keyPadUnInitializeRegister();
        keypad.close();
    }

    @Test
    public void downloadCheckAndUploadOverBle() throws Exception {
        byte[] firmware = new byte[1200];
        // Seeding Random with 7 yields the same 1200 bytes on every run, so a failure repeats
        // exactly.
        new Random(7).nextBytes(firmware);
        FirmwareUpdateResp update = publish(firmware, md5(firmware));
        KeypadHelper.keyPadDownloadAndUpgradeProcess(app, update, MAC, (download, writing, percent) -> {
            if (writing) {
                writeProgress.add(percent);
            }
            return Unit.INSTANCE;
        }, this::result);

        // downloaded and checked, the app searches for the keypad's OTA broadcast and connects
        keypad.advertise("KeypadR-0A");
        Wait.until(() -> results.contains("KEYPAD_ENTER_UPGRADE_PROCESS"));
        // the header (size, CRC, block size), then each block the bootloader asks for by its index
        assertEquals("b0040000", HexUtil.encodeHexStr(keypad.awaitOtaWrite(0)).substring(0, 8));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Blocks are requested from index 0 upward until at least as many bytes have arrived as
        // the firmware holds.
        for (int index = 0; received.size() < firmware.length; index++) {
            received.write(keypad.requestBlock(index));
        }
        // An exact match also means that the blocks came in order with none repeated, and that the
        // last block carries no bytes past the firmware's end.
        assertArrayEquals(firmware, received.toByteArray());

        // the keypad restarts on the new firmware and is found again
        Wait.until(() -> writeProgress.contains(100));
        // The second advertisement comes only once writing has reported 100, so the find it
        // triggers is the one after the update.
        keypad.advertise("KeypadR-0A");
        Wait.until(() -> results.contains("KEYPAD_UPGRADE_BLE_FIND_DEVICE"));
        assertTrue(writeProgress.stream().allMatch(p -> p <= 100));
    }

    @Test
    public void firmwareThatDoesNotMatchItsChecksumIsRefused() throws Exception {
        byte[] firmware = new byte[64];
        // The checksum is taken over 65 zero bytes while the file holds 64, so the downloaded
        // file's MD5 differs from the offer and the check fails.
        FirmwareUpdateResp update = publish(firmware, md5(new byte[65]));
        KeypadHelper.keyPadDownloadAndUpgradeProcess(app, update, MAC, (download, writing, percent) -> Unit.INSTANCE, this::result);
        Wait.until(() -> results.contains("KEYPAD_DOWNLOAD_FILE_VERIFICATION_FAILED"));
    }

    /** The cloud offers the firmware; the app checks for the update as it does. */
    private FirmwareUpdateResp publish(byte[] firmware, String checksum) {
        // Putting the checksum in the file name gives each test's file its own name.
        String url = cloud.putFile("keypad-" + checksum + ".bin", firmware);
        cloud.putFirmware("010409", "1.1.0", url, checksum, firmware.length);
        // A one-element array lets the lambda hand out the response, because a lambda may only
        // capture effectively final locals.
        FirmwareUpdateResp[] update = new FirmwareUpdateResp[1];
        // The check reports installed version 1.0.0 against the offered 1.1.0 for model 010409.
        KeypadHelper.keyPadCheckOtaUpdate(MAC, "1.0.0", "", "", "en", resp -> {
            update[0] = resp;
            return Unit.INSTANCE;
        });
        Wait.until(() -> update[0] != null);
        return update[0];
    }

    private Unit result(String code) {
        results.add(code);
        return Unit.INSTANCE;
    }

    private static String md5(byte[] data) throws Exception {
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads it to 32 hex
        // digits, so a digest starting with byte 0x0f prints as "0f…" rather than losing the zero
        // or gaining a minus sign.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
