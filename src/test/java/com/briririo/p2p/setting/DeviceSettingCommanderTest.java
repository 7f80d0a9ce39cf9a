/*
 * Tests DeviceSettingCommander against the local camera. connect starts the camera, builds a
 * commander for a device record, and waits for the connection and an online status of 0. Each test
 * then queues replies under command codes, runs typed commands through CameraRig.result, and
 * checks both the decoded objects and the raw request bytes taken back from the camera. Further
 * tests cover replies in several parts and the gateway header added for model 011001. They also
 * cover the licence flag guarding SDK start and the failure codes for a wrong password, a camera
 * that stops mid-command and a request never answered.
 */
package com.briririo.p2p.setting;

import static com.briririo.p2p.CameraRig.await;
import static com.briririo.p2p.CameraRig.device;
import static com.briririo.p2p.CameraRig.reply;
import static com.briririo.p2p.CameraRig.request;
import static com.briririo.p2p.CameraRig.result;
import static com.briririo.p2p.CameraRig.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;
import com.briririo.p2p.communication.BriririoCmdCallback;
import com.briririo.p2p.communication.bean.FWCommonResponse;
import com.briririo.p2p.setting.bean.*;
import com.briririo.p2p.tutk.ApiP2pCmdController;
import com.briririo.p2p.tutk.IpCameraControllerManager;
import com.tutk.IOTC.LocalCamera;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Typed device settings over P2P, the local camera answering. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingCommanderTest {
    /**
     * Collects the online-status values the commander's P2P wrapper reports; connect clears it so
     * each connection starts with an empty queue.
     */
    private final LinkedBlockingQueue<Integer> online = new LinkedBlockingQueue<>();

    @Before
    public void behindTheLicence() {
        ApiP2pCmdController.SETLICENSEKEY = true;
       
    }

    private DeviceSettingCommander connect(String uid, String password, String modelCode) throws Exception {
        // The camera always uses the password secret, so a device record with another password is
        // expected to fail to connect.
        LocalCamera.start(uid, "secret");
        online.clear();
        DeviceSettingCommander commander = DeviceCommandHelper.getDeviceCommander(
                RuntimeEnvironment.getApplication(), device(uid, password, modelCode, "AA:BB:CC:DD:EE:01"), null);
        // Registered before launchConnect so the status from this connection attempt is not
        // missed.
        commander.getBaseP2PWrapper().registerDeviceOnLineStatusObserve(value -> online.add((Integer) value));
        LinkedBlockingQueue<DeviceSettingCommander> connected = new LinkedBlockingQueue<>();
        commander.launchConnect((dc, response) -> connected.add(dc));
        // Only a correct password is waited for; callers expecting failure read the outcome from
        // online themselves.
        if (password.equals("secret")) {
            assertEquals(commander, await(connected));
            assertEquals(Integer.valueOf(0), await(online));
        }
        return commander;
    }

    @Test
    public void startConnectAndSendTypedCommands() throws Exception {
        DeviceSettingCommander commander = connect("UID-SETTINGS", "secret", "010801");
        assertTrue(ApiP2pCmdController.IOTCAPISINITIALIZE && ApiP2pCmdController.AVAPISINITIALIZE);

        // 12-byte reply: total 32000 at offset 0, an int 1000 at 4, and exitflag 1 at 8, all
        // little-endian.
        LocalCamera.queueReply(0xB014, reply(12).putInt(32000).putInt(1000).put((byte) 1).array());
        APP_SD_INFORMATION_RESP sd = (APP_SD_INFORMATION_RESP) result(commander.querySdCard());
        assertEquals(Long.valueOf(32000), sd.total.value);
        assertEquals(Short.valueOf((short) 1), sd.exitflag.value);
        // The SD query itself is 12 bytes with 1 in the first byte.
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, request(0xB014).data);

        APP_NOTIFICATION_REQ alerts = new APP_NOTIFICATION_REQ();
        alerts.interval = new FWUnsignedInt(100L);
        alerts.sensitivity = new FWUnsignedChar((short) 200);
        alerts.count = new FWUnsignedChar((short) 1);
        NOTIFICATION_EVENT event = new NOTIFICATION_EVENT();
        event.enable = new FWUnsignedChar((short) 1);
        event.type = new FWUnsignedChar((short) 2);
        alerts.eventinfos = new NOTIFICATION_EVENT[]{event};
        LocalCamera.queueReply(0xB012, new byte[12]);
        assertTrue(result(commander.setAlerts(alerts)) instanceof FWCommonResponse);
        byte[] sent = request(0xB012).data;
        // 56 bytes: interval, sensitivity and count in the first 16, then ten 4-byte event slots
        // from offset 16 (16 + 10 × 4 = 56), only the first of them filled here.
        assertEquals(56, sent.length);
        // Interval 100 is written as a little-endian int; 200 fits the unsigned char and is sent
        // as the byte 0xC8.
        assertArrayEquals(new byte[]{100, 0, 0, 0, (byte) 200, 1}, Arrays.copyOf(sent, 6));
        assertArrayEquals(new byte[]{1, 2, 0, 0, 0, 0}, Arrays.copyOfRange(sent, 16, 22));

        LocalCamera.queueReply(0xB0A2, new byte[12]);
        result(commander.requestSetAiAutoTrackingSwitch((byte) 1));
        assertEquals(16, request(0xB0A2).data.length);

        LinkedBlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        // Calling launchConnect on an already connected commander is expected to report connect
        // code 4.
        commander.launchConnect((dc, response) -> codes.add(response.getConnectCode()));
        assertEquals(Integer.valueOf(4), await(codes));
        LinkedBlockingQueue<Boolean> closed = new LinkedBlockingQueue<>();
        commander.disConnect(() -> {
            closed.add(true);
            return Unit.INSTANCE;
        });
        assertTrue(await(closed));
        // After disConnect the session id is -1, and a command sent then fails with -20016.
        assertEquals(-1, commander.getCurrentSessionId());
        assertEquals(-20016, result(commander.querySdCard()));
    }

    @Test
    public void replyShapesTheAppReads() throws Exception {
        DeviceSettingCommander dc = connect("UID-REPLIES", "secret", "010801");
        // Single-byte replies decode straight into the one field of each response type.
        LocalCamera.queueReply(0xB033, new byte[]{80});
        assertEquals(Short.valueOf((short) 80), ((APP_GET_DEVICE_VOLUME) result(dc.qryVolumeValue())).volumeValue.value);
        LocalCamera.queueReply(0xB00E, new byte[]{2});
        assertEquals(Short.valueOf((short) 2), ((APP_NIGHT_VISION_RESP) result(dc.getNightModel())).quality.value);
        LocalCamera.queueReply(0xB049, new byte[]{1, 1, 0});
        APP_DOORBELL_PIR_DATA_GET flood = (APP_DOORBELL_PIR_DATA_GET) result(dc.queryFloodLightAutoData());
        assertEquals(Short.valueOf((short) 1), flood.exist.value);
        assertEquals(Short.valueOf((short) 1), flood.enable.value);
        LocalCamera.queueReply(0xB00C, new byte[]{3});
        assertEquals(Short.valueOf((short) 3), ((APP_IMAGE_ROTATE_RESP) result(dc.queryImageMode())).mode.value);
        // 0xFF comes back as 255, so the field is read unsigned.
        LocalCamera.queueReply(0xB03A, new byte[]{(byte) 0xFF});
        assertEquals(Short.valueOf((short) 255), ((APP_WDR_SWITCH_OPERATION) result(dc.getWideDynamic())).enable.value);
        LocalCamera.queueReply(0xB0A3, new byte[]{1});
        assertEquals(Byte.valueOf((byte) 1), ((APP_AUTO_TRACKING_CONTROL_RESP) result(dc.requestGetAiAutoTrackingSwitch())).status.value);
        // The mode is the second of the two bytes, 2.
        LocalCamera.queueReply(0xB00A, new byte[]{1, 2});
        APP_SD_RECORD_RESP record = (APP_SD_RECORD_RESP) result(dc.querySchedule());
        assertEquals(Short.valueOf((short) 2), record.mode.value);

        // Five 64-byte text fields fill 320 of the 321 bytes; the firmware version sits at offset
        // 128 and the hardware id at 256.
        ByteBuffer info = reply(321);
        text(text(text(info, "maker", 64), "model", 64), "3.1.0.2", 64);
        text(text(info, "soc", 64), "HW-7", 64);
        LocalCamera.queueReply(0xB008, info.array());
        APP_DEVICE_INFO_RESP device = (APP_DEVICE_INFO_RESP) result(dc.checkDeviceUpDateStatus());
        assertEquals("HW-7", device.hardwareId.value);
        assertEquals("3.1.0.2", device.firmwareVersion.value);
        // Progress is the second little-endian int, at offset 4.
        LocalCamera.queueReply(0xB01E, reply(8).putInt(0).putInt(42).array());
        assertEquals(Long.valueOf(42), ((APP_GET_DOWNLOAD_PROGRESS) result(dc.getDownLoadProgress())).progress.value);

        // Interval 60, sensitivity 8 and count 2 open the reply, and the event slots start at 16.
        // The bytes {1,0,0,0} are event 0, and {0,2,0,0} are event 1 with type 2.
        ByteBuffer notify = reply(56).putInt(60).put((byte) 8).put((byte) 2);
        notify.position(16);
        notify.put(new byte[]{1, 0, 0, 0, 0, 2, 0, 0});
        LocalCamera.queueReply(0xB013, notify.array());
        APP_NOTIFICATION_REQ alerts = (APP_NOTIFICATION_REQ) result(dc.qryAlerts());
        assertEquals(Short.valueOf((short) 8), alerts.sensitivity.value);
        // All ten slots are decoded even though the count byte says 2.
        assertEquals(10, alerts.eventinfos.length);
        assertEquals(Short.valueOf((short) 2), alerts.eventinfos[1].type.value);

        // 20-byte reply: a 16-byte accessory id field, then battery 90 and three more bytes, from
        // which an alert of 1 is expected.
        LocalCamera.queueReply(0xB035, text(reply(20), "ACC-1", 16).put(new byte[]{90, 1, 0, 1}).array());
        APP_GET_ACCESSORY_STATUS_RESP accessory = (APP_GET_ACCESSORY_STATUS_RESP) result(dc.getAccessoryInfo("ACC-1", "030102"));
        assertEquals(Short.valueOf((short) 90), accessory.battery.value);
        assertEquals(Short.valueOf((short) 1), accessory.alert.value);
        byte[] asked = request(0xB035).data;
        // The 28-byte request carries the model code at offset 16, after the first 16 bytes.
        assertEquals(28, asked.length);
        assertEquals("030102", new String(asked, 16, 6, "UTF-8"));

        // A count byte of 2 and two 39-byte entries: two bytes, a little-endian int, a byte and a
        // 32-byte name (2 + 4 + 1 + 32 = 39).
        ByteBuffer voices = reply(1 + 2 * 39).put((byte) 2);
        text(voices.put(new byte[]{1, 7}).putInt(4000).put((byte) 3), "Hello", 32);
        text(voices.put(new byte[]{2, 9}).putInt(8000).put((byte) 5), "Away", 32);
        LocalCamera.queueReply(0xB061, voices.array());
        LinkedBlockingQueue<Map<String, List<ReplyVoiceBean>>> got = new LinkedBlockingQueue<>();
        dc.getDoorbellVoiceReply(RuntimeEnvironment.getApplication(), (byte) 9, new BriririoCmdCallback<Map<String, List<ReplyVoiceBean>>>() {
            @Override
            public void onResponse(Map<String, List<ReplyVoiceBean>> response) {
                got.add(response);
            }

            @Override
            public void onFailure(int error) {
            }
        });
        // Entries come back grouped under their type as a string, here 1 and 2; the entry under 2
        // is expected to carry DEFAULT_REPLY_MSG_TAG as its default reply.
        Map<String, List<ReplyVoiceBean>> byType = await(got);
        assertEquals("Hello", byType.get("1").get(0).getReplyVoiceName());
        assertEquals(ReplyVoiceBean.DEFAULT_REPLY_MSG_TAG, byType.get("2").get(0).getDefaultReply());
    }

    @Test
    public void streamedRepliesReachTheCallbackUntilTheLastOne() throws Exception {
        DeviceSettingCommander dc = connect("UID-WIFI", "secret", "010801");
        // Two parts are queued for one command; both must reach onResponse, so the callback is not
        // dropped after the first.
        LocalCamera.queueReply(0xB017, new byte[]{0, 0});
        LocalCamera.queueReply(0xB017, new byte[]{0, 1});
        LinkedBlockingQueue<Object> replies = new LinkedBlockingQueue<>();
        dc.getWifiInfo().execute(new BriririoCmdCallback<APP_WIFI_INFORMATION_RESP>() {
            @Override
            public void onResponse(APP_WIFI_INFORMATION_RESP response) {
                replies.add(response);
            }

            @Override
            public void onFailure(int error) {
                replies.add(error);
            }
        });
        assertTrue(await(replies) instanceof APP_WIFI_INFORMATION_RESP);
        assertTrue(await(replies) instanceof APP_WIFI_INFORMATION_RESP);
    }

    @Test
    public void camerasBehindABoxGetTheGatewayHeader() throws Exception {
        // 011001 is a storage-device model in ModelCodeUtil, and for it a setting command goes out
        // wrapped in command 0xB0B1.
        DeviceSettingCommander dc = connect("UID-STORAGE", "secret", "011001");
        // The reply repeats that wrapper: MAC in 18 bytes, model in 7, inner length 1 at 25, inner
        // command 0xB033 at 29, and the one-byte volume at 41.
        ByteBuffer boxed = reply(41 + 1);
        text(text(boxed, "AA:BB:CC:DD:EE:01", 18), "011001", 7).putInt(1).putShort((short) 0xB033);
        boxed.position(41);
        boxed.put((byte) 55);
        LocalCamera.queueReply(0xB0B1, boxed.array());
        assertEquals(Short.valueOf((short) 55), ((APP_GET_DEVICE_VOLUME) result(dc.qryVolumeValue())).volumeValue.value);
        LocalCamera.Packet request = request(0xB0B1);
        // 53 bytes: the 41-byte wrapper header plus the 12-byte volume query, whose length 12 and
        // command 0xB033 are written at offsets 25 and 29.
        assertEquals(41 + 12, request.data.length);
        assertEquals("AA:BB:CC:DD:EE:01", new String(request.data, 0, 17, "UTF-8"));
        assertEquals("011001", new String(request.data, 18, 6, "UTF-8"));
        ByteBuffer head = ByteBuffer.wrap(request.data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        assertEquals(12, head.getInt(25));
        assertEquals((short) 0xB033, head.getShort(29));
        assertEquals(1, request.data[41]);
    }

    @Test
    public void theLicenceStepStaysInForce() {
        // With the flag false, starting the SDK throws UnsatisfiedLinkError and the flag stays
        // false.
        ApiP2pCmdController.SETLICENSEKEY = false;
        assertThrows(UnsatisfiedLinkError.class, ApiP2pCmdController.INSTANCE::initTutkSdk$libApiP2pCmd_release);
        assertFalse(ApiP2pCmdController.SETLICENSEKEY);
    }

    @Test
    public void failuresReachTheCallerAndTheObservers() throws Exception {
        // Wrong password: the online observer receives -20009.
        connect("UID-WRONG", "not-it", "010801");
        assertEquals(Integer.valueOf(-20009), await(online));

        DeviceSettingCommander dc = connect("UID-FAIL", "secret", "010801");
        LinkedBlockingQueue<Object> lost = new LinkedBlockingQueue<>();
        dc.restartDevice().execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse response) {
                lost.add(response);
            }

            @Override
            public void onFailure(int error) {
                lost.add(error);
            }
        });
        // Waiting for the restart request puts the command in flight before the camera stops, so
        // the loss reaches both the callback and the observer as -20015.
        request(0xB08D);
        LocalCamera.stop();
        assertEquals(-20015, await(lost));
        assertEquals(Integer.valueOf(-20015), await(online));
        dc = connect("UID-TIMEOUT", "secret", "010801");
        // With accept(false) set, the command is expected to fail with -20016 only once enough
        // main-looper time has passed.
        LocalCamera.accept(false);
        LinkedBlockingQueue<Object> outcome = new LinkedBlockingQueue<>();
        dc.formatSdcard().execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse response) {
                outcome.add(response);
            }

            @Override
            public void onFailure(int error) {
                outcome.add(error);
            }
        });
        Object timedOut = null;
        // Advances the main looper one second at a time, up to 120 seconds, polling briefly after
        // each step.
        for (int second = 0; second < 120 && timedOut == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            timedOut = outcome.poll(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(-20016, timedOut);

        // Removes the controller IpCameraControllerManager kept for UID-FAIL.
        IpCameraControllerManager.getInstance().clearById("UID-FAIL");
    }
}
