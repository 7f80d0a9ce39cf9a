/*
 * Runs a guest session of AegisEncryptCommandHelper under Robolectric. The constructor's last
 * argument collects every frame the session sends. guestLocalLockCommandInit gets a callback that
 * puts the value it receives into a blocking queue. The first frame must equal command 96 built by
 * SLCommands from FFFF, the constructor's 01020304 and the init call's AABBCCDD. A 16 reply then
 * fed to BleDataReaderHelper must reach the queue.
 */
package com.briririo.blemodule.data;

import static org.junit.Assert.assertEquals;

import app.aegis.command.SLCommands;

import com.briririo.blemodule.BleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The guest session up to EncryptUtil: tinyUid and SN1 out (96), SN2 back (16) to the decrypt
 * callback. The encrypted command itself needs EncryptUtil's hidden values (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AegisEncryptCommandHelperTest {
    @Test
    public void guestSessionSendsSn1AndHandsOnSn2() throws Exception {
        List<String> sent = new ArrayList<>();
        BlockingQueue<String> sn2 = new LinkedBlockingQueue<>();
        // sent holds the outgoing frames in the order the session hands them to sent::add, so
        // index 0 is the first frame.
        AegisEncryptCommandHelper session = new AegisEncryptCommandHelper(RuntimeEnvironment.getApplication(),
                "00112233445566778899aabbccddeeff", "01020304", sent::add);
        session.guestLocalLockCommandInit("A1B2C3D4E5F6", "AABBCCDD", sn2::add);
        SLCommands frames = new SLCommands();
        assertEquals(frames.loadCommandWithParams("96", "FFFF01020304AABBCCDD", null, false), sent.get(0));

        BleHelper.INSTANCE.setCurrentDeviceType(1);
        String reply = "0f0e0d0c0b0a09080706050403020100";
        // The reply's data is the 16-byte value plus one trailing 00 byte. The check below expects
        // the callback to receive the value without that byte.
        BleDataReaderHelper.INSTANCE.add(frames.loadCommandWithParams("16", reply + "00", null, false));
        // Waits up to five seconds for the decrypt callback. A timeout returns null and fails the
        // comparison.
        assertEquals(reply, sn2.poll(5, TimeUnit.SECONDS));
        session.destroy();
    }
}
