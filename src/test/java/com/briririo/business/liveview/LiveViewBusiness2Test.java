/*
 * Drives LiveViewBusiness2 against LocalCamera, which answers P2P requests with replies that each
 * test queues by request type and records every request the business sends. connect follows the
 * React Native module: it starts the camera, builds the business from a DeviceModel, creates the
 * device commander and then calls launchConnect, keeping the response in lcss for the channel and
 * session ids. Tests then run live view, playback, timeline queries, talk, PTZ, siren, flood
 * light, health, snapshot, recording and teardown, sending frames with sendFrame and reading
 * listener calls through Calls and blocking queues. In each test, replies are queued before the
 * call that sends their request.
 */
package com.briririo.business.liveview;

import static com.briririo.p2p.CameraRig.await;
import static com.briririo.p2p.CameraRig.device;
import static com.briririo.p2p.CameraRig.reply;
import static com.briririo.p2p.CameraRig.request;
import static com.briririo.p2p.CameraRig.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.briririo.business.liveview.bean.DeviceHealthAssessmentBean;
import com.briririo.business.liveview.bean.FloodLightParamsBean;
import com.briririo.business.liveview.bean.PtzStatusBean;
import com.briririo.business.liveview.bean.TimeZoneNotifyBean;
import com.briririo.business.liveview.listener.CloseAlarmListener;
import com.briririo.business.liveview.listener.CommonLiveOrPlaybackListener;
import com.briririo.business.liveview.listener.FloodLightParamsListener;
import com.briririo.business.liveview.listener.GetDeviceHealthAssessmentListener;
import com.briririo.business.liveview.listener.OpenAlarmListener;
import com.briririo.business.liveview.listener.PlayBackPauseListener;
import com.briririo.business.liveview.listener.PtzStatusListener;
import com.briririo.business.liveview.listener.QueryTimeLineEventListener;
import com.briririo.business.liveview.listener.RecordStatusListener;
import com.briririo.business.liveview.listener.StopLiveViewListener;
import com.briririo.p2p.bean.FrameInfo;
import com.briririo.p2p.setting.CommandWrapBean;
import com.briririo.p2p.setting.DeviceCommandHelper;
import com.briririo.p2p.tutk.ApiP2pCmdController;
import com.briririo.p2p.tutk.IpCameraControllerManager;
import com.briririo.p2p.tutk.IpCameraControllerWrapper;
import com.briririo.p2p.tutk.audio.AudioCloseResponseBean;
import com.briririo.p2p.tutk.audio.AudioOpenResponseBean;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.utils.CalendarUtil;
import com.tutk.IOTC.LocalCamera;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The camera jobs of LiveViewBusiness2 as RNSecurityCameraModule joins them, the local camera answering. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewBusiness2Test {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is set by every connect; tests take the channel id and session id from it.
     */
    private ConnectResponseBean lcss;

    /** Records each listener call as "name:value", in order. */
    private static class Calls implements CommonLiveOrPlaybackListener {
        /**
         * Listener calls arrive on other threads, so blocking queues let the test wait for each
         * call in order through await.
         */
        final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<>();
        /**
         * Bit rates are kept apart from calls, so next() never has to skip past them and tests
         * read them directly.
         */
        final LinkedBlockingQueue<Long> rates = new LinkedBlockingQueue<>();
        /**
         * When this is set, each frame is also handed to this wrapper's writeFrameData2 and
         * "rendered" is recorded once its callback runs; when it is null, frames are only
         * recorded.
         */
        IpCameraControllerWrapper screen;

        /** The next call that starts with prefix; earlier other calls are dropped. */
        String next(String prefix) throws InterruptedException {
            // The loop has no other exit than a match, and the calls it skips are gone, so a later
            // next() for an earlier prefix will not find them.
            for (String call = await(calls); ; call = await(calls)) {
                if (call.startsWith(prefix)) {
                    return call;
                }
            }
        }

        public void onLoad() {
            calls.add("load");
        }

        public void cameraLensStatus(Short status) {
            calls.add("lens:" + status);
        }

        public void audioStatus(Short audioType) {
            calls.add("audio:" + audioType);
        }

        public void bitRateStatus(Long bytes) {
            rates.add(bytes);
        }

        public void onFrameInfo(FrameInfo info) {
            calls.add("frame:" + info.getFrameTimestamp());
            if (screen != null) {
                screen.writeFrameData2(info, () -> calls.add("rendered"));
            }
        }

        public void videoResolutionChange(byte resolution, int time) {
            calls.add("resolution:" + resolution);
        }

        public void videoStatusChange(boolean isLiveStream, int time) {
            calls.add("status:" + isLiveStream);
        }

        public void timeZoneChange(TimeZoneNotifyBean bean) {
            // Records whether the zone came with a live stream, along with its raw offset in
            // milliseconds, so "zone:true,0" means live with offset 0.
            calls.add("zone:" + bean.isLiveStream + "," + bean.timeZone.getRawOffset());
        }

        public void onPlayBackStatus(Short command, Short result) {
            calls.add("playback:" + command + "," + result);
        }

        public void fail(int errorCode) {
            calls.add("fail:" + errorCode);
        }
    }

    @Before
    public void behindTheLicence() {
        ApiP2pCmdController.SETLICENSEKEY = true;
    }

    @After
    public void realTimers() {
        // One test swaps the computation scheduler for a TestScheduler; resetting after every test
        // returns later tests to real timers.
        RxJavaPlugins.reset();
    }

    /** securityCameraInitialized, then launchConnect, as the React Native module does them. */
    private LiveViewBusiness2 connect(String uid, String modelCode) throws Exception {
        // The camera has to be running under this uid and password before launchConnect reaches
        // it.
        LocalCamera.start(uid, "secret");
        DeviceModel dm = device(uid, "secret", modelCode, "");
        dm.setOwnerTinyuid("owner-1");
        LiveViewBusiness2 bs = new LiveViewBusiness2(new CommandWrapBean(dm, null));
        DeviceCommandHelper.getDeviceCommander(app, dm, null);
        LinkedBlockingQueue<ConnectResponseBean> connected = new LinkedBlockingQueue<>();
        // launchConnect reports on another thread; the queue passes the response to the test,
        // which blocks in await until it arrives.
        bs.launchConnect((business, response) -> connected.add(response));
        lcss = await(connected);
        return bs;
    }

    private static byte[] resource(String name) throws Exception {
        // The frames come from H.264 files under /com/briririo/p2p/tutk/ on the test classpath.
        try (InputStream in = LiveViewBusiness2Test.class.getResourceAsStream("/com/briririo/p2p/tutk/" + name)) {
            return in.readAllBytes();
        }
    }

    /** 64-byte frame info: codec, frame type (1 = I), timestamp, zone 0, resolution 1, live flag, uuid, owner. */
    private static byte[] info(int frameType, int timestamp, int liveFlag, String uid) {
        // Layout: a short 78 at offset 0, the frame type at 2, 0 at 3 and the timestamp int at 4;
        // offsets 8 to 12 stay zero, and from 13 come resolution 1, the live flag and a 0. After
        // that, text is given 24 for the uid and 16 for the owner. Live tests pass 0 as the live
        // flag and playback tests pass 1.
        ByteBuffer info = reply(64).putShort((short) 78).put((byte) frameType).put((byte) 0).putInt(timestamp);
        info.position(13);
        info.put((byte) 1).put((byte) liveFlag).put((byte) 0);
        text(text(info, uid, 24), "owner-1", 16);
        return info.array();
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart, or about ten seconds, idling the main looper each
        // time so that work posted to the main thread runs; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void stopped(LiveViewBusiness2 bs, LinkedBlockingQueue<Object> into) {
        // Success and failure land in the same queue, so the test gets either "stopped" or the
        // error code.
        bs.stopLiveView(new StopLiveViewListener() {
            public void success() {
                into.add("stopped");
            }

            public void fail(int errorCode) {
                into.add(errorCode);
            }
        });
    }

    @Test
    public void liveViewStartsBehindThePrivacyCheckStreamsAndStops() throws Exception {
        LiveViewBusiness2 bs = connect("UID-LIVE", "010324");
        // The first byte 0 of this reply is what the listener reports as "lens:0".
        LocalCamera.queueReply(0xB02E, new byte[]{0});
        LocalCamera.queueReply(0xB018, new byte[]{0, 1});
        Calls live = new Calls();
        bs.startLiveView(lcss.getChannelId(), live);
        assertEquals("load", live.next("load"));
        assertEquals("lens:0", live.next("lens"));
        assertEquals(0xB02E, request(0xB02E).type);
        // The start request for 0xB018 carries 12 bytes of data.
        assertEquals(12, request(0xB018).data.length);
        assertEquals("audio:1", live.next("audio"));
        LocalCamera.sendFrame(resource("p.h264"), info(0, 50, 0, "UID-LIVE"));
        LocalCamera.sendFrame(resource("i.h264"), info(1, 100, 0, "UID-LIVE"));
        // Resolution and zone are awaited before the frame, and next drops any other calls that
        // come between them.
        assertEquals("resolution:1", live.next("resolution"));
        assertEquals("zone:true,0", live.next("zone"));
        assertEquals("frame:100", live.next("frame"));
        long rate = 0;
        // Early rate reports can be 0, so up to 20 are read until a positive one appears.
        for (int i = 0; i < 20 && rate == 0; i++) {
            rate = await(live.rates);
        }
        assertTrue(rate > 0);

        // The stop reply is queued first; with it, stopLiveView calls success, and the camera logs
        // a 0xB019 request.
        LocalCamera.queueReply(0xB019, new byte[12]);
        LinkedBlockingQueue<Object> stop = new LinkedBlockingQueue<>();
        stopped(bs, stop);
        assertEquals("stopped", await(stop));
        assertEquals(0xB019, request(0xB019).type);
    }

    @Test
    public void theLensSwitchAndTheStartReplyDecideTheStream() throws Exception {
        LiveViewBusiness2 bs = connect("UID-LENS", "010324");
        // A first byte of 1 here is reported as "lens:1", and the camera then logs only 0xB02E
        // followed by the stop's 0xB019, so no 0xB018 start is sent.
        LocalCamera.queueReply(0xB02E, new byte[]{1});
        Calls closed = new Calls();
        bs.startLiveView(lcss.getChannelId(), closed);
        assertEquals("lens:1", closed.next("lens"));
        LocalCamera.queueReply(0xB019, new byte[12]);
        LinkedBlockingQueue<Object> stop = new LinkedBlockingQueue<>();
        stopped(bs, stop);
        assertEquals("stopped", await(stop));
        assertEquals(0xB02E, LocalCamera.takeRequest(1000).type);
        assertEquals(0xB019, LocalCamera.takeRequest(1000).type);

        LocalCamera.queueReply(0xB02E, new byte[]{0});
        // Here the start reply's first byte is 2 instead of 0, and the listener's fail receives
        // -860502.
        LocalCamera.queueReply(0xB018, new byte[]{2});
        Calls refused = new Calls();
        bs.startLiveView(lcss.getChannelId(), refused);
        assertEquals("fail:-860502", refused.next("fail"));
    }

    @Test
    public void batteryCameraStopsAnIdleLiveView() throws Exception {
        // The TestScheduler is installed before connect, so the timers the business creates on the
        // computation scheduler run on this virtual clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LiveViewBusiness2 bs = connect("UID-BATTERY", "011102");
        // For this model only a 0xB022 reply is queued, and live view still reaches "audio:1".
        LocalCamera.queueReply(0xB022, new byte[]{0, 1});
        Calls live = new Calls();
        bs.startLiveView(lcss.getChannelId(), live);
        assertEquals("audio:1", live.next("audio"));
        LocalCamera.queueReply(0xB019, new byte[12]);
        // After 60 virtual seconds the timeout LiveData is still null; one more second sets it to
        // 61 and the business sends the 0xB019 stop. Idling the main looper lets the posted
        // LiveData update land before it is read.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(null, bs.getLiveTimeOutMd().getValue());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(61), bs.getLiveTimeOutMd().getValue());
        assertEquals(0xB019, request(0xB019).type);
    }

    private static byte[] timeline(int index, int last, int sd, int offsetMinutes, long start) {
        // The 20-byte packet holds index, last and a byte 1, then the SD flag, the offset in
        // minutes as a short, a short 0, the start int, an end int of start + 60 and a byte 2,
        // followed by zeros.
        return reply(20).put((byte) index).put((byte) last).put((byte) 1).put((byte) sd).putShort((short) offsetMinutes)
                .putShort((short) 0).putInt((int) start).putInt((int) start + 60).put((byte) 2).array();
    }

    @Test
    public void playbackAtATimePauseStopAndTheDaysTimeline() throws Exception {
        LiveViewBusiness2 bs = connect("UID-PLAYBACK", "010324");
        TimeZone zone = bs.timeZoneBean.currentDeviceTimeZone;
        // day is the device zone's start of day in UTC seconds, and minutes is that zone's raw
        // offset.
        long day = CalendarUtil.getUTCStartOfDay(zone) / 1000;
        int minutes = zone.getRawOffset() / 60000;
        // Two packets, index 0 not last and index 1 last, lead to two true SD answers and then one
        // list that holds both events.
        LocalCamera.queueReply(0xB020, timeline(0, 0, 1, minutes, day + 3600));
        LocalCamera.queueReply(0xB020, timeline(1, 1, 1, minutes, day + 7200));
        LinkedBlockingQueue<Object> found = new LinkedBlockingQueue<>();
        QueryTimeLineEventListener listener = timelineListener(found);
        bs.queryTimeLineEventList(CalendarUtil.getUTCStartOfDay(zone), CalendarUtil.getUTCEndOfDay(zone), zone, zone, -1L, listener);
        assertEquals(true, await(found));
        assertEquals(true, await(found));
        List<?> events = (List<?>) await(found);
        assertEquals(2, events.size());
        TimeLineEventParser.TimeLinePositionInfo first = (TimeLineEventParser.TimeLinePositionInfo) events.get(0);
        assertEquals(day + 3600, first.getStstarttime());
        // getStartTimeInSecond measures from the day's start, so day + 3600 becomes 3600, while
        // getStstarttime keeps the absolute value.
        assertEquals(3600, first.getStartTimeInSecond());
        assertEquals(day + 7200, ((TimeLineEventParser.TimeLinePositionInfo) events.get(1)).getStstarttime());
        byte[] asked = request(0xB020).data;
        assertEquals(12, asked.length);
        // The query's first four bytes, read little-endian, are the day's start in seconds.
        assertEquals((int) day, ByteBuffer.wrap(asked).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt());
        // A single packet whose SD flag is 0 makes existSd report false, and the test receives no
        // list.
        LocalCamera.queueReply(0xB020, timeline(0, 1, 0, minutes, day));
        bs.queryTimeLineEventList(CalendarUtil.getUTCStartOfDay(zone), CalendarUtil.getUTCEndOfDay(zone), zone, zone, -1L, listener);
        assertEquals(false, await(found));

        // The reply holds an int 0, then 2 and 0, and the listener reports them as "playback:2,0".
        LocalCamera.queueReply(0xB021, reply(6).putInt(0).put((byte) 2).put((byte) 0).array());
        Calls playback = new Calls();
        bs.startPlayBack(lcss.getChannelId(), day + 3600, (byte) 1, 60, 0, playback);
        assertEquals("playback:2,0", playback.next("playback"));
        LocalCamera.sendFrame(resource("i.h264"), info(1, 500, 1, "UID-PLAYBACK"));
        // The 20-byte request holds the start time int, then the bytes 2, 1, 0, 0, then the
        // duration 60 as an int.
        ByteBuffer sent = ByteBuffer.wrap(request(0xB021).data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        assertEquals(20, sent.capacity());
        assertEquals((int) day + 3600, sent.getInt());
        assertArrayEquals(new byte[]{2, 1, 0, 0}, new byte[]{sent.get(), sent.get(), sent.get(), sent.get()});
        assertEquals(60, sent.getInt());
        assertEquals("zone:false,0", playback.next("zone"));
        assertEquals("frame:500", playback.next("frame"));

        LocalCamera.queueReply(0xB021, reply(6).putInt(0).put((byte) 3).put((byte) 0).array());
        LinkedBlockingQueue<Object> paused = new LinkedBlockingQueue<>();
        bs.pause(lcss.getChannelId(), day + 3600, (byte) 1, 60, 0, new PlayBackPauseListener() {
            public void success() {
                paused.add("paused");
            }

            public void fail(int errorCode) {
                paused.add(errorCode);
            }
        });
        assertEquals("paused", await(paused));
        // A pause puts 3 at byte 4 of the request, and stopPlayBack with no listener puts 1 there
        // even though no reply is queued for it.
        assertEquals(3, request(0xB021).data[4]);
        bs.stopPlayBack(null);
        assertEquals(1, request(0xB021).data[4]);
    }

    @Test
    public void playbackStartOnAnOlderModelSendsTheDevicesLocalTime() throws Exception {
        LiveViewBusiness2 bs = connect("UID-LOCAL", "010324");
        LocalCamera.queueReply(0xB021, reply(6).putInt(0).put((byte) 2).put((byte) 0).array());
        Calls playback = new Calls();
        bs.startPlayBack(lcss.getChannelId(), 1700000000L, (byte) 1, 60, 3600, playback);
        assertEquals("playback:2,0", playback.next("playback"));
        // The last argument, 3600, is added to the start, so 1700000000 is sent as 1700003600; the
        // earlier playback test passed 0 and its start went out unchanged.
        assertEquals(1700003600, ByteBuffer.wrap(request(0xB021).data).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt());
    }

    @Test
    public void aNewTimelineQueryWhileOneIsOpenGetsItsOwnEvents() throws Exception {
        LiveViewBusiness2 bs = connect("UID-DAYS", "010324");
        TimeZone zone = bs.timeZoneBean.currentDeviceTimeZone;
        long day = CalendarUtil.getUTCStartOfDay(zone) / 1000;
        int minutes = zone.getRawOffset() / 60000;
        LinkedBlockingQueue<Object> found = new LinkedBlockingQueue<>();
        QueryTimeLineEventListener listener = timelineListener(found);
        // the day before's list is not complete yet when this day is asked for
        LocalCamera.queueReply(0xB020, timeline(5, 0, 1, minutes, day - 86400 + 3600));
        bs.queryTimeLineEventList(CalendarUtil.getUTCStartOfDay(zone) - 86400000, CalendarUtil.getUTCEndOfDay(zone) - 86400000, zone, zone, -1L, listener);
        assertEquals(true, await(found));
        Thread.sleep(200); // the packet, handed over just after the SD flag, reaches the open parse
        LocalCamera.queueReply(0xB020, timeline(0, 1, 1, minutes, day + 7200));
        bs.queryTimeLineEventList(CalendarUtil.getUTCStartOfDay(zone), CalendarUtil.getUTCEndOfDay(zone), zone, zone, -1L, listener);
        assertEquals(true, await(found));
        List<?> events = (List<?>) await(found);
        assertEquals(1, events.size());
        // Only today's single event comes back, so the previous day's packet at day - 86400 + 3600
        // does not end up in the new list.
        assertEquals(day + 7200, ((TimeLineEventParser.TimeLinePositionInfo) events.get(0)).getStstarttime());
    }

    @Test
    public void panTiltSirenFloodLightAndHealth() throws Exception {
        LiveViewBusiness2 bs = connect("UID-PTZ", "011102");
        LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        // The reply's first byte, 1, is read back as trackingStatus.
        LocalCamera.queueReply(0xB031, new byte[]{1, 0, 1});
        bs.rotateLeftOrRight((byte) 1, new PtzStatusListener() {
            public void success(PtzStatusBean bean) {
                answers.add(bean);
            }

            public void fail(int errorCode) {
                answers.add(errorCode);
            }
        });
        PtzStatusBean ptz = (PtzStatusBean) await(answers);
        assertEquals(1, ptz.trackingStatus);
        // Rotating with direction 1 sends 1, 10, 0 as the request's first three bytes.
        assertArrayEquals(new byte[]{1, 10, 0}, java.util.Arrays.copyOf(request(0xB031).data, 3));

        LocalCamera.queueReply(0xB038, new byte[12]);
        bs.openSirenAlarm((byte) 0, new OpenAlarmListener() {
            public void success() {
                answers.add("siren on");
            }

            public void fail(int errorCode) {
                answers.add(errorCode);
            }
        });
        assertEquals("siren on", await(answers));
        // Opening the siren with argument 0 sends 7, 0 under 0xB038, while closing it uses request
        // 0xB098.
        assertArrayEquals(new byte[]{7, 0}, java.util.Arrays.copyOf(request(0xB038).data, 2));
        LocalCamera.queueReply(0xB098, new byte[12]);
        bs.closeSirenAlarm((byte) 0, new CloseAlarmListener() {
            public void success() {
                answers.add("siren off");
            }

            public void fail(int errorCode) {
                answers.add(errorCode);
            }
        });
        assertEquals("siren off", await(answers));

        LocalCamera.queueReply(0xB083, new byte[]{1, 1});
        bs.getFloodLightParams(new FloodLightParamsListener() {
            public void success(FloodLightParamsBean bean) {
                answers.add(bean.exist + "," + bean.light);
            }

            public void fail(int errorCode) {
                answers.add(errorCode);
            }
        });
        // The reply {1, 1} is read as exist 1 and light 1.
        assertEquals("1,1", await(answers));

        LocalCamera.queueReply(0xB0A7, new byte[]{(byte) 200, 55, 1, 0, 1, 90, 0, 0, 0, 0, 0, 0});
        bs.getDeviceHealthAssessment(new GetDeviceHealthAssessmentListener() {
            public void success(DeviceHealthAssessmentBean bean) {
                answers.add(bean);
            }

            public void fail(int errorCode) {
                answers.add(errorCode);
            }
        });
        DeviceHealthAssessmentBean health = (DeviceHealthAssessmentBean) await(answers);
        // The first reply byte is (byte) 200, which is -56 as a signed Java byte, so getting 200
        // shows it is read unsigned.
        assertEquals(200, health.signal);
        assertEquals(55, health.power);
        assertEquals(1, health.autoTracking);
        assertEquals(1, health.humanoidRecognition);
        // The health request's first byte is 1.
        assertEquals(1, request(0xB0A7).data[0]);
    }

    @Test
    public void talkOpensAndCloses() throws Exception {
        LiveViewBusiness2 bs = connect("UID-TALK", "010324");
        LocalCamera.queueReply(0xB005, new byte[8]);
        LinkedBlockingQueue<Object> talk = new LinkedBlockingQueue<>();
        bs.openVoiceIntercom(lcss.getChannelId(), lcss.getSessionId(), (byte) 1, talk::add);
        AudioOpenResponseBean opened = (AudioOpenResponseBean) await(talk);
        assertTrue(opened.getErrorCode() >= 0);
        // Opening with control byte 1 stores it as currentOpenVoiceIntercomControlCmd and sends 1,
        // 1 as the request's first two bytes.
        assertEquals(Byte.valueOf((byte) 1), bs.currentOpenVoiceIntercomControlCmd);
        byte[] open = request(0xB005).data;
        assertArrayEquals(new byte[]{1, 1}, new byte[]{open[0], open[1]});
        // Audio reaching the camera within five seconds shows that talk is actually sending data.
        assertNotNull(LocalCamera.takeAudio(5000));

        LocalCamera.queueReply(0xB005, new byte[8]);
        bs.closeVoiceIntercom(lcss.getSessionId(), (byte) 1, 0, true, talk::add);
        AudioCloseResponseBean closed = (AudioCloseResponseBean) await(talk);
        assertTrue(closed.getErrorCode() >= 0);
        // Closing sends first byte 0 and clears the stored control byte back to null.
        assertEquals(0, request(0xB005).data[0]);
        assertEquals(null, bs.currentOpenVoiceIntercomControlCmd);
    }

    @Test
    public void snapshotOfTheShownFrameAndRecording() throws Exception {
        LiveViewBusiness2 bs = connect("UID-SHOT", "010324");
        // An AVC decoder for 64 by 48 is registered in Robolectric's codec list, so the business
        // can create a video/avc decoder here.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("decoder.avc")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 64, 48))
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        TextureView view = new TextureView(app);
        bs.initVideoParams(view, new FrameLayout(app));
        view.setSurfaceTexture(new SurfaceTexture(0));
        // The surface-available callback is called directly, at 64 by 48, the size of the
        // registered format.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(view.getSurfaceTexture(), 64, 48);
        LocalCamera.queueReply(0xB02E, new byte[]{0});
        LocalCamera.queueReply(0xB018, new byte[]{0, 1});
        Calls live = new Calls();
        // With screen set, the frames are also written through the camera's controller wrapper and
        // "rendered" is recorded.
        live.screen = IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId("UID-SHOT");
        bs.startLiveView(lcss.getChannelId(), live);
        assertEquals("audio:1", live.next("audio"));
        // I-frames are sent at 1000, 1033, 1066 and 1099 ms, which is four frames.
        for (int time = 1000; time < 1100; time += 33) {
            LocalCamera.sendFrame(resource("i.h264"), info(1, time, 0, "UID-SHOT"));
        }
        // the first frame is drawn, and the last live frame has passed before the record starts
        Set<String> seen = new HashSet<>();
        // Raw calls are read, not next(), so "rendered" and "frame:1099" are each found in
        // whichever order they arrive.
        while (!seen.contains("rendered") || !seen.contains("frame:1099")) {
            seen.add(await(live.calls));
        }
        File jpeg = new File(app.getFilesDir(), "UID-SHOT.jpg");
        assertTrue(bs.videoScreenshot(jpeg.getPath()));
        // A JPEG file starts with FF D8, so its second byte must be 0xD8.
        assertEquals((byte) 0xD8, Files.readAllBytes(jpeg.toPath())[1]);

        File mp4 = new File(app.getCacheDir(), "record.mp4");
        LinkedBlockingQueue<String> record = new LinkedBlockingQueue<>();
        RecordStatusListener status = new RecordStatusListener() {
            public void onPreparing() {
                record.add("preparing");
            }

            public void initMuxParamFail() {
                record.add("init failed");
            }

            public void initMuxParamSuccess() {
                record.add("init");
            }

            public void onRecord(int recordTime) {
                record.add("tick:" + recordTime);
            }

            public void onQuit() {
                record.add("quit");
            }

            public void onStop(boolean success, long code) {
                record.add("stop:" + success + "," + code);
            }
        };
        bs.startRecord(status, mp4.getPath());
        assertEquals("preparing", await(record));
        byte[] p = resource("p.h264");
        LocalCamera.sendFrame(p, info(0, 2000, 0, "UID-SHOT"));
        assertEquals("init", await(record));
        // The test waits until the record has taken the 2000 ms frame before sending the frames
        // from 3000 to 9000 ms, one second apart.
        until(() -> bs.currentRecordStatus.frameTimeInMills == 2000);
        for (int second = 3; second <= 9; second++) {
            LocalCamera.sendFrame(p, info(0, second * 1000, 0, "UID-SHOT"));
        }
        String tick = "";
        // Up to 20 reports are read until "tick:6" appears, since earlier ticks come first.
        for (int i = 0; i < 20 && !tick.equals("tick:6"); i++) {
            tick = await(record);
        }
        assertEquals("tick:6", tick);
        LocalCamera.queueReply(0xB019, new byte[12]);
        LinkedBlockingQueue<Object> stop = new LinkedBlockingQueue<>();
        stopped(bs, stop);
        assertEquals("stopped", await(stop));
        // The record is stopped after live view; remaining ticks are skipped until the stop
        // report, and an MP4 file has "ftyp" at bytes 4 to 7.
        bs.stopRecord();
        for (int i = 0; i < 20 && tick.startsWith("tick"); i++) {
            tick = await(record);
        }
        assertEquals("stop:true,0", tick);
        assertEquals("ftyp", new String(Files.readAllBytes(mp4.toPath()), 4, 4, "US-ASCII"));

        File shortOne = new File(app.getCacheDir(), "short.mp4");
        assertTrue(shortOne.createNewFile());
        // This second record gets no frames before stopRecord, so it ends with "stop:false,8" and
        // the file created beforehand is removed.
        bs.startRecord(status, shortOne.getPath());
        assertEquals("preparing", await(record));
        bs.stopRecord();
        assertEquals("stop:false,8", await(record));
        assertFalse(shortOne.exists());
    }

    @Test
    public void tearDownDuringPlaybackClosesTalkStopsDisconnectsAndClears() throws Exception {
        LiveViewBusiness2 bs = connect("UID-DOWN", "010324");
        IpCameraControllerWrapper wrapper = IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId("UID-DOWN");
        LocalCamera.queueReply(0xB021, reply(6).putInt(0).put((byte) 2).put((byte) 0).array());
        Calls playback = new Calls();
        bs.startPlayBack(lcss.getChannelId(), 1700000000L, (byte) 1, 60, 0, playback);
        assertEquals("playback:2,0", playback.next("playback"));
        LocalCamera.queueReply(0xB005, new byte[8]);
        LinkedBlockingQueue<Object> talk = new LinkedBlockingQueue<>();
        bs.openVoiceIntercom(lcss.getChannelId(), lcss.getSessionId(), (byte) 1, talk::add);
        assertTrue(((AudioOpenResponseBean) await(talk)).getErrorCode() >= 0);
        // This takes the open-talk request out of the log, so the packets read after
        // destroyLiveView are the teardown's.
        request(0xB005);

        LocalCamera.queueReply(0xB005, new byte[8]);
        LocalCamera.queueReply(0xB021, reply(6).putInt(0).put((byte) 1).put((byte) 0).array());
        bs.destroyLiveView();
        // The close-talk and stop-playback requests are gathered by type until both are seen,
        // whichever comes first.
        Map<Integer, byte[]> sent = new HashMap<>();
        while (sent.size() < 2) {
            LocalCamera.Packet packet = LocalCamera.takeRequest(10000);
            sent.put(packet.type, packet.data);
        }
        // Teardown closes talk with 0, 1 and stops playback with 1 at byte 4, then the wrapper
        // leaves the manager's map and its session id becomes -1.
        assertArrayEquals(new byte[]{0, 1}, java.util.Arrays.copyOf(sent.get(0xB005), 2));
        assertEquals(1, sent.get(0xB021)[4]);
        until(() -> !IpCameraControllerManager.getInstance().cameraControllerWrapperMap.containsKey("UID-DOWN"));
        until(() -> wrapper.getCurrentConnectStatus().getSessionId() == -1);
    }

    /** Puts each answer of a timeline query in found: the SD flag, the events, a timeout or an error code. */
    private static QueryTimeLineEventListener timelineListener(LinkedBlockingQueue<Object> found) {
        return new QueryTimeLineEventListener() {
            // The events list is added as it arrives, after the SD answers for the same query.
            public void data(List<TimeLineEventParser.TimeLinePositionInfo> list, long scrollPosition) {
                found.add(list);
            }

            public void timeOut() {
                found.add("timeout");
            }

            public void existSd(boolean exists) {
                found.add(exists);
            }

            public void fail(int errorCode) {
                found.add(errorCode);
            }
        };
    }
}
