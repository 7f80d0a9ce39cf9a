/*
 * Feeds notification text to BleDataReaderHelper.INSTANCE and checks what
 * BleDataParserHelper.INSTANCE hands the registered listener. The listener queues each result, and
 * next takes them one at a time, so assertions follow the order in which frames are fed.
 * BleHelper's current device type picks the parsing path before each feed: 1 for lock and hub
 * replies, 0 for X1 and box replies. Frames longer than one notification are reassembled, and
 * partial frames are dropped after five seconds. Short or badly summed text is reported with
 * negative codes.
 */
package com.briririo.blemodule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.aegis.command.SLCommands;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.listener.OnParserListener;
import com.briririo.blemodule.model.AegisLockStatusAutoResp;
import com.briririo.blemodule.model.FwFileDataResp;
import com.briririo.blemodule.model.HubSetWiFiPasswordResp;
import com.briririo.blemodule.model.X1CheckResetStatusResp;
import com.briririo.blemodule.model.X1SetCountryCodeResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Notification text in, response models out: BleDataReaderHelper, BleDataReader, BleDataParserHelper, the parsers. */
@RunWith(RobolectricTestRunner.class)
public class BleDataReaderHelperTest {
    // lock status report (2b); LEN 0x18 is over 15, so it comes in more than one notification
    private static final String LOCK_STATUS = "5b182b1601006402aabbccddeeff00001234abcd03040302010086075d";

    /**
     * Each entry is the listener's type code (0 for a model, negative for an error) and its
     * payload.
     */
    private final BlockingQueue<Object[]> parsed = new LinkedBlockingQueue<>();
    private final OnParserListener listener = (type, model) -> parsed.add(new Object[]{type, model});

    @Before
    public void setUp() {
        BleDataParserHelper.INSTANCE.registerParserCB(listener);
    }

    @After
    public void tearDown() {
        BleDataParserHelper.INSTANCE.unregisterParserCB(listener);
    }

    @Test
    public void reassemblesPacketsIntoAFrameAndParsesItForALock() throws Exception {
        BleHelper.INSTANCE.setCurrentDeviceType(1);
        // Split after 20 bytes; the reader holds the first part until the rest arrives.
        BleDataReaderHelper.INSTANCE.add(LOCK_STATUS.substring(0, 40));
        BleDataReaderHelper.INSTANCE.add(LOCK_STATUS.substring(40));
        AegisLockStatusAutoResp status = (AegisLockStatusAutoResp) next(0);
        assertEquals(1, status.getLockStatus());
        assertEquals(100, status.getBattery());
        assertEquals(2, status.getUnlockType());
        assertEquals("aabbccddeeff", status.getLockId());
        assertEquals("1234abcd", status.getUserId());
        assertEquals(3, status.getFbId());
        // The time bytes 04030201 are read low byte first, giving 0x01020304 = 16909060; the
        // battery byte 0x64 gives 100.
        assertEquals(16909060L, status.getTime());
    }

    @Test
    public void dropsAnUnfinishedFrameAfterFiveSeconds() throws Exception {
        BleHelper.INSTANCE.setCurrentDeviceType(1);
        BleDataReaderHelper.INSTANCE.add(LOCK_STATUS.substring(0, 40));
        // This waits longer than the five-second limit, so the held half frame is dropped. The
        // next frame is then read on its own instead of being appended to it.
        Thread.sleep(5500);
        // a hub reply that reports error 01 for the Wi-Fi password
        BleDataReaderHelper.INSTANCE.add(new SLCommands().loadCommandWithParams("03", "01", null, false));
        assertEquals(1, ((HubSetWiFiPasswordResp) next(0)).getConfirm());
    }

    @Test
    public void reportsShortTextAndBadChecksumsAsErrors() throws Exception {
        BleHelper.INSTANCE.setCurrentDeviceType(1);
        // Only five bytes, with no room for a two-byte checksum between the data and 5d.
        BleDataReaderHelper.INSTANCE.add("5b0211005d");
        assertEquals("Data incorrect", next(-80102));
        // The bytes 09 through 00 sum to 0x04e6, but the frame carries e704 (0x04e7).
        BleDataReaderHelper.INSTANCE.add("5b091107a1b2c3d4e5f600e7045d");
        assertNull(next(-80103));
    }

    @Test
    public void parsesX1AndBoxFramesOnTheX1Path() throws Exception {
        // Device type 0 selects the X1 path, so the 0c, 72 and 0b frames below are read as X1 and
        // box replies.
        BleHelper.INSTANCE.setCurrentDeviceType(0);
        SLCommands frames = new SLCommands();
        BleDataReaderHelper.INSTANCE.add(frames.loadCommandWithParams("0c", "0100", null, false));
        assertTrue(((X1CheckResetStatusResp) next(0)).isReset());
        // firmware data request: address 0x100, size 0x80
        BleDataReaderHelper.INSTANCE.add(frames.loadCommandWithParams("72", "000001000080", null, false));
        FwFileDataResp data = (FwFileDataResp) next(0);
        assertEquals(256L, (long) data.getPreAddress());
        assertEquals(128, (int) data.getSize());
        // a common reply answers the last X1 sub command: country code (02) on firmware up to v9.1.12.48
        BleCommandHelper.getX1SetCountryCodeCommand("US");
        BleDataReaderHelper.INSTANCE.add(frames.loadCommandWithParams("0b", "00", null, false));
        assertTrue(next(0) instanceof X1SetCountryCodeResp);
    }

    /**
     * Waits up to five seconds for the next parse. On timeout the result is null and indexing it
     * fails the test.
     */
    private Object next(int type) throws InterruptedException {
        Object[] result = parsed.poll(5, TimeUnit.SECONDS);
        assertEquals(type, result[0]);
        return result[1];
    }
}
