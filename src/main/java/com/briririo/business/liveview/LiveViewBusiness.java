/*
 * Drives one camera's live view, playback, MP4 recording and device controls over a peer-to-peer
 * session. Every device command goes through a LiveViewService proxy bound to a BaseP2pWrapper.
 * Replies arrive on callbacks that copy response fields into plain beans and call the caller's
 * listener, while video and audio work goes to the controller wrapper that
 * IpCameraControllerManager keeps under uuid. Live view and playback share currentVideoStreamType:
 * switching from one to the other first sends the stop command, and the stop's continuation starts
 * the new stream. Frames from either stream pass through receiveFrameData, which counts bit rate
 * and tracks stream kind, resolution and time zone before forwarding each accepted frame and
 * handing it to the muxer once startRecord has armed a recording. Teardown goes through
 * destroyLiveView or disconnect.
 */
package com.briririo.business.liveview;

import android.text.TextUtils;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.briririo.business.camera.DeviceFunctionManager;
import com.briririo.business.liveview.bean.BitRateBean;
import com.briririo.business.liveview.bean.DeviceHealthAssessmentBean;
import com.briririo.business.liveview.bean.FloodLightParamsBean;
import com.briririo.business.liveview.bean.MediaRecordBean;
import com.briririo.business.liveview.bean.PtzStatusBean;
import com.briririo.business.liveview.bean.SirenInfoBean;
import com.briririo.business.liveview.bean.SpotLightParamsBean;
import com.briririo.business.liveview.bean.SpotLightSwitchStatusBean;
import com.briririo.business.liveview.bean.TimeZoneNotifyBean;
import com.briririo.business.liveview.listener.CloseAlarmListener;
import com.briririo.business.liveview.listener.CommonLiveOrPlaybackStartListener;
import com.briririo.business.liveview.listener.FloodLightParamsListener;
import com.briririo.business.liveview.listener.GetDeviceHealthAssessmentListener;
import com.briririo.business.liveview.listener.GetSirenStatusListener;
import com.briririo.business.liveview.listener.GetSpotLightParamsListener;
import com.briririo.business.liveview.listener.OpenAlarmListener;
import com.briririo.business.liveview.listener.PlayBackPauseListener;
import com.briririo.business.liveview.listener.PtzStatusListener;
import com.briririo.business.liveview.listener.QueryTimeLineEventListener;
import com.briririo.business.liveview.listener.RecordStatusListener;
import com.briririo.business.liveview.listener.SpotLightSwitchStatusListener;
import com.briririo.business.liveview.listener.StopLiveViewListener;
import com.briririo.business.liveview.listener.SwitchResolutionListener;
import com.briririo.common.ModelCodeUtil;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.p2p.communication.BriririoCmdCallback;
import com.briririo.p2p.communication.BriririoCmdRequest;
import com.briririo.p2p.communication.bean.FWCommonResponse;
import com.briririo.p2p.communication.bean.RawCmdDataByteArray;
import com.briririo.p2p.liveview.LiveViewService;
import com.briririo.p2p.setting.bean.APP_DEVICE_HEALTH_ASSESSMENT_RESP;
import com.briririo.p2p.liveview.bean.FloodLightParamsRespBean;
import com.briririo.p2p.liveview.bean.LiveViewRespBean;
import com.briririo.p2p.liveview.bean.PlayBackRespBean;
import com.briririo.p2p.liveview.bean.PrivacySwitchRespBean;
import com.briririo.p2p.liveview.bean.PtzStatusRespBean;
import com.briririo.p2p.liveview.bean.SirenInfoRespBean;
import com.briririo.p2p.liveview.bean.SpotLightParamsRespBean;
import com.briririo.p2p.liveview.bean.SpotLightSwitchStatusRespBean;
import com.briririo.p2p.setting.CommandWrapBean;
import com.briririo.p2p.tutk.BaseContinuation;
import com.briririo.p2p.tutk.BaseP2pWrapper;
import com.briririo.p2p.tutk.IpCameraControllerManager;
import com.briririo.p2p.tutk.IpCameraControllerWrapper;
import com.briririo.p2p.tutk.audio.AudioCloseResponseBean;
import com.briririo.p2p.tutk.audio.AudioOpenResponseBean;
import com.briririo.p2p.tutk.audio.bean.AudioCodecSpec;
import com.briririo.p2p.tutk.callback.CloseAudioPlayListener;
import com.briririo.p2p.tutk.callback.CloseVoiceIntercomListener;
import com.briririo.p2p.tutk.callback.ConnectCallback;
import com.briririo.p2p.tutk.callback.OpenAudioPlayListener;
import com.briririo.p2p.tutk.callback.OpenVoiceIntercomListener;
import com.briririo.p2p.tutk.callback.PauseToResumeListener;
import com.briririo.p2p.tutk.callback.SnapshotCallBack;
import com.briririo.p2p.tutk.callback.SurfaceReInitListener;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.briririo.p2p.tutk.observe.Observer;
import com.briririo.utils.CalendarUtil;
import com.briririo.utils.FileUtil;
import com.briririo.utils.TaskKit;

import lib.log.AppLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;

public class LiveViewBusiness {


    /**
     * Endpoint device id. Every controller call looks up its wrapper in IpCameraControllerManager
     * by this key, and clearById(uuid) drops that wrapper during teardown.
     */
    public String uuid;
    public String modelCode, deviceVersion;
    /**
     * When non-empty it is passed instead of uuid as the peer id to the frame loops and audio
     * opens, so an endpoint behind a gateway is reached through the gateway's id.
     */
    public String gatewayDeviceId;
    /**
     * The frame loops in liveView, playBackControl2 and startPlayBack2 start only when this is
     * non-empty. With an empty value the start command can still succeed, but no frames are
     * received and no bit-rate task is scheduled.
     */
    public String ownerTinyuid;
    public BaseP2pWrapper mBaseP2pWrapper;
    public LiveViewService liveViewService;

    /**
     * Handle of the once-per-tick bit-rate reporter scheduled in liveView. stopBitRateCalcTask
     * cancels it and sets it back to null so that a later start can schedule a new one.
     */
    public ScheduledFuture<?> mBitRateCalcTask;

    /**
     * The three values below are the states of currentVideoStreamType. The stop paths assign the
     * literal -1 and startPlayBack2 assigns the literal 1, so any change to these values must be
     * matched at those sites.
     */
    public final int NO_VIDEO_STREAM = -1;

    public final int REAL_TIME_VIDEO_STREAM = 0;

    public final int PLAY_BACK_VIDEO_STREAM = 1;

    /**
     * Zero sentinel with two uses: the SD-card byte in a time-line reply, and a MediaRecordBean
     * frameTimeInMills that has not yet seen its first I-frame.
     */
    public final int NO_SD_FLAG = 0;

    /**
     * Holds the running total of received frame sizes plus the total at the previous tick. The
     * difference between the two is reported through bitRateStatus.
     */
    public BitRateBean bitRateBean = new BitRateBean();

    public TimeLineEventParser timeLineEventParser = new TimeLineEventParser();

    /**
     * Set before the start command is sent, not when its reply arrives. A failed start therefore
     * still leaves the state at live or playback until a stop resets it to -1, and the switch and
     * teardown paths act on that state.
     */
    public int currentVideoStreamType = NO_VIDEO_STREAM;

    /**
     * Frame index last reported through videoResolutionChange. The value -1 makes the next I-frame
     * report its index as a change. It is reset on every stream start, by the init callback and by
     * two result codes in receiveFrameData.
     */
    public byte currentResolution = -1;

    /**
     * Last time-zone state sent to the listener. It is null until the first accepted frame
     * arrives, and after that receiveFrameData compares each frame's stream type and offset with
     * it.
     */
    public TimeZoneNotifyBean timeZoneBean = null;

    /**
     * Recording created by startRecord. mp4Mux ignores frames while this is null. Nothing here
     * sets it back to null, so after a stop its status field is what tells mp4Mux to leave frames
     * alone.
     */
    public MediaRecordBean currentRecordStatus = null;

    public RecordStatusListener recordStatusListener = null;

    /**
     * Written by the snapshot callback in videoScreenshot and read back when that method returns.
     */
    public boolean snapshotSuccess = false;

    /**
     * Control command of the intercom last opened with a non-negative error code, or null when
     * none is tracked. distationDestroyLiveView reads it to close that intercom before
     * disconnecting.
     */
    public Byte currentOpenVoiceIntercomControlCmd = null;

    /**
     * Builds the controller wrapper from the separate device ids, credentials and model code, then
     * the P2P wrapper around it, then a LiveViewService proxy whose commands go through that P2P
     * wrapper. sessionKey and accessKey go only to the P2P wrapper, and authUser and authPassword
     * only to the controller wrapper.
     */
    @Deprecated
    public LiveViewBusiness(String uuid, String sessionKey,
                            String gatewayDeviceId, String accessKey,
                            String authUser, String authPassword,
                            String modelCode, String deviceVersion, String ownerTinyuid) {
        this.uuid = uuid;
        this.gatewayDeviceId = gatewayDeviceId;
        this.modelCode = modelCode;
        this.deviceVersion = deviceVersion;
        this.ownerTinyuid = ownerTinyuid;
        IpCameraControllerWrapper ipCameraControllerWrapper =
                IpCameraControllerManager.getInstance().createIpCameraControllerWrapperByDeviceId(
                        uuid,
                        gatewayDeviceId,
                        authUser,
                        authPassword,
                        modelCode);
        mBaseP2pWrapper = new BaseP2pWrapper(ipCameraControllerWrapper,
                uuid,
                sessionKey,
                gatewayDeviceId,
                accessKey);
        BriririoCmdRequest.Builder builder = new BriririoCmdRequest.Builder();
        builder.setBaseP2pWrapper(mBaseP2pWrapper);
        liveViewService = builder.build()
                .createRequest(LiveViewService.class);
    }

    /**
     * Same wiring as the deprecated constructor, but from one CommandWrapBean. The endpoint id
     * becomes uuid, the master id becomes gatewayDeviceId and the security code becomes
     * ownerTinyuid, and the controller and P2P wrappers are built from the bean itself.
     */
    public LiveViewBusiness(CommandWrapBean commandWrapBean) {
        this.uuid = commandWrapBean.getEndpointDeviceId();
        this.gatewayDeviceId = commandWrapBean.getMasterDeviceId();
        this.modelCode = commandWrapBean.getEndpointDeviceModelCode();
        this.deviceVersion = commandWrapBean.getEndpointDeviceVersion();
        this.ownerTinyuid = commandWrapBean.getSecurityCode();
        IpCameraControllerWrapper ipCameraControllerWrapper =
                IpCameraControllerManager.getInstance().createIpCameraControllerWrapperByDeviceId(commandWrapBean);
        mBaseP2pWrapper = new BaseP2pWrapper(ipCameraControllerWrapper,
                commandWrapBean);
        BriririoCmdRequest.Builder builder = new BriririoCmdRequest.Builder();
        builder.setBaseP2pWrapper(mBaseP2pWrapper);
        liveViewService = builder.build()
                .createRequest(LiveViewService.class);
    }

    public void getDeviceHealthAssessment(GetDeviceHealthAssessmentListener listener) {
        AppLogger.log("get device health assessment");
        // The command takes a fixed first argument of 1. The reply values are narrowed to byte
        // with byteValue, which keeps only the low 8 bits.
        liveViewService.getDeviceHealthAssessment((short) 1, new EmptyPack())
                .execute(new BriririoCmdCallback<APP_DEVICE_HEALTH_ASSESSMENT_RESP>() {
                    @Override
                    public void onResponse(APP_DEVICE_HEALTH_ASSESSMENT_RESP deviceHealthAssessmentRespBean) {
                        AppLogger.log("get device health assessment success");
                        DeviceHealthAssessmentBean deviceHealthAssessmentBean = new DeviceHealthAssessmentBean();
                        deviceHealthAssessmentBean.signal = deviceHealthAssessmentRespBean.signal.getValue().byteValue();
                        // Power and auto-tracking are read only when the model supports them;
                        // otherwise each is set to -1. The listener can then tell a missing
                        // feature apart from a real reading, which the narrowing to byte keeps in
                        // the 0 to 127 range for small values.
                        if (ModelCodeUtil.Function.INSTANCE.supportBatteryPower(modelCode)) {
                            deviceHealthAssessmentBean.power = deviceHealthAssessmentRespBean.power.getValue().byteValue();
                        } else {
                            deviceHealthAssessmentBean.power = -1;
                        }
                        if (ModelCodeUtil.Function.INSTANCE.supportAutoTrack(modelCode)) {
                            deviceHealthAssessmentBean.autoTracking = deviceHealthAssessmentRespBean.autoTracking.getValue().byteValue();
                        } else {
                            deviceHealthAssessmentBean.autoTracking = -1;
                        }
                        deviceHealthAssessmentBean.faceRecognition = deviceHealthAssessmentRespBean.faceRecognition.getValue().byteValue();
                        deviceHealthAssessmentBean.humanoidRecognition = deviceHealthAssessmentRespBean.humanoidRecognition.getValue().byteValue();
                        // The listener is called before the summary log line. A listener that
                        // throws therefore also suppresses the log.
                        if (listener != null) {
                            listener.success(deviceHealthAssessmentBean);
                        }
                        AppLogger.log("get device health assessment params signal: " + deviceHealthAssessmentBean.signal +
                                ", power: " + deviceHealthAssessmentBean.power +
                                ", humanoidRecognition: " + deviceHealthAssessmentBean.humanoidRecognition +
                                ", faceRecognition: " + deviceHealthAssessmentBean.faceRecognition +
                                ", autoTracking: " + deviceHealthAssessmentBean.autoTracking);
                    }

                    @Override
                    public void onFailure(int code) {
                        if (listener != null) {
                            listener.fail(code);
                        }
                        AppLogger.log("get device health assessment fail:" + code);
                    }
                });
    }


    /**
     * Reads whether the flood light exists and its light state from the device. Both reply fields
     * are narrowed to byte before the listener gets them.
     */
    public void getFloodLightParams(FloodLightParamsListener listener) {
        liveViewService.getFloodLightParams(new EmptyPack())
                .execute(new BriririoCmdCallback<FloodLightParamsRespBean>() {
                    @Override
                    public void onResponse(FloodLightParamsRespBean floodLightParamsRespBean) {
                        FloodLightParamsBean floodLightParamsBean = new FloodLightParamsBean();
                        floodLightParamsBean.exist = floodLightParamsRespBean.exist.getValue().byteValue();
                        floodLightParamsBean.light = floodLightParamsRespBean.light.getValue().byteValue();
                        if (listener != null) {
                            listener.success(floodLightParamsBean);
                        }
                        AppLogger.log("get doorbell flood light params success");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("get doorbell flood light params fail");
                    }
                });
    }

    /**
     * The enable byte is widened to short for the command. The success bean is built from the
     * request rather than read back: exist is forced to 1 and light echoes enable, so the listener
     * sees the value that was asked for.
     */
    public void setFloodLightParams(byte enable, FloodLightParamsListener listener) {
        liveViewService.setFloodLightParams((short) enable, new EmptyPack())
                .execute(new BriririoCmdCallback<FWCommonResponse>() {
                    @Override
                    public void onResponse(FWCommonResponse floodLightParamsRespBean) {
                        FloodLightParamsBean floodLightParamsBean = new FloodLightParamsBean();
                        floodLightParamsBean.exist = 1;
                        floodLightParamsBean.light = enable;
                        if (listener != null) {
                            listener.success(floodLightParamsBean);
                        }
                        AppLogger.log("set doorbell flood light params success");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("set doorbell flood light params fail");
                    }
                });
    }

    /**
     * The wrapper connects first and then calls notifyConnectSuccess. That method hands this
     * object and the connect response to the callback, so the caller receives the business object
     * it connected through.
     */
    public void launchConnect(ConnectCallback<LiveViewBusiness> connectCallback) {
        mBaseP2pWrapper.launchConnect(objects -> notifyConnectSuccess(connectCallback, objects));
    }

    /**
     * Opens the MP4 muxer for a recording whose status is 1. The frame size is fixed at 1920 by
     * 1080 whatever the stream's actual resolution. The video codec id comes from the controller,
     * and the audio encoder, frame rate, sample rate and bit rate come from the model code. A null
     * muxer or an empty cache path moves the status to 2 and reports initMuxParamFail. A returned
     * muxer moves it to 3, stores it and reports initMuxParamSuccess.
     */
    private void initMuxParam(MediaRecordBean mediaRecordBean, byte[] bytes,
                              int frameType, int frameSize, int frameTimeInMills) {
        if (mediaRecordBean.recordStatus == 1L) {
            if (!TextUtils.isEmpty(mediaRecordBean.cachePath)) {
                ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
                Long mediaMuxer = IpCameraControllerManager.getInstance()
                        .getIpCameraControllerWrapperByDeviceId(uuid)
                        .initMux(1920,
                                1080,
                                mediaRecordBean.cachePath,
                                IpCameraControllerManager.getInstance()
                                        .getIpCameraControllerWrapperByDeviceId(uuid)
                                        .getVideoCodecId(),
                                function.recordSupportAudioEncoderType(modelCode),
                                function.getDeviceFrameRate(modelCode),
                                function.supportAudioSampleRate(modelCode),
                                function.supportAudioBitRate(modelCode));
                if (mediaMuxer == null) {
                    mediaRecordBean.recordStatus = 2L;
                    AppLogger.log("start record fail");
                    if (recordStatusListener != null) {
                        recordStatusListener.initMuxParamFail();
                    }
                } else {
                    mediaRecordBean.recordStatus = 3L;
                    mediaRecordBean.mediaMuxer = mediaMuxer;
                    if (recordStatusListener != null) {
                        recordStatusListener.initMuxParamSuccess();
                    }
                    // The frame that opened the muxer is not lost. It goes through the same
                    // start-frame logic as later frames, so an I-frame here also becomes the
                    // recording's first frame.
                    updateRecordTimeController(mediaRecordBean, frameTimeInMills, bytes, frameSize, frameType);
                    AppLogger.log("start record success");
                }
            } else {
                mediaRecordBean.recordStatus = 2L;
                if (recordStatusListener != null) {
                    recordStatusListener.initMuxParamFail();
                }
                AppLogger.log("start record fail record cache path is empty");
            }
        }
    }

    /**
     * Closes the intercom using the model's audio encoder type. The reply goes to
     * onCloseVoiceIntercomResult, which updates the tracked command before the listener runs.
     */
    public void closeVoiceIntercom2(byte controlCmd, int sampleRate,
                                    int channelNumber, boolean isIpcReplySuccess,
                                    CloseVoiceIntercomListener listener) {
        int encodeType = ModelCodeUtil.Function.INSTANCE.supportAudioEncoderType(modelCode);
        IpCameraControllerManager.getInstance()
                .getIpCameraControllerWrapperByDeviceId(uuid).
                closeVoiceIntercom(controlCmd,
                        encodeType,
                        sampleRate,
                        channelNumber,
                        isIpcReplySuccess,
                        closeVoiceIntercomBean -> onCloseVoiceIntercomResult(listener, closeVoiceIntercomBean));
    }

    /**
     * Delegates to closeVoiceIntercom2 with the channel number given first; it only reorders the
     * arguments.
     */
    public void closeVoiceIntercom(int channelNumber,
                                   byte controlCmd,
                                   int sampleRate,
                                   boolean isIpcReplySuccess,
                                   CloseVoiceIntercomListener listener) {
        closeVoiceIntercom2(controlCmd, sampleRate, channelNumber, isIpcReplySuccess, listener);
    }

    private void onCloseVoiceIntercomResult(CloseVoiceIntercomListener listener, AudioCloseResponseBean audioCloseResponseBean) {
        // Only a successful close of the command currently tracked clears it. A failed close, or a
        // close of a different command, keeps the tracked value so that teardown still closes the
        // intercom that is open.
        if (audioCloseResponseBean.getErrorCode() >= 0 && audioCloseResponseBean.getControlCmd().equals(currentOpenVoiceIntercomControlCmd)) {
            currentOpenVoiceIntercomControlCmd = null;
        }
        if (listener != null) {
            listener.onClose(audioCloseResponseBean);
        }
    }

    /**
     * Record time is the frame time minus the first I-frame's time, in the frames' millisecond
     * clock. For example, a start at 10000 and a frame at 16500 give 6500, which stopRecord later
     * compares against 5000. The listener hears the time for every frame, but the frame is written
     * only while currentRecordStatus, the same bean mp4Mux passes in, has status 3.
     */
    private void updateRecordTime(MediaRecordBean mediaRecordBean, int frameTimeInMills, byte[] bytes, int frameSize, int frameType) {
        mediaRecordBean.recordTime = frameTimeInMills - mediaRecordBean.frameTimeInMills;
        if (recordStatusListener != null) {
            recordStatusListener.onRecord(mediaRecordBean.recordTime);
        }
        if (currentRecordStatus.recordStatus == 3L) {
            IpCameraControllerManager.getInstance()
                    .getIpCameraControllerWrapperByDeviceId(uuid)
                    .muxVideo(bytes,
                            frameSize,
                            frameTimeInMills,
                            frameType);
        }
    }

    /**
     * While the start time still equals NO_SD_FLAG (0), P-frames are skipped without touching the
     * record time. The first I-frame (type 1) sets the start and enables the muxer, so the written
     * video begins on an I-frame.
     */
    private void updateRecordTimeController(MediaRecordBean mediaRecordBean, int frameTimeInMills,
                                            byte[] bytes, int frameSize, int frameType) {
        if (mediaRecordBean.frameTimeInMills == NO_SD_FLAG) {
            if (frameType == 1) {
                mediaRecordBean.frameTimeInMills = frameTimeInMills;
                IpCameraControllerManager.getInstance()
                        .getIpCameraControllerWrapperByDeviceId(uuid)
                        .enableMux(true);
            } else {
                return;
            }
        }
        updateRecordTime(mediaRecordBean,
                frameTimeInMills,
                bytes,
                frameSize,
                frameType);
    }

    /**
     * Sends the live start command. Models and firmware that support the stream check use
     * startLiveViewNew, others use startLiveView, and the same flag is passed on to the frame
     * loop.
     */
    private void liveView(int channelId, CommonLiveOrPlaybackStartListener listener) {
        AppLogger.log("send start live view command");
        ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
        Boolean isSupportCheckStreaming = function.isSupportCheckStreaming(modelCode, deviceVersion);
        BriririoCmdCallback<LiveViewRespBean> liveViewCallback =
                new BriririoCmdCallback<LiveViewRespBean>() {

                    @Override
                    public void onResponse(LiveViewRespBean liveViewRespBean) {
                        // The result byte selects the outcome. A value of 0 starts the stream, 1
                        // reports lens status 1 without a stream, 2 and any unknown value fail
                        // with two distinct fixed codes, and -1 fails with -1.
                        byte bufValue = liveViewRespBean.result.getValue();
                        switch (bufValue) {
                            case 0x00:
                                AppLogger.log("start Live view success audioType: " + liveViewRespBean.audio.getValue());
                                if (listener != null) {
                                    // Lens status 0 is reported before the frame loop starts, so
                                    // the UI learns the lens is open even if ownerTinyuid is
                                    // empty.
                                    listener.cameraLensStatus((short) 0);
                                }
                                if (!TextUtils.isEmpty(ownerTinyuid)) {
                                    currentResolution = -1;
                                    // Frames for this channel arrive on the loop callback and go
                                    // through receiveFrameData with this call's listener.
                                    // currentResolution is reset just before, so the stream's
                                    // first I-frame reports its resolution.
                                    mBaseP2pWrapper.loopReceiveFrameData(
                                            channelId,
                                            isSupportCheckStreaming,
                                            !TextUtils.isEmpty(gatewayDeviceId) ? gatewayDeviceId : uuid,
                                            ownerTinyuid,
                                            null,
                                            (resultCode, bytes, frameSize, frameType, index, frameTimeInMills, timeZoneOffset, streamType, frameSubType) -> {
                                                receiveFrameData(resultCode, bytes, frameSize, frameType, index, frameTimeInMills, timeZoneOffset, streamType, frameSubType, listener);
                                                return null;
                                            },
                                            null);
                                    // The previous reporter is cancelled first, so a repeated
                                    // start cannot leave two tasks running. Each tick reports the
                                    // bytes added since the last tick and then moves the mark
                                    // forward. For example, totals of 500000 and then 620000
                                    // report 120000.
                                    stopBitRateCalcTask();
                                    mBitRateCalcTask = TaskKit.scheduleAtFixedRate(() -> {
                                        if (listener != null) {
                                            listener.bitRateStatus(bitRateBean.getCurrentReceiveTotalVideoFrameSize() - bitRateBean.getLastSecondReceiveTotalVideoFrameSize());
                                        }
                                        bitRateBean.setLastSecondReceiveTotalVideoFrameSize(bitRateBean.getCurrentReceiveTotalVideoFrameSize());
                                    }, 1000L);
                                }
                                // audioStatus is reported on every success, including when
                                // ownerTinyuid is empty and no frames are received.
                                if (listener != null) {
                                    listener.audioStatus(liveViewRespBean.audio.getValue());
                                }
                                break;
                            case 0x01:
                                if (listener != null) {
                                    listener.cameraLensStatus((short) 1);
                                }
                                break;
                            case 0x02:
                                if (listener != null) {
                                    listener.fail(Integer.parseInt("-860502"));
                                }
                                break;
                            case -0x01:
                                if (listener != null) {
                                    listener.fail(-1);
                                }
                                break;
                            default:
                                if (listener != null) {
                                    listener.fail(Integer.parseInt("-860503"));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("start Live view fail: " + errorCode);
                    }
                };
        // The state becomes live before the command goes out. A stop or switch issued before the
        // reply arrives therefore already takes the live-view path.
        currentVideoStreamType = REAL_TIME_VIDEO_STREAM;
        (isSupportCheckStreaming
                ? liveViewService.startLiveViewNew(new EmptyPack())
                : liveViewService.startLiveView(new EmptyPack())).execute(liveViewCallback);
    }

    /**
     * Recording step for every frame that receiveFrameData accepts. Status 1 opens the muxer and
     * status 3 feeds it; any other status, such as 2, 4 or 8 set in this class, ignores the frame.
     * The method is synchronized like stopRecord and quitRecord, so releasing the muxer cannot
     * interleave with a frame being written.
     */
    private synchronized void mp4Mux(byte[] bytes, int frameType, int frameSize, int frameTimeInMills) {
        if (currentRecordStatus == null) {
            return;
        }
        if (currentRecordStatus.recordStatus == 1L) {
            initMuxParam(currentRecordStatus,
                    bytes,
                    frameType,
                    frameSize,
                    frameTimeInMills);
        } else if (currentRecordStatus.recordStatus == 3L) {
            updateRecordTimeController(currentRecordStatus,
                    frameTimeInMills,
                    bytes,
                    frameSize,
                    frameType);
        }
    }

    /**
     * Builds a new TimeZoneNotifyBean from a frame's offset in seconds, notifies the listener and
     * stores the bean as timeZoneBean. For stream types other than 0 and 1, neither zone is filled
     * in, but the bean is still sent and stored.
     */
    private void updateTimeZoneController(int timeZoneOffset, byte streamType, CommonLiveOrPlaybackStartListener listener) {
        TimeZoneNotifyBean timeZoneNotifyBean = new TimeZoneNotifyBean();
        if (streamType == 0) {
            //此时为实时流，修改视频流状态为实时流，并设置时区
            timeZoneNotifyBean.isLiveStream = true;
            //判断时区是否为整小时，若不是则用手机当前时区
            if (timeZoneOffset % 3600 != 0) {
                // An offset that is not a whole number of hours is replaced by the phone's current
                // offset. For example, 19800 % 3600 = 1800, so a 19800 s offset yields the phone's
                // zone instead.
                timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
            }
            timeZoneNotifyBean.currentDeviceTimeZone =
                    timeZoneNotifyBean.timeZone =
                            CalendarUtil.getTimeZone(timeZoneOffset);
        } else if (streamType == 1) {
            //此时为回放流，修改视频流状态，判断时区是否为整小时，若不是则用手机当前时区
            timeZoneNotifyBean.isLiveStream = false;
            if (timeZoneOffset % 3600 != 0) {
                timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
            }
            timeZoneNotifyBean.timeZone =
                    CalendarUtil.getTimeZone(timeZoneOffset);
            // During playback the device's current zone is carried over from the previous bean, so
            // it keeps the zone recorded while live. Without an earlier bean the phone's zone is
            // used.
            timeZoneNotifyBean.currentDeviceTimeZone =
                    timeZoneBean != null ? timeZoneBean.currentDeviceTimeZone :
                            CalendarUtil.getTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
        }
        if (listener != null) {
            listener.timeZoneChange(timeZoneNotifyBean);
        }
        timeZoneBean = timeZoneNotifyBean;
    }

    /**
     * Sends one playback control command with the given status and search flag. Unlike
     * startPlayBack2, the frame loop here gets a hook that resets currentResolution and a failure
     * hook that forwards the result code to listener.fail.
     */
    private void playBackControl2(int channelId,
                                  byte playbackControlStatus,
                                  long displayTimeSecs,
                                  byte searchFlag,
                                  int beginTime,
                                  int duration,
                                  CommonLiveOrPlaybackStartListener listener) {
        ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
        Boolean isSupportCheckStreaming = function.isSupportCheckStreaming(modelCode, deviceVersion);
        Boolean isSupportNewPlayStruct = function.supportNewPlyBackStruct(modelCode);
        BriririoCmdCallback<PlayBackRespBean> playBackCallback =
                new BriririoCmdCallback<PlayBackRespBean>() {

                    @Override
                    public void onResponse(PlayBackRespBean playBackRespBean) {
                        // 0x0002 is the code for a playback start, the same control status
                        // startPlayBack2 sends. Replies to other commands skip stream setup and
                        // only reach onPlayBackStatus.
                        if (playBackRespBean.command.getValue() == 0x0002) {
                            if (playBackRespBean.result.getValue() == 0x00) {
                                AppLogger.log("start playback success");
                                if (!TextUtils.isEmpty(ownerTinyuid)) {
                                    mBaseP2pWrapper.loopReceiveFrameData(
                                            channelId,
                                            isSupportCheckStreaming,
                                            !TextUtils.isEmpty(gatewayDeviceId) ?
                                                    gatewayDeviceId : uuid,
                                            ownerTinyuid,
                                            () -> {
                                                currentResolution = -1;
                                                return null;
                                            },
                                            (resultCode, bytes, frameSize, frameType, index, frameTimeInMills, timeZoneOffset, streamType, frameSubType) -> {
                                                receiveFrameData(resultCode, bytes, frameSize, frameType, index, frameTimeInMills, timeZoneOffset, streamType, frameSubType, listener);
                                                return null;
                                            },
                                            resultCode -> {
                                                if (listener != null)
                                                    listener.fail(resultCode);
                                            });
                                }
                            } else {
                                AppLogger.log("start playback fail:" + playBackRespBean.result.getValue());
                            }
                        }
                        // The status is reported once for every command.
                        if (listener != null) {
                            listener.onPlayBackStatus(playBackRespBean.command.getValue(), (short) playBackRespBean.result.getValue().byteValue());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                    }
                };
        AppLogger.log("start send playbackControl command:" + playbackControlStatus
                + " playbackStartTime:" + displayTimeSecs + " duration:" + beginTime + " postTime:" + duration
                + " isSupportNewPlayStruct:" + isSupportNewPlayStruct);
        // Models without the new playback structure expect the display time shifted by duration.
        // For example, 1000 with duration 30 is sent as 1030. The new-structure models receive the
        // time unchanged.
        if (!isSupportNewPlayStruct) {
            displayTimeSecs += duration;
        }
        (isSupportCheckStreaming
                ? liveViewService.playBackControllerV1(displayTimeSecs, (short) playbackControlStatus, (short) searchFlag,
                (short) 0, (short) 0, beginTime, duration, new EmptyPack())
                : liveViewService.playBackController(displayTimeSecs, (short) playbackControlStatus, (short) searchFlag,
                (short) 0, (short) 0, beginTime, duration, new EmptyPack())).execute(playBackCallback);
    }

    /**
     * Returns null only because the wrapper's continuation lambda needs a return value.
     */
    private Object notifyConnectSuccess(ConnectCallback<LiveViewBusiness> connectCallback, ConnectResponseBean connectResponseBean) {
        connectCallback.onSuccess(LiveViewBusiness.this, connectResponseBean);
        return null;
    }

    /**
     * Binds video output to the given views. The callback handed to init resets currentResolution,
     * so the next I-frame reports its resolution again for the new surface.
     */
    public void initVideoParams(TextureView textureView, ViewGroup viewGroup) {
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).init(textureView, viewGroup, () -> resetResolution());
    }

    private void resetResolution() {
        currentResolution = -1;
    }

    /**
     * Runs inside the wrapper's context before every live start. It clears buffered video, then
     * either stops playback and starts live view in the stop continuation, or runs the
     * privacy-switch check. The playback path skips the privacy check. stopPlayBack runs its
     * continuation on failure too, so live view is attempted even if the stop is rejected.
     */
    private Object doSomethingBeforeLiveView(int previousChannelNumber, CommonLiveOrPlaybackStartListener listener) {
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).avClientCleanVideoBuf();
        if (currentVideoStreamType == PLAY_BACK_VIDEO_STREAM) {
            stopPlayBack(() -> {
                resumeLiveView(previousChannelNumber, listener);
                return null;
            });
        } else {
            getDevicePrivacySwitchStatus(previousChannelNumber, listener);
        }
        return null;
    }

    /**
     * Models that need the lens check query the privacy switch first. A null value fails with a
     * fixed code, any other value is reported through cameraLensStatus, and live view starts only
     * when it is 0. Other models start live view at once.
     */
    private void getDevicePrivacySwitchStatus(int channelId, CommonLiveOrPlaybackStartListener listener) {
        ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
        boolean isNeedSendGetCameraSwitchStatusCommand = function.isNeedSendGetCameraSwitchStatusCommand(modelCode, deviceVersion);
        if (isNeedSendGetCameraSwitchStatusCommand) {
            AppLogger.log("send get Device Privacy Switch Status command");
            liveViewService.getDevicePrivacySwitchStatus(new EmptyPack())
                    .execute(new BriririoCmdCallback<PrivacySwitchRespBean>() {
                        @Override
                        public void onResponse(PrivacySwitchRespBean privacySwitchRespBean) {
                            AppLogger.log("send get Device Privacy Switch Status command success");
                            if (privacySwitchRespBean.uEnable.getValue() == null) {
                                if (listener != null) {
                                    listener.fail(Integer.parseInt("-860503"));
                                }
                                AppLogger.log("send get Device Privacy Switch Status command fail bufferData is null");
                            } else {
                                if (listener != null) {
                                    listener.cameraLensStatus(privacySwitchRespBean.uEnable.getValue());
                                }
                                if (privacySwitchRespBean.uEnable.getValue() == 0) {
                                    liveView(channelId, listener);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (listener != null) {
                                listener.fail(errorCode);
                            }
                            AppLogger.log("send get Device Privacy Switch Status command response fail: " + errorCode);
                        }
                    });
        } else {
            liveView(channelId, listener);
        }

    }

    /**
     * onLoad fires on the caller's thread before anything is sent. The stream switch then runs
     * through the wrapper's withContext.
     */
    public void startLiveView(int channelNumber, CommonLiveOrPlaybackStartListener listener) {
        if (listener != null) {
            listener.onLoad();
        }
        mBaseP2pWrapper.withContext(() -> doSomethingBeforeLiveView(channelNumber, listener));
    }

    /**
     * Rebinds video output to new views and passes the re-init listener to the controller
     * unchanged.
     */
    public void reInitVideoParams(
            TextureView textureView,
            ViewGroup viewGroup, SurfaceReInitListener l) {
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid)
                .reInit(textureView, viewGroup, l);
    }

    /**
     * Starts playback with control status 2 and marks the state as playback before sending. Unlike
     * playBackControl2, the status reaches the listener before the reply is inspected, and the
     * frame loop gets no reset or failure hook. The display-time shift for older models applies
     * here as well.
     */
    private void startPlayBack2(int channelId,
                                long displayTimeSecs,
                                byte searchFlag,
                                int beginTime,
                                int duration,
                                CommonLiveOrPlaybackStartListener listener) {
        AppLogger.log("send start playback command");
        currentVideoStreamType = 1;
        ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
        Boolean isSupportCheckStreaming = function.isSupportCheckStreaming(modelCode, deviceVersion);
        BriririoCmdCallback<PlayBackRespBean> playBackCallback = new BriririoCmdCallback<PlayBackRespBean>() {

            @Override
            public void onResponse(PlayBackRespBean playBackRespBean) {
                if (listener != null) {
                    listener.onPlayBackStatus(playBackRespBean.command.getValue(), (short) playBackRespBean.result.getValue().byteValue());
                }
                if (playBackRespBean.command.getValue() == 0x0002) {
                    if (playBackRespBean.result.getValue() == 0x00) {
                        AppLogger.log("start playback success");
                        if (!TextUtils.isEmpty(ownerTinyuid)) {
                            currentResolution = -1;
                            mBaseP2pWrapper.loopReceiveFrameData(
                                    channelId,
                                    isSupportCheckStreaming,
                                    !TextUtils.isEmpty(gatewayDeviceId) ? gatewayDeviceId : uuid,
                                    ownerTinyuid,
                                    null,
                                    (resultCode, bytes, frameSize, frameType, index, frameTimeInMills, timeZoneOffset, streamType, frameSubType) -> {
                                        receiveFrameData(resultCode, bytes, frameSize, frameType, index, frameTimeInMills, timeZoneOffset, streamType, frameSubType, listener);
                                        return null;
                                    },
                                    null);
                        }
                    } else {
                        AppLogger.log("start playback fail:" + playBackRespBean.result.getValue());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
                AppLogger.log("start playback fail: " + errorCode);
            }
        };
        if (!function.supportNewPlyBackStruct(modelCode)) {
            displayTimeSecs += duration;
        }
        (isSupportCheckStreaming
                ? liveViewService.playBackControllerV1(displayTimeSecs, (short) 2, (short) searchFlag,
                (short) 0, (short) 0, beginTime, duration, new EmptyPack())
                : liveViewService.playBackController(displayTimeSecs, (short) 2, (short) searchFlag,
                (short) 0, (short) 0, beginTime, duration, new EmptyPack())).execute(playBackCallback);
    }

    /**
     * Continuation for the playback stop in doSomethingBeforeLiveView. It goes straight to
     * liveView without the privacy check.
     */
    private Object resumeLiveView(int preChannelNumber, CommonLiveOrPlaybackStartListener listener) {
        liveView(preChannelNumber, listener);
        return null;
    }

    /**
     * Clears buffered video, then checks the stream state. If live view is running, it stops it
     * and starts playback in the stop continuation, carrying the same arguments through the
     * asynchronous stop. With no stream or an existing playback, playback starts directly. The
     * boxed arguments are unboxed when startPlayBack2 is called, so none of them may be null.
     */
    private Object switchToPlayBack(CommonLiveOrPlaybackStartListener listener, int preChannelNumber, Long displayTimeSecs, Byte searchFlag, Integer beginTime, Integer duration) {
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).avClientCleanVideoBuf();
        if (currentVideoStreamType == REAL_TIME_VIDEO_STREAM) {
            stopLiveView2((channelNumber2, displayTimeSecs2, searchFlag2, beginTime2, duration2) -> resumePlayBack(listener, channelNumber2, displayTimeSecs2, searchFlag2, beginTime2, duration2), preChannelNumber, displayTimeSecs, searchFlag, beginTime, duration);
        } else {
            startPlayBack2(preChannelNumber, displayTimeSecs, searchFlag, beginTime, duration, listener);
        }
        return null;
    }

    /**
     * Public entry for playback. onLoad fires first, then switchToPlayBack runs through the
     * wrapper's withContext, so playback starts only after any running live view has been stopped.
     */
    public void startPlayBack(
            int preChannelNumber,
            Long displayTimeSecs,
            Byte searchFlag,
            Integer beginTime,
            Integer duration,
            CommonLiveOrPlaybackStartListener listener) {
        if (listener != null) {
            listener.onLoad();
        }
        mBaseP2pWrapper.withContext(() -> switchToPlayBack(listener, preChannelNumber, displayTimeSecs, searchFlag, beginTime, duration));
    }

    /**
     * Continuation for stopLiveView2. It returns null to satisfy the Function5 Unit return.
     */
    private Unit resumePlayBack(CommonLiveOrPlaybackStartListener listener, Integer channelNumber, Long displayTimeSecs, Byte searchFlag, Integer beginTime, Integer duration) {
        startPlayBack2(channelNumber, displayTimeSecs, searchFlag, beginTime, duration, listener);
        return null;
    }

    /**
     * Status 2 first clears buffered video and audio and sends the command from the clear's
     * callback, so frames buffered before the command are dropped. Every other status is sent
     * straight away without clearing.
     */
    public void playBackControl(
            int preChannelNumber,
            byte playbackControlStatus,
            long displayTimeSecs,
            byte searchFlag,
            int beginTime,
            int duration,
            CommonLiveOrPlaybackStartListener listener) {
        if (playbackControlStatus == 2) {
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).avClientCleanVideoAudioBuf(() ->
                    resumePlayBackControl(preChannelNumber, playbackControlStatus, displayTimeSecs, searchFlag, beginTime, duration, listener));
        } else {
            playBackControl2(preChannelNumber, playbackControlStatus, displayTimeSecs, searchFlag, beginTime, duration, listener);
        }
    }

    private Object resumePlayBackControl(int preChannelNumber, byte playbackControlStatus, long displayTimeSecs, byte searchFlag, int beginTime, int duration, CommonLiveOrPlaybackStartListener listener) {
        playBackControl2(preChannelNumber, playbackControlStatus, displayTimeSecs, searchFlag, beginTime, duration, listener);
        return null;
    }


    /**
     * Filter applied to every frame from a loop, and the order of its steps matters. The frame
     * size is added to the bit-rate total first, so frames dropped later still count. A
     * stream-type or resolution change is applied only on an I-frame (type 1). A P-frame that
     * arrives while such a change is pending returns early and reaches neither the listener nor
     * the muxer. The time-zone check runs next, then the frame goes to onFrameInfo and finally to
     * mp4Mux.
     */
    private void receiveFrameData(int resultCode, byte[] bytes, int frameSize, byte frameType,
                                  byte index, int frameTimeInMills, int timeZoneOffset, byte streamType, short frameSubType,
                                  CommonLiveOrPlaybackStartListener listener) {
        //统计比特率
        if (resultCode >= 0) {
            bitRateBean.setCurrentReceiveTotalVideoFrameSize(bitRateBean.getCurrentReceiveTotalVideoFrameSize() + frameSize);
        }
        // These two result codes both reset the resolution so that the next I-frame reports it
        // again. The frame itself still continues through the checks below.
        switch (resultCode) {
            case -20013:
                resetResolution();
                break;
            case -20014:
                resetResolution();
                break;
        }
        //判断视频流是否发生改变
        if (timeZoneBean != null) {
            // Only type 0 counts as live here. Any other value, not just 1, is treated as playback
            // when detecting a change.
            boolean currentIsLiveStream = streamType == 0;
            if (timeZoneBean.isLiveStream != currentIsLiveStream) {
                if (frameType == 1) {
                    //收到I帧刻调整，收到P帧不予处理
                    timeZoneBean.isLiveStream = currentIsLiveStream;
                    if (listener != null) {
                        listener.videoStatusChange(currentIsLiveStream, frameTimeInMills);
                    }
                } else {
                    return;
                }
            }
        }
        //判断分辨率是否发生改变
        if (currentResolution != index) {
            if (frameType == 1) {
                //收到I帧刻调整，收到P帧不予处理
                AppLogger.log("current frameType is I Frame");
                currentResolution = index;
                if (listener != null) {
                    listener.videoResolutionChange(index, frameTimeInMills);
                }
            } else {
                return;
            }
        }
        //判断时区是否发生改变
        if (timeZoneBean == null ||
                timeZoneBean.timeZone.getRawOffset() != timeZoneOffset * 1000) {
            updateTimeZoneController(timeZoneOffset, streamType, listener);
        }
        if (listener != null) {
            listener.onFrameInfo(resultCode,
                    bytes,
                    frameSize,
                    frameType,
                    index,
                    frameTimeInMills,
                    timeZoneOffset,
                    streamType,
                    frameSubType);
        }
        // Recording comes after the listener, so the display sees every accepted frame whether or
        // not a recording is active.
        mp4Mux(bytes, frameType, frameSize, frameTimeInMills);
    }

    /**
     * Stops live view and then runs block with the five values passed in, carrying playback
     * arguments across the asynchronous stop. The bit-rate task and the frame loop are cancelled
     * before the command is sent, and the frame loop again on success. On failure only a log line
     * is written and block does not run, so the pending playback never starts.
     */
    private void stopLiveView2(Function5<Integer, Long, Byte, Integer, Integer, Unit> block,
                               int channelId,
                               Long playbackStartTime,
                               Byte recordType,
                               Integer duration,
                               Integer postTime) {
        stopBitRateCalcTask();
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
        currentVideoStreamType = -1;
        AppLogger.log("send stop live view command");
        liveViewService.stopLiveView(new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse fwCommonResponse) {
                AppLogger.log("stop LiveView success");
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (block != null) {
                    block.invoke(channelId, playbackStartTime, recordType, duration, postTime);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                AppLogger.log("stop LiveView fail: " + errorCode);
            }
        });
    }

    /**
     * Same stop sequence as stopLiveView2, but the carried values are the time-line query
     * arguments handed on to the query after the stop.
     */
    private void stopLiveView3(Function5<Long, Long, TimeZone, TimeZone, Long, Unit> block, Long eventStartTime, Long eventEndTime, TimeZone timeZone, TimeZone devCurrentTimeZone, Long scrollPosition) {
        stopBitRateCalcTask();
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
        currentVideoStreamType = -1;
        AppLogger.log("send stop live view command");
        liveViewService.stopLiveView(new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse fwCommonResponse) {
                AppLogger.log("stop LiveView success");
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (block != null) {
                    block.invoke(eventStartTime, eventEndTime, timeZone, devCurrentTimeZone, scrollPosition);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                AppLogger.log("stop LiveView fail: " + errorCode);
            }
        });
    }

    public void registerDeviceOnLineStatusObserve(Observer observer) {
        mBaseP2pWrapper.registerDeviceOnLineStatusObserve(observer);
    }

    /**
     * Sends playback control status 3 through playBackControl. It adapts the full stream listener
     * to a PlayBackPauseListener: only a status reply of command 3 with result 0 counts as
     * success, and fail is forwarded. All other callbacks are ignored. The pause listener is
     * called without a null check, so a null listener throws when a reply arrives.
     */
    public void pause(
            final int preChannelNumber,
            final long displayTimeSecs,
            final byte searchFlag,
            int beginTime,
            int duration,
            PlayBackPauseListener listener) {
        playBackControl(preChannelNumber,
                (byte) 3,
                displayTimeSecs,
                searchFlag,
                beginTime,
                duration,
                new CommonLiveOrPlaybackStartListener() {
                    @Override
                    public void onPlayBackStatus(Short command, Short result) {
                        // command and result are boxed Short values unboxed for the comparison, so
                        // a null in either would throw.
                        if (command == 3 &&
                                result == 0) {
                            listener.success();
                        }
                    }

                    @Override
                    public void cameraLensStatus(Short status) {

                    }

                    @Override
                    public void onFrameInfo(int resultCode, byte[] bytes, int frameSize, byte frameType, byte index, int frameTimeInMills, int timeZoneOffset, byte streamType, short frameSubType) {

                    }

                    @Override
                    public void audioStatus(Short audioType) {

                    }

                    @Override
                    public void videoResolutionChange(byte index, int frameTimeInMills) {

                    }

                    @Override
                    public void timeZoneChange(TimeZoneNotifyBean timeZoneNotifyBean) {

                    }

                    @Override
                    public void bitRateStatus(Long frameSize) {

                    }

                    @Override
                    public void videoStatusChange(boolean isLiveStream, int timeInMills) {

                    }

                    @Override
                    public void fail(int errorCode) {
                        listener.fail(errorCode);
                    }

                    @Override
                    public void onLoad() {

                    }
                });
    }

    /**
     * Public live stop with the same sequence as stopLiveView2. The listener hears success or the
     * error code instead of a continuation.
     */
    public void stopLiveView(StopLiveViewListener listener) {
        stopBitRateCalcTask();
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
        currentVideoStreamType = -1;
        AppLogger.log("send stop live view command");
        liveViewService.stopLiveView(new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onResponse(FWCommonResponse fwCommonResponse) {
                AppLogger.log("stop LiveView success");
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
                AppLogger.log("stop LiveView fail: " + errorCode);
            }
        });
    }

    /**
     * cancel(true) may interrupt a tick that is running. Clearing the field lets liveView and the
     * stop and disconnect paths call this any number of times.
     */
    public void stopBitRateCalcTask() {
        if (mBitRateCalcTask != null) {
            mBitRateCalcTask.cancel(true);
            mBitRateCalcTask = null;
        }
    }

    /**
     * Continuation after the playback stop in queryAcrossDayTimeLineEventList. It returns null for
     * Function5.
     */
    private Unit resumeTimeLineEventQuery(QueryTimeLineEventListener listener, Long eventStartTime, Long eventEndTime, TimeZone currentTimeZone, TimeZone devCurrentTimeZone, Long scrollPosition) {
        queryTimeLineEventList(eventStartTime, eventEndTime, currentTimeZone, devCurrentTimeZone, scrollPosition, listener);
        return null;
    }

    /**
     * Continuation after the live stop in queryAcrossDayTimeLineEventList. It does the same as
     * resumeTimeLineEventQuery.
     */
    private Unit resumeTimeLineEventQueryAfterStop(QueryTimeLineEventListener listener, Long eventStartTime, Long eventEndTime, TimeZone currentTimeZone, TimeZone devCurrentTimeZone, Long scrollPosition) {
        queryTimeLineEventList(eventStartTime, eventEndTime, currentTimeZone, devCurrentTimeZone, scrollPosition, listener);
        return null;
    }

    /**
     * Stops playback with control status 0x0001. block runs on success and on failure alike, so
     * the live-view switch and teardown continue whatever the reply. The frame loop is cancelled
     * only on success.
     */
    public void stopPlayBack(Function0 block) {
        currentVideoStreamType = -1;
        AppLogger.log("send stop playback command");
        ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
        Boolean isSupportCheckStreaming = function.isSupportCheckStreaming(modelCode, deviceVersion);
        BriririoCmdCallback<PlayBackRespBean> playBackCallback = new BriririoCmdCallback<PlayBackRespBean>() {

            @Override
            public void onResponse(PlayBackRespBean playBackRespBean) {
                AppLogger.log("stop playback success");
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (block != null) {
                    block.invoke();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (block != null) {
                    block.invoke();
                }
                AppLogger.log("stop playback fail: " + errorCode);
            }
        };
        // The display time is the phone clock in seconds. The search flag, the two reserved fields
        // and the time range are all zero for a stop.
        long displayTimeSecs = Calendar.getInstance().getTimeInMillis() / 1000L;
        (isSupportCheckStreaming
                ? liveViewService.playBackControllerV1(displayTimeSecs, (short) 0x0001, (short) 0,
                (short) 0, (short) 0, 0, 0, new EmptyPack())
                : liveViewService.playBackController(displayTimeSecs, (short) 0x0001, (short) 0,
                (short) 0, (short) 0, 0, 0, new EmptyPack())).execute(playBackCallback);
    }

    /**
     * Teardown run through the wrapper's launchScope. The session id of the current connection is
     * used as the channel number for the audio calls. Any tracked intercom is closed first, then
     * the audio record loop is cancelled, then the device is disconnected. During playback the
     * disconnect waits for the stop reply and this method returns early. In the other cases the
     * frame loop is cancelled and the controller entry cleared here.
     */
    private Object distationDestroyLiveView() {
        int previousChannelNumber = IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).getCurrentConnectStatus().getSessionId();
        byte currentControlCmd = 0;
        if (currentOpenVoiceIntercomControlCmd != null) {
            AppLogger.log("destroyLiveView send close VoiceIntercom controlCmd: " + currentOpenVoiceIntercomControlCmd);
            // Command 3 is closed with isIpcReplySuccess false and any other command with true.
            // Sample rate -1 and no listener are passed, so the reply only updates the tracked
            // command.
            if (currentOpenVoiceIntercomControlCmd == 3) {
                currentControlCmd = currentOpenVoiceIntercomControlCmd;
                closeVoiceIntercom2(currentControlCmd, -1, previousChannelNumber, false, null);
            } else {
                currentControlCmd = currentOpenVoiceIntercomControlCmd;
                closeVoiceIntercom2(currentControlCmd, -1, previousChannelNumber, true, null);
            }
        }
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelAudioRecordReceiveLoop(ModelCodeUtil.Function.INSTANCE.supportAudioEncoderType(modelCode), previousChannelNumber);
        if (currentVideoStreamType == REAL_TIME_VIDEO_STREAM) {
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).disconnect();
        } else if (currentVideoStreamType == PLAY_BACK_VIDEO_STREAM) {
            // For playback the disconnect, the cancel and clearById wait for the stop reply.
            stopPlayBack(() -> {
                disconnectDevice();
                return null;
            });
            return null;
        } else {
            AppLogger.log(uuid + "Device try to disconnect");
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).disconnect();
        }
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
        IpCameraControllerManager.getInstance().clearById(uuid);
        return null;
    }

    /**
     * The bit-rate task is cancelled on the caller's thread. The rest of the teardown is handed to
     * the wrapper's launchScope.
     */
    public void destroyLiveView() {
        stopBitRateCalcTask();
        mBaseP2pWrapper.launchScope(() -> distationDestroyLiveView());
    }

    /**
     * Final steps of a playback teardown, run from the stop continuation: disconnect, cancel the
     * frame loop, then drop the controller entry for uuid.
     */
    private Object disconnectDevice() {
        AppLogger.log(uuid + " Device try to disconnect");
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).disconnect();
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
        IpCameraControllerManager.getInstance().clearById(uuid);
        return null;
    }

    /**
     * Disconnects through the P2P wrapper, passing disconnectBlock along, then cancels the
     * bit-rate task. Unlike destroyLiveView, it sends no stop command, closes no intercom and
     * clears no controller entry.
     */
    public void disconnect(Function0<Unit> disconnectBlock) {
        mBaseP2pWrapper.disconnect(disconnectBlock);
        stopBitRateCalcTask();
    }

    /**
     * Clears the flag, asks the controller for a snapshot at path, and returns the flag as it
     * stands when videoSnapshot returns. The callback sets the flag to true only for a non-empty
     * value.
     */
    public boolean videoScreenshot(String path) {
        snapshotSuccess = false;
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).videoSnapshot(path, new SnapshotCallBack() {
            @Override
            public void jniCallback(String value) {
                if (!TextUtils.isEmpty(value)) {
                    snapshotSuccess = true;
                }
            }
        });
        return snapshotSuccess;
    }

    /**
     * Exposes the P2P wrapper's offline LiveData unchanged.
     */
    public MutableLiveData<Integer> getOfflineLiveViewData() {
        return mBaseP2pWrapper.getOfflineLiveViewData();
    }


    /**
     * Stops whichever stream is running before the time-line query and carries the query arguments
     * through the stop continuation; with no stream it queries at once. The stream is not
     * restarted afterwards, so the state stays -1. scrollPosition is unboxed on every path, so it
     * must not be null. After a failed stop, the query is not sent.
     */
    public void queryAcrossDayTimeLineEventList(
            long eventStartTime,
            long eventEndTime,
            TimeZone currentTimeZone,
            TimeZone devCurrentTimeZone,
            Long scrollPosition,
            QueryTimeLineEventListener queryTimeLineEventListener
    ) {
        if (currentVideoStreamType == PLAY_BACK_VIDEO_STREAM) {
            stopPlayBack3((eventStartTime1, eventEndTime1, currentTimeZone1, devCurrentTimeZone1, scrollPosition1) ->
                    resumeTimeLineEventQuery(queryTimeLineEventListener, eventStartTime1, eventEndTime1, currentTimeZone1, devCurrentTimeZone1, scrollPosition1),
                    eventStartTime, eventEndTime, currentTimeZone, devCurrentTimeZone, scrollPosition);
        } else if (currentVideoStreamType == REAL_TIME_VIDEO_STREAM) {
            stopLiveView3((eventStartTime1, eventEndTime1, currentTimeZone1, devCurrentTimeZone1, scrollPosition1) ->
                    resumeTimeLineEventQueryAfterStop(queryTimeLineEventListener, eventStartTime1, eventEndTime1, currentTimeZone1, devCurrentTimeZone1, scrollPosition1),
                    eventStartTime, eventEndTime, currentTimeZone, devCurrentTimeZone, scrollPosition);
        } else {
            queryTimeLineEventList(eventStartTime, eventEndTime, currentTimeZone, devCurrentTimeZone,
                    scrollPosition, queryTimeLineEventListener);
        }
    }

    //查询时间轴事件列表
    public void queryTimeLineEventList(
            long eventStartTime,
            long eventEndTime,
            TimeZone currentTimeZone,
            TimeZone devCurrentTimeZone,
            final long scrollPosition,
            QueryTimeLineEventListener listener) {
        //初始化tl数据解析
        AppLogger.log(" query time line event list scroll position: " + scrollPosition);
        // The parse starts before the command is sent, with times converted from milliseconds to
        // seconds (86399999 becomes 86399) and the device's zone. The parser's callback reports
        // timeOut when the parse was cancelled, and otherwise data with remainDays. The response
        // handler later either cancels this parse or feeds it the reply bytes.
        timeLineEventParser.
                startParse(eventStartTime / 1000,
                        eventEndTime / 1000,
                        devCurrentTimeZone,
                        (mapBean, isCanceled, remainDays) -> {
                            if (isCanceled) {
                                if (listener != null) {
                                    listener.timeOut();
                                }
                            } else {
                                if (listener != null) {
                                    listener.data(mapBean, remainDays);
                                }
                            }
                            return null;
                        },
                        scrollPosition,
                        new BaseContinuation<Unit>() {
                            @Override
                            public CoroutineContext getContext() {
                                return EmptyCoroutineContext.INSTANCE;
                            }

                            @Override
                            public void resume(Unit value) {
                            }

                            @Override
                            public void resumeWithException(Throwable e) {
                                AppLogger.log(e.getMessage());
                            }
                        });
        // currentTimeZone affects only the two log lines below. A null value falls back to the
        // phone's default zone.
        if (currentTimeZone == null) {
            currentTimeZone = TimeZone.getDefault();
        }
        AppLogger.debug("eventStartTime = " + eventStartTime + ",eventEndTime = " + eventEndTime);
        Calendar calendarStart = Calendar.getInstance(currentTimeZone);
        Calendar calendarEnd = Calendar.getInstance(currentTimeZone);
        calendarStart.setTimeInMillis(eventStartTime);
        calendarEnd.setTimeInMillis(eventEndTime);
        AppLogger.log("search from " +
                calendarStart.get(Calendar.YEAR) + "/" +
                (calendarStart.get(Calendar.MONTH) + 1) + "/" +
                calendarStart.get(Calendar.DAY_OF_MONTH) + " " +
                calendarStart.get(Calendar.HOUR_OF_DAY) + ":" +
                calendarStart.get(Calendar.MINUTE) + ":" +
                calendarStart.get(Calendar.SECOND));
        AppLogger.log("       to   " +
                calendarEnd.get(Calendar.YEAR) + "/" +
                (calendarEnd.get(Calendar.MONTH) + 1) + "/" +
                calendarEnd.get(Calendar.DAY_OF_MONTH) + " " +
                calendarEnd.get(Calendar.HOUR_OF_DAY) + ":" +
                calendarEnd.get(Calendar.MINUTE) + ":" +
                calendarEnd.get(Calendar.SECOND));
        //发送查询命令
        liveViewService.queryTimeLineEventList(eventStartTime / 1000,
                eventEndTime / 1000,
                new EmptyPack())
                .execute(new BriririoCmdCallback<RawCmdDataByteArray>() {
                    @Override
                    public void onResponse(RawCmdDataByteArray array) {
                        // Byte 3 of the raw reply is the SD flag. A value of 0 means no card, and
                        // the pending parse is cancelled. Any other value reports existSd(true)
                        // and passes the whole reply to the parser.
                        if (array.bytes[3] == NO_SD_FLAG) {
                            if (listener != null) {
                                AppLogger.log("The device does not have an SD card ");
                                listener.existSd(false);
                            }
                            timeLineEventParser.cancel(new BaseContinuation<Unit>() {
                                @Override
                                public CoroutineContext getContext() {
                                    return EmptyCoroutineContext.INSTANCE;
                                }

                                @Override
                                public void resume(Unit value) {
                                }

                                @Override
                                public void resumeWithException(Throwable e) {
                                    AppLogger.log(e.getMessage());
                                }
                            });

                        } else {
                            if (listener != null) {
                                listener.existSd(true);
                            }
                            //将信息放入tl数据解析
                            timeLineEventParser.add(array.bytes);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("query time line event list fail: " + errorCode);
                    }
                });
    }

    /**
     * Only arms a recording. It stores the listener, replaces currentRecordStatus with a fresh
     * bean holding the cache path, and reports onPreparing. Nothing is written until mp4Mux sees
     * the bean with status 1 on a later frame and opens the muxer.
     */
    public void startRecord(RecordStatusListener recordStatusListener,
                            String cachePath) {
        this.recordStatusListener = recordStatusListener;
        currentRecordStatus = new MediaRecordBean();
        currentRecordStatus.cachePath = cachePath;
        if (this.recordStatusListener != null) {
            recordStatusListener.onPreparing();
        }
    }

    /**
     * Disables and releases the muxer, sets status 4 and reports onQuit. Unlike stopRecord, it
     * applies no length rule, keeps the file and does not pass on the release result.
     */
    public synchronized void quitRecord() {
        if (currentRecordStatus != null) {
            IpCameraControllerManager.getInstance()
                    .getIpCameraControllerWrapperByDeviceId(uuid)
                    .enableMux(false);
            IpCameraControllerManager.getInstance()
                    .getIpCameraControllerWrapperByDeviceId(uuid)
                    .releaseMux();
            currentRecordStatus.recordStatus = 4L;
            if (recordStatusListener != null) {
                recordStatusListener.onQuit();
            }
        }
    }

    /**
     * Disabling the muxer before release stops frames from being written while it is released. The
     * length rule and the result codes below run only when a listener is set; without one, the
     * file is kept and the status stays 4.
     */
    public synchronized void stopRecord() {
        if (currentRecordStatus != null) {
            IpCameraControllerManager.getInstance()
                    .getIpCameraControllerWrapperByDeviceId(uuid)
                    .enableMux(false);
            boolean releaseSuccess = IpCameraControllerManager.getInstance()
                    .getIpCameraControllerWrapperByDeviceId(uuid)
                    .releaseMux();
            currentRecordStatus.recordStatus = 4L;
            if (recordStatusListener != null) {
                // A recording with no time, or 5 s or less, is deleted and reported as status 8;
                // otherwise 0 on release success and 6 on failure. recordTime is in ms.
                if (currentRecordStatus.recordTime == null || currentRecordStatus.recordTime <= 5000) {
                    // too short or no frame recorded: discard the file
                    currentRecordStatus.recordStatus = 8L;
                    FileUtil.deleteFile(currentRecordStatus.cachePath);
                    recordStatusListener.onStop(false, 8L);
                    return;
                }
                // Result 0 means the muxer was released and 6 that release failed; for example,
                // 12000 ms with a failed release reports (false, 6).
                recordStatusListener.onStop(releaseSuccess, releaseSuccess ? 0L : 6L);
            }
        }
    }


    /**
     * The resolution byte is widened to short for the command. On success the listener gets back
     * the requested value, not one read from the device. Frames at the new resolution are reported
     * by receiveFrameData once an I-frame with the new index arrives.
     */
    public void switchResolution(byte resolution, SwitchResolutionListener listener) {
        liveViewService.switchResolution((short) resolution, new EmptyPack())
                .execute(new BriririoCmdCallback<FWCommonResponse>() {
                    @Override
                    public void onResponse(FWCommonResponse fwCommonResponse) {
                        if (listener != null) {
                            listener.success(resolution);
                        }
                        AppLogger.log("switch resolution success: " + resolution);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("switch resolution fail: " + errorCode);
                    }
                });

    }

    public void reInitTextureScale() {
        mBaseP2pWrapper.reInitTextureScale();
    }

    public void unRegisterDeviceOnLineStatusObserve(Observer observer) {
        mBaseP2pWrapper.unRegisterDeviceOnLineStatusObserve(observer);
    }

    /**
     * Sends a PTZ move with a step count looked up per model and rotate type. The switch below
     * only builds a label for the log lines, and an unknown type logs with an empty label.
     */
    public void rotateLeftOrRight(byte rotateType, PtzStatusListener listener) {

        byte rotateAngle = DeviceFunctionManager.INSTANCE.getDevicePtzStepNumber(modelCode, rotateType);
        String tempRotateTip;
        switch (rotateType) {
            case 1:
                tempRotateTip = "rotate left";
                break;
            case 8:
                tempRotateTip = "long rotate left";
                break;
            case 2:
                tempRotateTip = "rotate right";
                break;
            case 9:
                tempRotateTip = "long rotate right";
                break;
            case 0:
                tempRotateTip = "rotate stop";
                break;
            case 10:
                tempRotateTip = "rotate up";
                break;
            case 11:
                tempRotateTip = "rotate down";
                break;
            // Types 12 and 13 share the labels of 10 and 11.
            case 12:
                tempRotateTip = "rotate up";
                break;
            case 13:
                tempRotateTip = "rotate down";
                break;
            default:
                tempRotateTip = "";
                break;
        }
        liveViewService.rotateLeftOrRight((short) rotateType, (short) rotateAngle, new EmptyPack())
                .execute(new BriririoCmdCallback<PtzStatusRespBean>() {
                    @Override
                    public void onResponse(PtzStatusRespBean ptzStatusRespBean) {
                        // A successful reply reaches the listener only for models and firmware
                        // that support the end-of-travel tip. Otherwise only the log line is
                        // written and the listener is not called.
                        if (listener != null) {
                            ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
                            if (function.supportPTZGOTOENDShowTips(modelCode, deviceVersion)) {
                                PtzStatusBean ptzStatusBean = new PtzStatusBean();
                                ptzStatusBean.statusCmd = ptzStatusRespBean.statusCmd.getValue().byteValue();
                                ptzStatusBean.result = ptzStatusRespBean.result.getValue().byteValue();
                                ptzStatusBean.trackingStatus = ptzStatusRespBean.trackingStatus.getValue().byteValue();
                                listener.success(ptzStatusBean);
                            }
                        }
                        AppLogger.log(tempRotateTip + " success, trackingStatus: " + ptzStatusRespBean.trackingStatus.getValue());
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log(tempRotateTip + " fail: " + errorCode);
                    }
                });
    }

    /**
     * stop siren alarm
     */
    public void closeSirenAlarm(byte type, byte volume, CloseAlarmListener listener) {
        // Type and volume are widened to short for the command. The listener gets no reply data,
        // only success or the error code.
        liveViewService.closeSirenAlarm((short) type, (short) volume, new EmptyPack())
                .execute(new BriririoCmdCallback<FWCommonResponse>() {
                    @Override
                    public void onResponse(FWCommonResponse fwCommonResponse) {
                        if (listener != null) {
                            listener.success();
                        }
                        AppLogger.log("close siren alarm success");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("close siren alarm fail: " + errorCode);
                    }
                });
    }

    /**
     * start siren alarm
     */
    public void openSirenAlarm(byte type, byte volume, OpenAlarmListener listener) {
        // Same as closeSirenAlarm but with the open command.
        liveViewService.openSirenAlarm((short) type, (short) volume, new EmptyPack())
                .execute(new BriririoCmdCallback<FWCommonResponse>() {
                    @Override
                    public void onResponse(FWCommonResponse fwCommonResponse) {
                        if (listener != null) {
                            listener.success();
                        }
                        AppLogger.log("open siren alarm success");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("open siren alarm fail: " + errorCode);
                    }
                });
    }

    /**
     * Uses the fixed siren type 7.
     */
    public void closeSirenAlarm(byte volume, CloseAlarmListener listener) {
        closeSirenAlarm((byte) 7, volume, listener);
    }

    /**
     * Uses the fixed siren type 7.
     */
    public void openSirenAlarm(byte volume, OpenAlarmListener listener) {
        openSirenAlarm((byte) 7, volume, listener);
    }


    /**
     * Sends the PTZ status command and maps each reply exactly as rotateLeftOrRight does, behind
     * the same model and firmware check. A reply on unsupported models is dropped without a log
     * line.
     */
    public void onPTZStatusListener(PtzStatusListener listener) {
        liveViewService.onPTZStatusListener(new EmptyPack())
                .execute(new BriririoCmdCallback<PtzStatusRespBean>() {
                    @Override
                    public void onResponse(PtzStatusRespBean ptzStatusRespBean) {
                        if (listener != null) {
                            ModelCodeUtil.Function supportPTZGOTO = ModelCodeUtil.Function.INSTANCE;
                            if (supportPTZGOTO.supportPTZGOTOENDShowTips(modelCode, deviceVersion)) {
                                PtzStatusBean ptzStatusBean = new PtzStatusBean();
                                ptzStatusBean.statusCmd = ptzStatusRespBean.statusCmd.getValue().byteValue();
                                ptzStatusBean.result = ptzStatusRespBean.result.getValue().byteValue();
                                ptzStatusBean.trackingStatus = ptzStatusRespBean.trackingStatus.getValue().byteValue();
                                listener.success(ptzStatusBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("onPTZStatusListener fail: " + errorCode);
                    }
                });
    }

    /**
     * Same as onPTZStatusListener but through the second status command. Failures log the same
     * message, so the log does not tell the two apart.
     */
    public void onPTZStatusListener2(PtzStatusListener listener) {
        liveViewService.onPTZStatusListener2(new EmptyPack())
                .execute(new BriririoCmdCallback<PtzStatusRespBean>() {
                    @Override
                    public void onResponse(PtzStatusRespBean ptzStatusRespBean) {
                        if (listener != null) {
                            ModelCodeUtil.Function supportPTZGOTO = ModelCodeUtil.Function.INSTANCE;
                            if (supportPTZGOTO.supportPTZGOTOENDShowTips(modelCode, deviceVersion)) {
                                PtzStatusBean ptzStatusBean = new PtzStatusBean();
                                ptzStatusBean.statusCmd = ptzStatusRespBean.statusCmd.getValue().byteValue();
                                ptzStatusBean.result = ptzStatusRespBean.result.getValue().byteValue();
                                ptzStatusBean.trackingStatus = ptzStatusRespBean.trackingStatus.getValue().byteValue();
                                listener.success(ptzStatusBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("onPTZStatusListener fail: " + errorCode);
                    }
                });
    }

    /**
     * Builds a mono, 16-bit codec spec with channel format 1 from the model's encoder type. Type 2
     * gives 16000 Hz at 64000 bit/s for the three listed models and 48000 Hz at 128000 bit/s for
     * others. Type 1 gives 8000 Hz with no bit rate set, and other types set neither. The caller's
     * sampleRate is passed alongside the spec, not used to build it.
     */
    public void openVoiceIntercom(int sampleRate,
                                  int channelNumber,
                                  byte controlCmd,
                                  OpenVoiceIntercomListener listener) {
        ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
        Boolean isSupportCheckStreaming = function.isSupportCheckStreaming(modelCode, deviceVersion);
        int encodeType = function.supportAudioEncoderType(modelCode);
        AudioCodecSpec audioCodecSpec = new AudioCodecSpec();
        audioCodecSpec.setStereo(false);
        audioCodecSpec.set16BitSampleFormat(true);
        audioCodecSpec.setAudioChannelFormat(1);
        if (encodeType == 2) {
            // equals is called on modelCode, so it must not be null when the encoder type is 2.
            if (modelCode.equals("010901") || modelCode.equals("011101") || modelCode.equals("011102")) {
                audioCodecSpec.setAudioSampleRate(16000);
                audioCodecSpec.setAudioBitRate(64000);
            } else {
                audioCodecSpec.setAudioSampleRate(48000);
                audioCodecSpec.setAudioBitRate(128000);
            }
        } else if (encodeType == 1) {
            audioCodecSpec.setAudioSampleRate(8000);
        }
        IpCameraControllerManager.getInstance().
                getIpCameraControllerWrapperByDeviceId(uuid).
                openVoiceIntercom(
                        isSupportCheckStreaming,
                        !TextUtils.isEmpty(gatewayDeviceId) ? gatewayDeviceId : uuid,
                        ownerTinyuid,
                        encodeType,
                        controlCmd,
                        sampleRate,
                        channelNumber,
                        audioCodecSpec,
                        null,
                        audioOpenResponseBean -> onOpenVoiceIntercomResult(listener, audioOpenResponseBean));
    }

    /**
     * The command is tracked only on a non-negative error code, so teardown never tries to close
     * an intercom that failed to open.
     */
    private void onOpenVoiceIntercomResult(OpenVoiceIntercomListener listener, AudioOpenResponseBean audioOpenResponseBean) {
        if (audioOpenResponseBean.getErrorCode() >= 0) {
            currentOpenVoiceIntercomControlCmd = audioOpenResponseBean.getControlCmd();
        }
        if (listener != null) {
            listener.onOpen(audioOpenResponseBean);
        }
    }

    /**
     * Uses the same codec spec rules as openVoiceIntercom. The reply goes straight to the listener
     * and no command is tracked.
     */
    public void openAudioPlay(int sampleRate, OpenAudioPlayListener listener) {
        ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
        Boolean isSupportCheckStreaming = function.isSupportCheckStreaming(modelCode, deviceVersion);
        int encodeType = function.supportAudioEncoderType(modelCode);
        AudioCodecSpec audioCodecSpec = new AudioCodecSpec();
        audioCodecSpec.setStereo(false);
        audioCodecSpec.set16BitSampleFormat(true);
        audioCodecSpec.setAudioChannelFormat(1);
        if (encodeType == 2) {
            if (modelCode.equals("010901") || modelCode.equals("011101") || modelCode.equals("011102")) {
                audioCodecSpec.setAudioSampleRate(16000);
                audioCodecSpec.setAudioBitRate(64000);
            } else {
                audioCodecSpec.setAudioSampleRate(48000);
                audioCodecSpec.setAudioBitRate(128000);
            }
        } else if (encodeType == 1) {
            audioCodecSpec.setAudioSampleRate(8000);
        }
        IpCameraControllerManager.getInstance().
                getIpCameraControllerWrapperByDeviceId(uuid).
                openAudioPlay(isSupportCheckStreaming,
                        !TextUtils.isEmpty(gatewayDeviceId) ? gatewayDeviceId : uuid,
                        ownerTinyuid,
                        encodeType,
                        sampleRate,
                        audioCodecSpec,
                        null,
                        openAudioPlayResponseBean -> {
                            if (listener != null) {
                                listener.onOpen(openAudioPlayResponseBean);
                            }
                        });
    }

    /**
     * Closes audio playback with the model's encoder type. The listener gets onClose without any
     * result.
     */
    public void closeAudioPlay(CloseAudioPlayListener listener) {
        int encodeType = ModelCodeUtil.Function.INSTANCE.supportAudioEncoderType(modelCode);
        IpCameraControllerManager.getInstance().
                getIpCameraControllerWrapperByDeviceId(uuid).
                closeAudioPlay(encodeType, () -> {
                    if (listener != null) {
                        listener.onClose();
                    }
                });
    }

    /**
     * Same stop command as stopPlayBack, but block receives the query arguments and runs only on
     * success. On failure the frame loop is not cancelled and the query is not sent.
     */
    private void stopPlayBack3(Function5<Long, Long, TimeZone, TimeZone, Long, Unit> block, long eventStartTime, long eventEndTime, TimeZone timeZone, TimeZone devCurrentTimeZone, long scrollPosition) {
        currentVideoStreamType = -1;
        AppLogger.log("send stop playback command");
        ModelCodeUtil.Function function = ModelCodeUtil.Function.INSTANCE;
        Boolean isSupportCheckStreaming = function.isSupportCheckStreaming(modelCode, deviceVersion);
        BriririoCmdCallback<PlayBackRespBean> playBackCallback = new BriririoCmdCallback<PlayBackRespBean>() {

            @Override
            public void onResponse(PlayBackRespBean playBackRespBean) {
                AppLogger.log("stop playback success");
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (block != null) {
                    block.invoke(eventStartTime, eventEndTime, timeZone, devCurrentTimeZone, scrollPosition);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                AppLogger.log("stop playback fail: " + errorCode);
            }
        };
        long displayTimeSecs = Calendar.getInstance().getTimeInMillis() / 1000L;
        (isSupportCheckStreaming
                ? liveViewService.playBackControllerV1(displayTimeSecs, (short) 0x0001, (short) 0,
                (short) 0, (short) 0, 0, 0, new EmptyPack())
                : liveViewService.playBackController(displayTimeSecs, (short) 0x0001, (short) 0,
                (short) 0, (short) 0, 0, 0, new EmptyPack())).execute(playBackCallback);
    }

    public void getSirenStatus(GetSirenStatusListener listener) {
        liveViewService.getSirenStatus(new EmptyPack())
                .execute(new BriririoCmdCallback<SirenInfoRespBean>() {
                    @Override
                    public void onResponse(SirenInfoRespBean responseBean) {
                        // duration, surplusduration and volume are copied unchanged, while enable
                        // and type are narrowed to byte.
                        SirenInfoBean sirenInfoBean = new SirenInfoBean();
                        sirenInfoBean.duration = responseBean.duration.getValue();
                        sirenInfoBean.enable = responseBean.enable.getValue().byteValue();
                        sirenInfoBean.surplusduration = responseBean.surplusduration.getValue();
                        sirenInfoBean.type = responseBean.type.getValue().byteValue();
                        sirenInfoBean.volume = responseBean.volume.getValue();
                        if (listener != null) {
                            listener.success(sirenInfoBean);
                        }
                        AppLogger.log("get siren alarm status success enable: " + responseBean.enable.getValue() +
                                ", duration: " + responseBean.duration.getValue() + ", surplusduration: " + responseBean.surplusduration.getValue());
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("get siren alarm status fail: " + errorCode);
                    }
                });
    }

    public void getSpotLightSwitchStatus(SpotLightSwitchStatusListener listener) {
        liveViewService.getSpotLightSwitchStatus(new EmptyPack())
                .execute(new BriririoCmdCallback<SpotLightSwitchStatusRespBean>() {
                    @Override
                    public void onResponse(SpotLightSwitchStatusRespBean spotLightSwitchStatusRespBean) {
                        AppLogger.log("get spot light switch status success");
                        // The raw values are logged before narrowing to byte, so the log can
                        // differ from what the listener sees for values above 127.
                        AppLogger.log("get spot light switch status status: " + spotLightSwitchStatusRespBean.status.getValue() +
                                ", luminance: " + spotLightSwitchStatusRespBean.luminance.getValue());
                        SpotLightSwitchStatusBean spotLightSwitchStatusBean = new SpotLightSwitchStatusBean();
                        spotLightSwitchStatusBean.status = spotLightSwitchStatusRespBean.status.getValue().byteValue();
                        spotLightSwitchStatusBean.luminance = spotLightSwitchStatusRespBean.luminance.getValue().byteValue();
                        if (listener != null) {
                            listener.success(spotLightSwitchStatusBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                    }
                });
    }

    /**
     * The two bytes are widened to short for the command. On success the listener gets the
     * requested status and luminance, not values reread from the device.
     */
    public void setSpotLightSwitchStatus(byte status, byte luminance, SpotLightSwitchStatusListener listener) {
        AppLogger.log("set spot light switch status status: " + status +
                ", luminance: " + luminance);
        liveViewService.setSpotLightSwitchStatus((short) status, (short) luminance, new EmptyPack())
                .execute(new BriririoCmdCallback<FWCommonResponse>() {
                    @Override
                    public void onResponse(FWCommonResponse fwCommonResponse) {
                        SpotLightSwitchStatusBean spotLightSwitchStatusBean = new SpotLightSwitchStatusBean();
                        spotLightSwitchStatusBean.status = status;
                        spotLightSwitchStatusBean.luminance = luminance;
                        if (listener != null) {
                            listener.success(spotLightSwitchStatusBean);
                        }
                        AppLogger.log("set spot light switch status success");
                    }

                    // A failure is logged and passed to the listener.
                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("set spot light switch status fail: " + errorCode);
                    }
                });
    }

    public void getSpotLightParamsInfo(GetSpotLightParamsListener listener) {
        liveViewService.getSpotLightParamsInfo(new EmptyPack())
                .execute(new BriririoCmdCallback<SpotLightParamsRespBean>() {
                    @Override
                    public void onResponse(SpotLightParamsRespBean spotLightParamsRespBean) {
                        AppLogger.log("get spot light params success");
                        // All four fields are narrowed with byteValue, which keeps the low 8 bits;
                        // for example, a duration of 200 reaches the listener as -56, while the
                        // log shows 200.
                        SpotLightParamsBean spotLightParamsBean = new SpotLightParamsBean();
                        spotLightParamsBean.enable = spotLightParamsRespBean.enable.getValue().byteValue();
                        spotLightParamsBean.duration = spotLightParamsRespBean.duration.getValue().byteValue();
                        spotLightParamsBean.luminance = spotLightParamsRespBean.luminance.getValue().byteValue();
                        spotLightParamsBean.surplusduration = spotLightParamsRespBean.surplusduration.getValue().byteValue();
                        if (listener != null) {
                            listener.success(spotLightParamsBean);
                        }
                        AppLogger.log("get spot light params luminance: " + spotLightParamsRespBean.luminance.getValue() +
                                ", duration: " + spotLightParamsRespBean.duration.getValue() +
                                ", enable: " + spotLightParamsRespBean.enable.getValue() +
                                ", surplusduration: " + spotLightParamsRespBean.surplusduration.getValue());
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (listener != null) {
                            listener.fail(errorCode);
                        }
                        AppLogger.log("get spot light params fail: " + errorCode);
                    }
                });
    }

    /**
     * Passes the pause or resume request and its listener to the P2P wrapper unchanged.
     */
    public void pauseToResumeP2PController(boolean pause, PauseToResumeListener listener) {
        mBaseP2pWrapper.pauseToResumeP2PController(pause, listener);
    }
}
