/*
 * Bridges a React Native screen to a P2P security camera. JavaScript calls the @ReactMethod entry
 * points to connect a device, start live view or SD-card playback, talk, move the camera and
 * change settings. Results go back as events through NativeServicesImpl.sendNotificationToApp. All
 * connection and playback state lives in static fields shared by every instance, mainly
 * connecting, connected, playing, startingPlay and currentBriririoViewReady. A connect
 * (securityCameraInitialized, then attachTextureViewToEncoder) must succeed before most commands
 * do anything, because they return early while connecting or disconnected. The stream listeners
 * pass each received frame to the camera controller only after the view reports ready.
 */
package au.com.garnolia.libizone;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaActionSound;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import au.com.garnolia.izone.R;

import com.briririo.business.liveview.LiveViewBusiness;
import com.briririo.business.liveview.LiveViewBusiness2;
import com.briririo.business.liveview.TimeLineEventParser;
import com.briririo.business.liveview.bean.DeviceHealthAssessmentBean;
import com.briririo.business.liveview.bean.FloodLightParamsBean;
import com.briririo.business.liveview.bean.PtzStatusBean;
import com.briririo.business.liveview.bean.TimeZoneNotifyBean;
import com.briririo.business.liveview.listener.CloseAlarmListener;
import com.briririo.business.liveview.listener.CommonLiveOrPlaybackListener;
import com.briririo.business.liveview.listener.FloodLightParamsListener;
import com.briririo.business.liveview.listener.GetDeviceHealthAssessmentListener;
import com.briririo.business.liveview.listener.OpenAlarmListener;
import com.briririo.business.liveview.listener.PtzStatusListener;
import com.briririo.business.liveview.listener.QueryTimeLineEventListener;
import com.briririo.business.liveview.listener.StopLiveViewListener;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;
import com.briririo.p2p.bean.FrameInfo;
import com.briririo.p2p.communication.BriririoCmdCallback;
import com.briririo.p2p.communication.bean.FWCommonResponse;
import com.briririo.p2p.communication.bean.RawCmdDataByteArray;
import com.briririo.p2p.setting.CommandWrapBean;
import com.briririo.p2p.setting.DeviceCommandHelper;
import com.briririo.p2p.setting.DeviceSettingCommander;
import com.briririo.p2p.setting.bean.APP_AUTO_TRACKING_CONTROL_RESP;
import com.briririo.p2p.setting.bean.APP_DEVICE_INFO_RESP;
import com.briririo.p2p.setting.bean.APP_DOORBELL_PIR_DATA_GET;
import com.briririo.p2p.setting.bean.APP_GET_ACCESSORY_STATUS_RESP;
import com.briririo.p2p.setting.bean.APP_GET_DEVICE_VOLUME;
import com.briririo.p2p.setting.bean.APP_GET_DOWNLOAD_PROGRESS;
import com.briririo.p2p.setting.bean.APP_IMAGE_ROTATE_RESP;
import com.briririo.p2p.setting.bean.APP_NIGHT_VISION_RESP;
import com.briririo.p2p.setting.bean.APP_NOTIFICATION_REQ;
import com.briririo.p2p.setting.bean.APP_SD_INFORMATION_RESP;
import com.briririo.p2p.setting.bean.APP_SD_RECORD_RESP;
import com.briririo.p2p.setting.bean.APP_START_DOWNLOAD_FW;
import com.briririo.p2p.setting.bean.APP_WDR_SWITCH_OPERATION;
import com.briririo.p2p.setting.bean.NOTIFICATION_EVENT;
import com.briririo.p2p.tutk.IpCameraControllerManager;
import com.briririo.p2p.tutk.IpCameraControllerWrapper;
import com.briririo.p2p.tutk.audio.AudioCloseResponseBean;
import com.briririo.p2p.tutk.audio.AudioOpenResponseBean;
import com.briririo.p2p.tutk.callback.ConnectCallback;
import com.briririo.p2p.tutk.callback.RenderSuccessCallBack;
import com.briririo.p2p.tutk.callback.SnapshotCallBack;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.briririo.p2p.tutk.observe.Observer;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.data.FirmwareUpdateResp;
import com.briririo.smarthome.network.AddDeviceHttpHelper;
import com.briririo.smarthome.network.DeviceSettingHttpHelper2;
import com.briririo.utils.CalendarUtil;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import lib.log.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * React builds this module through the constructor, and shared() builds one more lazily when no
 * shared instance exists yet. Both paths overwrite the static mContext and backgroundHandler, so
 * the most recently constructed instance decides which context and background thread every later
 * call uses. Almost every field is static, so all instances see one connection and one playback
 * state.
 */
public class RNSecurityCameraModule extends ReactContextBaseJavaModule {
    /**
     * Bound to the "Briririo" HandlerThread. It is replaced each time an instance is constructed,
     * so newly posted work always goes to the newest thread. The accessory scan loop, record-time
     * queries and most setting commands run here, so blocking them does not block the UI thread.
     */
    private static Handler backgroundHandler;
    /**
     * Bound to the main looper. Used for the commands posted to the UI thread and for
     * setCamViewMessage, which changes a view and therefore has to run there.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static RNSecurityCameraModule shared_instance;
    /**
     * Holds the context last passed to the constructor or to shared(). Every event, permission
     * check and system service lookup in this class goes through it.
     */
    private static ReactApplicationContext mContext;
    /**
     * Camera controller looked up by device id during connect. It renders frames through
     * writeFrameData2, takes snapshots before Android R, and owns the encoder surface that
     * attachTextureViewToEncoder sets up.
     */
    private static IpCameraControllerWrapper currentBriririoCamCtrl;
    private static LiveViewBusiness currentBriririoAutoCtrl;
    /**
     * Live-view business object built during connect around the current DeviceModel. Streaming,
     * playback, intercom, PTZ, siren and timeline queries all go through its launchConnect, which
     * passes the business object and the connect response to the given callback.
     */
    private static LiveViewBusiness2 currentBriririoLiveView;
    /**
     * Settings commander built during connect. Each setting call wraps its command in
     * launchConnect and then runs it with execute and a BriririoCmdCallback.
     */
    private static DeviceSettingCommander currentBriririoDevCtrl;
    private static int currentBriririoSessionID;
    private static int currentBriririoChannelID;
    /**
     * Null when no device is connected. The play, playback, record-time and accessory entry points
     * compare its device id with the requested key to decide between reusing the connection and
     * connecting again.
     */
    private static DeviceModel currentBriririoDeviceModel;
    private static TextureView currentTextureView;
    /**
     * Set true only by the two live-play entry points and false by connect, playback, accessory
     * and record-time requests.
     */
    private static  Boolean autoStartLive = true;
    /**
     * Playback starts only while this is above 0. It is reset to 0 right after a playback start
     * and by the other entry points, so a stale timestamp cannot start a second playback.
     */
    private static  Long playbackTimestamp = (long)0;
    /**
     * Parsed from the playback type string and cast to byte when passed to startPlayBack. Values
     * above 127 therefore arrive negative.
     */
    private static int playbackRecTyp = 0;
    /**
     * Parsed from the playback duration string. Its int value is what startPlayBack receives.
     */
    private static  Long playbackDur = (long)0;
    /**
     * True after a successful connect for currentBriririoCamKey. Entry points set it to whether
     * the requested key matches that key before calling securityCameraInitialized, which returns
     * true at once only when both hold.
     */
    private static Boolean initialized = false;
    /**
     * True only while securityCameraInitialized is building a connection. Every command checks it
     * and returns early, so nothing is sent to a half-built controller.
     */
    private static Boolean connecting = false;
    /**
     * Set true only at the end of a successful connect, and cleared by disconnectDevice or
     * setConnected. Together with connecting, it gates every device command.
     */
    private static Boolean connected = false;
    /**
     * Set true when a live or playback start is requested, not when video first arrives. It blocks
     * a second start until stopLive, a fail callback or a playback status other than 2 clears it.
     */
    private static Boolean playing = false;
    /**
     * True from a play request until the first frame is handed to a ready view, or until the
     * stream fails. stopLive and getRecordStartTimes return at once while it is set.
     */
    private static Boolean startingPlay = false;
    /**
     * Chooses between the live and the playback teardown in stopLive. The play entry points set it
     * true and the playback entry points set it false.
     */
    private static Boolean isLive = true;
    /**
     * Set true when stopLive begins a teardown and false when that teardown or its stop callbacks
     * finish. disconnectDevice also forces it false.
     */
    private static Boolean stopping = false;
    /**
     * Set true by disconnectDevice. Only setDisconnecting clears it.
     */
    private static Boolean disconnecting = false;
    /**
     * Set true only by playLiveWithTalk. A successful intercom open in handleTalkOpenResponse
     * clears it, and so does any intercom open callback from the talk-on-audio or playback
     * listeners.
     */
    private static  Boolean autoTalk = false;
    /**
     * Counts failed intercom open or close attempts. talk retries while the count is below 3.
     * Example: a start fails three times, so the count goes 1, 2, 3; the third retry sees 3,
     * resets the count to 0 and sends nothing. That makes three attempts in all.
     */
    private static int talkFired = 0;
    /**
     * -1 means no playback resolution has been seen yet. The playback listeners compare each
     * frame's resolution with it to detect a resolution change.
     */
    private static int currentPlayingResolution = -1;
    /**
     * Set true only by checkAccUpdate and false by every other connect-style entry point.
     */
    private static  Boolean checkUpdtAccessory = false;
    /**
     * Monitor for the accessory scan loop. The loop waits on it after each scan, and the scan
     * callbacks call notifyAll on it.
     */
    private static final Object briririoAsyncLock = new Object();
    /**
     * Set from outside through setCurrentBriririoViewReady. securityCameraInitialized polls it
     * before attaching the encoder, and every stream listener drops frames while it is false.
     */
    private static  Boolean currentBriririoViewReady = false;
    /**
     * Empty when no device is connected. It is set to the key only after a connect fully succeeds,
     * and securityCameraInitialized uses it to detect a switch to another camera.
     */
    private static  String currentBriririoCamKey = "";
    /**
     * Accessory key and model saved by checkAccUpdate for the accessory query.
     */
    private static  String currentBriririoAccKey = "";
    private static  String currentBriririoAccModel = "";
    /**
     * Overwritten with the time zone field of every frame that any stream listener receives,
     * whether or not the frame is rendered.
     */
    private static  int currentTimezoneOffset = 0;
    private static  short currentVideoCodecId = 78;
    /**
     * Base time for getRecordStartTimes. Each record start time is reported as its offset from
     * this value, and the base itself is sent in front of the list.
     */
    private static  Long timeline0timestamp = (long)0;
    /**
     * startRec fills this and the permission intent below before asking the user to allow screen
     * capture.
     */
    private static MediaProjectionManager mMediaProjectionManager;
    private static Intent mScreenRecordPermissionIntent;
    /**
     * saveRecToLib does nothing unless this is true. Only setScrRecording sets it true.
     */
    private static Boolean scrRecording = false;
    private MediaRecorder mMediaRecorder = null;
    /**
     * Read once at construction. Only the values 0 and 1 make checkPhoneAccountState look for a
     * phone account.
     */
    private static Integer phoneAccountState = 0;
    private static Boolean  firstView  = true;
    private static Boolean  firstViewRestart  = false;

    /**
     * Stores the context, reads the phone account state and starts the background thread. Because
     * the state fields are static, building a second instance keeps the connection state but
     * replaces the context and the background handler.
     */
    public RNSecurityCameraModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        phoneAccountState = NativeServicesImpl.shared(mContext).getPhoneAccountState();
        initializeThreads();
    }

    /**
     * start() has to run before getLooper(). getLooper waits for the new thread to create its
     * looper and returns null for a thread that was never started.
     */
    private void initializeThreads() {
        HandlerThread backgroundThread = new HandlerThread("Briririo");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Runs at the start of both live-play entry points. When the saved state is 0 or 1 and
     * DoorbellCallModule reports no phone account, it sends the reqPhoneAccountPermission event
     * with an empty payload. Otherwise it does nothing.
     */
    private static void checkPhoneAccountState() {
        if (phoneAccountState == 0 || phoneAccountState == 1) {
            if (!DoorbellCallModule.shared(mContext).hasPhoneAccount()) {
                NativeServicesImpl.shared(mContext).sendNotificationToApp("reqPhoneAccountPermission", "");
            }
        }
    }

    public static Boolean getCurrentBriririoViewReady() {
        return currentBriririoViewReady;
    }

    /**
     * The view side calls this to report that it is ready for frames. securityCameraInitialized
     * waits for true before attaching the encoder, and the stream listeners render only while it
     * is true.
     */
    public static void setCurrentBriririoViewReady(Boolean currentBriririoViewReady) {
        RNSecurityCameraModule.currentBriririoViewReady = currentBriririoViewReady;
    }

    /**
     * Builds a recorder that encodes the texture view's surface as H.264 at 15 fps, at the size of
     * RNSecurityCameraManager.videoView. The output goes to the public Movies directory in a file
     * named by the current time.
     */
    private MediaRecorder createMediaRecorder() {
        String mVideoFilePath = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        String videoTime = simpleDateFormat.format(new java.sql.Date(System.currentTimeMillis())).replace(" ", "");
        int videoFrameRate = 15;
        Log.i("HomeCam doorbell", "Create MediaRecorder");
        MediaRecorder mediaRecorder = new MediaRecorder();
        // MediaRecorder requires the video source before the output format, and the format before
        // the output file, size, encoder and rate. Changing this order makes the later setters
        // throw an IllegalStateException.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mVideoFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + videoTime + ".mp4";
        mediaRecorder.setOutputFile(mVideoFilePath);
        mediaRecorder.setVideoSize(RNSecurityCameraManager.videoView.getWidth(), RNSecurityCameraManager.videoView.getHeight());
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The bit rate is one bit per pixel per second. A 1280x720 view gives 921600 bits/s.
        mediaRecorder.setVideoEncodingBitRate(RNSecurityCameraManager.videoView.getWidth()*RNSecurityCameraManager.videoView.getHeight());
        mediaRecorder.setVideoFrameRate(videoFrameRate);
        // Computed only for the log line below. For the same 1280x720 view it is 921600 / 1000 =
        // 921, logged as 921 kbps.
        int bitRate = RNSecurityCameraManager.videoView.getWidth() * RNSecurityCameraManager.videoView.getHeight()/1000;

        // Wraps the texture view's SurfaceTexture in a Surface and passes it to the recorder as
        // input, so the recorder encodes what the view shows.
        Surface surface = new Surface(RNSecurityCameraManager.textureView.getSurfaceTexture());
        mediaRecorder.setInputSurface(surface);
        // A failing prepare is only logged. The caller still receives the recorder, unprepared.
        try {
            mediaRecorder.prepare();
        } catch (Exception e) {
            Log.e("HomeCam doorbell", "createMediaRecorder: e = "+e.toString());
        }

        Log.i("HomeCam doorbell", "Video BitRate: "+ bitRate + "kbps");
        return mediaRecorder;
    }

    /**
     * synchronized, so concurrent first calls still create a single instance. The context argument
     * is stored only when that instance is created. Exceptions from the constructor are swallowed,
     * and the method then returns null.
     */
    public static synchronized RNSecurityCameraModule shared(ReactApplicationContext context) {
        try {
            if (shared_instance == null) {
                mContext = context;
                shared_instance = new RNSecurityCameraModule(mContext);
            }
        } catch (Exception e) {
        }
        return shared_instance;
    }

    @Override
    public String getName() {
        // This is the name JavaScript uses to find the module. It is the name of the view manager,
        // not the name of this class.
        return "RNSecurityCameraManager";
    }

    /**
     * Closes the intercom on the session from the connect response, with mode 1. The result goes
     * to handleTalkCloseResponse.
     */
    private void stopVoiceTalk(String command, LiveViewBusiness2 bs, ConnectResponseBean lcss) {
        bs.closeVoiceIntercom(lcss.getSessionId(), (byte) 1, 0, true, (cs) -> {
            handleTalkCloseResponse(command, cs);
        });
    }

    /**
     * A non-negative error code means the close succeeded, and the doorbell call service ends its
     * call. A negative code counts one failure and calls talk again with the same command. A
     * successful close does not reset talkFired.
     */
    private void handleTalkCloseResponse(String command, AudioCloseResponseBean response) {
        if (response.getErrorCode() >= 0) {
            DoorbellCallService.endCall();
        } else {
            talkFired++;
            talk(command);
        }
    }

    /**
     * Opens the intercom on the channel and session from the connect response, with mode 1. The
     * result goes to handleTalkOpenResponse.
     */
    private void startVoiceTalk(String command, LiveViewBusiness2 bs, ConnectResponseBean lcss) {
        bs.openVoiceIntercom(lcss.getChannelId(), lcss.getSessionId(), (byte) 1, (as) -> {
            handleTalkOpenResponse(command, as);
        });
    }

    /**
     * A successful open clears autoTalk and resets the retry count. A failure increments the count
     * and re-enters talk, which retries until the count reaches 3.
     */
    private void handleTalkOpenResponse(String command, AudioOpenResponseBean response) {
        if (response.getErrorCode() >= 0) {
            autoTalk = false;
            talkFired = 0;
        } else {
            talkFired++;
            talk(command);
        }
    }

    @ReactMethod
    public void talk(String command) {
        // Commands arriving while connecting or disconnected are dropped silently, without
        // touching talkFired.
        if (!connecting && connected) {
            if (talkFired < 3) {
                final String fcmd = command;
                // Only "start" and "stop" do anything. Any other command returns without sending.
                if (command.equals("start")) {
                    // Without RECORD_AUDIO, this asks the activity for it with request code 110
                    // and returns. Nothing is retried after the user grants it, so JavaScript has
                    // to call talk("start") again.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(mContext.getCurrentActivity(),new String[]{Manifest.permission.RECORD_AUDIO},110);
                        return;
                    }
                    currentBriririoLiveView.launchConnect((bs, lcss)->{
                        startVoiceTalk(fcmd, bs, lcss);
                    });
                } else if (command.equals("stop")) {
                    currentBriririoLiveView.launchConnect((bs, lcss)->{
                        stopVoiceTalk(fcmd, bs, lcss);
                    });
                }
            } else {
                talkFired = 0;
            }
        }
    }

    /**
     * Starts live video on the connected channel with a listener that keeps the shared flags
     * current. onFrameInfo forwards frames to the camera controller once the view is ready. fail
     * clears the play flags and sends the camconnerror event.
     */
    private void startLiveView(LiveViewBusiness2 bs, ConnectResponseBean lcss) {
        bs.startLiveView(lcss.getChannelId(), new CommonLiveOrPlaybackListener() {
            @Override
            public void videoStatusChange(boolean b, int i) {
            }

            @Override
            public void videoResolutionChange(byte b, int i) {
            }

            @Override
            public void audioStatus(Short aShort) {
                // An audio status callback is taken as the sign that the stream is running. Each
                // callback sets playing and sends the "playing" event again.
                playing = true;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playing");
            }

            @Override
            public void bitRateStatus(Long aLong) {

            }

            @Override
            public void onFrameInfo(FrameInfo info) {
                // The time zone is recorded before the ready check, so it stays current even while
                // frames are dropped.
                currentTimezoneOffset = info.timeZone;
                // Frames that arrive before the view is ready are dropped, not buffered. Rendering
                // begins at whatever frame comes after ready turns true.
                if (currentBriririoViewReady) {
                    // The first rendered frame ends the starting phase, which lets stopLive and
                    // getRecordStartTimes proceed again.
                    if (startingPlay) startingPlay = false;
                    currentBriririoCamCtrl.writeFrameData2(info, new RenderSuccessCallBack() {
                        @Override
                        public void renderSuccess() {
                        }
                    });
                }
            }

            @Override
            public void timeZoneChange(TimeZoneNotifyBean timeZoneNotifyBean) {

            }

            // In live mode, any playback status marks the stream as playing, whatever the status
            // or code.
            @Override
            public void onPlayBackStatus(Short status, Short code) {
                playing = true;
            }

            @Override
            public void cameraLensStatus(Short status) {

            }

            @Override
            public void onLoad() {
            }

            // Clears both play flags so that a new play request is accepted, then tells JavaScript
            // that the connection failed.
            @Override
            public void fail(int i) {
                Log.d("Play live failed", "");
                playing = false;
                startingPlay = false;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "camconnerror");
            }
        });
    }

    /**
     * Asks the system for screen-capture consent by starting the projection intent with request
     * code 1001. The result comes back to the current activity's onActivityResult.
     */
    @ReactMethod
    public void startRec(String camname) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Returns without asking for consent while no device is connected.
                if (connecting || !connected) {
                    return;
                }
                mMediaProjectionManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                mScreenRecordPermissionIntent = mMediaProjectionManager != null ? mMediaProjectionManager .createScreenCaptureIntent() : null;
                mContext.getCurrentActivity().startActivityForResult(mScreenRecordPermissionIntent, 1001);
            }
        });
    }

    /**
     * Adds a JPEG to the shared image collection. It first inserts a MediaStore row titled after
     * the app, then copies the file's bytes into that row, then stores a small thumbnail. A null
     * path deletes the new row. Any exception during the insert or copy also deletes the row, so a
     * failed save leaves no entry behind.
     */
    public static void saveImageToGallery(ContentResolver contentResolver, String filepath) {
        String title = "Saved From "+mContext.getResources().getString(R.string.app_name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, title);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        long time = System.currentTimeMillis();
        // DATE_ADDED and DATE_MODIFIED are in seconds, DATE_TAKEN in milliseconds. A time of 5500
        // ms is stored as 5 and 5 for the first two and 5500 for the last.
        values.put(MediaStore.Images.Media.DATE_ADDED, time / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);

        Uri url = null;
        try {
            url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (filepath != null) {
                InputStream is = new FileInputStream(filepath);
                try {
                    OutputStream imageOut = contentResolver.openOutputStream(url);
                    try {
                        byte[] buffer = new byte[1024];
                        int count = 0;
                        // Copies in 1 KB chunks until read returns -1 at end of file. The finally
                        // blocks close the output and input streams even when a write throws.
                        while ((count = is.read(buffer)) > 0) {
                            imageOut.write(buffer, 0, count);
                        }
                    } finally {
                        imageOut.close();
                    }
                } finally {
                    is.close();
                }
                try {
                    // The row id from the new URI links the thumbnails to the image. The mini
                    // thumbnail is scaled to a 50x50 micro thumbnail. Errors here are ignored,
                    // because the image itself is already saved.
                    long id = ContentUris.parseId(url);
                    Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                    storeThumbnail(contentResolver, miniThumb, id, 50F, 50F, MediaStore.Images.Thumbnails.MICRO_KIND);
                } catch (Exception ignored) {
                }
            } else {
                contentResolver.delete(url, null, null);
                url = null;
            }
        }
        catch (Exception e) {
            if (url != null) {
                contentResolver.delete(url, null, null);
                url = null;
            }
        }
    }

    /**
     * Scales the source bitmap to exactly width x height and stores it as a thumbnail row of the
     * given kind, linked to the image id. It returns the scaled bitmap, or null when the JPEG
     * write fails.
     */
    private static Bitmap storeThumbnail(ContentResolver cr, Bitmap source, long id, float width, float height, int kind) {
        Matrix matrix = new Matrix();
        // The horizontal and vertical factors are computed separately, so the aspect ratio is not
        // kept. A 512x384 source scaled to 50x50 uses factors of about 0.098 and 0.130.
        matrix.setScale(width / source.getWidth(), height / source.getHeight());
        Bitmap miniThumb = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Thumbnails.KIND, kind);
        // The image id is narrowed to int for the IMAGE_ID column.
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) id);
        values.put(MediaStore.Images.Thumbnails.HEIGHT, miniThumb.getHeight());
        values.put(MediaStore.Images.Thumbnails.WIDTH, miniThumb.getWidth());
        Uri url = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream thumbOut = cr.openOutputStream(url);
            // Writes the thumbnail as a JPEG at quality 100, then closes the stream. An exception
            // in either step returns null.
            miniThumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
            thumbOut.close();
            return miniThumb;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Live start used by playLiveWithTalk when the camera is already connected. Besides the usual
     * live handling, each audio status opens a new connect and requests the intercom with mode 1.
     */
    private void startLiveViewWithTalk(LiveViewBusiness2 bs, ConnectResponseBean lcss) {
        bs.startLiveView(lcss.getChannelId(), new CommonLiveOrPlaybackListener() {
            @Override
            public void videoStatusChange(boolean b, int i) {
            }

            @Override
            public void videoResolutionChange(byte b, int i) {
            }

            @Override
            public void audioStatus(Short aShort) {
                playing = true;
                // The intercom open runs inside its own launchConnect. Its error code is read but
                // not acted on: autoTalk is cleared whether the open succeeded or not, and
                // talkFired is left alone.
                currentBriririoLiveView.launchConnect((bs, lcss)->{
                    bs.openVoiceIntercom(lcss.getChannelId(), lcss.getSessionId(), (byte) 1, (as) -> {
                        as.getErrorCode();
                        autoTalk = false;
                    });
                });

                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playing");
            }

            @Override
            public void bitRateStatus(Long aLong) {

            }

            @Override
            public void onFrameInfo(FrameInfo info) {
                currentTimezoneOffset = info.timeZone;
                if (currentBriririoViewReady) {
                    if (startingPlay) startingPlay = false;
                    currentBriririoCamCtrl.writeFrameData2(info, new RenderSuccessCallBack() {
                        @Override
                        public void renderSuccess() {
                        }
                    });
                }
            }

            @Override
            public void timeZoneChange(TimeZoneNotifyBean timeZoneNotifyBean) {

            }

            @Override
            public void onPlayBackStatus(Short status, Short code) {
                playing = true;
            }

            @Override
            public void cameraLensStatus(Short status) {

            }

            @Override
            public void onLoad() {
            }

            @Override
            public void fail(int i) {
                Log.d("Play live failed", "failed");
                playing = false;
                startingPlay = false;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "camconnerror");
            }
        });
    }

    /**
     * Live start used by playLive after a fresh connect. Its callbacks match startLiveView's:
     * audio status marks playing, frames render once the view is ready, and fail reports
     * camconnerror.
     */
    private void startLiveViewQuiet(LiveViewBusiness2 bs, ConnectResponseBean lcss) {
        bs.startLiveView(lcss.getChannelId(), new CommonLiveOrPlaybackListener() {
            @Override
            public void videoStatusChange(boolean b, int i) {
            }

            @Override
            public void videoResolutionChange(byte b, int i) {
            }

            @Override
            public void audioStatus(Short aShort) {
                playing = true;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playing");
            }

            @Override
            public void bitRateStatus(Long aLong) {

            }

            @Override
            public void onFrameInfo(FrameInfo info) {
                currentTimezoneOffset = info.timeZone;
                if (currentBriririoViewReady) {
                    if (startingPlay) startingPlay = false;
                    currentBriririoCamCtrl.writeFrameData2(info, new RenderSuccessCallBack() {
                        @Override
                        public void renderSuccess() {
                        }
                    });
                }
            }

            @Override
            public void timeZoneChange(TimeZoneNotifyBean timeZoneNotifyBean) {

            }

            @Override
            public void onPlayBackStatus(Short status, Short code) {
                playing = true;
            }

            @Override
            public void cameraLensStatus(Short status) {

            }

            @Override
            public void onLoad() {
            }

            @Override
            public void fail(int i) {
                Log.d("Play live failed", "failed");
                playing = false;
                startingPlay = false;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "camconnerror");
            }
        });
    }

    /**
     * Live start used by playLiveWithTalk after a fresh connect. Like startLiveViewWithTalk, every
     * audio status triggers an intercom open with mode 1 and clears autoTalk, whatever the open's
     * result.
     */
    private void startLiveViewTalkOnAudio(LiveViewBusiness2 bs, ConnectResponseBean lcss) {
        bs.startLiveView(lcss.getChannelId(), new CommonLiveOrPlaybackListener() {
            @Override
            public void videoStatusChange(boolean b, int i) {
            }

            @Override
            public void videoResolutionChange(byte b, int i) {
            }

            @Override
            public void audioStatus(Short aShort) {
                playing = true;
                currentBriririoLiveView.launchConnect((bs, lcss)->{
                    bs.openVoiceIntercom(lcss.getChannelId(), lcss.getSessionId(), (byte) 1, (as) -> {
                        as.getErrorCode();
                        autoTalk = false;
                    });
                });
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playing");
            }

            @Override
            public void bitRateStatus(Long aLong) {

            }

            @Override
            public void onFrameInfo(FrameInfo info) {
                currentTimezoneOffset = info.timeZone;
                if (currentBriririoViewReady) {
                    if (startingPlay) startingPlay = false;
                    currentBriririoCamCtrl.writeFrameData2(info, new RenderSuccessCallBack() {
                        @Override
                        public void renderSuccess() {
                        }
                    });
                }
            }

            @Override
            public void timeZoneChange(TimeZoneNotifyBean timeZoneNotifyBean) {

            }

            @Override
            public void onPlayBackStatus(Short status, Short code) {
                playing = true;
            }

            @Override
            public void cameraLensStatus(Short status) {

            }

            @Override
            public void onLoad() {
            }

            @Override
            public void fail(int i) {
                Log.d("Play live failed", "failed");
                playing = false;
                startingPlay = false;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "camconnerror");
            }
        });
    }

    /**
     * Starts SD-card playback at the given timestamp, using the type and duration saved by
     * playback(); the last argument is 0. Playback status 2 means playing, 4 means stopped, and
     * any other value is an error. onLoad sends "loading".
     */
    private void startPlaybackView(long timestamp, LiveViewBusiness2 bs, ConnectResponseBean lcss) {
        bs.startPlayBack(lcss.getChannelId(), timestamp, (byte) playbackRecTyp, playbackDur.intValue(), 0, new CommonLiveOrPlaybackListener() {
            @Override
            public void videoStatusChange(boolean b, int i) {
            }

            @Override
            public void videoResolutionChange(byte b, int i) {
            }

            @Override
            public void audioStatus(Short aShort) {
            }

            @Override
            public void bitRateStatus(Long aLong) {

            }

            @Override
            public void onFrameInfo(FrameInfo info) {
                // On a resolution change, frames are dropped until one has frameType 1. That frame
                // records the new resolution and opens the intercom with mode 3. Example: the
                // stored value is -1; a frame at resolution 2 with type 0 is dropped; the next
                // type-1 frame at resolution 2 is kept, rendered and triggers the intercom open.
                if (currentPlayingResolution != info.resolution) {
                    if (info.frameType != 1) return;
                    currentPlayingResolution = info.resolution;
                    currentBriririoLiveView.openVoiceIntercom(lcss.getChannelId(), lcss.getSessionId(), (byte) 3, (as) -> {
                        as.getErrorCode();
                        autoTalk = false;
                    });
                }
                currentTimezoneOffset = info.timeZone;
                if (currentBriririoViewReady) {
                    // Unlike the live listeners, this clears startingPlay on every rendered frame,
                    // not only the first.
                    startingPlay = false;
                    currentBriririoCamCtrl.writeFrameData2(info, new RenderSuccessCallBack() {
                        @Override
                        public void renderSuccess() {
                        }
                    });
                }
            }

            @Override
            public void timeZoneChange(TimeZoneNotifyBean timeZoneNotifyBean) {

            }

            @Override
            public void onPlayBackStatus(Short status, Short code) {
                // Status and code arrive boxed as Short. The comparisons unbox them, so status 2
                // matches the int literal.
                if (status == 2) {
                    playing = true;
                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playing");
                } else if (status == 4) {
                    playing = false;
                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "stopped");
                } else {
                    playing = false;
                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playbackcmderror");
                }
            }

            @Override
            public void cameraLensStatus(Short status) {

            }

            @Override
            public void onLoad() {
                // Load means the device accepted the request. playing is set at once so that
                // another playback request is refused while loading.
                playing = true;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "loading");
            }

            @Override
            public void fail(int i) {
                playing = false;
                startingPlay = false;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playbackcmderror");
            }
        });
    }

    /**
     * Playback start used after a fresh connect. It matches startPlaybackView except that onLoad
     * sends "playing" instead of "loading".
     */
    private void startPlaybackQuiet(long timestamp, LiveViewBusiness2 bs, ConnectResponseBean lcss) {
        bs.startPlayBack(lcss.getChannelId(), timestamp, (byte) playbackRecTyp, playbackDur.intValue(), 0, new CommonLiveOrPlaybackListener() {
            @Override
            public void videoStatusChange(boolean b, int i) {
            }

            @Override
            public void videoResolutionChange(byte b, int i) {
            }

            @Override
            public void audioStatus(Short aShort) {
            }

            @Override
            public void bitRateStatus(Long aLong) {

            }

            @Override
            public void onFrameInfo(FrameInfo info) {
                if (currentPlayingResolution != info.resolution) {
                    if (info.frameType != 1) return;
                    currentPlayingResolution = info.resolution;
                    currentBriririoLiveView.openVoiceIntercom(lcss.getChannelId(), lcss.getSessionId(), (byte) 3, (as) -> {
                        as.getErrorCode();
                        autoTalk = false;
                    });
                }
                currentTimezoneOffset = info.timeZone;
                if (currentBriririoViewReady) {
                    startingPlay = false;
                    currentBriririoCamCtrl.writeFrameData2(info, new RenderSuccessCallBack() {
                        @Override
                        public void renderSuccess() {
                        }
                    });
                }
            }

            @Override
            public void timeZoneChange(TimeZoneNotifyBean timeZoneNotifyBean) {

            }

            @Override
            public void onPlayBackStatus(Short status, Short code) {
                if (status == 2) {
                    playing = true;
                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playing");
                } else if (status == 4) {
                    playing = false;
                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "stopped");
                } else {
                    playing = false;
                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playbackcmderror");
                }
            }

            @Override
            public void cameraLensStatus(Short status) {

            }

            @Override
            public void onLoad() {
                playing = true;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playing");
            }

            @Override
            public void fail(int i) {
                playing = false;
                startingPlay = false;
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "playbackcmderror");
            }
        });
    }

    /**
     * Sends one PTZ step. left, right, up and down pass 1, 2, 10 and 11 to rotateLeftOrRight. Any
     * other direction sends nothing, and success and failure are both ignored.
     */
    @ReactMethod
    public void tour(String direction) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                if (direction.equals("left")) {
                    currentBriririoLiveView.launchConnect((bs, lcss)->{
                        bs.rotateLeftOrRight((byte) 1, new PtzStatusListener() {
                            @Override
                            public void success(PtzStatusBean ptzStatusBean) {

                            }

                            @Override
                            public void fail(int i) {

                            }
                        });
                    });
                } else if (direction.equals("right")) {
                    currentBriririoLiveView.launchConnect((bs, lcss)->{
                        bs.rotateLeftOrRight((byte) 2, new PtzStatusListener() {
                            @Override
                            public void success(PtzStatusBean ptzStatusBean) {

                            }

                            @Override
                            public void fail(int i) {

                            }
                        });
                    });
                } else if (direction.equals("up")) {
                    currentBriririoLiveView.launchConnect((bs, lcss)->{
                        bs.rotateLeftOrRight((byte) 10, new PtzStatusListener() {
                            @Override
                            public void success(PtzStatusBean ptzStatusBean) {

                            }

                            @Override
                            public void fail(int i) {

                            }
                        });
                    });
                } else if (direction.equals("down")) {
                    currentBriririoLiveView.launchConnect((bs, lcss)->{
                        bs.rotateLeftOrRight((byte) 11, new PtzStatusListener() {
                            @Override
                            public void success(PtzStatusBean ptzStatusBean) {

                            }

                            @Override
                            public void fail(int i) {

                            }
                        });
                    });
                }
            }
        });
    }

    /**
     * Connects without starting video. It resets the session flags first, then returns without
     * connecting when the SDK is not initialized or a connection is already in progress or already
     * up, even one to a different key. It runs on the calling thread and can block for several
     * seconds while polling.
     */
    @ReactMethod
    public void connectCam(String key, String secret, String securitycode, String modelcode, String fwver) {
        autoStartLive = false;
        autoTalk = false;
        checkUpdtAccessory = false;
        currentPlayingResolution = -1;
        playbackTimestamp = 0L;
        timeline0timestamp = 0L;
        if (!NativeServicesImpl.shared(mContext).securityCameraSDKInitialized()) {
            return;
        }
        // Setting this to the key comparison means only a reconnect to the same key can take the
        // early return in securityCameraInitialized.
        initialized = currentBriririoCamKey.equals(key);
        if (connecting) return;
        if (connected) return;
        securityCameraInitialized(key, secret, securitycode, modelcode, fwver);
    }

    /**
     * Builds a connection to the given key and returns whether it is usable. It returns true at
     * once when the same key is already initialized. Otherwise it tears down a different current
     * camera, creates the model and the three controllers, waits for the view, then attaches the
     * encoder. connecting stays true for the whole build.
     */
    private boolean securityCameraInitialized(String key, String secret, String securitycode, String modelcode, String fwver) {
        if (currentBriririoCamKey.equals(key) && initialized) {
            return true;
        }
        // Switching cameras stops any stream and disconnects the old device first, so the old
        // controllers are released before the shared fields are replaced.
        if (!currentBriririoCamKey.isEmpty() && !currentBriririoCamKey.equals(key)) {
            stopLive();
            disconnectDevice();
        }
        connecting = true;
        connected = false;
        DeviceModel dm = new DeviceModel();
        dm.setDeviceId(key);
        dm.setDevicePassword(secret);
        dm.setOwnerTinyuid(securitycode);
        dm.setModelCode(modelcode);
        // For model code "010395", the first and third dot-separated parts of fwver are replaced
        // with 10 and 1, so "2.3.4" becomes "10.3.1". fwver must have at least three parts for
        // this.
        if (modelcode.equals("010395")) {
            String[] coderArr = fwver.split("\\.", 0);
            coderArr[0] = "10";
            coderArr[2] = "1";
            String finalcode = String.join(".", coderArr);
            dm.setDeviceVersion(finalcode);
        } else {
            dm.setDeviceVersion(fwver);
        }
        dm.setPid("");
        currentBriririoDeviceModel = dm;
        // All three controllers come from the same DeviceModel, so the settings commander, the
        // live view and the renderer address one device.
        currentBriririoLiveView = new LiveViewBusiness2(new CommandWrapBean(dm, null));
        currentBriririoCamCtrl = IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(currentBriririoDeviceModel.getDeviceId());
        currentBriririoDevCtrl = DeviceCommandHelper.getDeviceCommander((Application) mContext.getApplicationContext(), currentBriririoDeviceModel, null);
        int counter = 0;
        // This blocks the calling thread for up to 30 polls of 300 ms, about 9 seconds, until the
        // view reports ready. On timeout the method returns false with connecting and connected
        // cleared, so a later connect can try again.
        while (!currentBriririoViewReady && counter < 30) {
            try {
                counter++;
                Log.d("onFrameInfo1 counter:", String.valueOf(counter));
                Thread.sleep(300);
            } catch (Exception e) {
            }
            Log.d("currentBriririoViewReady:", String.valueOf(currentBriririoViewReady));
        }
        if (counter >= 30) {
            connecting = false;
            return false;
        }
        // The key is recorded only after the encoder is attached. A failure here clears
        // connecting, while connected stays false from the start of the method.
        if (attachTextureViewToEncoder()) {
            currentBriririoCamKey = key;
            initialized = true;
            connecting = false;
            connected = true;
            // DoorbellCallModule records when the camera connected.
            DoorbellCallModule.shared(mContext).setLogCamConnectedTime();
            return initialized;
        }
        connecting = false;
        return false;
    }

    /**
     * Starts the controller on the manager's surface container, waits up to 30 polls of 300 ms for
     * the texture view to become available, then gives the decoder's output side the texture view,
     * YUV format 2 and a new Surface from its SurfaceTexture. It returns false on timeout without
     * touching the encoder. The play and playback entry points call it every time, so each start
     * binds to the current texture.
     */
    private boolean attachTextureViewToEncoder() {
        currentBriririoCamCtrl.init(null, RNSecurityCameraManager.surfaceContainer, null);
        int counter = 0;
        while (!RNSecurityCameraManager.textureView.isAvailable() && counter < 30) {
            try {
                counter++;
                Log.d("onFrameInfo0 counter:", String.valueOf(counter));
                Thread.sleep(300);
            } catch (Exception e) {
            }
            Log.d("onFrameInfo0 textureView:", String.valueOf(RNSecurityCameraManager.textureView));
        }
        if (counter >= 30) return false;
        currentBriririoCamCtrl.mIPCameraController.getCommonVideoController().getEnCodec().setMTextureView(RNSecurityCameraManager.textureView);
        currentBriririoCamCtrl.mIPCameraController.getCommonVideoController().getEnCodec().setYuvFmt(2);
        currentBriririoCamCtrl.mIPCameraController.getCommonVideoController().getEnCodec().setMSurface(new Surface(RNSecurityCameraManager.textureView.getSurfaceTexture()));
        // Marking the surface ready comes last, after the view and the Surface are set.
        currentBriririoCamCtrl.mIPCameraController.getCommonVideoController().getEnCodec().setSurfaceReady(true);
        return true;
    }

    @ReactMethod
    public void disconnectDevice() {
        // disconnectDevice clears view-ready, the key, playing and connected.
        currentBriririoViewReady = false;
        connected = false;
        disconnecting = true;
        stopping = false;
        // Each teardown call is wrapped on its own, so a throwing SDK call still lets the rest of
        // the state be cleared. The live view is destroyed before the controller disconnects and
        // stops decoding.
        if (currentBriririoLiveView != null) {
            try {
                currentBriririoLiveView.destroyLiveView();
            } catch (Exception e) {
            }
        }
        if (currentBriririoCamCtrl != null) {
            try {
                currentBriririoCamCtrl.disconnect();
                currentBriririoCamCtrl.quitVideoDecode();
            } catch (Exception e) {
            }
        }
        currentBriririoDeviceModel = null;
        currentBriririoCamKey = "";
        connecting = false;
        playing = false;
        initialized = false;
    }

    /**
     * Starts SD-card playback. If the requested camera is already the current device, it starts at
     * once. Otherwise it connects first, blocking, and then starts the quiet variant. Non-numeric
     * timest, typ or dur make Long.valueOf or Integer.valueOf throw before any state changes
     * except the flag resets above them.
     */
    @ReactMethod
    public void playback(String key, String secret, String securitycode, String modelcode, String fwver, String timest, String typ, String dur) {
        autoStartLive = false;
        autoTalk = false;
        currentPlayingResolution = -1;
        checkUpdtAccessory = false;
        playbackTimestamp = Long.valueOf(timest);
        playbackRecTyp = Integer.valueOf(typ);
        playbackDur = Long.valueOf(dur);
        timeline0timestamp = 0L;
        final long ltimest = Long.valueOf(timest);
        if (currentBriririoDeviceModel != null && currentBriririoDeviceModel.getDeviceId().equals(key)) {
            // Starts only while connected, with a positive timestamp and nothing playing. A second
            // playback request while one is running is ignored.
            if (connected && playbackTimestamp > 0 && !playing) {
                // For type "62", playback starts only after the view reports ready. Otherwise the
                // call returns and JavaScript has to ask again.
                if ("62".equals(typ) && !currentBriririoViewReady) return;
                AppLogger.info("playback 1");
                if (attachTextureViewToEncoder()) {
                    playing = true;
                    startingPlay = true;
                    isLive = false;
                    currentBriririoLiveView.launchConnect((bs,lcss)->{
                        startPlaybackView(ltimest, bs, lcss);
                    });
                    // Cleared after the start is dispatched, so the same timestamp is not replayed
                    // by a later call.
                    playbackTimestamp = 0L;
                }
            }
        } else {
            // Obtains the view manager's shared instance before connecting. The returned value is
            // not used.
            RNSecurityCameraManager.shared(mContext);
            if (NativeServicesImpl.shared(mContext).securityCameraSDKInitialized()) {
                initialized = currentBriririoCamKey.equals(key);
                if (securityCameraInitialized(key, secret, securitycode, modelcode, fwver)) {
                    // Applies the same conditions as the already-connected path, with the "62"
                    // readiness rule folded into one test.
                    if (connected && playbackTimestamp > 0 && !playing && (!"62".equals(typ) || currentBriririoViewReady)) {
                        AppLogger.info("playback 1");
                        if (attachTextureViewToEncoder()) {
                            playing = true;
                            startingPlay = true;
                            isLive = false;
                            currentBriririoLiveView.launchConnect((bs,lcss)->{
                                startPlaybackQuiet(ltimest, bs, lcss);
                            });
                            playbackTimestamp = 0L;
                        }
                    }
                }
                AppLogger.info("playback 1 done");
            } else {
                AppLogger.info("init sdk failed");
            }
        }
    }

    /**
     * Runs on the main thread. It switches the siren of the given accessory to 1 when onn is "1"
     * and to 0 otherwise, and ignores the response.
     */
    @ReactMethod
    public void accSirenOn(String accKey, String onn) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.setAccessorySirens(accKey, onn.equals("1")?(short)1:0).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse fwCommonResponse) {

                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                });
            }
        });
    }

    @ReactMethod
    public void alarm(String onoff) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                // Only "on" opens the siren. Any other value, including an empty one, closes it.
                if (onoff.equals("on")) {
                    currentBriririoLiveView.launchConnect((bs,lcss)->{
                        bs.openSirenAlarm((byte) 0, new OpenAlarmListener() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void fail(int i) {

                            }
                        });
                    });
                } else {
                    currentBriririoLiveView.launchConnect((bs,lcss)->{
                        bs.closeSirenAlarm((byte) 0, new CloseAlarmListener() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void fail(int i) {

                            }
                        });
                    });
                }
            }
        });
    }

    /**
     * "0" turns SD recording off with enable 0 and mode 0. Any other value turns it on with enable
     * 1 and mode 2, the same pair checkUpdate writes when it finds mode 1.
     */
    @ReactMethod
    public void camRecOn(String onff) {
        final String fonoff = onff;
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                APP_SD_RECORD_RESP record = new APP_SD_RECORD_RESP();
                if (fonoff.equals("0")) {
                    record.enable = new FWUnsignedChar((short) 0);
                    record.mode = new FWUnsignedChar((short) 0);
                } else {
                    record.enable = new FWUnsignedChar((short) 1);
                    record.mode = new FWUnsignedChar((short) 2);
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.setRecordStrategy(record).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse fwCommonResponse) {

                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                });
            }
        });
    }

    /**
     * Sends the restart command only. The connection flags stay as they are, so the app sees the
     * device as connected until something disconnects it.
     */
    @ReactMethod
    public void swRestartCam() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.restartDevice().execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse fwCommonResponse) {

                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                });
            }
        });
    }

    @ReactMethod
    public void checkSDCard() {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.querySdCard().execute(new BriririoCmdCallback<APP_SD_INFORMATION_RESP>() {
                        @Override
                        public void onResponse(APP_SD_INFORMATION_RESP app_sd_information_resp) {
                            // An exitflag of 1 means a card is present. Its total is divided by
                            // 1000 and rounded, so 30436 is reported as "30 GB". Any other flag,
                            // or a failed query, reports "None".
                            if (app_sd_information_resp.exitflag.value == 1) {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamSDCard", String.valueOf(Math.round(app_sd_information_resp.total.value / 1000.0F)) + " GB");
                            } else {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamSDCard", "None");
                            }
                        }

                        @Override
                        public void onFailure(int i) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamSDCard", "None");
                        }
                    });
                });
            }
        });
    }

    /**
     * Sends a batch of independent queries, each in its own launchConnect, and reports each answer
     * as its own event. Responses can arrive in any order, and a failed query mostly sends
     * nothing, so JavaScript cannot count on getting every event. It also writes the auto-update
     * setting with value 0.
     */
    @ReactMethod
    public void checkUpdate() {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoLiveView.launchConnect((bs,lcss)->{
                    bs.getFloodLightParams(new FloodLightParamsListener() {
                        @Override
                        public void success(FloodLightParamsBean floodLightParamsBean) {
                            // The flood light's presence and its on state are reported as separate
                            // "1"/"0" events.
                            if (floodLightParamsBean.exist == 1) {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorbellLEDExist", "1");
                            } else {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorbellLEDExist", "0");
                            }
                            if (floodLightParamsBean.light == 1) {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorbellLEDOn", "1");
                            } else {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorbellLEDOn", "0");
                            }
                        }

                        @Override
                        public void fail(int i) {
                        }
                    });
                });
                currentBriririoLiveView.launchConnect((bs,lcss)->{
                    bs.getDeviceHealthAssessment(new GetDeviceHealthAssessmentListener() {
                        @Override
                        public void success(DeviceHealthAssessmentBean deviceHealthAssessmentBean) {
                            // Signal and power are sent as their decimal string values.
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamSignal", String.valueOf(deviceHealthAssessmentBean.signal));
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamBatt", String.valueOf(deviceHealthAssessmentBean.power));
                        }

                        @Override
                        public void fail(int i) {

                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.setAutoUpdate((byte) 0).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse fwCommonResponse) {

                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.querySdCard().execute(new BriririoCmdCallback<APP_SD_INFORMATION_RESP>() {
                        @Override
                        public void onResponse(APP_SD_INFORMATION_RESP app_sd_information_resp) {
                            if (app_sd_information_resp.exitflag.value == 1) {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamSDCard", String.valueOf(Math.round(app_sd_information_resp.total.value / 1000.0F)) + " GB");
                            } else {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamSDCard", "None");
                            }
                        }

                        @Override
                        public void onFailure(int i) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamSDCard", "None");
                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.qryVolumeValue().execute(new BriririoCmdCallback<APP_GET_DEVICE_VOLUME>() {
                        @Override
                        public void onResponse(APP_GET_DEVICE_VOLUME app_get_device_volume) {
                            // Only volumes from 0 to 100 are passed through. An out-of-range value
                            // such as 120, or a failed query, is reported as "0".
                            if (app_get_device_volume.volumeValue.value >= 0 && app_get_device_volume.volumeValue.value <= 100) {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamVolume", String.valueOf(app_get_device_volume.volumeValue.value));
                            } else {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamVolume", String.valueOf(0));
                            }
                        }

                        @Override
                        public void onFailure(int i) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamVolume", String.valueOf(0));
                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.getNightModel().execute(new BriririoCmdCallback<APP_NIGHT_VISION_RESP>() {
                        @Override
                        public void onResponse(APP_NIGHT_VISION_RESP app_night_vision_resp) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamStarlight", String.valueOf(app_night_vision_resp.quality.value));
                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.queryFloodLightAutoData().execute(new BriririoCmdCallback<APP_DOORBELL_PIR_DATA_GET>() {
                        @Override
                        public void onResponse(APP_DOORBELL_PIR_DATA_GET floodLightAutoState) {
                            // The LED auto setting counts as on only when the light exists and is
                            // enabled.
                            if (floodLightAutoState.exist.value == 1 && floodLightAutoState.enable.value == 1) {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorbellLEDAuto", "1");
                            } else {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorbellLEDAuto", "0");
                            }
                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.queryImageMode().execute(new BriririoCmdCallback<APP_IMAGE_ROTATE_RESP>() {
                        @Override
                        public void onResponse(APP_IMAGE_ROTATE_RESP app_image_rotate_resp) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamRotation", String.valueOf(app_image_rotate_resp.mode.value));
                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.querySchedule().execute(new BriririoCmdCallback<APP_SD_RECORD_RESP>() {
                        @Override
                        public void onResponse(APP_SD_RECORD_RESP app_sd_record_resp) {
                            // When recording is enabled with mode 1, the device is switched to
                            // mode 2 and "2" is reported only after that write succeeds. Other
                            // positive modes are reported unchanged. A disabled schedule or mode 0
                            // reports "0". The nested write goes straight to
                            // currentBriririoDevCtrl without a new launchConnect.
                            if (app_sd_record_resp.enable.value == 1 && app_sd_record_resp.mode.value > 0) {
                                if (app_sd_record_resp.mode.value == 1) {
                                    APP_SD_RECORD_RESP app_sd_record_resp1 = new APP_SD_RECORD_RESP();
                                    app_sd_record_resp1.enable = new FWUnsignedChar((short) 1);
                                    app_sd_record_resp1.mode = new FWUnsignedChar((short) 2);
                                    currentBriririoDevCtrl.setRecordStrategy(app_sd_record_resp1).execute(new BriririoCmdCallback<FWCommonResponse>() {
                                        @Override
                                        public void onResponse(FWCommonResponse app_sd_record_resp) {
                                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckRecordMode", "2");
                                        }

                                        @Override
                                        public void onFailure(int i) {

                                        }
                                    });
                                } else {
                                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckRecordMode", String.valueOf(app_sd_record_resp.mode.value));
                                }
                            } else {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckRecordMode", "0");
                            }
                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.qryAlerts().execute(new BriririoCmdCallback<APP_NOTIFICATION_REQ>() {
                        @Override
                        public void onResponse(APP_NOTIFICATION_REQ app_notification_req) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamSensitivity", String.valueOf(app_notification_req.sensitivity.value));
                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.checkDeviceUpDateStatus().execute(new BriririoCmdCallback<APP_DEVICE_INFO_RESP>() {
                        @Override
                        public void onResponse(APP_DEVICE_INFO_RESP app_device_info_resp) {
                            // Hardware id and firmware version are joined with "||" into one event
                            // payload.
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamFirmwareVersion", String.valueOf(app_device_info_resp.hardwareId.value + "||" + app_device_info_resp.firmwareVersion.value));
                        }
                        @Override
                        public void onFailure(int i) {
                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.getWideDynamic().execute(new BriririoCmdCallback<APP_WDR_SWITCH_OPERATION>() {
                        @Override
                        public void onResponse(APP_WDR_SWITCH_OPERATION app_wdr_switch_operation) {
                            // Any successful WDR read marks the feature as present, and a failed
                            // read marks it absent. The on state follows enable, where 0 means
                            // off.
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamHasWDR", "true");
                            if (app_wdr_switch_operation.enable.value == 0) {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamWDR", "false");
                            } else {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamWDR", "true");
                            }
                        }
                        @Override
                        public void onFailure(int i) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckCamHasWDR", "false");
                        }
                    });
                });
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.requestGetAiAutoTrackingSwitch().execute(new BriririoCmdCallback<APP_AUTO_TRACKING_CONTROL_RESP>() {
                        @Override
                        public void onResponse(APP_AUTO_TRACKING_CONTROL_RESP fwAutoTrackingControlResp) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckAutoTrackingOn", String.valueOf(fwAutoTrackingControlResp.status.value));
                        }
                        @Override
                        public void onFailure(int i) {
                        }
                    });
                });
            }
        });
    }

    /**
     * Queries one accessory through its camera and sends its status, battery and alert value as
     * three events. When the camera is already the current device, the query goes out without
     * checking the connected flag. Otherwise it connects first, on the calling thread, and queries
     * only if that leaves it connected.
     */
    @ReactMethod
    public void checkAccUpdate(String key, String secret, String securitycode, String modelcode, String fwver, String accKey, String accModel) {
        autoStartLive = false;
        autoTalk = false;
        checkUpdtAccessory = true;
        playbackTimestamp = 0L;
        timeline0timestamp = 0L;
        currentBriririoAccKey = accKey;
        currentBriririoAccModel = accModel;
        if (currentBriririoDeviceModel != null && currentBriririoDeviceModel.getDeviceId().equals(key)) {
            currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                dc.getAccessoryInfo(accKey, accModel).execute(new BriririoCmdCallback<APP_GET_ACCESSORY_STATUS_RESP>() {
                    @Override
                    public void onResponse(APP_GET_ACCESSORY_STATUS_RESP app_get_accessory_status_resp) {
                        NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorSensorStatus", String.valueOf(app_get_accessory_status_resp.status.value));
                        NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorSensorBatt", String.valueOf(app_get_accessory_status_resp.battery.value));
                        NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorSensorSiren", String.valueOf(app_get_accessory_status_resp.alert.value));
                    }

                    @Override
                    public void onFailure(int i) {
                    }
                });
            });
        } else {
            if (!NativeServicesImpl.shared(mContext).securityCameraSDKInitialized()) {
                return;
            }
            if (securityCameraInitialized(key, secret, securitycode, modelcode, fwver)) {
                if (connected && !connecting) {
                    currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                        dc.getAccessoryInfo(accKey, accModel).execute(new BriririoCmdCallback<APP_GET_ACCESSORY_STATUS_RESP>() {
                            @Override
                            public void onResponse(APP_GET_ACCESSORY_STATUS_RESP app_get_accessory_status_resp) {
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorSensorStatus", String.valueOf(app_get_accessory_status_resp.status.value));
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorSensorBatt", String.valueOf(app_get_accessory_status_resp.battery.value));
                                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCheckDoorSensorSiren", String.valueOf(app_get_accessory_status_resp.alert.value));
                            }

                            @Override
                            public void onFailure(int i) {
                            }
                        });
                    });
                }
            }
            // Logged whether or not the connect or the query happened.
            AppLogger.info("check acc update done");
        }
    }

    @ReactMethod
    public void accPresetPos(String accpid) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                // Uses an HTTP call instead of the device channel. Retrofit calls onResponse for
                // every HTTP reply, including error statuses, so any reply reports "ok". Only a
                // transport failure reports "err".
                DeviceSettingHttpHelper2.requestSavePresetPosition(accpid, "uni").enqueue(new Callback<BaseTResp<String>>() {
                    @Override
                    public void onResponse(Call<BaseTResp<String>> call, Response<BaseTResp<String>> response) {
                        NativeServicesImpl.shared(mContext).sendNotificationToApp("onSensorPresetResult", "ok");
                    }

                    @Override
                    public void onFailure(Call<BaseTResp<String>> call, Throwable t) {
                        NativeServicesImpl.shared(mContext).sendNotificationToApp("onSensorPresetResult", "err");
                    }
                });
            }
        });
    }

    @ReactMethod
    public void doorbellLedAuto(String onoff) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    // "1" sends 1 and any other value sends 0. The result is ignored.
                    dc.setFloodLightAutoData((byte) ((onoff.equals("1") ? 1 : 0))).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse floodLightAutoState) {
                        }
                        @Override
                        public void onFailure(int i) {
                        }
                    });
                });
            }
        });
    }

    @ReactMethod
    public void doorbellLedOn(String onoff) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    // Same mapping as the auto setting: "1" turns the LED on, anything else turns
                    // it off.
                    dc.setFloodLightLedOpenOrClose((byte) ((onoff.equals("1") ? 1 : 0))).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse floodLightLedOpenOrCloseResp) {
                        }
                        @Override
                        public void onFailure(int i) {
                        }
                    });
                });
            }
        });
    }

    /**
     * Asks the update server about the connected device, using the stored model's code, id and
     * version with region "AU". If the reply names a version that fwver already contains, it
     * reports "latest". Otherwise it sends the download details to the device and starts polling
     * progress. Every failure on the way reports "err".
     */
    @ReactMethod
    public void updateFirmware(String key, String secret, String fwver) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                DeviceSettingHttpHelper2.doQryDevInfoAndCheckUpdate(currentBriririoDeviceModel.getModelCode(), currentBriririoDeviceModel.getDeviceId(), currentBriririoDeviceModel.getDeviceVersion(), "AU", "", "").enqueue(new Callback<FirmwareUpdateResp>() {
                    @Override
                    public void onResponse(Call<FirmwareUpdateResp> call, Response<FirmwareUpdateResp> response) {
                        // Retrofit returns a null body for non-2xx replies. That case is reported
                        // as an error, not read.
                        if (response.body() == null) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onUpdateBriririoCamFirmware", "err");
                            return;
                        }
                        FirmwareUpdateResp.Data.ProductModel pm = response.body().data.productmodel;
                        // This is a substring test, so the server version only has to appear
                        // somewhere inside fwver.
                        if (fwver.contains(pm.version)) {
                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onUpdateBriririoCamFirmware", "latest");
                        } else {
                            final APP_START_DOWNLOAD_FW appStartDownloadFw = new APP_START_DOWNLOAD_FW();
                            // The string fields are fixed-width: 256 for the URL and 32 for
                            // checksum and version, followed by 12 reserved bytes. The file size
                            // string is parsed with Long.valueOf, so a non-numeric size throws
                            // inside the callback.
                            appStartDownloadFw.url = new FWString(pm.getUrl(), 256);
                            appStartDownloadFw.size = new FWUnsignedInt(Long.valueOf(pm.getFile_size()));
                            appStartDownloadFw.checksum = new FWString(pm.getChecksum(), 32);
                            appStartDownloadFw.version = new FWString(pm.getVersion(), 32);
                            appStartDownloadFw.reserved = new EmptyPack(12);
                            currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                                dc.updateFirmware(appStartDownloadFw).execute(new BriririoCmdCallback<FWCommonResponse>() {
                                    @Override
                                    public void onResponse(FWCommonResponse fwCommonResponse) {
                                        // Only an accepted download command starts progress
                                        // polling.
                                        if (fwCommonResponse.success()) {
                                            getFwDownLoadProgress();
                                        } else {
                                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onUpdateBriririoCamFirmware", "err");
                                        }
                                    }
                                    @Override
                                    public void onFailure(int i) {
                                        NativeServicesImpl.shared(mContext).sendNotificationToApp("onUpdateBriririoCamFirmware", "err");
                                    }
                                });
                            });
                        }
                    }
                    @Override
                    public void onFailure(Call<FirmwareUpdateResp> call, Throwable t) {
                        NativeServicesImpl.shared(mContext).sendNotificationToApp("onUpdateBriririoCamFirmware", "err");
                    }
                });
            }
        });
    }

    @ReactMethod
    public void wdrOn(String onoff) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    // "1" turns wide dynamic range on and any other value turns it off. The
                    // response is ignored.
                    dc.translateWideDynamic(onoff.equals("1") ? (byte) 1 : 0).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse fwWideDynamicSettingResp) {
                        }
                        @Override
                        public void onFailure(int i) {
                        }
                    });
                });
            }
        });
    }

    @ReactMethod
    public void starlightOn(String onoff) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    // Sends 1 for "1" and 0 otherwise as the night model value. The result is
                    // ignored.
                    dc.translateNightModel((byte) (onoff.equals("1") ? 1 : 0)).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse floodLightNightOnOffResp) {
                        }
                        @Override
                        public void onFailure(int i) {
                        }
                    });
                });
            }
        });
    }

    /**
     * Chooses one helper from the exact label: "Flip Horizontal" sends image mode 2, "Flip
     * Vertical" 1, "Rotate" 3, and any other label 0. The choice is made before the single
     * launchConnect, so only one command is sent.
     */
    @ReactMethod
    public void setRotation(String rt) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                ConnectCallback<DeviceSettingCommander> ccb;
                switch(rt) {
                    case "Flip Horizontal":
                        ccb = (dc, lcss) -> {
                            appSetFlipHorizontal(dc);
                        };
                        break;
                    case "Flip Vertical":
                        ccb = (dc, lcss) -> {
                            appSetFlipVertical(dc);
                        };
                        break;
                    case "Rotate":
                        ccb = (dc, lcss) -> {
                            appSetRotate(dc);
                        };
                        break;
                    default:
                        ccb = (dc, lcss) -> {
                            appSetNoRotation(dc);
                        };
                }
                currentBriririoDevCtrl.launchConnect(ccb);
            }
        });
    }

    /**
     * Writes image mode 1. Success and failure are both ignored, so JavaScript gets no
     * confirmation.
     */
    private void appSetFlipVertical(DeviceSettingCommander dc) {
        dc.setImageMode((short)1).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse fwCommonResponse) {
            }
            @Override
            public void onFailure(int i) {
            }
        });
    }

    /**
     * Writes image mode 2, ignoring the result.
     */
    private void appSetFlipHorizontal(DeviceSettingCommander dc) {
        dc.setImageMode((short)2).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse fwCommonResponse) {
            }
            @Override
            public void onFailure(int i) {
            }
        });
    }

    /**
     * Writes image mode 3, ignoring the result.
     */
    private void appSetRotate(DeviceSettingCommander dc) {
        dc.setImageMode((short)3).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse fwCommonResponse) {
            }
            @Override
            public void onFailure(int i) {
            }
        });
    }

    /**
     * Writes image mode 0, the value sent for any label setRotation does not recognize.
     */
    private void appSetNoRotation(DeviceSettingCommander dc) {
        dc.setImageMode((short)0).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse fwCommonResponse) {
            }
            @Override
            public void onFailure(int i) {
            }
        });
    }

    /**
     * One round of firmware progress polling. With otaStatus 0 and progress below 100, it asks
     * again immediately through getFwDownLoadProgress, with no delay between rounds. At 100 or
     * more it starts the update mode. A nonzero otaStatus ends the polling without any event.
     * Example: 40 polls again, 100 starts the update.
     */
    private void pollFirmwareProgress(DeviceSettingCommander dc, ConnectResponseBean clb) {
        dc.getDownLoadProgress().execute(new BriririoCmdCallback<APP_GET_DOWNLOAD_PROGRESS>() {
            @Override
            public void onResponse(APP_GET_DOWNLOAD_PROGRESS getDownLoadProgress) {
                if (getDownLoadProgress.otaStatus.value == 0L) {
                    if (getDownLoadProgress.progress.value < 100L) {
                        getFwDownLoadProgress();
                    } else {
                        currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                            startFirmwareUpdate(dc, lcss);
                        });
                    }
                }
            }
            @Override
            public void onFailure(int i) {
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onUpdateBriririoCamFirmware", "err");
            }
        });
    }

    /**
     * Switches the device into update mode with value 1. Success sends "updting", and any failure
     * sends "err".
     */
    private void startFirmwareUpdate(DeviceSettingCommander dc, ConnectResponseBean clb) {
        dc.startUpdateMode((byte)1).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse r) {
                if (r.success()) {
                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onUpdateBriririoCamFirmware", "updting");
                } else {
                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onUpdateBriririoCamFirmware", "err");
                }
            }
            @Override
            public void onFailure(int i) {
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onUpdateBriririoCamFirmware", "err");
            }
        });
    }

    /**
     * Opens a new connect for each progress round. Together with pollFirmwareProgress, this
     * repeats through callbacks until the download finishes or fails.
     */
    private void getFwDownLoadProgress() {
        currentBriririoDevCtrl.launchConnect((dc,lcss)->{
            pollFirmwareProgress(dc, lcss);
        });
    }

    @ReactMethod
    public void formatSDCard() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    // Runs with a null callback, so the outcome of the format is never reported.
                    dc.formatSdcard().execute(null);
                });
            }
        });
    }

    /**
     * Builds an alert request with two events and interval 100. Event type 0 is always enabled,
     * and event type 2 only for "High". Sensitivity is 2 for "Low", 8 for "High" and 5 for any
     * other label, so "Medium" gives 5 with event type 2 disabled.
     */
    @ReactMethod
    public void setSensitivity(String sensi) {
        final String fsensi = sensi;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                final APP_NOTIFICATION_REQ appNotificationReq = new APP_NOTIFICATION_REQ();
                NOTIFICATION_EVENT notification_INTERNAL_ALARM_EVENTS = new NOTIFICATION_EVENT();
                NOTIFICATION_EVENT nOTIFICATION_AI_ALARM_EVENT = new NOTIFICATION_EVENT();
                appNotificationReq.count = new FWUnsignedChar((short) 2);
                appNotificationReq.interval = new FWUnsignedInt((long) 100);
                notification_INTERNAL_ALARM_EVENTS.type = new FWUnsignedChar((short) 0);
                notification_INTERNAL_ALARM_EVENTS.enable = new FWUnsignedChar((short) 1);
                nOTIFICATION_AI_ALARM_EVENT.type = new FWUnsignedChar((short) 2);
                int prefSensitivity = 0;
                switch (fsensi) {
                    case "Low":
                        prefSensitivity = 2;
                        nOTIFICATION_AI_ALARM_EVENT.enable = new FWUnsignedChar((short) 0);
                        break;
                    case "High":
                        prefSensitivity = 8;
                        nOTIFICATION_AI_ALARM_EVENT.enable = new FWUnsignedChar((short) 1);
                        break;
                    default:
                        prefSensitivity = 5;
                        nOTIFICATION_AI_ALARM_EVENT.enable = new FWUnsignedChar((short) 0);
                }
                appNotificationReq.sensitivity = new FWUnsignedChar((short) prefSensitivity);
                // The event count set above has to match the two entries of this array.
                appNotificationReq.eventinfos = new NOTIFICATION_EVENT[]{notification_INTERNAL_ALARM_EVENTS, nOTIFICATION_AI_ALARM_EVENT};

                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.setAlerts(appNotificationReq).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse fwCommonResponse) {
                        }

                        @Override
                        public void onFailure(int i) {
                        }
                    });
                });
            }
        });
    }

    @ReactMethod
    public void setSpeakerVolume(String vol) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                // A string that does not parse leaves the default of 5. Values from 0 to 100
                // survive the byte cast unchanged.
                int volume = 5;
                try {
                    volume = Integer.parseInt(vol);
                } catch (Exception e) {
                }
                final int v = volume;
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    dc.setVolumeValue((byte) v).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse fwCommonResponse) {
                        }
                        @Override
                        public void onFailure(int i) {
                        }
                    });
                });
            }
        });
    }

    /**
     * Stops the current live or playback stream and sends "stopped". It returns at once while a
     * start is still waiting for its first frame, so a stop during startup is ignored. SDK
     * exceptions are swallowed, and the flags are cleared either way.
     */
    @ReactMethod
    public void stopLive() {
        if (startingPlay) return;
        currentBriririoViewReady = false;
        // currentBriririoViewReady is cleared even when no connection exists. Frames that arrive
        // later are then not written to the view.
        if (connecting || !connected) {
            return;
        }
        stopping = true;
        // Live teardown: an active doorbell call is ended first, the flags are cleared before the
        // asynchronous stop, the intercom is closed with session 0 and mode 3, and the live view
        // is stopped. The stop callbacks clear the same flags again, whether the stop succeeded or
        // failed.
        if (isLive) {
            if (playing) {
                try {
                    DoorbellCallService.endCall();
                } catch (Exception e) {
                }
            }
            stopping = false;
            playing = false;
            initialized = false;
            try {
                currentBriririoLiveView.closeVoiceIntercom(0, (byte) 3, 0, true, (cs) -> {
                    cs.getErrorCode();
                });
                currentBriririoLiveView.stopLiveView(new StopLiveViewListener() {
                    @Override
                    public void success() {
                        stopping = false;
                        playing = false;
                        initialized = false;
                    }

                    @Override
                    public void fail(int i) {
                        stopping = false;
                        playing = false;
                        initialized = false;
                    }
                });
            } catch (Exception e) {
            }

        } else {
            // Playback teardown closes the intercom the same way and stops playback with no
            // listener. The flags are cleared right after, not in a callback.
            try {
                currentBriririoLiveView.closeVoiceIntercom(0, (byte) 3, 0, true, (cs) -> {
                    cs.getErrorCode();
                });
                currentBriririoLiveView.stopPlayBack(null);
            } catch (Exception e) {
            }
            stopping = false;
            playing = false;
            initialized = false;
        }
        NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult", "stopped");
    }

    /**
     * These instance setters write the static fields, so a value set through any instance is seen
     * by all of them.
     */
    public void setStopping(boolean stopping) {
        this.stopping = stopping;
    }

    public void setDisconnecting(boolean disconnecting) {
        this.disconnecting = disconnecting;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Reports whether the current key finished a full connect. The value is shared by every
     * instance.
     */
    public Boolean getInitialized() {
        return initialized;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setScrRecording(Boolean scrRecording) {
        RNSecurityCameraModule.scrRecording = scrRecording;
    }


    @ReactMethod
    public void setAutoTracking(String onoff) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                currentBriririoDevCtrl.launchConnect((dc,lcss)->{
                    // "1" turns automatic tracking on and anything else turns it off. The outcome
                    // is ignored.
                    dc.requestSetAiAutoTrackingSwitch((byte) (onoff.equals("1") ? 1 : 0)).execute(new BriririoCmdCallback<FWCommonResponse>() {
                        @Override
                        public void onResponse(FWCommonResponse response) {
                        }
                        @Override
                        public void onFailure(int i) {
                        }
                    });
                });
            }
        });
    }

    /**
     * Sends the day's recording start times as offsets from listBeginTime. The payload is the
     * base, a comma, then each offset followed by "|". Example: base 1000 with starts 1600 and
     * 4600 gives "1000,600|3600|". An empty list sends nothing. The query itself always covers the
     * current day in the device's time zone.
     */
    @ReactMethod
    public void getRecordStartTimes(String key, String secret, String securitycode, String modelcode, String fwver, String listBeginTime, String listEndTime) {
        // Does nothing while a stream start is waiting for its first frame.
        if (startingPlay) return;
        long lbegintime = Long.valueOf(listBeginTime);
        // The end time is parsed only to check it, so a non-numeric value throws here, before any
        // flag is reset.
        Long.valueOf(listEndTime);
        autoStartLive = false;
        autoTalk = false;
        checkUpdtAccessory = false;
        playbackTimestamp = 0L;
        timeline0timestamp = lbegintime;
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (currentBriririoDeviceModel != null && currentBriririoDeviceModel.getDeviceId().equals(key)) {
                    currentBriririoLiveView.launchConnect((bs,lcss)->{
                        queryRecordTimes(bs,lcss);
                    });
                } else {
                    if (connecting) return;
                    if (!NativeServicesImpl.shared(mContext).securityCameraSDKInitialized()) {
                        return;
                    }
                    // Clearing initialized forces securityCameraInitialized to rebuild the
                    // connection even when the key matches.
                    initialized = false;
                    if (!securityCameraInitialized(key, secret, securitycode, modelcode, fwver)) return;
                    if (connecting || !connected) {
                        return;
                    }
                    currentBriririoLiveView.launchConnect((bs,lcss)->{
                        queryRecordTimesReconnect(bs,lcss);
                    });
                }
            }

            // Queries from the UTC start to the UTC end of the current day in the device time
            // zone, with that zone as both source and target and -1L as the last argument.
            // Timeouts, SD-card existence and failures send no event.
            private void queryRecordTimes(LiveViewBusiness2 bs, ConnectResponseBean lcss) {
                TimeZone srcTimeZone = bs.timeZoneBean.currentDeviceTimeZone;
                bs.queryTimeLineEventList(CalendarUtil.getUTCStartOfDay(srcTimeZone), CalendarUtil.getUTCEndOfDay(srcTimeZone),
                        srcTimeZone, srcTimeZone, -1L, new QueryTimeLineEventListener() {
                            @Override
                            public void data(List<TimeLineEventParser.TimeLinePositionInfo> timeLinePositionInfos, long timestamp) {
                                String ts0 = "";
                                for (TimeLineEventParser.TimeLinePositionInfo tlp : timeLinePositionInfos) {
                                    ts0 += (tlp.getStstarttime() - timeline0timestamp) + "|";
                                }
                                if (ts0.length() > 0) {
                                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onRecvRecordTimes", String.valueOf(timeline0timestamp) + "," + ts0);
                                }
                            }
                            @Override
                            public void timeOut() {
                            }
                            @Override
                            public void existSd(boolean b) {
                            }
                            @Override
                            public void fail(int i) {
                            }
                        });
            }

            // Same query and reply format as queryRecordTimes. It is used after the connection has
            // just been built.
            private void queryRecordTimesReconnect(LiveViewBusiness2 bs, ConnectResponseBean lcss) {
                TimeZone srcTimeZone = bs.timeZoneBean.currentDeviceTimeZone;
                bs.queryTimeLineEventList(CalendarUtil.getUTCStartOfDay(srcTimeZone), CalendarUtil.getUTCEndOfDay(srcTimeZone),
                        srcTimeZone, srcTimeZone, -1L, new QueryTimeLineEventListener() {
                            @Override
                            public void data(List<TimeLineEventParser.TimeLinePositionInfo> timeLinePositionInfos, long timestamp) {
                                String ts0 = "";
                                for (TimeLineEventParser.TimeLinePositionInfo tlp : timeLinePositionInfos) {
                                    ts0 += (tlp.getStstarttime() - timeline0timestamp) + "|";
                                }
                                if (ts0.length() > 0) {
                                    NativeServicesImpl.shared(mContext).sendNotificationToApp("onRecvRecordTimes", String.valueOf(timeline0timestamp) + "," + ts0);
                                }
                            }
                            @Override
                            public void timeOut() {
                            }
                            @Override
                            public void existSd(boolean b) {
                            }
                            @Override
                            public void fail(int i) {
                            }
                        });
            }
        });
    }

    /**
     * Needs an earlier connect, because it uses the current settings commander directly without
     * checking the connection flags. Only key, secret and securitycode are passed on for binding.
     */
    @ReactMethod
    public void startScanAccessory(String key, String secret, String securitycode, String modelcode, String fwver) {
        currentBriririoDevCtrl.launchConnect((dc,lcss)->{
            registerAccessories(key, securitycode, secret, dc, lcss);
        });
    }

    /**
     * Puts the camera into accessory-add mode with value 1. Once accepted, it scans repeatedly on
     * the background thread and binds the first accessory found to the camera through HTTP. A
     * successful bind sends onRegistedAccessory and ends the add mode with value 2.
     */
    private void registerAccessories(String key, String securitycode, String secret, DeviceSettingCommander dc, ConnectResponseBean lcss) {
        dc.appAddAccessories((byte) 1).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse fwCommonResponse) {
                // Scan repeatedly until an accessory is bound or the retry limit is reached
                backgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Starting at 1 and stopping at 0 or at 15 or more allows at most 14
                        // failed rounds. Each failure adds 1, and a successful bind sets the
                        // counter to 0.
                        setRetryCounter(1);
                        while (true) {
                            if (retryCounter <= 0 || retryCounter >= 15) {
                                break;
                            } else {
                                // Each round issues one scan and then waits on the lock until the
                                // scan callback calls notifyAll. This turns the asynchronous scan
                                // into one request at a time on the background thread.
                                synchronized (briririoAsyncLock) {
                                    currentBriririoDevCtrl.scanAccessories().execute(new BriririoCmdCallback<RawCmdDataByteArray>() {
                                        @Override
                                        public void onResponse(RawCmdDataByteArray rawCmdDataByteArray) {
                                            // A reply shorter than 12 bytes counts as no accessory
                                            // found.
                                            if (rawCmdDataByteArray.bytes.length < 12) {
                                                setRetryCounter(retryCounter+1);
                                            } else {
                                                byte[] acckey = new byte[8];
                                                StringBuilder akey = new StringBuilder();
                                                System.arraycopy(rawCmdDataByteArray.bytes, 0, acckey, 0, 8);
                                                for (int i = 0; i < 8; i++) {
                                                    // Masking with 0xFF treats each byte as unsigned,
                                                    // and a single hex digit gets a leading zero. Byte
                                                    // -1 becomes "FF" and byte 10 becomes "0A", so the
                                                    // key is always 16 uppercase hex characters.
                                                    String s = Integer.toHexString(acckey[i] & 0xFF);
                                                    if (s.length() == 1) {
                                                        s = "0" + s;
                                                    }
                                                    akey.append(s.toUpperCase());
                                                }
                                                // Bytes 8 to 10 are printed in signed decimal, each
                                                // after a "0". Bytes 3, 1 and 5 give "030105".
                                                String accmodel = "0" + rawCmdDataByteArray.bytes[8] + "0" + rawCmdDataByteArray.bytes[9] + "0" + rawCmdDataByteArray.bytes[10];
                                                // The accessory is named "Acc-" plus the first four
                                                // hex characters of its key.
                                                AddDeviceHttpHelper.doBindDevice(accmodel, akey.toString(), key, "Acc-" + akey.toString().substring(0, 4), securitycode).enqueue(new Callback<BaseTResp<DeviceModel>>() {
                                                    @Override
                                                    public void onResponse(Call<BaseTResp<DeviceModel>> call, Response<BaseTResp<DeviceModel>> response) {
                                                        if (response.body() != null && response.body().getCode() == 0) {
                                                            setRetryCounter(0);
                                                            // The pipe-separated payload starts with an empty
                                                            // field, then the fixed text AccessoryNameX, then
                                                            // the bound device id, the camera secret, the bound
                                                            // model code, the security code and the pid.
                                                            String nsaccinfo = "|AccessoryNameX|" + response.body().getData().getDeviceId()+"|"+secret+"|"+response.body().getData().getModelCode()+"|"+securitycode+"|"+response.body().getData().getPid();
                                                            NativeServicesImpl.shared(mContext).sendNotificationToApp("onRegistedAccessory", nsaccinfo);
                                                            // Leaves add mode without a callback once one
                                                            // accessory is bound.
                                                            currentBriririoDevCtrl.appAddAccessories((byte)2).execute(null);
                                                        } else {
                                                            setRetryCounter(retryCounter+1);
                                                        }
                                                    }
                                                    @Override
                                                    public void onFailure(Call<BaseTResp<DeviceModel>> call, Throwable t) {
                                                        setRetryCounter(retryCounter+1);
                                                    }
                                                });
                                                // The bind call runs asynchronously. This 1 s pause
                                                // happens before notifyAll, so a bind reply that
                                                // arrives within it updates retryCounter before the
                                                // loop checks it again.
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            synchronized (briririoAsyncLock) {
                                                briririoAsyncLock.notifyAll();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int i) {
                                            // A failed scan waits 1 s before counting the failure
                                            // and waking the loop, which spaces out retries after
                                            // errors.
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            setRetryCounter(retryCounter+1);
                                            synchronized (briririoAsyncLock) {
                                                briririoAsyncLock.notifyAll();
                                            }
                                        }
                                    });
                                    try {
                                        briririoAsyncLock.wait();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    /**
     * Read and written from the scan loop and from the scan and bind callbacks. 0 or 15 and above
     * end the loop.
     */
    private int retryCounter = 0;

    private void setRetryCounter(int c) {
        retryCounter = c;
    }

    private Observer deviceOfflineStatusObserver = null;

    /**
     * Starts live video. If the camera is already connected under the same key, it reattaches the
     * encoder and starts the live view without checking playing. Otherwise it connects on the
     * calling thread and starts the quiet variant only if the connect leaves it connected with
     * nothing playing.
     */
    @ReactMethod
    public void playLive(String key, String secret, String securitycode, String modelcode, String fwver, String ctlver) {
        checkPhoneAccountState();
        autoStartLive = true;
        autoTalk = checkUpdtAccessory = false;
        currentPlayingResolution = -1;
        playbackTimestamp = 0L;
        timeline0timestamp = 0L;
        // This reuse path is taken only with a live connection to the same device id. Any other
        // case goes through the full connect.
        if (connected && currentBriririoDeviceModel != null && currentBriririoDeviceModel.getDeviceId().equals(key)) {
            Log.d("homecam", "play live 22");
            if (attachTextureViewToEncoder()) {
                startingPlay = true;
                playing = true;
                isLive = true;
                currentBriririoLiveView.launchConnect((bs,lcss)->{
                    startLiveView(bs, lcss);
                });
            }
        } else {
            RNSecurityCameraManager.shared(mContext);
            if (!NativeServicesImpl.shared(mContext).securityCameraSDKInitialized()) {
                return;
            }
            // Same early checks as connectCam. A connect already in progress makes this call
            // return without starting anything.
            initialized = currentBriririoCamKey.equals(key);
            if (connecting) return;
            if (securityCameraInitialized(key, secret, securitycode, modelcode, fwver)) {
                if (connected && !playing) {
                    Log.d("homecam", "play live 2");
                    startingPlay = true;
                    playing = true;
                    isLive = true;
                    currentBriririoLiveView.launchConnect((bs, lcss) -> {
                        startLiveViewQuiet(bs, lcss);
                    });
                } else if (!connecting && !connected) {
                    AppLogger.info("init video 2");
                }
            }
            AppLogger.info("playlive done");
        }
    }

    /**
     * Starts live video with two-way audio. It uses the same two paths as playLive but sets
     * autoTalk and uses the listeners that open the intercom on each audio status.
     */
    @ReactMethod
    public void playLiveWithTalk(String key, String secret, String securitycode, String modelcode, String fwver) {
        checkPhoneAccountState();
        autoStartLive = true;
        autoTalk = true;
        checkUpdtAccessory = false;
        playbackTimestamp = 0L;
        timeline0timestamp = 0L;
        if (connected && currentBriririoDeviceModel != null && currentBriririoDeviceModel.getDeviceId().equals(key)) {
            Log.d("homecam", "play live with talk 22");
            if (attachTextureViewToEncoder()) {
                startingPlay = true;
                playing = true;
                isLive = true;
                currentBriririoLiveView.launchConnect((bs,lcss)->{
                    startLiveViewWithTalk(bs, lcss);
                });
            }
        } else {
            RNSecurityCameraManager.shared(mContext);
            if (!NativeServicesImpl.shared(mContext).securityCameraSDKInitialized()) {
                return;
            }
            initialized = currentBriririoCamKey.equals(key);
            if (connecting) return;
            if (securityCameraInitialized(key, secret, securitycode, modelcode, fwver)) {
                if (connected && !playing) {
                    Log.d("homecam", "play live with talk 2");
                    startingPlay = true;
                    playing = true;
                    isLive = true;
                    currentBriririoLiveView.launchConnect((bs,lcss)->{
                        startLiveViewTalkOnAudio(bs, lcss);
                    });
                } else if (!connecting && !connected) {
                    AppLogger.info("init video 2");
                }
            }
            AppLogger.info("playlive done");
        }
    }

    @ReactMethod
    public void snapshot(String camname) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting || !connected) {
                    return;
                }
                // On Android R and later, the screenshot is written to the app's files directory
                // and then copied into the gallery. Before R, it is written to the public Pictures
                // directory after a storage permission check.
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.Q) {
                    String fPath = new File(RNSecurityCameraModule.mContext.getFilesDir().getAbsolutePath() + "/"+camname + ".jpg").getAbsolutePath();
                    // The copy and the shutter sound happen only when the screenshot call reports
                    // success.
                    boolean succssnap = currentBriririoLiveView.videoScreenshot(fPath);
                    if (succssnap) {
                        RNSecurityCameraModule.saveImageToGallery(RNSecurityCameraModule.mContext.getContentResolver(), fPath);
                        MediaActionSound sound = new MediaActionSound();
                        sound.play(MediaActionSound.SHUTTER_CLICK);
                    }
                } else {
                    // Without write permission, it asks with request code 110 and returns.
                    // JavaScript has to call snapshot again after the user grants it.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(mContext.getCurrentActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},110);
                        return;
                    }
                    String fPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/"+camname+".jpg";
                    RNSecurityCameraModule.currentBriririoCamCtrl.videoSnapshot(fPath, new SnapshotCallBack() {
                        @Override
                        public void jniCallback(String fn) {
                            // The scan request is sent from the snapshot callback, after the file
                            // is written, so the gallery finds it.
                            RNSecurityCameraModule.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fPath)));
                            MediaActionSound sound = new MediaActionSound();
                            sound.play(MediaActionSound.SHUTTER_CLICK);
                        }
                    });
                }
            }
        });
    }

    @ReactMethod
    public void fillScreen(String full) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any value other than "1" leaves full-screen mode.
                RNSecurityCameraManager.shared(mContext).setIsFullscreen(full.equals("1"));
            }
        });
    }

    @ReactMethod
    public void setCamViewMessage(String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the main thread because it changes a view's text.
                RNSecurityCameraManager.shared(mContext).setTextView(msg);
            }
        });
    }

    @ReactMethod
    public void initCamSDK() {
        // Called for its initialization side effect. "inited" is logged whatever the result.
        NativeServicesImpl.shared(mContext).securityCameraSDKInitialized();
        Log.d("camsdk", "inited");
    }

    @ReactMethod
    public void saveRecToLib(String camname) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag before stopping the service makes a second call a no-op. The
                // stop sound and the "done" event fire only once per recording.
                if (!scrRecording) return;
                scrRecording = false;
                Intent intent = new Intent(mContext, ScreenRecordService.class);
                mContext.getCurrentActivity().stopService(intent);
                MediaActionSound sound = new MediaActionSound();
                sound.play(MediaActionSound.STOP_VIDEO_RECORDING);
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onStartRecordingCam", "done");
            }
        });
    }
}
