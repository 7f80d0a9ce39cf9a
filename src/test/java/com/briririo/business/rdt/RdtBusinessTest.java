/*
 * Drives RdtBusiness against an in-process LocalCamera over RDT. Each test starts a camera under
 * its own UID, connects, queues the camera's replies to command codes, starts an upload or
 * download, and awaits the listener calls that Transfer records. The bytes the camera received, or
 * the file written locally, are compared with the source, and request payloads read back through
 * CameraRig.request are decoded field by field. Between transfers, a test waits for isSending or
 * isDownLoadIng to clear before starting the next one.
 */
package com.briririo.business.rdt;

import static com.briririo.p2p.CameraRig.await;
import static com.briririo.p2p.CameraRig.reply;
import static com.briririo.p2p.CameraRig.request;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briririo.p2p.rdt.bean.APP_FACE_ID_RET_RESP;
import com.briririo.p2p.tutk.ApiP2pCmdController;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.tutk.IOTC.LocalCamera;

import listener.FileTransferListener;
import listener.SendListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/** RDT file transfers of RdtBusiness, the local camera at the other end of the channel. */
@RunWith(RobolectricTestRunner.class)
public class RdtBusinessTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Session id from the last connect call, passed to every RdtBusiness request in the test.
     */
    private int session;

    /** Records a transfer as "progress:n", "success", "fail" or "fail:code", and "cancel". */
    private static class Transfer implements SendListener, FileTransferListener {
        /**
         * A blocking queue, so calls made on any thread can be taken in arrival order with await.
         */
        final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<>();
        /**
         * Hook run after each progress entry is queued; the cancel test points it at stopDownLoad.
         */
        Runnable onProgress = () -> {
        };

        public void onProgress(int percent) {
            calls.add("progress:" + percent);
            onProgress.run();
        }

        public void onSuccess() {
            calls.add("success");
        }

        public void onFail() {
            calls.add("fail");
        }

        public void onFail(int code) {
            calls.add("fail:" + code);
        }

        public void onCancel() {
            calls.add("cancel");
        }
    }

    @Before
    public void behindTheLicence() {
        // Set before every test, ahead of the initSDK call in connect.
        ApiP2pCmdController.SETLICENSEKEY = true;
    }

    private RdtBusiness connect(String uid) throws Exception {
        // The camera is started under the same password the client later offers with user admin,
        // before the SDK is initialised and the connection launched.
        LocalCamera.start(uid, "secret");
        ApiP2pCmdController.INSTANCE.initSDK(app);
        RdtBusiness rdt = new RdtBusiness(uid, "admin", "secret", "", "", "", "");
        LinkedBlockingQueue<ConnectResponseBean> connected = new LinkedBlockingQueue<>();
        rdt.launchConnect((business, response) -> connected.add(response));
        // Blocks until launchConnect reports, keeping that session for the calls that follow.
        session = await(connected).getSessionId();
        return rdt;
    }

    /** Waits, running the main looper, until the condition holds (10 s at most). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms bound the wait at 10 s; idling the main looper lets callbacks
        // posted to it run between checks.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    private File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // A pattern rather than zeros, wrapping modulo 256 (i = 40 gives 280, stored as 24),
            // so reordered or lost bytes change the comparison.
            bytes[i] = (byte) (i * 7);
        }
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void replyVoiceUploadAndDownload() throws Exception {
        RdtBusiness rdt = connect("UID-VOICE");
        File voice = file("voice.aac", 3000);
        // A first reply byte of 3 ends the upload with fail:-1, while 1 below lets it through.
        LocalCamera.queueReply(0xB065, new byte[]{3, 5});
        Transfer full = new Transfer();
        rdt.replyVoiceAdd(session, (byte) 1, 3000, (byte) 8, "aac", voice.getPath(), full);
        assertEquals("fail:-1", await(full.calls));

        LocalCamera.queueReply(0xB065, new byte[]{1, 5});
        Transfer up = new Transfer();
        rdt.replyVoiceAdd(session, (byte) 1, 3000, (byte) 8, "aac", voice.getPath(), up);
        assertEquals("progress:100", await(up.calls));
        assertEquals("success", await(up.calls));
        // The camera must have received the whole file unchanged over RDT.
        assertArrayEquals(Files.readAllBytes(voice.toPath()), LocalCamera.rdtReceived());
        ByteBuffer asked = ByteBuffer.wrap(request(0xB065).data).order(ByteOrder.LITTLE_ENDIAN);
        // The request payload is little-endian: the bytes 1 and 0, the size 3000 as an int, the
        // byte 8, then the first character of the format string.
        assertArrayEquals(new byte[]{1, 0}, new byte[]{asked.get(), asked.get()});
        assertEquals(3000, asked.getInt());
        assertEquals(8, asked.get());
        assertEquals('a', asked.get());

        until(() -> !rdt.isSending);
        byte[] stored = Files.readAllBytes(file("stored.aac", 2000).toPath());
        // The camera is given these 2000 bytes to send over RDT; the download is expected in the
        // cache directory as 2_replyVoice, named after the id 2 passed in.
        LocalCamera.sendRdt(stored);
        LocalCamera.queueReply(0xB066, new byte[]{6});
        Transfer down = new Transfer();
        rdt.replyVoiceDownLoad(session, (byte) 2, stored.length, down);
        assertEquals("progress:100", await(down.calls));
        assertEquals("success", await(down.calls));
        assertArrayEquals(stored, Files.readAllBytes(new File(app.getCacheDir(), "2_replyVoice").toPath()));
    }

    @Test
    public void facePictureAddAndUpdate() throws Exception {
        RdtBusiness rdt = connect("UID-FACE");
        File face = file("face.jpg", 5000);
        LinkedBlockingQueue<APP_FACE_ID_RET_RESP> done = new LinkedBlockingQueue<>();
        // Two replies are queued for the same code; the completion callback must report reType 1,
        // the first byte of the second one.
        LocalCamera.queueReply(0xB0B9, new byte[]{0, 0, 7});
        LocalCamera.queueReply(0xB0B9, new byte[]{1, 0, 0});
        Transfer add = new Transfer();
        rdt.addFace(session, "account-1", face.getPath(), 1700000000L, (short) 30, add, done::add);
        assertEquals(1, await(done).reType.value.shortValue());
        assertEquals("progress:100", await(add.calls));
        assertEquals("success", await(add.calls));
        assertArrayEquals(Files.readAllBytes(face.toPath()), LocalCamera.rdtReceived());
        // The account string fills the first 9 bytes of the request.
        assertEquals("account-1", new String(request(0xB0B9).data, 0, 9, "UTF-8"));

        until(() -> !rdt.isSending);
        LocalCamera.queueReply(0xB0BA, new byte[]{0, 0, 8});
        Transfer update = new Transfer();
        rdt.updateFacePicture(session, 12, face.getPath(), 1700000000L, (short) 30, update, done::add);
        assertEquals("progress:100", await(update.calls));
        assertEquals("success", await(update.calls));
        // The face id 12 leads the update request as a little-endian int.
        assertEquals(12, ByteBuffer.wrap(request(0xB0BA).data).order(ByteOrder.LITTLE_ENDIAN).getInt());
    }

    @Test
    public void aMissingPictureFailsTheUpload() throws Exception {
        RdtBusiness rdt = connect("UID-NOFILE");
        LocalCamera.queueReply(0xB0B9, new byte[]{0, 0, 7});
        Transfer add = new Transfer();
        // gone.jpg is never written, so the upload fails with -1; no completion callback is given.
        rdt.addFace(session, "account-1", new File(app.getCacheDir(), "gone.jpg").getPath(), 1700000000L, (short) 30, add, null);
        assertEquals("fail:-1", await(add.calls));
    }

    @Test
    public void sdRecordDownloadRefusalAndCancel() throws Exception {
        RdtBusiness rdt = connect("UID-RECORD");
        byte[] record = Files.readAllBytes(file("source.mp4", 150000).toPath());
        // Reply body: bytes 0 and 9, a zero short, then the record length as an int.
        byte[] answer = reply(8).put((byte) 0).put((byte) 9).putShort((short) 0).putInt(record.length).array();
        LocalCamera.sendRdt(record);
        LocalCamera.queueReply(0xB023, answer);
        File saved = new File(app.getCacheDir(), "record.mp4");
        Transfer down = new Transfer();
        rdt.recordDownLoad(session, 1700000000L, 1700000060L, (short) 1, saved.getPath(), down);
        // Progress for the 150000-byte record is reported at 68 before 100.
        assertEquals("progress:68", await(down.calls));
        assertEquals("progress:100", await(down.calls));
        assertEquals("success", await(down.calls));
        assertArrayEquals(record, Files.readAllBytes(saved.toPath()));
        // Byte 8 of the request must carry 1.
        assertArrayEquals(new byte[]{1}, Arrays.copyOfRange(request(0xB023).data, 8, 9));

        // A reply starting with 1 makes the first listener call a plain fail, with no code.
        LocalCamera.queueReply(0xB023, new byte[]{1, 9});
        Transfer refused = new Transfer();
        rdt.recordDownLoad(session, 1700000000L, 1700000060L, (short) 1, saved.getPath(), refused);
        assertEquals("fail", await(refused.calls));

        // Waits for the previous download to be cleared before starting another.
        until(() -> !rdt.isDownLoadIng);
        // The record is handed to the camera again for this download.
        LocalCamera.sendRdt(record);
        LocalCamera.queueReply(0xB023, answer);
        Transfer cancelled = new Transfer();
        // Stopping on the first progress call makes the listener report cancel in place of
        // progress:100 and success.
        cancelled.onProgress = rdt::stopDownLoad;
        rdt.recordDownLoad(session, 1700000000L, 1700000060L, (short) 1, new File(app.getCacheDir(), "cancelled.mp4").getPath(), cancelled);
        assertEquals("progress:68", await(cancelled.calls));
        assertEquals("cancel", await(cancelled.calls));
    }
}
