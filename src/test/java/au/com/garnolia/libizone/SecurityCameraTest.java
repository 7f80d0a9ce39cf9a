/*
 * Drives the security camera React module as JavaScript does, with a local camera answering P2P
 * requests and a test cloud answering sign-in and firmware lookups. Before each test the user
 * signs in, the SDK starts, the video view is made and the camera connects and plays live; after
 * each test it disconnects. Each step queues the camera's replies by request type before the
 * module call, then reads the requests the camera took through asked. Events are read from the
 * React host's recorded emit calls, and because those calls build up across tests, count and
 * sentAgain compare against a count taken before each step.
 */
package au.com.garnolia.libizone;

import static com.briririo.p2p.CameraRig.reply;
import static com.briririo.p2p.CameraRig.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.provider.MediaStore;

import com.briririo.StandInCloud;
import com.briririo.Wait;
import com.briririo.p2p.tutk.ApiP2pCmdController;
import com.briririo.p2p.tutk.IpCameraControllerManager;
import com.briririo.utils.CalendarUtil;
import com.tutk.IOTC.LocalCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import standin.cloud.CloudStandIn;

/** The P2P security camera as JavaScript drives it, the local camera and the cloud stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCameraTest {
    /**
     * The camera UID, used to start the local camera, in every connect, play and query call, and
     * written into each frame's info.
     */
    private static final String KEY = "UID-RN";
    /**
     * Package-visible and static, so the QR code test uses the same cloud and account instead of
     * starting another.
     */
    static CloudStandIn cloud;
    /**
     * Requests the camera received, queued per request type in arrival order; asked drains the
     * camera into this map, so waiting for one type keeps the others for later calls.
     */
    private final Map<Integer, ArrayDeque<byte[]>> taken = new HashMap<>();
    private RNSecurityCameraModule camera;

    @BeforeClass
    public static void startCloud() throws Exception {
        // Only the first call starts the cloud, points the two API properties at it and adds the
        // account, so this can run from more than one test class.
        if (cloud != null) {
            return;
        }
        cloud = StandInCloud.start();
        // Both API base URLs are set from the cloud's root before any sign-in.
        System.setProperty("izone.api2Url", cloud.rootUrl() + "/api2");
        System.setProperty("izone.api3Url", cloud.rootUrl() + "/api3");
        cloud.addAccount("cam@example.com", "pw");
    }

    /** Signed in as JavaScript does it, so that the camera SDK gets its token from the app's cloud. */
    static void signIn() {
        // Counting first means a LoggedIn event from an earlier test, still among the host's
        // recorded calls, can't end the wait.
        long before = count("onRemoteBridgeUpdated", "LoggedIn");
        LibIzoneModule lib = ReactHost.module("LibIzone");
        lib.loginUserWithEmailpass("cam@example.com", "pw");
        sentAgain("onRemoteBridgeUpdated", "LoggedIn", before);
    }

    /** Signed in, the camera SDK started (behind the licence step), the view shown, the camera connected and playing. */
    @Before
    public void connect() throws Exception {
        // Set before initCamSDK below.
        ApiP2pCmdController.SETLICENSEKEY = true;
        // Audio permission is granted before connecting, since the talk steps later expect audio
        // to reach the camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        signIn();
        camera = ReactHost.module("RNSecurityCameraManager");
        camera.initCamSDK();
        // The local camera starts with the same UID and password that connectCam and playLive
        // pass.
        LocalCamera.start(KEY, "secret");
        // The view has to exist with a surface before playLive, which uses the manager's static
        // texture view.
        showView();
        camera.connectCam(KEY, "secret", "owner-1", "010324", "3.1.0.2");
        // Counted before the replies are queued and playLive is called, so only a new playing
        // event ends the wait.
        long playing = count("onCamViewResult", "playing");
        // Both replies are queued before playLive, so each is waiting when its request arrives.
        LocalCamera.queueReply(0xB02E, new byte[]{0});
        LocalCamera.queueReply(0xB022, new byte[]{0, 1});
        camera.playLive(KEY, "secret", "owner-1", "010324", "3.1.0.2", "1");
        sentAgain("onCamViewResult", "playing", playing);
        // Takes the 0xB022 request out of taken, so a later asked(0xB022) reads a new request and
        // not this one.
        asked(0xB022);
    }

    @After
    public void leave() {
        // Disconnecting after each test leaves no open connection for the next test's connect.
        camera.disconnectDevice();
    }

    private static void showView() {
        // Each call makes a new view, and the test reads it back through the manager's static
        // field.
        ReactHost.manager("RNSecurityCamera").createView(ReactHost.themed());
        TextureView texture = RNSecurityCameraManager.textureView;
        // Hands the texture view a surface texture directly, as it has no window to make one.
        texture.setSurfaceTexture(new SurfaceTexture(0));
    }

    private static long count(String name, String payload) {
        // Counts every matching event the host has recorded, including earlier tests' ones.
        return ReactHost.events().stream().filter(e -> name.equals(e[0]) && payload.equals(e[1])).count();
    }

    private static void sentAgain(String name, String payload, long before) {
        // The name and payload label the wait, so a timeout says which event was missing.
        Wait.until(name + " " + payload, () -> count(name, payload) > before);
    }

    /** The oldest request of this type the camera took (others are kept), the main looper running meanwhile. */
    private byte[] asked(int type) {
        // Each poll drains every pending request into taken before checking, so requests of other
        // types are kept and not lost.
        Wait.until("no request " + Integer.toHexString(type), () -> {
            try {
                // The loop ends when takeRequest(0) returns null.
                for (LocalCamera.Packet p; (p = LocalCamera.takeRequest(0)) != null; ) {
                    taken.computeIfAbsent(p.type, t -> new ArrayDeque<>()).add(p.data);
                }
            } catch (InterruptedException e) {
                // Rethrown as an AssertionError, since the condition lambda can't throw the
                // checked exception.
                throw new AssertionError(e);
            }
            return taken.containsKey(type) && !taken.get(type).isEmpty();
        });
        // poll removes the oldest request of that type, so two calls for one type read two
        // requests in order, as with the two 0xB009 reads in settingsAreReadAndSet.
        return taken.get(type).poll();
    }

    private static byte[] frame() throws Exception {
        // The sample frame is a classpath resource, read fresh on each call so each send gets its
        // own array.
        try (InputStream in = SecurityCameraTest.class.getResourceAsStream("/com/briririo/p2p/tutk/i.h264")) {
            return in.readAllBytes();
        }
    }

    /** 64-byte frame info: codec, I frame, timestamp, zone 0, resolution 1, live flag, uuid, owner. */
    private static byte[] info(int timestamp, int liveFlag) {
        // Writes 78 as a short, then the bytes 1 and 0, then the timestamp as an int, filling
        // bytes 0 to 7 of the 64-byte buffer.
        ByteBuffer info = reply(64).putShort((short) 78).put((byte) 1).put((byte) 0).putInt(timestamp);
        // Bytes 8 to 12 stay zero; bytes 13, 14 and 15 then get 1, the live flag and 0.
        info.position(13);
        info.put((byte) 1).put((byte) liveFlag).put((byte) 0);
        // text returns the buffer, so the calls chain: a 24-byte uuid field from byte 16, then a
        // 16-byte owner field.
        text(text(info, KEY, 24), "owner-1", 16);
        return info.array();
    }

    /** Stops the stream once its first frame was drawn (a stop before it is ignored); the talk closes. */
    private void stopLive() {
        long stopped = count("onCamViewResult", "stopped");
        // Queued once, before the loop, so however many times stopLive runs only one 0xB005 reply
        // is waiting.
        LocalCamera.queueReply(0xB005, new byte[8]);
        // stopLive is called again on each try, because a call before the first frame is drawn
        // does nothing; the loop ends when a new stopped event arrives.
        Wait.until(() -> {
            camera.stopLive();
            return count("onCamViewResult", "stopped") > stopped;
        });
        // A first byte of 0 in this 0xB005 request is what talk("stop") sends, showing that
        // stopping also closes talk.
        assertEquals(0, asked(0xB005)[0]);
    }

    @Test
    public void liveViewTalkAndStop() throws Exception {
        // A frame with timestamp 100 and live flag 0 goes to the player, so stopLive later has a
        // drawn frame.
        LocalCamera.sendFrame(frame(), info(100, 0));
        // the app's message shows on the view; full screen gives the view its parent's height
        camera.setCamViewMessage("Reconnecting");
        camera.fillScreen("1");
        // The height change shows up later, so the test waits for it instead of asserting at once.
        Wait.until(() -> RNSecurityCameraManager.videoView.getLayoutParams().height == FrameLayout.LayoutParams.MATCH_PARENT);
        // The message is the text at child index 1 of the video view.
        assertEquals("Reconnecting", ((TextView) RNSecurityCameraManager.videoView.getChildAt(1)).getText().toString());
        camera.fillScreen("0");
        Wait.until(() -> RNSecurityCameraManager.videoView.getLayoutParams().height == FrameLayout.LayoutParams.WRAP_CONTENT);

        // talk("start") is checked twice: its 0xB005 request starts with 1, and audio reaches the
        // camera within 5000 ms.
        LocalCamera.queueReply(0xB005, new byte[8]);
        camera.talk("start");
        assertEquals(1, asked(0xB005)[0]);
        assertNotNull(LocalCamera.takeAudio(5000));
        LocalCamera.queueReply(0xB005, new byte[8]);
        camera.talk("stop");
        assertEquals(0, asked(0xB005)[0]);

        // Each control call pairs with a queued reply: tour("up") sends 0xB031 starting 10,
        // alarm("on") sends 0xB038 starting 7, and alarm("off") sends 0xB098.
        LocalCamera.queueReply(0xB031, new byte[]{1, 0, 1});
        camera.tour("up");
        assertEquals(10, asked(0xB031)[0]);
        LocalCamera.queueReply(0xB038, new byte[12]);
        camera.alarm("on");
        assertEquals(7, asked(0xB038)[0]);
        LocalCamera.queueReply(0xB098, new byte[12]);
        camera.alarm("off");
        asked(0xB098);

        // Queued before stopLive, which is also followed by a 0xB019 request as well as the 0xB005
        // one.
        LocalCamera.queueReply(0xB019, new byte[12]);
        stopLive();
        asked(0xB019);

        // with talk: the intercom opens once the stream's audio starts
        showView();
        LocalCamera.queueReply(0xB02E, new byte[]{0});
        LocalCamera.queueReply(0xB022, new byte[]{0, 1});
        LocalCamera.queueReply(0xB005, new byte[8]);
        camera.playLiveWithTalk(KEY, "secret", "owner-1", "010324", "3.1.0.2");
        // A first byte of 1 shows talk opened without any talk call.
        assertEquals(1, asked(0xB005)[0]);

        camera.disconnectDevice();
        // Disconnect is done once the controller manager drops this UID's wrapper; the @After
        // disconnect then runs again.
        Wait.until(() -> !IpCameraControllerManager.getInstance().cameraControllerWrapperMap.containsKey(KEY));
    }

    @Test
    public void settingsAreReadAndSet() {
        // Every reply checkUpdate needs is queued first, because the test makes no further call
        // while its requests are answered.
        LocalCamera.queueReply(0xB083, new byte[]{1, 0});
        // The signal event expects 200, so the first byte is read as unsigned; as a signed Java
        // byte it is -56.
        LocalCamera.queueReply(0xB0A7, new byte[]{(byte) 200, 55, 1, 0, 1, 90, 0, 0, 0, 0, 0, 0});
        LocalCamera.queueReply(0xB01B, new byte[12]);
        // The SD card event for this reply is expected as "32 GB".
        LocalCamera.queueReply(0xB014, reply(12).putInt(31900).putInt(1000).put((byte) 1).array());
        LocalCamera.queueReply(0xB033, new byte[]{80});
        LocalCamera.queueReply(0xB00E, new byte[]{2});
        LocalCamera.queueReply(0xB049, new byte[]{1, 0, 0});
        LocalCamera.queueReply(0xB00C, new byte[]{3});
        LocalCamera.queueReply(0xB00A, new byte[]{1, 1});
        LocalCamera.queueReply(0xB009, new byte[12]);
        // The record mode event expects 2 and sensitivity expects 8, matching the two bytes after
        // the int 60 in this reply.
        LocalCamera.queueReply(0xB013, reply(56).putInt(60).put((byte) 8).put((byte) 2).array());
        ByteBuffer device = reply(321);
        // Five 64-byte text fields in a 321-byte reply; the firmware version event joins the fifth
        // and third as HW-7||3.1.0.2.
        text(text(text(text(text(device, "maker", 64), "model", 64), "3.1.0.2", 64), "soc", 64), "HW-7", 64);
        LocalCamera.queueReply(0xB008, device.array());
        LocalCamera.queueReply(0xB03A, new byte[]{0});
        LocalCamera.queueReply(0xB0A3, new byte[]{1});
        camera.checkUpdate();
        // Each pair is an event name and its expected payload, awaited one after another below.
        String[][] reported = {{"onCheckDoorbellLEDExist", "1"}, {"onCheckDoorbellLEDOn", "0"}, {"onCheckCamSignal", "200"},
                {"onCheckCamBatt", "-1"}, {"onCheckCamSDCard", "32 GB"}, {"onCheckCamVolume", "80"}, {"onCheckCamStarlight", "2"},
                {"onCheckDoorbellLEDAuto", "0"}, {"onCheckCamRotation", "3"}, {"onCheckRecordMode", "2"},
                {"onCheckCamSensitivity", "8"}, {"onCheckCamFirmwareVersion", "HW-7||3.1.0.2"}, {"onCheckCamHasWDR", "true"},
                {"onCheckCamWDR", "false"}, {"onCheckAutoTrackingOn", "1"}};
        for (String[] event : reported) {
            Wait.until(event[0], () -> ReactHost.sent(event[0], event[1]));
        }
        // The 0xB01B request's first byte and the first 0xB009 request show what checkUpdate
        // itself asked.
        assertEquals(0, asked(0xB01B)[0]);
        // Only the first two bytes of this 0xB009 request are compared.
        assertArrayEquals(new byte[]{1, 2}, Arrays.copyOf(asked(0xB009), 2));

        // One 12-byte reply per setter below; 0xB009 is queued again for camRecOn, whose request
        // becomes the next 0xB009 in taken.
        for (int type : new int[]{0xB04A, 0xB084, 0xB039, 0xB00D, 0xB00B, 0xB012, 0xB032, 0xB0A2, 0xB009}) {
            LocalCamera.queueReply(type, new byte[12]);
        }
        camera.doorbellLedAuto("1");
        camera.doorbellLedOn("0");
        camera.wdrOn("1");
        camera.starlightOn("1");
        camera.setRotation("Flip Vertical");
        camera.setSensitivity("High");
        camera.setSpeakerVolume("70");
        camera.setAutoTracking("1");
        camera.camRecOn("0");
        // Requests are read in the order the setters ran, and most carry the set value in the
        // first byte; setSpeakerVolume("70") gives 70.
        assertEquals(1, asked(0xB04A)[0]);
        assertEquals(0, asked(0xB084)[0]);
        assertEquals(1, asked(0xB039)[0]);
        assertEquals(1, asked(0xB00D)[0]);
        assertEquals(1, asked(0xB00B)[0]);
        byte[] alerts = asked(0xB012);
        // Bytes 4 and 5 carry 8 and 2, the two values read earlier from the 0xB013 reply after its
        // int.
        assertArrayEquals(new byte[]{8, 2}, Arrays.copyOfRange(alerts, 4, 6));
        assertArrayEquals(new byte[]{1, 0, 0, 0, 1, 2}, Arrays.copyOfRange(alerts, 16, 22));
        assertEquals(70, asked(0xB032)[0]);
        assertEquals(1, asked(0xB0A2)[0]);
        // camRecOn("0") sends a 0xB009 request starting 0, 0, where the one checkUpdate sent
        // started 1, 2.
        assertArrayEquals(new byte[]{0, 0}, Arrays.copyOf(asked(0xB009), 2));
    }

    /**
     * One 20-byte record-time reply: index, last flag, two 1s, two zero shorts, then start and
     * start + 60 as ints and a final 2.
     */
    private static byte[] timeline(int index, int last, long start) {
        return reply(20).put((byte) index).put((byte) last).put((byte) 1).put((byte) 1).putShort((short) 0)
                .putShort((short) 0).putInt((int) start).putInt((int) start + 60).put((byte) 2).array();
    }

    @Test
    public void recordTimesAndPlayback() throws Exception {
        LocalCamera.sendFrame(frame(), info(100, 0));
        stopLive();
        // Start of today in GMT, in seconds; the two records sit 3600 and 7200 seconds after it.
        long day = CalendarUtil.getUTCStartOfDay(TimeZone.getTimeZone("GMT")) / 1000;
        LocalCamera.queueReply(0xB020, timeline(0, 0, day + 3600));
        LocalCamera.queueReply(0xB020, timeline(1, 1, day + 7200));
        // Asks for the whole day, from day to day + 86399.
        camera.getRecordStartTimes(KEY, "secret", "owner-1", "010324", "3.1.0.2", String.valueOf(day), String.valueOf(day + 86399));
        // The event gives the day start, a comma, then each record's offset from it followed by a
        // bar, in reply order.
        Wait.until(() -> ReactHost.sent("onRecvRecordTimes", day + ",3600|7200|"));

        showView();
        long playing = count("onCamViewResult", "playing");
        // Queued before playback, so the 0xB08A request finds its reply.
        LocalCamera.queueReply(0xB08A, reply(6).putInt(0).put((byte) 2).put((byte) 0).array());
        camera.playback(KEY, "secret", "owner-1", "010324", "3.1.0.2", String.valueOf(day + 3600), "1", "60");
        sentAgain("onCamViewResult", "playing", playing);
        // The request's first four bytes, read little-endian, are the start time given to
        // playback.
        ByteBuffer asked = ByteBuffer.wrap(asked(0xB08A)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals((int) day + 3600, asked.getInt());
        LocalCamera.queueReply(0xB005, new byte[8]);
        // A frame with live flag 1 is sent, after which a 0xB005 request with second byte 3 is
        // expected.
        LocalCamera.sendFrame(frame(), info(500, 1));
        assertEquals(3, asked(0xB005)[1]);
        stopLive();
        // Stopping playback sends a second 0xB08A request, with byte 4 set to 1.
        assertEquals(1, asked(0xB08A)[4]);
    }

    @Test
    public void sdCardRestartAndFirmwareUpdate() {
        LocalCamera.queueReply(0xB014, new byte[12]);
        camera.checkSDCard();
        // An all-zero reply is reported as None.
        Wait.until(() -> ReactHost.sent("onCheckCamSDCard", "None"));
        LocalCamera.queueReply(0xB015, new byte[12]);
        camera.formatSDCard();
        asked(0xB015);
        LocalCamera.queueReply(0xB08D, new byte[12]);
        camera.swRestartCam();
        asked(0xB08D);

        cloud.putFirmware("010324", "3.2.0.0", "http://fw.example/cam.bin", "0123abcd", 4096);
        // When the version given equals the cloud's latest, only a latest event is sent and no
        // update requests follow.
        camera.updateFirmware(KEY, "secret", "3.2.0.0");
        Wait.until(() -> ReactHost.sent("onUpdateBriririoCamFirmware", "latest"));
        LocalCamera.queueReply(0xB01C, new byte[12]);
        LocalCamera.queueReply(0xB01E, reply(8).putInt(0).putInt(100).array());
        LocalCamera.queueReply(0xB01F, new byte[12]);
        camera.updateFirmware(KEY, "secret", "3.1.0.2");
        Wait.until(() -> ReactHost.sent("onUpdateBriririoCamFirmware", "updting"));
        byte[] download = asked(0xB01C);
        // The download request holds the URL from byte 0, the size as a little-endian int at byte
        // 256 and the version text at byte 292.
        assertEquals("http://fw.example/cam.bin", new String(download, 0, 25, StandardCharsets.UTF_8));
        assertEquals(4096, ByteBuffer.wrap(download, 256, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        assertEquals("3.2.0.0", new String(download, 292, 7, StandardCharsets.UTF_8));
        asked(0xB01E);
        assertEquals(1, asked(0xB01F)[0]);
    }

    @Test
    public void accessoriesScannedBoundAndSet() {
        LocalCamera.queueReply(0xB001, new byte[12]);
        // Scan reply whose bytes reappear in the registered event as the id 0A01020304050607 and
        // the code 030102.
        LocalCamera.queueReply(0xB02D, new byte[]{0x0A, 1, 2, 3, 4, 5, 6, 7, 3, 1, 2, 0});
        camera.startScanAccessory(KEY, "secret", "owner-1", "010324", "3.1.0.2");
        assertEquals(1, asked(0xB001)[0]);
        LocalCamera.queueReply(0xB001, new byte[12]);
        // The payload starts with a fixed name, the id, the password, the code and the owner, each
        // followed by a bar; the rest isn't checked.
        Wait.until(() -> ReactHost.events().stream().anyMatch(e -> "onRegistedAccessory".equals(e[0])
                && ((String) e[1]).startsWith("|AccessoryNameX|0A01020304050607|secret|030102|owner-1|")));
        // Registration is followed by a second 0xB001 request starting 2.
        assertEquals(2, asked(0xB001)[0]);

        // A 20-byte reply: the accessory name in a 16-byte field, then 90, 1, 0, 1; the battery
        // event expects 90.
        LocalCamera.queueReply(0xB035, text(reply(20), "ACC-1", 16).put(new byte[]{90, 1, 0, 1}).array());
        camera.checkAccUpdate(KEY, "secret", "owner-1", "010324", "3.1.0.2", "ACC-1", "030102");
        Wait.until(() -> ReactHost.sent("onCheckDoorSensorStatus", "1") && ReactHost.sent("onCheckDoorSensorBatt", "90")
                && ReactHost.sent("onCheckDoorSensorSiren", "1"));
        // The request carries the accessory code from byte 16.
        assertEquals("030102", new String(asked(0xB035), 16, 6, StandardCharsets.UTF_8));
        LocalCamera.queueReply(0xB037, new byte[12]);
        camera.accSirenOn("ACC-1", "1");
        byte[] siren = asked(0xB037);
        assertEquals("ACC-1", new String(siren, 0, 5, StandardCharsets.UTF_8));
        assertEquals(1, siren[16]);

        // No camera reply is queued for this call; only the result event is awaited.
        camera.accPresetPos("acc-pid");
        Wait.until(() -> ReactHost.sent("onSensorPresetResult", "ok"));
    }

    @Test
    public void snapshotToGalleryAndScreenRecording() throws Exception {
        // Timestamps 1000, 1033, 1066 and 1099 give four frames before the snapshot.
        for (int time = 1000; time < 1100; time += 33) {
            LocalCamera.sendFrame(frame(), info(time, 0));
        }
        // The snapshot is written to the app's files directory as the given name plus .jpg.
        File shot = new File(ReactHost.context().getFilesDir(), "Front door.jpg");
        // snapshot is retried with a 200 ms pause after each try until the file exists.
        Wait.until(() -> {
            camera.snapshot("Front door");
            Wait.within(200, () -> false);
            return shot.exists();
        });
        // the media store's thumbnail can't be decoded under Robolectric (ImageDecoder has no decoder); the
        // row handed to the gallery stays without it
        assertEquals((byte) 0xD8, Files.readAllBytes(shot.toPath())[1]);
        // The first insert is the gallery row, and the empty delete list shows it was kept.
        ShadowContentResolver.InsertStatement row = Shadows.shadowOf(ReactHost.context().getContentResolver()).getInsertStatements().get(0);
        assertEquals(0, Shadows.shadowOf(ReactHost.context().getContentResolver()).getDeleteStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals("Saved From iZone", row.getContentValues().getAsString(MediaStore.Images.Media.TITLE));

        // startRec needs a host activity to ask for consent, so a MainActivity is set up first.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        camera.startRec("Front door");
        Wait.until(() -> Shadows.shadowOf(host.get()).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult consent = Shadows.shadowOf(host.get()).getNextStartedActivityForResult();
        // The consent request is started with request code 1001.
        assertEquals(1001, consent.requestCode);
        // Returning RESULT_OK with a marked intent lets the test check that the same intent
        // reaches the service as its data extra.
        Shadows.shadowOf(host.get()).receiveResult(consent.intent, Activity.RESULT_OK, new Intent("consent"));
        Intent recording = Shadows.shadowOf(host.get()).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), recording.getComponent().getClassName());
        assertEquals("consent", ((Intent) recording.getParcelableExtra("data")).getAction());
        // The started event is checked without a wait, since the service had already started.
        assertEquals(true, ReactHost.sent("onStartRecordingCam", "true"));
        camera.saveRecToLib("Front door");
        Wait.until(() -> ReactHost.sent("onStartRecordingCam", "done"));
        // Saving the recording stops the recording service.
        assertEquals(ScreenRecordService.class.getName(), Shadows.shadowOf(host.get()).getNextStoppedService().getComponent().getClassName());
    }
}
