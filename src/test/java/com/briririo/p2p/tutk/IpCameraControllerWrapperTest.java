/*
 * Runs a connected camera's media paths through IpCameraControllerWrapper while the local camera
 * sends frames and audio. The paths are frame filtering and decoding onto a TextureView, JPEG
 * snapshot, MP4 recording, listening and two-way talk. connect stores three values that the media
 * calls then take: the channel from the connect response, the wrapper IpCameraControllerManager
 * keeps for the device, and its session id. Further tests check connect-status observers, an
 * observer removing itself during notification, repeated streaming commands and the manager's
 * one-wrapper-per-device rule.
 */
package com.briririo.p2p.tutk;

import static com.briririo.p2p.CameraRig.await;
import static com.briririo.p2p.CameraRig.device;
import static com.briririo.p2p.CameraRig.reply;
import static com.briririo.p2p.CameraRig.request;
import static com.briririo.p2p.CameraRig.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.briririo.p2p.bean.FrameInfo;
import com.briririo.p2p.setting.CommandWrapBean;
import com.briririo.p2p.setting.DeviceCommandHelper;
import com.briririo.p2p.setting.DeviceSettingCommander;
import com.briririo.p2p.tutk.audio.AudioOpenResponseBean;
import com.briririo.p2p.tutk.audio.SystemAudioManager;
import com.briririo.p2p.tutk.audio.bean.AudioCodecSpec;
import com.briririo.p2p.tutk.callback.AudioFrameInfoCallBack;
import com.briririo.p2p.tutk.observe.CommonObserve;
import com.briririo.p2p.tutk.observe.Observer;
import com.tutk.IOTC.LocalCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Unit;

/** Video, snapshot, listen, talk and recording of a connected camera, played by the local camera. */
@RunWith(RobolectricTestRunner.class)
public class IpCameraControllerWrapperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private IpCameraControllerWrapper wrapper;
    private int channel;
    private int session;

    /**
     * Loads a classpath resource relative to this class's package.
     */
    private static byte[] resource(String name) throws Exception {
        try (InputStream in = IpCameraControllerWrapperTest.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    /** 64-byte frame info: codec, frame type, timestamp, device uuid and owner. */
    private static byte[] frameInfo(int frameType, int timestamp, String uuid, String owner) {
        // Codec 78 as a short, the frame type and a zero byte, and the timestamp at offset 4. From
        // offset 16 come the uuid in 24 bytes and the owner in 16, using 56 of the 64 bytes.
        ByteBuffer info = reply(64).putShort((short) 78).put((byte) frameType).put((byte) 0).putInt(timestamp);
        info.position(16);
        text(text(info, uuid, 24), owner, 16);
        return info.array();
    }

    private void connect(String uid) throws Exception {
        ApiP2pCmdController.SETLICENSEKEY = true;
        LocalCamera.start(uid, "secret");
        DeviceSettingCommander commander = DeviceCommandHelper.getDeviceCommander(app, device(uid, "secret", "010801", ""), null);
        LinkedBlockingQueue<Integer> connected = new LinkedBlockingQueue<>();
        commander.launchConnect((dc, response) -> connected.add(response.getChannelId()));
        channel = await(connected);
        wrapper = IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uid);
        session = wrapper.getCurrentConnectStatus().getSessionId();
    }

    @Test
    public void framesAreFilteredDecodedSnapshotAndRecorded() throws Exception {
        connect("UID-VIDEO");
        // Registers a 64×48 video/avc decoder in Robolectric's codec list so the wrapper finds one
        // for the i.h264 and p.h264 frames.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("decoder.avc")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 64, 48))
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        TextureView view = new TextureView(app);
        FrameLayout container = new FrameLayout(app);
        LinkedBlockingQueue<Boolean> toggled = new LinkedBlockingQueue<>();
        // init is expected to add the view as the container's first child; its callback is the one
        // the test later sees fire once frames play.
        wrapper.init(view, container, () -> toggled.add(true));
        assertSame(view, container.getChildAt(0));
        view.setSurfaceTexture(new SurfaceTexture(0));
        // The texture is set and the listener invoked directly, giving the wrapper its surface at
        // 64×48.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(view.getSurfaceTexture(), 64, 48);

        byte[] iFrame = resource("i.h264");
        byte[] pFrame = resource("p.h264");
        // The first frame belongs to another owner and is expected to be skipped, so the callback
        // should see only timestamps 100, 133 and 166.
        LocalCamera.sendFrame(pFrame, frameInfo(1, 50, "UID-VIDEO", "someone-else"));
        LocalCamera.sendFrame(iFrame, frameInfo(0, 100, "UID-VIDEO", "owner-1"));
        LocalCamera.sendFrame(iFrame, frameInfo(0, 133, "UID-VIDEO", "owner-1"));
        LocalCamera.sendFrame(pFrame, frameInfo(1, 166, "UID-VIDEO", "owner-1"));
        LinkedBlockingQueue<FrameInfo> frames = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<Boolean> rendered = new LinkedBlockingQueue<>();
        // Each delivered frame is handed straight to writeFrameData2, whose callback reports a
        // render.
        wrapper.loopReceiveFrameData2(channel, true, "UID-VIDEO", "owner-1", null, frame -> {
            frames.add(frame);
            wrapper.writeFrameData2(frame, () -> rendered.add(true));
            return null;
        }, null);
        FrameInfo first = await(frames);
        assertEquals(100, first.getFrameTimestamp());
        assertEquals(0, first.getFrameType());
        assertEquals(iFrame.length, first.getFrameSize());
        assertTrue(await(toggled));
        assertEquals(133, await(frames).getFrameTimestamp());
        assertEquals(166, await(frames).getFrameTimestamp());
        assertTrue(await(rendered));
        wrapper.cancelReceiveFrameData();

        File jpeg = new File(app.getCacheDir(), "snapshot.jpg");
        LinkedBlockingQueue<String> shot = new LinkedBlockingQueue<>();
        // The snapshot callback returns the path written, and the file must begin with the JPEG
        // start bytes FF D8.
        wrapper.videoSnapshot(jpeg.getPath(), shot::add);
        assertEquals(jpeg.getPath(), await(shot));
        byte[] image = Files.readAllBytes(jpeg.toPath());
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{image[0], image[1]});

        File mp4 = new File(app.getCacheDir(), "record.mp4");
        // initMux is expected to return non-null for a 64×48 recording at this path.
        assertNotNull(wrapper.initMux(64, 48, mp4.getPath(), 0, 1, 15, 8000, 16000));
        LinkedBlockingQueue<Integer> ticks = new LinkedBlockingQueue<>();
        wrapper.setRecordTimeTickListener(ticks::add);
        wrapper.enableMux(true);
        // Frames at 1000 and 2100 are 1100 apart. ticks.poll() does not wait, so a tick of 1 must
        // already be queued when muxVideo returns.
        wrapper.muxVideo(iFrame, iFrame.length, 1000, 0);
        wrapper.muxVideo(pFrame, pFrame.length, 2100, 1);
        assertEquals(Integer.valueOf(1), ticks.poll());
        assertTrue(wrapper.releaseMux());
        byte[] file = Files.readAllBytes(mp4.toPath());
        // An MP4 file holds the box type ftyp at bytes 4 to 7, after the box size.
        assertEquals("ftyp", new String(file, 4, 4, "US-ASCII"));
    }

    @Test
    public void listenAndTalk() throws Exception {
        connect("UID-AUDIO");
        AudioCodecSpec spec = new AudioCodecSpec();
        spec.setAudioSampleRate(8000);
        spec.set16BitSampleFormat(true);
        LinkedBlockingQueue<Integer> heard = new LinkedBlockingQueue<>();
        AudioFrameInfoCallBack callback = new AudioFrameInfoCallBack() {
            @Override
            public void onReceiveFrameInfo(byte[] data, int size, int index, long extra) {
                heard.add(size);
            }

            @Override
            public void onSendFrameInfo(byte[] data, int size, int index, long extra) {
            }
        };
        for (int i = 0; i < 3; i++) {
            // Three 160-byte audio frames are queued before listening starts; the callback is
            // expected to report size 160 for the first.
            LocalCamera.sendAudio(new byte[160], new byte[16]);
        }
        LinkedBlockingQueue<AudioOpenResponseBean> opened = new LinkedBlockingQueue<>();
        wrapper.openAudioPlay(false, "UID-AUDIO", "owner-1", 1, channel, spec, callback, opened::add);
        assertEquals(0, await(opened).getErrorCode());
        assertEquals(Integer.valueOf(160), await(heard));

        // The talk start request 0xB005 needs a queued reply. Its first byte is 1 and its second
        // is the control byte 2 passed to openVoiceIntercom.
        LocalCamera.queueReply(0xB005, new byte[8]);
        wrapper.openVoiceIntercom(false, "UID-AUDIO", "owner-1", 1, (byte) 2, channel, session, spec, callback, opened::add);
        AudioOpenResponseBean talk = await(opened);
        assertTrue(talk.getErrorCode() >= 0);
        assertEquals(2, talk.getControlCmd());
        byte[] start = request(0xB005).data;
        assertEquals(1, start[0]);
        assertEquals(2, start[1]);
        // Audio the app sent to the camera; only its first byte, 0xFF, is checked.
        LocalCamera.Packet voice = LocalCamera.takeAudio(5000);
        assertNotNull(voice);
        assertEquals((byte) 0xFF, voice.data[0]);
    }

    @Test
    public void aacListenEndsWhenTheCameraHangsUp() throws Exception {
        connect("UID-AAC");
        AudioCodecSpec spec = new AudioCodecSpec();
        spec.setAudioSampleRate(16000);
        spec.set16BitSampleFormat(true);
        LinkedBlockingQueue<AudioOpenResponseBean> opened = new LinkedBlockingQueue<>();
        // A null frame callback is accepted here; playback goes to SystemAudioManager's audio
        // track.
        wrapper.openAudioPlay(false, "UID-AAC", "owner-1", 2, channel, spec, null, opened::add);
        assertEquals(0, await(opened).getErrorCode());
        assertNotNull(SystemAudioManager.INSTANCE.getAudioTrack());
        // After the camera stops, the audio track is expected to become null within about 500
        // rounds of 10 ms.
        LocalCamera.stop();
        for (int i = 0; i < 3; i++) {
            LocalCamera.sendAudio(new byte[64], new byte[16]);
        }
        for (int i = 0; i < 500 && SystemAudioManager.INSTANCE.getAudioTrack() != null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNull(SystemAudioManager.INSTANCE.getAudioTrack());
    }

    @Test
    public void connectStatusObserversHearConnected() throws Exception {
        ApiP2pCmdController.SETLICENSEKEY = true;
        LocalCamera.start("UID-STATUS", "secret");
        DeviceSettingCommander commander = DeviceCommandHelper.getDeviceCommander(app, device("UID-STATUS", "secret", "010801", ""), null);
        LinkedBlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId("UID-STATUS")
                .getIPCameraController().registerDeviceConnectStatusObserve(statuses::add);
        commander.launchConnect((dc, response) -> { });
        // Statuses are drained until 0 appears; await fails after 10 s if none comes.
        while (await(statuses) != 0) {
        }
    }

    @Test
    public void anObserverMayLeaveWhileNotified() {
        CommonObserve<Integer> status = new CommonObserve<>();
        LinkedBlockingQueue<Integer> seen = new LinkedBlockingQueue<>();
        status.observe(new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                // Removing itself inside onChanged must not stop the second observer from
                // receiving the value.
                status.removeObserve(this);
            }
        });
        status.observe(seen::add);
        status.setData(0);
        // poll() does not wait, so setData must deliver synchronously.
        assertEquals(Integer.valueOf(0), seen.poll());
    }

    @Test
    public void aRepeatedStreamingCommandGetsTheReplies() throws Exception {
        connect("UID-COMMAND");
        LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();
        // The camera takes both sends of command 45101 before its single reply. Only the later
        // callback is expected to get it, so the first value queued is second.
        wrapper.sendCommand(45101, new byte[8], 8, (response, continuation) -> {
            replies.add("first");
            return Unit.INSTANCE;
        });
        request(45101);
        wrapper.sendCommand(45101, new byte[8], 8, (response, continuation) -> {
            replies.add("second");
            return Unit.INSTANCE;
        });
        request(45101);
        LocalCamera.push(45101, new byte[8]);
        assertEquals("second", await(replies));
    }

    @Test
    public void oneControllerPerDevice() {
        IpCameraControllerManager manager = IpCameraControllerManager.getInstance();
        CommandWrapBean a = new CommandWrapBean(device("UID-A", "pw", "010801", ""), null);
        IpCameraControllerWrapper first = manager.createIpCameraControllerWrapperByDeviceId(a);
        // Creating twice for the same device returns one wrapper, and lookup by id returns it too.
        assertSame(first, manager.createIpCameraControllerWrapperByDeviceId(a));
        assertSame(first, manager.getIpCameraControllerWrapperByDeviceId("UID-A"));
        // Looking up an id with no wrapper, UID-B, gives a new one rather than null.
        IpCameraControllerWrapper other = manager.getIpCameraControllerWrapperByDeviceId("UID-B");
        assertNotNull(other);
        assertNotSame(first, other);
        assertSame(first, manager.getIpCameraControllerWrapperByDeviceId("UID-A"));
        manager.clearById("UID-A");
        // After clearById the same id gets a fresh wrapper.
        assertNotSame(first, manager.getIpCameraControllerWrapperByDeviceId("UID-A"));
    }
}
