/*
 * Drives one camera's live view, SD-card playback, timeline queries, talk-back, siren, lights and
 * local recording over a P2P connection. Device commands go through liveViewService, and media
 * work goes through the camera controller looked up by uuid in IpCameraControllerManager; both
 * rest on the wrapper built in the constructor. currentVideoStreamType records which stream was
 * last requested, so starting live view first stops playback and the reverse, and a cross-day
 * timeline query stops whichever stream is running before it asks. Each received frame passes
 * through receiveFrameData, which counts bytes for the bit-rate task, settles resolution and time
 * zone changes on I-frames and feeds the recorder's state machine in mp4Mux. Battery models also
 * get a low-power timer that many command replies restart and whose timeout stops live view.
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
import com.briririo.business.liveview.listener.CommonLiveOrPlaybackListener;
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
import com.briririo.business.liveview.request.LowPowerIpcRequest;
import com.briririo.common.ModelCodeUtil;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.p2p.bean.FrameInfo;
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
import com.briririo.p2p.tutk.callback.RecordTimeTickListener;
import com.briririo.p2p.tutk.callback.SnapshotCallBack;
import com.briririo.p2p.tutk.callback.SurfaceReInitListener;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.briririo.p2p.tutk.observe.Observer;
import com.briririo.p2p.tutk.util.H264SpsParser;
import com.briririo.utils.CalendarUtil;
import com.briririo.utils.FileUtil;
import com.briririo.utils.RawDataUtils;
import com.briririo.utils.TaskKit;

import lib.log.AppLogger;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;

public class LiveViewBusiness2 {

    /**
     * Owns the connection, the launched scopes and the frame-receive loop; it is built once in the
     * constructor and handed to the command builder, so every command sent through liveViewService
     * also goes through this wrapper.
     */
    public BaseP2pWrapper mBaseP2pWrapper;
    /**
     * Typed command interface taken from a request built around mBaseP2pWrapper; each call returns
     * a request whose execute delivers either onFailure with an error code or onResponse with the
     * parsed reply bean.
     */
    public LiveViewService liveViewService;
    /**
     * Key for every controller lookup in IpCameraControllerManager, and the ID given to the frame
     * and audio loops whenever gatewayDeviceId is empty.
     */
    public String uuid;
    public String gatewayDeviceId;
    public String modelCode;
    public String deviceVersion;
    /**
     * Passed to the frame and audio loops; when it is empty, a successful start of live view or
     * playback does not start the frame loop, so no frames reach receiveFrameData.
     */
    public String ownerTinyuid;
    /**
     * The three values currentVideoStreamType can hold: -1 for no stream, 0 for live view and 1
     * for playback.
     */
    public final int NO_VIDEO_STREAM = -1;
    public final int REAL_TIME_VIDEO_STREAM = 0;
    public final int PLAY_BACK_VIDEO_STREAM = 1;
    /**
     * Compared with byte 3 of the timeline reply; a 0 there is reported as no SD card and cancels
     * the waiting parser.
     */
    public final int NO_SD_FLAG = 0;
    /**
     * Holds a running total of received frame sizes plus the total seen at the previous one-second
     * tick; the tick reports their difference and then stores the total.
     */
    public BitRateBean bitRateBean = new BitRateBean();
    /**
     * Started before each timeline command is sent and then fed the raw reply bytes; its own
     * callback reports either the parsed events or a timeout.
     */
    public TimeLineEventParser timeLineEventParser = new TimeLineEventParser();
    /**
     * Codec header bytes split from the I-frame that last settled a resolution change; initMux
     * receives them so the recording starts with headers that match recordWidth and recordHeight.
     */
    public byte[] vps_sps_pps_sei;
    /**
     * Set when a start or stop command is sent, not when it is answered, so it reflects the last
     * request made rather than the device's confirmed state.
     */
    public int currentVideoStreamType = NO_VIDEO_STREAM;
    /**
     * A value of -1 means unknown: the next frame whose resolution byte differs counts as a
     * change, and only an I-frame can settle it.
     */
    public byte currentResolution = -1;
    //当前视频时区信息: until a frame gives the stream's zone (timeZone), the phone's zone stands
    // for the device's, so the day of a timeline query can be taken before any stream ran.
    public TimeZoneNotifyBean timeZoneBean = new TimeZoneNotifyBean();
    {
        // TimeZone.getOffset includes daylight saving at the current instant, so the seed uses the
        // phone's present offset; a zone with raw offset 0 that is on summer time seeds 3600 s.
        timeZoneBean.currentDeviceTimeZone = CalendarUtil.getTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
    }
    //当前视频录制状态
    public MediaRecordBean currentRecordStatus = null;
    //录制状态监听
    public RecordStatusListener recordStatusListener = null;
    //截屏是否成功
    public boolean snapshotSuccess = false;
    /**
     * At most one tick task is kept; liveView cancels any earlier task through stopBitRateCalcTask
     * before scheduling, and disconnect, destroyLiveView and the live-view stop methods cancel it
     * too.
     */
    public ScheduledFuture<?> mBitRateCalcTask = null;
    /**
     * 是否启动低功耗实时画面计时
     */
    public boolean enableLowPower = true;
    /**
     * Control byte of the talk-back the device last confirmed open, or null when none is recorded;
     * destroyLiveViewInternal reads it to close talk-back before disconnecting.
     */
    public Byte currentOpenVoiceIntercomControlCmd = null;

    /**
     * Created only for battery-powered models; every use checks for null, so other models skip all
     * start, reset, stop and cancel calls on the timer.
     */
    public LowPowerIpcRequest mLowPowerIpcRequest = null;
    /**
     * Frame size given to the recorder; each resolution change resets it to 1920x1080 and then
     * replaces it with the SPS size when parsing yields two positive values.
     */
    public int recordWidth = 1920;
    public int recordHeight = 1080;

    /**
     * Builds the controller from separate IDs, passwords and keys: the two passwords go only to
     * the wrapper and the two keys only to the controller. Its low-power timeout calls
     * onLiveViewTimeout.
     */
    @Deprecated
    public LiveViewBusiness2(
            String uuid,
            String uuidPassword,
            String gatewayDeviceId,
            String gatewayDevicePassword,
            String EndpointKey,
            String MasterKey,
            String modelCode,
            String deviceVersion,
            String ownerTinyuid
    ) {
        this.uuid = uuid;
        this.gatewayDeviceId = gatewayDeviceId;
        this.modelCode = modelCode;
        this.deviceVersion = deviceVersion;
        this.ownerTinyuid = ownerTinyuid;
        // Later methods fetch the controller again from the manager by uuid rather than keeping
        // this local reference.
        IpCameraControllerWrapper ipCameraControllerWrapper = IpCameraControllerManager.getInstance().createIpCameraControllerWrapperByDeviceId(
                uuid,
                gatewayDeviceId,
                EndpointKey,
                MasterKey,
                modelCode
        );
        mBaseP2pWrapper = new BaseP2pWrapper(
                ipCameraControllerWrapper,
                uuid,
                uuidPassword,
                gatewayDeviceId,
                gatewayDevicePassword
        );
        // The command service is bound to the wrapper, so it has to be built after mBaseP2pWrapper
        // exists.
        BriririoCmdRequest.Builder cmdRequestBuilder = new BriririoCmdRequest.Builder();
        cmdRequestBuilder.setBaseP2pWrapper(mBaseP2pWrapper);
        liveViewService = cmdRequestBuilder.build().createRequest(LiveViewService.class);
        // The battery check on the model code decides whether a low-power timer exists; its
        // callback stops live view when the timer runs out.
        if (ModelCodeUtil.Function.supportBatteryPower(modelCode)) {
            mLowPowerIpcRequest = new LowPowerIpcRequest(i -> onLiveViewTimeout(i));
        }
    }

    /**
     * Same setup as the other constructor, with every ID, the model code and the version read from
     * the command bean and ownerTinyuid taken from its security code; the timeout calls
     * onLiveViewTimeoutStop.
     */
    public LiveViewBusiness2(CommandWrapBean bean) {

        this.uuid = bean.getEndpointDeviceId();
        this.gatewayDeviceId = bean.getMasterDeviceId();
        this.modelCode = bean.getEndpointDeviceModelCode();
        this.deviceVersion = bean.getEndpointDeviceVersion();
        this.ownerTinyuid = bean.getSecurityCode();
        IpCameraControllerWrapper ipCameraControllerWrapper = IpCameraControllerManager.getInstance().createIpCameraControllerWrapperByDeviceId(
                bean
        );
        mBaseP2pWrapper = new BaseP2pWrapper(
                ipCameraControllerWrapper,
                bean
        );
        BriririoCmdRequest.Builder cmdRequestBuilder = new BriririoCmdRequest.Builder();
        cmdRequestBuilder.setBaseP2pWrapper(mBaseP2pWrapper);
        liveViewService = cmdRequestBuilder.build().createRequest(LiveViewService.class);
        if (ModelCodeUtil.Function.supportBatteryPower(bean.getEndpointDeviceModelCode())) {
            mLowPowerIpcRequest = new LowPowerIpcRequest(i -> onLiveViewTimeoutStop(i));
        }
    }

    /**
     * 建立设备连接
     */
    public void launchConnect(ConnectCallback<LiveViewBusiness2> connectCallback) {
        mBaseP2pWrapper.launchConnect((object) -> notifyConnectResult(connectCallback, object));
    }

    /**
     * Whatever result the wrapper's connect produces is passed on through onSuccess, together with
     * this object; any outcome detail travels in the response bean.
     */
    private Object notifyConnectResult(ConnectCallback<LiveViewBusiness2> connectCallback, ConnectResponseBean object) {
        connectCallback.onSuccess(this, object);
        return null;
    }

    /**
     * 断开连接
     */
    public void disconnect(Function0<Unit> onDisposed) {
        // Cancelling the low-power timer first keeps a later timeout from calling stopLiveView on
        // a connection being closed; the bit-rate task is cancelled after the wrapper's disconnect
        // call returns.
        if (mLowPowerIpcRequest != null) {
            mLowPowerIpcRequest.cancelLiveViewTimer();
        }
        mBaseP2pWrapper.disconnect(onDisposed);
        stopBitRateCalcTask();
    }

    /**
     * 销毁实时画面，关闭对讲并断开设备连接
     */
    public void destroyLiveView() {
        // The timer and bit-rate task stop at once on the caller's thread, while the talk-back
        // close, audio loop cancel and disconnect run later inside the wrapper's launched scope.
        if (mLowPowerIpcRequest != null) {
            mLowPowerIpcRequest.cancelLiveViewTimer();
        }
        stopBitRateCalcTask();
        mBaseP2pWrapper.launchScope(() -> destroyLiveViewInternal());
    }

    /**
     * Any open intercom is closed and audio recording is cancelled before disconnecting. The
     * controller is cleared by uuid after the disconnect, so any later lookup by uuid in this
     * object refers to a fresh or missing controller.
     */
    private Object destroyLiveViewInternal() {
        // The session ID is read once, before any disconnect, and reused for both the talk-back
        // close and the audio-record loop cancel.
        int sessionId = IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).getCurrentConnectStatus().getSessionId();
        if (currentOpenVoiceIntercomControlCmd != null) {
            AppLogger.log("destroyLiveView send close VoiceIntercom controlCmd: " + currentOpenVoiceIntercomControlCmd);
            // Closes the open talk-back with the stored control byte, a frame count of -1 and no
            // listener; the isError flag is true for every stored byte except 3.
            closeVoiceIntercom2(
                    (byte) (currentOpenVoiceIntercomControlCmd == 3 ? 3 : currentOpenVoiceIntercomControlCmd),
                    -1,
                    sessionId,
                    currentOpenVoiceIntercomControlCmd != 3,
                    null
            );
        }
        // The audio-record receive loop for the model's encoder type is cancelled whether or not
        // talk-back was open.
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelAudioRecordReceiveLoop(
                ModelCodeUtil.Function.INSTANCE.supportAudioEncoderType(modelCode),
                sessionId
        );
        // Live and no-stream cases disconnect straight away and fall through to the frame cancel
        // and controller clear; the playback case returns early because disconnectDevice performs
        // the same three steps after the stop reply.
        if (currentVideoStreamType == REAL_TIME_VIDEO_STREAM) {
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).disconnect();
        } else if (currentVideoStreamType == PLAY_BACK_VIDEO_STREAM) {
            // During playback, playback is stopped before disconnecting, and the disconnect and
            // the clearing run from the stop callback.
            stopPlayBack(() -> {
                return disconnectDevice();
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
     * Runs from the stop-playback callback; the order of disconnect, frame-loop cancel and
     * controller clear matches the tail of destroyLiveViewInternal, and each step looks the
     * controller up by uuid again.
     */
    private Object disconnectDevice() {
        AppLogger.log(uuid + " Device try to disconnect");
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).disconnect();
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
        IpCameraControllerManager.getInstance().clearById(uuid);
        return null;
    }

    public void reInitTextureScale() {
        mBaseP2pWrapper.reInitTextureScale();
    }

    /**
     * 初始化视频 view
     */
    public void initVideoParams(TextureView textureView, ViewGroup frameLayout) {
        // Hands resetResolution to the controller, so whenever the controller calls it back the
        // next I-frame is treated as a new resolution and re-announced with fresh headers.
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).init(textureView, frameLayout, () -> resetResolution());
    }

    /**
     * 重新初始化视频 view
     */
    public void reInitVideoParams(TextureView textureView, ViewGroup frameLayout, SurfaceReInitListener surfaceReInitListener) {
        // Unlike initVideoParams, no resolution reset is passed here, so currentResolution keeps
        // its value across the surface change.
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).reInit(textureView, frameLayout, surfaceReInitListener);
    }

    public void registerDeviceOnLineStatusObserve(Observer observer) {
        mBaseP2pWrapper.registerDeviceOnLineStatusObserve(observer);
    }

    public void unRegisterDeviceOnLineStatusObserve(Observer observer) {
        mBaseP2pWrapper.unRegisterDeviceOnLineStatusObserve(observer);
    }

    public void rotateLeftOrRight(byte control, PtzStatusListener callback) {
        // The step count comes from the per-model table for this control code and is sent
        // alongside it.
        byte stepNumber = DeviceFunctionManager.INSTANCE.getDevicePtzStepNumber(modelCode, control);
        String currentRotateTip;
        // The control code only picks the log text: 12 and 13 log the same as 10 and 11, and an
        // unknown code logs an empty tip while the command is still sent.
        if (control == 1) {
            currentRotateTip = "rotate left";
        } else if (control == 8) {
            currentRotateTip = "long rotate left";
        } else if (control == 2) {
            currentRotateTip = "rotate right";
        } else if (control == 9) {
            currentRotateTip = "long rotate right";
        } else if (control == 0) {
            currentRotateTip = "rotate stop";
        } else if (control == 10) {
            currentRotateTip = "rotate up";
        } else if (control == 11) {
            currentRotateTip = "rotate down";
        } else if (control == 12) {
            currentRotateTip = "rotate up";
        } else if (control == 13) {
            currentRotateTip = "rotate down";
        } else {
            currentRotateTip = "";
        }

        liveViewService.rotateLeftOrRight((short) control, (short) stepNumber, new EmptyPack()).execute(new BriririoCmdCallback<PtzStatusRespBean>() {
            @Override
            public void onFailure(int errorCode) {
                if (callback != null) {
                    callback.fail(errorCode);
                }
                AppLogger.log(currentRotateTip + " fail: " + errorCode);
            }

            @Override
            public void onResponse(PtzStatusRespBean response) {
                // The callback hears success only when the model and firmware support
                // end-of-travel tips; on other models a successful reply is only logged and the
                // callback gets nothing.
                if (callback != null && ModelCodeUtil.Function.INSTANCE.supportPTZGOTOENDShowTips(modelCode, deviceVersion)) {
                    PtzStatusBean ptzStatusBean = new PtzStatusBean();
                    ptzStatusBean.statusCmd = response.statusCmd.getValue().byteValue();
                    ptzStatusBean.result = response.result.getValue().byteValue();
                    ptzStatusBean.trackingStatus = response.trackingStatus.getValue().byteValue();
                    callback.success(ptzStatusBean);
                }
                AppLogger.log(currentRotateTip + " success, trackingStatus: " + response.trackingStatus.getValue());
            }
        });
    }

    public void getFloodLightParams(FloodLightParamsListener listener) {
        liveViewService.getFloodLightParams(new EmptyPack()).execute(new BriririoCmdCallback<FloodLightParamsRespBean>() {
            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
                AppLogger.log("get doorbell flood light params fail");
            }

            @Override
            public void onResponse(FloodLightParamsRespBean response) {
                // Both reply values are narrowed with byteValue, so any value above 127 arrives
                // negative, for example 200 becomes -56.
                FloodLightParamsBean bean = new FloodLightParamsBean();
                bean.exist = response.exist.getValue().byteValue();
                bean.light = response.light.getValue().byteValue();
                if (listener != null) {
                    listener.success(bean);
                }
                AppLogger.log("get doorbell flood light params success");
            }
        });
    }

    public void setFloodLightParams(byte light, FloodLightParamsListener listener) {
        liveViewService.setFloodLightParams((short) light, new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
                AppLogger.log("set doorbell flood light params fail");
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                // The success bean is built from the request rather than the reply: exist is set
                // to 1 and light to the value that was sent.
                FloodLightParamsBean bean = new FloodLightParamsBean();
                bean.exist = 1;
                bean.light = light;
                if (listener != null) {
                    listener.success(bean);
                }
                AppLogger.log("set doorbell flood light params success");
            }
        });
    }

    public void onPTZStatusListener(PtzStatusListener listener) {
        liveViewService.onPTZStatusListener(new EmptyPack()).execute(new BriririoCmdCallback<PtzStatusRespBean>() {
            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
                AppLogger.log("onPTZStatusListener fail: " + errorCode);
            }

            @Override
            public void onResponse(PtzStatusRespBean response) {
                // Same model and firmware gate as rotateLeftOrRight; without it a successful reply
                // is dropped without a log line.
                if (listener != null && ModelCodeUtil.Function.INSTANCE.supportPTZGOTOENDShowTips(modelCode, deviceVersion)) {
                    PtzStatusBean ptzStatusBean = new PtzStatusBean();
                    ptzStatusBean.statusCmd = response.statusCmd.getValue().byteValue();
                    ptzStatusBean.result = response.result.getValue().byteValue();
                    ptzStatusBean.trackingStatus = response.trackingStatus.getValue().byteValue();
                    listener.success(ptzStatusBean);
                }
            }
        });
    }

    /**
     * Same handling as onPTZStatusListener, but through the service's second status command.
     */
    public void onPTZStatusListener2(PtzStatusListener listener) {
        liveViewService.onPTZStatusListener2(new EmptyPack()).execute(new BriririoCmdCallback<PtzStatusRespBean>() {
            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
                AppLogger.log("onPTZStatusListener fail: " + errorCode);
            }

            @Override
            public void onResponse(PtzStatusRespBean response) {
                if (listener != null && ModelCodeUtil.Function.INSTANCE.supportPTZGOTOENDShowTips(modelCode, deviceVersion)) {
                    PtzStatusBean ptzStatusBean = new PtzStatusBean();
                    ptzStatusBean.statusCmd = response.statusCmd.getValue().byteValue();
                    ptzStatusBean.result = response.result.getValue().byteValue();
                    ptzStatusBean.trackingStatus = response.trackingStatus.getValue().byteValue();
                    listener.success(ptzStatusBean);
                }
            }
        });
    }

    public void getDeviceHealthAssessment(GetDeviceHealthAssessmentListener listener) {
        AppLogger.log("get device health assessment");
        // Sends the fixed request argument 1 and maps the reply into a bean for the listener.
        liveViewService.getDeviceHealthAssessment((short) 1, new EmptyPack()).execute(new BriririoCmdCallback<APP_DEVICE_HEALTH_ASSESSMENT_RESP>() {
            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
                AppLogger.log("get device health assessment fail:" + errorCode);
            }

            @Override
            public void onResponse(APP_DEVICE_HEALTH_ASSESSMENT_RESP response) {
                AppLogger.log("get device health assessment success");
                DeviceHealthAssessmentBean deviceHealthAssessmentBean = new DeviceHealthAssessmentBean();
                deviceHealthAssessmentBean.signal = response.signal.getValue().shortValue();
                // Battery level and auto-tracking are read from the reply only when the model has
                // the feature; otherwise each is set to -1 instead.
                deviceHealthAssessmentBean.power = ModelCodeUtil.Function.supportBatteryPower(modelCode) ? response.power.getValue().byteValue() : (byte) -1;
                deviceHealthAssessmentBean.autoTracking = ModelCodeUtil.Function.supportAutoTrack(modelCode) ? response.autoTracking.getValue().byteValue() : (byte) -1;
                deviceHealthAssessmentBean.faceRecognition = response.faceRecognition.getValue().byteValue();
                deviceHealthAssessmentBean.humanoidRecognition = response.humanoidRecognition.getValue().byteValue();
                if (listener != null) {
                    listener.success(deviceHealthAssessmentBean);
                }
            }
        });
    }

    /**
     * 查询时间轴事件列表
     */
    public void queryTimeLineEventList(
            long eventStartTime,
            long eventEndTime,
            TimeZone timeZone,
            TimeZone devTimeZone,
            long scrollPosition,
            final QueryTimeLineEventListener listener
    ) {
        AppLogger.log(" query time line event list scroll position: " + scrollPosition);
        // The parser is started before the command is sent, with both times converted from
        // milliseconds to seconds and the device zone, so it is waiting when the reply calls add
        // or cancel. Its callback turns a timeout into timeOut and otherwise hands over the events
        // with the scroll position passed in here.
        timeLineEventParser.startParse(eventStartTime / 1000, eventEndTime / 1000, devTimeZone, (timeLineEvents, isTimeout, scrollPosition1) -> {
            if (isTimeout) {
                if (listener != null) {
                    listener.timeOut();
                }
            } else {
                if (listener != null) {
                    listener.data(timeLineEvents, scrollPosition1);
                }
            }
            return null;
        }, scrollPosition, new BaseContinuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(Unit unit) {

            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        });

        // The display zone only shapes the two log lines below; a null zone falls back to the
        // phone's default zone, and the command itself carries plain epoch seconds.
        TimeZone currentTimeZone;
        if (timeZone == null) {
            currentTimeZone = TimeZone.getDefault();
        } else {
            currentTimeZone = timeZone;
        }
        AppLogger.debug("eventStartTime = " + eventStartTime + ",eventEndTime = " + eventEndTime);
        Calendar startSearch = Calendar.getInstance(currentTimeZone);
        Calendar endSearch = Calendar.getInstance(currentTimeZone);
        startSearch.setTimeInMillis(eventStartTime);
        endSearch.setTimeInMillis(eventEndTime);

        AppLogger.log("search from " + startSearch.get(Calendar.YEAR) + "/" + (startSearch.get(Calendar.MONTH) + 1) + "/" + startSearch.get(Calendar.DATE)
                + " " + startSearch.get(Calendar.HOUR_OF_DAY) + ":" + startSearch.get(Calendar.MINUTE) + ":" + startSearch.get(Calendar.SECOND));

        AppLogger.log("       to   " + endSearch.get(Calendar.YEAR) + "/" + (endSearch.get(Calendar.MONTH) + 1) + "/" + endSearch.get(Calendar.DATE)
                + " " + endSearch.get(Calendar.HOUR_OF_DAY) + ":" + endSearch.get(Calendar.MINUTE) + ":" + endSearch.get(Calendar.SECOND));

        // Example: 3600000 to 7200000 ms is sent as 3600 to 7200 s; integer division drops any
        // sub-second remainder from both ends.
        liveViewService.queryTimeLineEventList(eventStartTime / 1000, eventEndTime / 1000, new EmptyPack()).execute(new BriririoCmdCallback<RawCmdDataByteArray>() {
            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
                AppLogger.log("query time line event list fail: " + errorCode);
            }

            @Override
            public void onResponse(RawCmdDataByteArray rawCmdData) {
                // Byte 3 of the raw reply carries the SD flag; 0 reports no card and cancels the
                // waiting parser, while any other value reports a card and passes the whole byte
                // array to the parser.
                if (rawCmdData.bytes[3] == NO_SD_FLAG) {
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
                        public void resume(Unit unit) {

                        }

                        @Override
                        public void resumeWithException(Throwable throwable) {
                            AppLogger.log(throwable.getMessage());
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.existSd(true);
                    }
                    //解析事件列表数据
                    timeLineEventParser.add(rawCmdData.bytes);
                }
            }
        });
    }

    /**
     * Re-enters queryTimeLineEventList once live view has stopped; the boxed times and scroll
     * position are unboxed into the long parameters.
     */
    private Unit queryTimeLineEventsAfterStop(QueryTimeLineEventListener listener, Long eventStartTime, Long eventEndTime, TimeZone timeZone, TimeZone devTimeZone, Long scrollPosition) {
        queryTimeLineEventList(eventStartTime, eventEndTime, timeZone, devTimeZone, scrollPosition, listener);
        return null;
    }

    /**
     * Re-enters queryTimeLineEventList once playback has stopped, with the same unboxing as
     * queryTimeLineEventsAfterStop.
     */
    private Unit queryTimeLineEventsAsync(QueryTimeLineEventListener listener, Long eventStartTime, Long eventEndTime, TimeZone timeZone, TimeZone devTimeZone, Long scrollPosition) {
        queryTimeLineEventList(eventStartTime, eventEndTime, timeZone, devTimeZone, scrollPosition, listener);
        return null;
    }

    public void queryAcrossDayTimeLineEventList(
            long eventStartTime,
            long eventEndTime,
            TimeZone timeZone,
            TimeZone devTimeZone,
            Long scrollPosition,
            QueryTimeLineEventListener listener
    ) {
        // Timeline commands are only sent with no stream running: playback or live view is stopped
        // first and the query is made from the stop reply. If that stop fails, only a log line is
        // written and the listener is never called.
        if (currentVideoStreamType == PLAY_BACK_VIDEO_STREAM) {
            stopPlayBack3((startTime, endTime, zone, devZone, position) -> {
                queryTimeLineEventsAsync(listener, startTime, endTime, zone, devZone, position);
                return null;
            }, eventStartTime, eventEndTime, timeZone, devTimeZone, scrollPosition);
            return;
        }
        if (currentVideoStreamType == REAL_TIME_VIDEO_STREAM) {
            stopLiveView3((startTime, endTime, zone, devZone, position) -> {
                queryTimeLineEventsAfterStop(listener, startTime, endTime, zone, devZone, position);
                return null;
            }, eventStartTime, eventEndTime, timeZone, devTimeZone, scrollPosition);
        } else {
            queryTimeLineEventList(eventStartTime, eventEndTime, timeZone, devTimeZone, scrollPosition, listener);
        }
    }

    /**
     * 获取警笛状态
     */
    public void getSirenStatus(GetSirenStatusListener listener) {
        liveViewService.getSirenStatus(new EmptyPack()).execute(new BriririoCmdCallback<SirenInfoRespBean>() {
            @Override
            public void onFailure(int code) {
                if (listener != null) {
                    listener.fail(code);
                }
                AppLogger.log("get siren alarm status fail: " + code);
            }

            @Override
            public void onResponse(SirenInfoRespBean response) {
                // type and enable are narrowed to bytes, while duration, remaining duration and
                // volume are passed on as the reply gives them.
                SirenInfoBean bean = new SirenInfoBean();
                bean.duration = response.duration.getValue();
                bean.enable = response.enable.getValue().byteValue();
                bean.surplusduration = response.surplusduration.getValue();
                bean.type = response.type.getValue().byteValue();
                bean.volume = response.volume.getValue();
                if (listener != null) {
                    listener.success(bean);
                }
                AppLogger.log("get siren alarm status success enable: " + response.enable.getValue() + ", duration: " + response.duration.getValue()
                        + ", surplusduration: " + response.surplusduration.getValue());
            }
        });
    }

    /**
     * 打开警笛报警
     */
    public void openSirenAlarm(byte type, byte volume, OpenAlarmListener listener) {
        liveViewService.openSirenAlarm((short) type, (short) volume, new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onFailure(int code) {
                if (listener != null) {
                    listener.fail(code);
                }
                AppLogger.log("open siren alarm fail: " + code);
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                // A successful reply restarts the low-power timer; a failure leaves the timer as
                // it was.
                if (mLowPowerIpcRequest != null) {
                    mLowPowerIpcRequest.resetLiveViewTimer();
                }
                if (listener != null) {
                    listener.success();
                }
                AppLogger.log("open siren alarm success");
            }
        });
    }

    /**
     * 打开警笛报警
     */
    public void openSirenAlarm(byte volume, OpenAlarmListener listener) {
        // Same as the three-argument form with the type fixed at 7.
        liveViewService.openSirenAlarm((short) 7, (short) volume, new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onFailure(int code) {
                if (listener != null) {
                    listener.fail(code);
                }
                AppLogger.log("open siren alarm fail: " + code);
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                if (mLowPowerIpcRequest != null) {
                    mLowPowerIpcRequest.resetLiveViewTimer();
                }
                if (listener != null) {
                    listener.success();
                }
                AppLogger.log("open siren alarm success");
            }
        });
    }

    /**
     * 关闭警笛报警
     */
    public void closeSirenAlarm(byte type, byte reserved, CloseAlarmListener listener) {
        liveViewService.closeSirenAlarm((short) type, (short) reserved, new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onFailure(int code) {
                if (listener != null) {
                    listener.fail(code);
                }
                AppLogger.log("close siren alarm fail: " + code);
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                // As with opening, only a successful reply restarts the low-power timer.
                if (mLowPowerIpcRequest != null) {
                    mLowPowerIpcRequest.resetLiveViewTimer();
                }
                if (listener != null) {
                    listener.success();
                }
                AppLogger.log("close siren alarm success");
            }
        });
    }

    /**
     * 关闭警笛报警
     */
    public void closeSirenAlarm(byte reserved, CloseAlarmListener listener) {
        // Same as the three-argument form with the type fixed at 7.
        liveViewService.closeSirenAlarm((short) 7, (short) reserved, new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onFailure(int code) {
                if (listener != null) {
                    listener.fail(code);
                }
                AppLogger.log("close siren alarm fail: " + code);
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                if (mLowPowerIpcRequest != null) {
                    mLowPowerIpcRequest.resetLiveViewTimer();
                }
                if (listener != null) {
                    listener.success();
                }
                AppLogger.log("close siren alarm success");
            }
        });
    }

    /**
     * 获取设备隐私开关状态，开关关闭时开始实时画面
     */
    private void getDevicePrivacySwitchStatus(int channelNumber, CommonLiveOrPlaybackListener cameraLensStatusListener) {
        // On models that need it, the privacy state is queried first and live view starts only
        // when uEnable is 0; any other value is reported through cameraLensStatus and no stream
        // starts. Other models go straight to liveView without a lens report from here.
        if (ModelCodeUtil.Function.INSTANCE.isNeedSendGetCameraSwitchStatusCommand(modelCode, deviceVersion)) {
            AppLogger.log("send get Device Privacy Switch Status command");
            liveViewService.getDevicePrivacySwitchStatus(new EmptyPack())
                    .execute(new BriririoCmdCallback<PrivacySwitchRespBean>() {
                        @Override
                        public void onFailure(int errorCode) {
                            CommonLiveOrPlaybackListener listener = cameraLensStatusListener;
                            if (listener != null) {
                                listener.fail(errorCode);
                            }
                            AppLogger.log("send get Device Privacy Switch Status command response fail: " + errorCode);
                        }

                        @Override
                        public void onResponse(PrivacySwitchRespBean response) {
                            AppLogger.log("send get Device Privacy Switch Status command success");
                            // A reply without uEnable fails with a fixed error code and starts
                            // nothing.
                            if (response.uEnable.getValue() == null) {
                                if (cameraLensStatusListener != null) {
                                    cameraLensStatusListener.fail(Integer.parseInt("-860503"));
                                }
                                AppLogger.log("send get Device Privacy Switch Status command fail bufferData is null");
                                return;
                            }
                            if (cameraLensStatusListener != null) {
                                cameraLensStatusListener.cameraLensStatus(response.uEnable.getValue());
                            }

                            if (response.uEnable.getValue() == 0) {
                                liveView(channelNumber, cameraLensStatusListener);
                            }
                        }
                    });
        } else {
            liveView(channelNumber, cameraLensStatusListener);
        }
    }

    /**
     * 停止实时画面后开始回放
     */
    private Object restartAfterStopLiveView(CommonLiveOrPlaybackListener listener, int dataTypeEnum, Long offsetSecond, Byte recordType, Integer durationSecond, Integer devTimeZoneOffsetSec) {
        // Runs in the wrapper's context. The video buffer is cleaned first; if live view is
        // running it is stopped and playback starts from the stop reply, carrying the five
        // playback arguments through the callback. If that stop fails, playback never starts and
        // the listener gets no further call.
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).avClientCleanVideoBuf();
        if (currentVideoStreamType == REAL_TIME_VIDEO_STREAM) {
            stopLiveView2((channel, startTime, type, duration, postTime) -> {
                return resumePlayBack(listener, channel, startTime, type, duration, postTime);
            }, dataTypeEnum, offsetSecond, recordType, durationSecond, devTimeZoneOffsetSec);
            return null;
        }
        // With no live view running, playback starts directly, including when playback is already
        // marked as running.
        startPlayBack2(dataTypeEnum, offsetSecond, recordType, durationSecond, devTimeZoneOffsetSec, listener);
        return null;
    }

    public void startPlayBack(int dataTypeEnum, Long offsetSecond, Byte recordType, Integer durationSecond, Integer devTimeZoneOffsetSec, CommonLiveOrPlaybackListener listener) {
        if (listener != null) {
            // onLoad fires on the caller's thread before any command; everything after runs
            // through the wrapper's withContext.
            listener.onLoad();
        }
        mBaseP2pWrapper.withContext(() -> restartAfterStopLiveView(listener, dataTypeEnum, offsetSecond, recordType, durationSecond, devTimeZoneOffsetSec));
    }

    /**
     * 开始实时画面
     * enableLowPower 为 false 时不启动低功耗计时
     */
    public void startLiveView(int channelNumber, boolean enableLowPower, CommonLiveOrPlaybackListener liveViewListener) {
        // The flag stays stored on the object, so later calls of the two-argument form keep using
        // it until this form is called again.
        this.enableLowPower = enableLowPower;
        startLiveView(channelNumber, liveViewListener);
    }

    /**
     * 开始实时画面
     */
    public void startLiveView(int channelNumber, CommonLiveOrPlaybackListener liveViewListener) {
        if (liveViewListener != null) {
            liveViewListener.onLoad();
        }
        // Like startPlayBack, onLoad fires first and the switch and start run through the
        // wrapper's withContext.
        mBaseP2pWrapper.withContext(() -> getPrivacySwitchAfterStop(channelNumber, liveViewListener));
    }

    private Object getPrivacySwitchAfterStop(int channelNumber, CommonLiveOrPlaybackListener cameraLensStatusListener) {
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).avClientCleanVideoBuf();
        // Switching from playback stops it first, and the stop callback goes straight to liveView,
        // so the privacy check is skipped on this path; stopPlayBack calls back on failure too, so
        // live view is attempted either way.
        if (currentVideoStreamType == PLAY_BACK_VIDEO_STREAM) {
            stopPlayBack(() -> startLiveViewAfterCallback(channelNumber, cameraLensStatusListener));
            return null;
        }
        getDevicePrivacySwitchStatus(channelNumber, cameraLensStatusListener);
        return null;
    }

    private Object startLiveViewAfterCallback(int channelNumber, CommonLiveOrPlaybackListener liveViewListener) {
        liveView(channelNumber, liveViewListener);
        return null;
    }

    private void liveView(int channelNumber, CommonLiveOrPlaybackListener liveViewListener) {
        AppLogger.log("send start live view command");
        // The streaming-check flag decides both which start command is sent and how the frame loop
        // runs.
        Boolean supportCheckStreaming = ModelCodeUtil.Function.INSTANCE.isSupportCheckStreaming(modelCode, deviceVersion);
        BriririoCmdCallback<LiveViewRespBean> callback = new BriririoCmdCallback<LiveViewRespBean>() {
            @Override
            public void onFailure(int errorCode) {
                if (liveViewListener != null) {
                    liveViewListener.fail(errorCode);
                }
                AppLogger.log("start Live view fail: " + errorCode);
            }

            @Override
            public void onResponse(LiveViewRespBean response) {
                byte result = response.result.getValue();
                // Result 0 is success; 0xFF, 1 and 2 each have their own branch, and any other
                // value fails with a fixed code. Every non-zero result cancels the low-power
                // timer.
                if (result == 0) {
                    AppLogger.log("start Live view success audioType: " + response.audio.getValue());
                    // The timer starts only when this device has one and enableLowPower is still
                    // true.
                    if (mLowPowerIpcRequest != null && enableLowPower) {
                        mLowPowerIpcRequest.startLiveVewTimer();
                    }
                    if (liveViewListener != null) {
                        liveViewListener.cameraLensStatus((short) 0);
                    }
                    // Frames are received only with a non-empty ownerTinyuid; the loop gets the
                    // gateway ID when one is set, else uuid. currentResolution is reset first so
                    // the first I-frame re-announces the size and headers.
                    if (!TextUtils.isEmpty(ownerTinyuid)) {
                        currentResolution = -1;
                        mBaseP2pWrapper.loopReceiveFrameData2(channelNumber, supportCheckStreaming, TextUtils.isEmpty(gatewayDeviceId) ? uuid : gatewayDeviceId, ownerTinyuid, null, (frameInfo) -> {
                            receiveFrameData(frameInfo, liveViewListener);
                            return null;
                        }, null);
                        stopBitRateCalcTask();
                        //每秒统计一次码率
                        mBitRateCalcTask = TaskKit.scheduleAtFixedRate(() -> {
                            if (liveViewListener != null) {
                                liveViewListener.bitRateStatus(bitRateBean.getCurrentReceiveTotalVideoFrameSize() - bitRateBean.getLastSecondReceiveTotalVideoFrameSize());
                            }
                            bitRateBean.setLastSecondReceiveTotalVideoFrameSize(bitRateBean.getCurrentReceiveTotalVideoFrameSize());
                        }, 1000L);
                    }
                    if (liveViewListener != null) {
                        // The audio type from the reply is reported on every successful start,
                        // whether or not the frame loop was started.
                        liveViewListener.audioStatus(response.audio.getValue());
                    }
                } else if (result == (byte) 0xFF) {
                    if (mLowPowerIpcRequest != null) {
                        mLowPowerIpcRequest.cancelLiveViewTimer();
                    }
                    if (liveViewListener != null) {
                        liveViewListener.fail(-1);
                    }
                } else if (result == 1) {
                    if (mLowPowerIpcRequest != null) {
                        mLowPowerIpcRequest.cancelLiveViewTimer();
                    }
                    if (liveViewListener != null) {
                        liveViewListener.cameraLensStatus((short) 1);
                    }
                } else if (result == 2) {
                    if (mLowPowerIpcRequest != null) {
                        mLowPowerIpcRequest.cancelLiveViewTimer();
                    }
                    if (liveViewListener != null) {
                        liveViewListener.fail(Integer.parseInt("-860502"));
                    }
                } else {
                    if (mLowPowerIpcRequest != null) {
                        mLowPowerIpcRequest.cancelLiveViewTimer();
                    }
                    if (liveViewListener != null) {
                        liveViewListener.fail(Integer.parseInt("-860503"));
                    }
                }
            }
        };

        // Set before the command goes out, so the state reads live while the start is pending and
        // stays so if it fails.
        currentVideoStreamType = REAL_TIME_VIDEO_STREAM;

        if (supportCheckStreaming) {
            liveViewService.startLiveViewNew(new EmptyPack()).execute(callback);
        } else {
            liveViewService.startLiveView(new EmptyPack()).execute(callback);
        }
    }

    /**
     * cancel(true) may interrupt a tick in progress; clearing the field makes a second call do
     * nothing.
     */
    public void stopBitRateCalcTask() {
        if (mBitRateCalcTask != null) {
            mBitRateCalcTask.cancel(true);
            mBitRateCalcTask = null;
        }
    }

    /**
     * 停止实时画面
     */
    public void stopLiveView(StopLiveViewListener stopLiveViewListener) {
        // The frame loop is cancelled and the state cleared before the command, so frames stop
        // even if the device never answers. On success the loop is cancelled again and the
        // low-power timer cancelled; a failure leaves the timer running.
        stopBitRateCalcTask();
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
        currentVideoStreamType = NO_VIDEO_STREAM;
        AppLogger.log("send stop live view command");
        liveViewService.stopLiveView(new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {

            @Override
            public void onFailure(int errorCode) {
                if (stopLiveViewListener != null) {
                    stopLiveViewListener.fail(errorCode);
                }
                AppLogger.log("stop LiveView fail: " + errorCode);
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                AppLogger.log("stop LiveView success");
                if (mLowPowerIpcRequest != null) {
                    mLowPowerIpcRequest.cancelLiveViewTimer();
                }
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (stopLiveViewListener != null) {
                    stopLiveViewListener.success();
                }
            }
        });
    }

    /**
     * Same stop sequence as stopLiveView, but on success the five playback arguments are handed
     * back to the callback; on failure only a log line is written.
     */
    private void stopLiveView2(Function5<Integer, Long, Byte, Integer, Integer, Unit> callback, int dataTypeEnum, Long offsetSecond, Byte recordType, Integer durationSecond, Integer devTimeZoneOffsetSec) {
        stopBitRateCalcTask();
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
        currentVideoStreamType = NO_VIDEO_STREAM;
        AppLogger.log("send stop live view command");
        liveViewService.stopLiveView(new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {

            @Override
            public void onFailure(int errorCode) {
                AppLogger.log("stop LiveView fail: " + errorCode);
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                AppLogger.log("stop LiveView success");
                if (mLowPowerIpcRequest != null) {
                    mLowPowerIpcRequest.cancelLiveViewTimer();
                }
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (callback != null) {
                    callback.invoke(dataTypeEnum, offsetSecond, recordType, durationSecond, devTimeZoneOffsetSec);
                }
            }
        });
    }

    /**
     * Same stop sequence for the timeline path, but unlike the other two live-view stops it does
     * not cancel the low-power timer.
     */
    private void stopLiveView3(Function5<Long, Long, TimeZone, TimeZone, Long, Unit> callback, Long eventStartTime, Long eventEndTime, TimeZone timeZone, TimeZone devTimeZone, Long scrollPosition) {
        stopBitRateCalcTask();
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
        currentVideoStreamType = NO_VIDEO_STREAM;
        AppLogger.log("send stop live view command");
        liveViewService.stopLiveView(new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {

            @Override
            public void onFailure(int errorCode) {
                AppLogger.log("stop LiveView fail: " + errorCode);
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                AppLogger.log("stop LiveView success");
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (callback != null) {
                    callback.invoke(eventStartTime, eventEndTime, timeZone, devTimeZone, scrollPosition);
                }
            }
        });
    }

    /**
     * Unboxes the carried arguments into startPlayBack2.
     */
    private Unit resumePlayBack(CommonLiveOrPlaybackListener listener, int dataTypeEnum, Long offsetSecond, Byte recordType, Integer durationSecond, Integer devTimeZoneOffsetSec) {
        startPlayBack2(dataTypeEnum, offsetSecond, recordType, durationSecond, devTimeZoneOffsetSec, listener);
        return null;
    }

    /**
     * 设置设备回放控制（1 停止，2 开始，3 暂停）
     */
    public void playBackControl(int dataTypeEnum, byte playbackControlEnum, long offsetSecond, byte recordType, int durationSecond, int devTimeZoneOffsetSec, CommonLiveOrPlaybackListener listener) {
        // Only start (2) first cleans both video and audio buffers, inside the wrapper's context,
        // and sends the command from that clean's callback; stop (1) and pause (3) are sent at
        // once on the caller's thread.
        if (playbackControlEnum == (byte) 0x02) {
            //开始回放前先清空音视频缓存
            mBaseP2pWrapper.withContext(() -> playBackControlAfterCleanBuffer(dataTypeEnum, playbackControlEnum, offsetSecond, recordType, durationSecond, devTimeZoneOffsetSec, listener));
        } else {
            playBackControl2(dataTypeEnum, playbackControlEnum, offsetSecond, recordType, durationSecond, devTimeZoneOffsetSec, listener);
        }
    }

    private Object playBackControlAfterCleanBuffer(int dataTypeEnum, byte playbackControlEnum, long offsetSecond, byte recordType, int durationSecond, int devTimeZoneOffsetSec, CommonLiveOrPlaybackListener listener) {
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).avClientCleanVideoAudioBuf(() -> {
            playBackControl2(dataTypeEnum, playbackControlEnum, offsetSecond, recordType, durationSecond, devTimeZoneOffsetSec, listener);
            return null;
        });
        return null;
    }

    /**
     * Unlike startPlayBack2, this path leaves currentVideoStreamType as it is.
     */
    private void playBackControl2(int dataTypeEnum, byte playbackControlEnum, long offsetSecond, byte recordType, int durationSecond, int devTimeZoneOffsetSec, CommonLiveOrPlaybackListener listener) {
        Boolean supportCheckStreaming = ModelCodeUtil.Function.INSTANCE.isSupportCheckStreaming(modelCode, deviceVersion);
        Boolean supportNewPlayStruct = ModelCodeUtil.Function.INSTANCE.supportNewPlyBackStruct(modelCode);
        BriririoCmdCallback<PlayBackRespBean> callback = new BriririoCmdCallback<PlayBackRespBean>() {
            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
            }

            @Override
            public void onResponse(PlayBackRespBean playbackStatusResp) {
                // On an accepted start (command 2, result 0) the frame loop starts with two extra
                // hooks: clearVideoBuffer, which also resets currentResolution, and an error hook
                // forwarded to listener.fail.
                if (playbackStatusResp.command.getValue() == 2) {
                    if (playbackStatusResp.result.getValue() == 0) {
                        AppLogger.log("start playback success");
                        if (!TextUtils.isEmpty(ownerTinyuid)) {
                            mBaseP2pWrapper.loopReceiveFrameData2(dataTypeEnum, supportCheckStreaming, TextUtils.isEmpty(gatewayDeviceId) ? uuid : gatewayDeviceId, ownerTinyuid, () -> {
                                clearVideoBuffer();
                                return null;
                            }, (frameInfo) -> {
                                receiveFrameData(frameInfo, listener);
                                return null;
                            }, (errorCode) -> {
                                if (listener != null) {
                                    listener.fail(errorCode);
                                }
                            });
                        }
                    } else {
                        AppLogger.log("start playback fail:" + playbackStatusResp.result.getValue());
                    }
                }
                if (listener != null) {
                    // The result is cast to byte and then to short, so 0xFF from the device
                    // arrives as -1, not 255; this report goes out for every reply, after any
                    // frame loop has been started.
                    listener.onPlayBackStatus(playbackStatusResp.command.getValue(), (short) (byte) playbackStatusResp.result.getValue());
                }
            }
        };
        AppLogger.log("start send playbackControl command:" + playbackControlEnum + " playbackStartTime:" + offsetSecond + " duration:" + durationSecond + " postTime:" + devTimeZoneOffsetSec + " isSupportNewPlayStruct:" + supportNewPlayStruct);
        // Devices without the newer playback structure take the start time with the zone offset
        // already added: an offset of 1000 s and a zone offset of 3600 s send 4600. The zone
        // offset is also sent as its own field in both cases.
        if (!supportNewPlayStruct) {
            offsetSecond = offsetSecond + devTimeZoneOffsetSec;
        }
        // Both command forms take the same eight arguments; the streaming-check flag picks which
        // one is sent.
        if (supportCheckStreaming) {
            liveViewService.playBackControllerV1(
                    offsetSecond,
                    (short) playbackControlEnum,
                    (short) recordType,
                    (short) 0,
                    (short) 0,
                    durationSecond,
                    devTimeZoneOffsetSec,
                    new EmptyPack()
            ).execute(callback);
        } else {
            liveViewService.playBackController(
                    offsetSecond,
                    (short) playbackControlEnum,
                    (short) recordType,
                    (short) 0,
                    (short) 0,
                    durationSecond,
                    devTimeZoneOffsetSec,
                    new EmptyPack()
            ).execute(callback);
        }
    }

    /**
     * Forces the next I-frame whose resolution byte is not -1 to count as a change.
     */
    private void resetResolution() {
        currentResolution = -1;
    }

    /**
     * Serves as the playback loop's reset hook: drops locally buffered video and forgets the
     * resolution, so the next I-frame sets the size and headers again.
     */
    private void clearVideoBuffer() {
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).clearLocalVideoBuffer();
        currentResolution = -1;
    }

    private void startPlayBack2(int dataTypeEnum, long offsetSecond, byte recordType, int durationSecond, int devTimeZoneOffsetSec, CommonLiveOrPlaybackListener listener) {
        AppLogger.log("send start playback command");
        // Marked as playback before the command is sent, so the state reads playback while the
        // start is pending and stays so if it fails.
        currentVideoStreamType = PLAY_BACK_VIDEO_STREAM;
        Boolean supportCheckStreaming = ModelCodeUtil.Function.INSTANCE.isSupportCheckStreaming(modelCode, deviceVersion);
        BriririoCmdCallback<PlayBackRespBean> callback = new BriririoCmdCallback<PlayBackRespBean>() {
            @Override
            public void onFailure(int errorCode) {
                if (listener != null) {
                    listener.fail(errorCode);
                }
                AppLogger.log("start playback fail: " + errorCode);
            }

            @Override
            public void onResponse(PlayBackRespBean playbackStatusResp) {
                // Here the listener hears onPlayBackStatus before the frame loop starts, the
                // reverse of playBackControl2, and the loop gets neither a reset hook nor an error
                // hook.
                if (listener != null) {
                    listener.onPlayBackStatus(playbackStatusResp.command.getValue(), (short) (byte) playbackStatusResp.result.getValue());
                }
                if (playbackStatusResp.command.getValue() == 2) {
                    if (playbackStatusResp.result.getValue() == 0) {
                        AppLogger.log("start playback success");
                        if (!TextUtils.isEmpty(ownerTinyuid)) {
                            currentResolution = -1;
                            mBaseP2pWrapper.loopReceiveFrameData2(dataTypeEnum, supportCheckStreaming, TextUtils.isEmpty(gatewayDeviceId) ? uuid : gatewayDeviceId, ownerTinyuid, null, (frameInfo) -> {
                                receiveFrameData(frameInfo, listener);
                                return null;
                            }, null);
                        }
                    } else {
                        AppLogger.log("start playback fail:" + playbackStatusResp.result.getValue());
                    }
                }
            }
        };
        // Same zone-offset adjustment to the start time as in playBackControl2.
        Boolean supportNewPlayStruct = ModelCodeUtil.Function.INSTANCE.supportNewPlyBackStruct(modelCode);
        if (!supportNewPlayStruct) {
            offsetSecond = offsetSecond + devTimeZoneOffsetSec;
        }
        if (supportCheckStreaming) {
            liveViewService.playBackControllerV1(
                    offsetSecond,
                    (short) 0x02,
                    (short) recordType,
                    (short) 0,
                    (short) 0,
                    durationSecond,
                    devTimeZoneOffsetSec,
                    new EmptyPack()
            ).execute(callback);
        } else {
            liveViewService.playBackController(
                    offsetSecond,
                    (short) 0x02,
                    (short) recordType,
                    (short) 0,
                    (short) 0,
                    durationSecond,
                    devTimeZoneOffsetSec,
                    new EmptyPack()
            ).execute(callback);
        }
    }

    /**
     * 暂停回放
     */
    public void pause(int dataTypeEnum, long offsetSecond, byte recordType, int durationSecond, int devTimeZoneOffsetSec, PlayBackPauseListener listener) {
        // Sends control 3 through playBackControl, so no buffers are cleaned; only a reply with
        // command 3 and result 0 reaches success, and any other reply is dropped without a
        // callback.
        playBackControl(dataTypeEnum, (byte) 3, offsetSecond, recordType, durationSecond, devTimeZoneOffsetSec, new CommonLiveOrPlaybackListener() {
            @Override
            public void audioStatus(Short audio) {

            }

            @Override
            public void bitRateStatus(Long bitRate) {

            }

            @Override
            public void cameraLensStatus(Short status) {

            }

            @Override
            public void fail(int errorCode) {
                listener.fail(errorCode);
            }

            @Override
            public void onFrameInfo(FrameInfo frameInfo) {

            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onPlayBackStatus(Short command, Short result) {
                if (command == 3 && result == 0) {
                    listener.success();
                }
            }

            @Override
            public void timeZoneChange(TimeZoneNotifyBean bean) {

            }

            @Override
            public void videoResolutionChange(byte resolution, int time) {

            }

            @Override
            public void videoStatusChange(boolean isLiveStream, int time) {

            }
        });
    }

    /**
     * Order matters: byte counting and the resolution reset run first, then the live/playback and
     * resolution checks, either of which can return early and drop a non-I-frame before it reaches
     * the listener or the recorder.
     */
    private void receiveFrameData(FrameInfo frameInfo, CommonLiveOrPlaybackListener listener) {
        int status = frameInfo.getStatus();
        int frameSize = frameInfo.getFrameSize();
        byte frameType = frameInfo.getFrameType();
        byte liveFlag = frameInfo.getLiveFlag();
        int time = frameInfo.getFrameTimestamp();
        byte resolution = frameInfo.getResolution();
        int timeZone = frameInfo.getTimeZone();
        short codecId = frameInfo.getCodecId();
        byte[] frameData = frameInfo.getDataBuffer();

        // Only frames with a non-negative status add their size to the bit-rate total.
        if (status >= 0) {
            bitRateBean.setCurrentReceiveTotalVideoFrameSize(bitRateBean.getCurrentReceiveTotalVideoFrameSize() + frameSize);
        }

        // These two status codes reset the resolution, so the size and headers are worked out
        // again on the next I-frame.
        if (status == -20013 || status == -20014) {
            resetResolution();
        }

        // Once a zone is known, a change of the live flag (0x00 live) is accepted only on an
        // I-frame (type 0x01); until one arrives, every other frame returns here without reaching
        // the listener or the recorder.
        if (timeZoneBean.timeZone != null) {
            boolean currentIsLiveStream = liveFlag == (byte) 0x00;
            if (timeZoneBean.isLiveStream != currentIsLiveStream) {
                //只在 I 帧上切换直播/回放状态
                if (frameType != (byte) 0x01) {
                    return;
                }
                timeZoneBean.isLiveStream = currentIsLiveStream;
                if (listener != null) {
                    listener.videoStatusChange(timeZoneBean.isLiveStream, time);
                }
            }
        }
        // A resolution change is likewise settled only on an I-frame, and frames before it are
        // dropped. The record size defaults to 1920x1080, takes the SPS size when both values are
        // positive, and one model code has its own fallback size.
        if (currentResolution != resolution) {
            AppLogger.log("resolution change");
            if (frameType != (byte) 0x01) {
                return;
            }
            recordWidth = 1920;
            recordHeight = 1080;
            // getSizeFromSps is read as width then height; a null, wrong-length or non-positive
            // result keeps the fallback size.
            int[] wh = H264SpsParser.getSizeFromSps(frameData);
            if (wh != null && wh.length == 2 && wh[0] > 0 && wh[1] > 0) {
                recordWidth = wh[0];
                recordHeight = wh[1];
            } else {
                if ("011101".equals(modelCode)) {
                    recordWidth = 2048;
                    recordHeight = 1536;
                }
            }
            AppLogger.log("current frameType is I Frame");
            // The header bytes come from this same I-frame, so initMux later gets headers that
            // match recordWidth and recordHeight.
            vps_sps_pps_sei = RawDataUtils.splitHeader(codecId, frameData);

            currentResolution = resolution;
            if (listener != null) {
                listener.videoResolutionChange(resolution, time);
            }
        }

        // The zone is rebuilt when none is known or when the frame's offset in seconds, times
        // 1000, differs from the stored raw offset in milliseconds; a frame offset of 28800
        // matches a stored raw offset of 28800000 and nothing is rebuilt.
        if (timeZoneBean.timeZone == null || timeZoneBean.timeZone.getRawOffset() != timeZone * 1000) {
            updateTimeZoneController(timeZone, liveFlag, listener);
        }
        if (listener != null) {
            listener.onFrameInfo(frameInfo);
        }
        // Every frame that gets this far goes to the recorder, which ignores it unless a recording
        // is being set up or written.
        mp4Mux(frameData, frameType, frameSize, time);
    }

    /**
     * 更新视频时区控制
     */
    private void updateTimeZoneController(int timeZone, byte liveFlag, CommonLiveOrPlaybackListener listener) {
        // If liveFlag is neither 0x00 nor 0x01, this bean is still stored and announced with both
        // zone fields null, and the next frame builds it again.
        TimeZoneNotifyBean currentTimeZoneBean = new TimeZoneNotifyBean();
        // A live frame sets both the stream zone and the device zone to the same zone built from
        // the frame.
        if (liveFlag == (byte) 0x00) {
            //视频流是直播视频
            currentTimeZoneBean.isLiveStream = true;
            // Whole-hour offsets are used as sent and any other offset falls back to the phone's
            // current offset; 19800 s leaves 1800 after dividing by 3600, so the phone's offset is
            // used.
            int effectTimeZoneSec = timeZone % 3600 == 0 ? timeZone : (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
            TimeZone currentTimezone = CalendarUtil.getTimeZone(effectTimeZoneSec);
            currentTimeZoneBean.currentDeviceTimeZone = currentTimezone;
            currentTimeZoneBean.timeZone = currentTimeZoneBean.currentDeviceTimeZone;
        } else if (liveFlag == (byte) 0x01) {
            //视频流是回放视频
            currentTimeZoneBean.isLiveStream = false;
            int effectTimeZoneSec = timeZone % 3600 == 0 ? timeZone : (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
            TimeZone currentTimezone = CalendarUtil.getTimeZone(effectTimeZoneSec);
            currentTimeZoneBean.timeZone = currentTimezone;
            // A playback frame sets only the stream zone and keeps the device zone from the
            // previous bean, so it stays at the last live or seeded value.
            TimeZone lastDeviceTimeZone = timeZoneBean != null ? timeZoneBean.currentDeviceTimeZone : CalendarUtil.getTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
            currentTimeZoneBean.currentDeviceTimeZone = lastDeviceTimeZone;
        }
        if (listener != null) {
            listener.timeZoneChange(currentTimeZoneBean);
        }
        // The bean is replaced after the listener call, so a listener reading timeZoneBean during
        // the call still sees the previous value.
        this.timeZoneBean = currentTimeZoneBean;
    }

    /**
     * 截屏
     */
    public boolean videoScreenshot(String appFileDirPath) {
        // The flag is cleared first and set only when the snapshot callback gets a non-empty path;
        // the method returns whatever the flag holds when videoSnapshot returns.
        snapshotSuccess = false;
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).videoSnapshot(appFileDirPath, new SnapshotCallBack() {
            @Override
            public void jniCallback(String bitmapFilePath) {
                if (!TextUtils.isEmpty(bitmapFilePath)) {
                    snapshotSuccess = true;
                }
            }
        });
        return snapshotSuccess;
    }


    /**
     * 开始录制视频
     */
    public void startRecord(RecordStatusListener recordStatusListener, String appFileDirPathRecord) {
        // Only prepares state: it stores the listener and a fresh record bean holding the cache
        // path, and mp4Mux begins setup once that bean's status is 1. The low-power timer is
        // stopped and onPreparing called only when a listener is given.
        this.recordStatusListener = recordStatusListener;
        currentRecordStatus = new MediaRecordBean();
        currentRecordStatus.cachePath = appFileDirPathRecord;
        if (this.recordStatusListener != null) {
            if (mLowPowerIpcRequest != null) {
                mLowPowerIpcRequest.stopLiveViewTimer();
            }
            this.recordStatusListener.onPreparing();
        }
    }

    /**
     * Returns null on models without a low-power timer.
     */
    public MutableLiveData<Integer> getLiveTimeOutMd() {
        if (mLowPowerIpcRequest != null) {
            return mLowPowerIpcRequest.getMLiveViewTimeOutMD();
        }
        return null;
    }

    public void cancelLiveViewTimer() {
        if (mLowPowerIpcRequest != null) {
            mLowPowerIpcRequest.cancelLiveViewTimer();
        }
    }

    /**
     * Timeout handler for the deprecated constructor: stops live view, logs success and ignores
     * failure; the index is not used.
     */
    private void onLiveViewTimeout(int index) {
        stopLiveView(new StopLiveViewListener() {
            @Override
            public void success() {
                AppLogger.log("LiveView timeout and stop success");
            }

            @Override
            public void fail(int errorCode) {

            }
        });
    }

    /**
     * Timeout handler for the command-bean constructor, with the same behavior as
     * onLiveViewTimeout.
     */
    private void onLiveViewTimeoutStop(int index) {
        stopLiveView(new StopLiveViewListener() {
            @Override
            public void success() {
                AppLogger.log("LiveView timeout and stop success");
            }

            @Override
            public void fail(int errorCode) {

            }
        });
    }

    /**
     * 打开语音对讲
     */
    public void openVoiceIntercom(int sessionId, int frameCount, byte control, OpenVoiceIntercomListener openVoiceIntercomListener) {
        // Builds a mono, 16-bit codec spec with channel format 1. For encoder type 2 the three
        // listed model codes get 16000 Hz at 64000 bit/s and others 48000 Hz at 128000 bit/s; type
        // 1 sets 8000 Hz and no bit rate, and other types keep the spec's defaults.
        Boolean supportCheckStreaming = ModelCodeUtil.Function.INSTANCE.isSupportCheckStreaming(modelCode, deviceVersion);
        int audioEncoderType = ModelCodeUtil.Function.INSTANCE.supportAudioEncoderType(modelCode);
        AudioCodecSpec audioCodecSpec = new AudioCodecSpec();
        audioCodecSpec.setStereo(false);
        audioCodecSpec.set16BitSampleFormat(true);
        audioCodecSpec.setAudioChannelFormat(1);
        if (audioEncoderType == 2) {
            if (modelCode.equals("010901") || modelCode.equals("011101") || modelCode.equals("011102")) {
                audioCodecSpec.setAudioSampleRate(16000);
                audioCodecSpec.setAudioBitRate(64000);
            } else {
                audioCodecSpec.setAudioSampleRate(48000);
                audioCodecSpec.setAudioBitRate(128000);
            }
        } else if (audioEncoderType == 1) {
            audioCodecSpec.setAudioSampleRate(8000);
        }
        // Talk-back goes to the gateway ID when one is set, else uuid, with the same owner value
        // as the frame loop; the reply arrives in onOpenVoiceIntercomResponse.
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).openVoiceIntercom(supportCheckStreaming, TextUtils.isEmpty(gatewayDeviceId) ? uuid : gatewayDeviceId, ownerTinyuid, audioEncoderType, control, sessionId, frameCount, audioCodecSpec, null, (audioOpenResponseBean) -> {
            onOpenVoiceIntercomResponse(openVoiceIntercomListener, audioOpenResponseBean);
        });
    }

    private void onOpenVoiceIntercomResponse(OpenVoiceIntercomListener openVoiceIntercomListener, AudioOpenResponseBean audioOpenResponseBean) {
        // Only a non-negative error code records the confirmed control byte, while the low-power
        // timer is restarted and the listener called on every reply.
        if (audioOpenResponseBean.getErrorCode() >= 0) {
            currentOpenVoiceIntercomControlCmd = audioOpenResponseBean.getControlCmd();
        }
        if (mLowPowerIpcRequest != null) {
            mLowPowerIpcRequest.resetLiveViewTimer();
        }
        if (openVoiceIntercomListener != null) {
            openVoiceIntercomListener.onOpen(audioOpenResponseBean);
        }
    }

    /**
     * 关闭语音对讲
     */
    public void closeVoiceIntercom(int sessionId, byte control, int frameCount, boolean isError, CloseVoiceIntercomListener closeVoiceIntercomListener) {
        // Reorders the arguments into closeVoiceIntercom2's order of control, frame count and
        // session ID.
        closeVoiceIntercom2(control, frameCount, sessionId, isError, closeVoiceIntercomListener);
    }

    public void closeVoiceIntercom2(byte control, int frameCount, int sessionId, boolean isError, CloseVoiceIntercomListener closeVoiceIntercomListener) {
        int audioEncoderType = ModelCodeUtil.Function.INSTANCE.supportAudioEncoderType(modelCode);
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).closeVoiceIntercom(control, audioEncoderType, frameCount, sessionId, isError, (audioCloseResponseBean) -> {
            onCloseVoiceIntercomResponse(closeVoiceIntercomListener, audioCloseResponseBean);
        });
    }

    private void onCloseVoiceIntercomResponse(CloseVoiceIntercomListener closeVoiceIntercomListener, AudioCloseResponseBean audioCloseResponseBean) {
        // The stored byte is cleared only when the close succeeded and names that same byte, so
        // closing some other talk-back mode keeps the record of the open one.
        if (audioCloseResponseBean.getErrorCode() >= 0
                && audioCloseResponseBean.getControlCmd().equals(currentOpenVoiceIntercomControlCmd)) {
            currentOpenVoiceIntercomControlCmd = null;
        }
        if (mLowPowerIpcRequest != null) {
            mLowPowerIpcRequest.resetLiveViewTimer();
        }
        if (closeVoiceIntercomListener != null) {
            closeVoiceIntercomListener.onClose(audioCloseResponseBean);
        }
    }

    /**
     * 打开音频播放
     */
    public void openAudioPlay(int streamId, OpenAudioPlayListener openAudioPlayListener) {
        // Same codec choice as openVoiceIntercom; opening device audio playback touches neither
        // the stored talk-back byte nor the low-power timer.
        Boolean supportCheckStreaming = ModelCodeUtil.Function.INSTANCE.isSupportCheckStreaming(modelCode, deviceVersion);
        int audioEncoderType = ModelCodeUtil.Function.INSTANCE.supportAudioEncoderType(modelCode);
        AudioCodecSpec audioCodecSpec = new AudioCodecSpec();
        audioCodecSpec.setStereo(false);
        audioCodecSpec.set16BitSampleFormat(true);
        audioCodecSpec.setAudioChannelFormat(1);
        if (audioEncoderType == 2) {
            if (modelCode.equals("010901") || modelCode.equals("011101") || modelCode.equals("011102")) {
                audioCodecSpec.setAudioSampleRate(16000);
                audioCodecSpec.setAudioBitRate(64000);
            } else {
                audioCodecSpec.setAudioSampleRate(48000);
                audioCodecSpec.setAudioBitRate(128000);
            }
        } else if (audioEncoderType == 1) {
            audioCodecSpec.setAudioSampleRate(8000);
        }
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).openAudioPlay(supportCheckStreaming, TextUtils.isEmpty(gatewayDeviceId) ? uuid : gatewayDeviceId, ownerTinyuid, audioEncoderType, streamId, audioCodecSpec, null,
                (audioOpenResponseBean) -> {
                    if (openAudioPlayListener != null) {
                        openAudioPlayListener.onOpen(audioOpenResponseBean);
                    }
                }
        );
    }

    /**
     * 关闭音频播放
     */
    public void closeAudioPlay(CloseAudioPlayListener closeAudioPlayListener) {
        // Only the model's encoder type is passed; the listener is told when the controller
        // reports the close.
        int audioEncoderType = ModelCodeUtil.Function.INSTANCE.supportAudioEncoderType(modelCode);
        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).closeAudioPlay(audioEncoderType, () -> {
            if (closeAudioPlayListener != null) {
                closeAudioPlayListener.onClose();
            }
        });
    }

    /**
     * 获取聚光灯参数
     */
    public void getSpotLightParamsInfo(GetSpotLightParamsListener listener) {
        liveViewService.getSpotLightParamsInfo(new EmptyPack()).execute(new BriririoCmdCallback<SpotLightParamsRespBean>() {
            @Override
            public void onFailure(int code) {
                if (listener != null) {
                    listener.fail(code);
                }
                AppLogger.log("get spot light params fail: " + code);
            }

            @Override
            public void onResponse(SpotLightParamsRespBean response) {
                // Any successful reply restarts the low-power timer before the values are read;
                // all four values are narrowed to bytes.
                if (mLowPowerIpcRequest != null) {
                    mLowPowerIpcRequest.resetLiveViewTimer();
                }
                AppLogger.log("get spot light params success");
                SpotLightParamsBean bean = new SpotLightParamsBean();
                bean.enable = response.enable.getValue().byteValue();
                bean.duration = response.duration.getValue().byteValue();
                bean.luminance = response.luminance.getValue().byteValue();
                bean.surplusduration = response.surplusduration.getValue().byteValue();
                //该型号使用固定时长
                if ("011101".equals(modelCode)) {
                    // For that model both durations are reported as 60 whatever the device sent;
                    // the log line below still shows the raw reply.
                    bean.duration = 60;
                    bean.surplusduration = 60;
                }
                if (listener != null) {
                    listener.success(bean);
                }
                AppLogger.log("get spot light params luminance: " + response.luminance.getValue() + ", duration: " + response.duration.getValue()
                        + ", enable: " + response.enable.getValue() + ", surplusduration: " + response.surplusduration.getValue());
            }
        });
    }

    /**
     * 获取聚光灯开关状态
     */
    public void getSpotLightSwitchStatus(SpotLightSwitchStatusListener listener) {
        liveViewService.getSpotLightSwitchStatus(new EmptyPack()).execute(new BriririoCmdCallback<SpotLightSwitchStatusRespBean>() {
            @Override
            public void onFailure(int code) {
                if (listener != null) {
                    listener.fail(code);
                }
            }

            @Override
            public void onResponse(SpotLightSwitchStatusRespBean response) {
                // A successful reply restarts the low-power timer; a failure is passed to the
                // listener without a log line.
                if (mLowPowerIpcRequest != null) {
                    mLowPowerIpcRequest.resetLiveViewTimer();
                }
                AppLogger.log("get spot light switch status success");
                AppLogger.log("get spot light switch status status: " + response.status.getValue() + ", luminance: " + response.luminance.getValue());
                SpotLightSwitchStatusBean bean = new SpotLightSwitchStatusBean();
                bean.status = response.status.getValue().byteValue();
                bean.luminance = response.luminance.getValue().byteValue();
                if (listener != null) {
                    listener.success(bean);
                }
            }
        });
    }

    /**
     * 设置聚光灯开关状态和亮度
     */
    public void setSpotLightSwitchStatus(byte status, byte luminance, SpotLightSwitchStatusListener listener) {
        AppLogger.log("set spot light switch status status: " + status + ", luminance: " + luminance);
        liveViewService.setSpotLightSwitchStatus((short) status, (short) luminance, new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onFailure(int code) {
                if (listener != null) {
                    listener.fail(code);
                }
                AppLogger.log("set spot light switch status fail: " + code);
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                // Success echoes the requested status and luminance rather than reading them back
                // from the device.
                if (mLowPowerIpcRequest != null) {
                    mLowPowerIpcRequest.resetLiveViewTimer();
                }
                SpotLightSwitchStatusBean bean = new SpotLightSwitchStatusBean();
                bean.status = status;
                bean.luminance = luminance;
                if (listener != null) {
                    listener.success(bean);
                }
                AppLogger.log("set spot light switch status success");
            }
        });
    }

    /**
     * 暂停或恢复 P2P 控制
     */
    public void pauseToResumeP2PController(boolean disableFlag, PauseToResumeListener pauseToResumeListener) {
        mBaseP2pWrapper.pauseToResumeP2PController(disableFlag, pauseToResumeListener);
    }

    public MutableLiveData<Integer> getOfflineLiveViewData() {
        return mBaseP2pWrapper.getOfflineLiveViewData();
    }

    /**
     * 停止录制视频
     */
    public synchronized void stopRecord() {
        // Synchronized with mp4Mux and quitRecord, so no frame is muxed while the muxer is being
        // turned off and released. The bean is marked 4 and kept, and mp4Mux acts only on status 1
        // or 3, so later frames pass it by.
        if (currentRecordStatus != null) {
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).enableMux(false);
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).setRecordTimeTickListener(null);
            boolean result = IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).releaseMux();
            currentRecordStatus.recordStatus = 4L;
            if (mLowPowerIpcRequest != null) {
                mLowPowerIpcRequest.finishRecord();
            }
            // A recordTime of 5 still counts as too short, since more than 5 is needed; a null
            // recordTime does too. Too-short recordings have their file deleted and report false
            // with 8, while longer ones report the release result, with 6 when release failed.
            if (recordStatusListener != null) {
                //录制不超过5S，不认为是录制成功
                if (currentRecordStatus.recordTime != null
                        && currentRecordStatus.recordTime > 5) {
                    recordStatusListener.onStop(result, result ? 0L : 6L);
                } else {
                    currentRecordStatus.recordStatus = 8L;
                    FileUtil.deleteFile(currentRecordStatus.cachePath);
                    recordStatusListener.onStop(false, 8L);
                }
            }
        }
    }

    /**
     * Like stopRecord but keeps the file, reports no result and leaves the low-power timer and
     * tick listener alone; the listener only hears onQuit.
     */
    public synchronized void quitRecord() {
        if (currentRecordStatus != null) {
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).enableMux(false);
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).releaseMux();
            currentRecordStatus.recordStatus = 4L;
            if (recordStatusListener != null) {
                recordStatusListener.onQuit();
            }
        }
    }

    /**
     * Status 1 means awaiting setup: each such frame schedules an async setup, and initMuxParam
     * checks for 1 again before acting, so a task that runs after setup has finished does nothing.
     * Status 3 writes the frame, and any other status drops it.
     */
    private synchronized void mp4Mux(byte[] frameData, int frameType, int frameSize, int time) {
        if (currentRecordStatus != null) {
            if (currentRecordStatus.recordStatus.longValue() == 1L) {
                //异步初始化录制参数
                mBaseP2pWrapper.launchWithContext(() -> initMuxParamInternal(frameData, frameType, frameSize, time));
            } else if (currentRecordStatus.recordStatus.longValue() == 3L) {
                updateRecordTimeController(currentRecordStatus, time, frameData, frameSize, frameType);
            }
        }
    }

    /**
     * Reads currentRecordStatus when the task runs, not when it was scheduled, and passes along
     * the frame that triggered it.
     */
    private Object initMuxParamInternal(byte[] frameData, int frameType, int frameSize, int time) {
        initMuxParam(
                currentRecordStatus,
                frameData,
                frameType,
                frameSize,
                time
        );
        return null;
    }

    private void initMuxParam(MediaRecordBean recordBean, byte[] frameData, int frameType, int frameSize, int time) {
        // Needs a non-empty cache path; an empty path or a null muxer handle sets status 2 and
        // calls initMuxParamFail, after which frames are ignored.
        if (recordBean.recordStatus.longValue() == 1L) {
            if (!TextUtils.isEmpty(recordBean.cachePath)) {
                AppLogger.log("width: " + recordWidth + " height: " + recordHeight);
                // Size comes from the last resolution-change I-frame and codec headers from
                // vps_sps_pps_sei; the video codec ID comes from the controller, and the audio
                // encoder, frame rate, sample rate and bit rate from the model code.
                Long handle = IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).initMux(
                        recordWidth,
                        recordHeight,
                        recordBean.cachePath,
                        IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).getVideoCodecId(),
                        ModelCodeUtil.Function.INSTANCE.recordSupportAudioEncoderType(modelCode),
                        ModelCodeUtil.Function.INSTANCE.getDeviceFrameRate(modelCode),
                        ModelCodeUtil.Function.INSTANCE.supportAudioSampleRate(modelCode),
                        ModelCodeUtil.Function.INSTANCE.supportAudioBitRate(modelCode),
                        vps_sps_pps_sei
                );
                if (handle == null) {
                    recordBean.recordStatus = 2L;
                    AppLogger.log("start record fail");
                    if (recordStatusListener != null) {
                        recordStatusListener.initMuxParamFail();
                    }
                } else {
                    //开始写数据
                    recordBean.recordStatus = 3L;
                    recordBean.mediaMuxer = handle;
                    if (recordStatusListener != null) {
                        recordStatusListener.initMuxParamSuccess();
                    }
                    // The frame that triggered setup is written straight away, which also installs
                    // the tick listener and enables muxing.
                    updateRecordTimeController(recordBean, time, frameData, frameSize, frameType);
                    AppLogger.log("start record success");
                }
            } else {
                recordBean.recordStatus = 2L;
                if (recordStatusListener != null) {
                    recordStatusListener.initMuxParamFail();
                }
                AppLogger.log("start record fail record cache path is empty");
            }
        }
    }

    /**
     * 写入录制视频帧
     */
    private void updateRecordTime(MediaRecordBean recordTime, int time, byte[] frameData, int frameSize, int frameType) {
        // The frame, its size, timestamp and type reach the muxer only while the recording is in
        // status 3.
        if (currentRecordStatus.recordStatus.longValue() == 3L) {
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).muxVideo(frameData, frameSize, time, frameType);
        }
    }

    private void updateRecordTimeController(MediaRecordBean recordTime, int time, byte[] frameData, int frameSize, int frameType) {
        // A frameTimeInMills of 0 marks the first written frame: its timestamp is kept, the tick
        // listener installed and muxing enabled before the write. Each tick stores the elapsed
        // value in recordTime, which stopRecord later checks against 5.
        if (recordTime.frameTimeInMills == 0) {
            recordTime.frameTimeInMills = time;
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).setRecordTimeTickListener(new RecordTimeTickListener() {
                @Override
                public void timeTick(int records) {
                    if (recordStatusListener != null) {
                        recordTime.recordTime = records;
                        recordStatusListener.onRecord(records);
                    }
                }
            });
            IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).enableMux(true);
        }
        updateRecordTime(recordTime, time, frameData, frameSize, frameType);
    }

    /**
     * Sends control 1 with the current time in epoch seconds and zeros in every other field. The
     * callback runs on failure as well as success, so work chained after it always proceeds, but
     * only success cancels the frame loop.
     */
    public void stopPlayBack(Function0 callback) {
        currentVideoStreamType = NO_VIDEO_STREAM;
        AppLogger.log("send stop playback command");
        Boolean supportCheckStreaming = ModelCodeUtil.Function.INSTANCE.isSupportCheckStreaming(modelCode, deviceVersion);
        BriririoCmdCallback<PlayBackRespBean> callback1 = new BriririoCmdCallback<PlayBackRespBean>() {
            @Override
            public void onFailure(int errorCode) {
                if (callback != null) {
                    callback.invoke();
                }
                AppLogger.log("stop playback fail: " + errorCode);
            }

            @Override
            public void onResponse(PlayBackRespBean playbackStatusResp) {
                AppLogger.log("stop playback success");
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (callback != null) {
                    callback.invoke();
                }
            }
        };
        if (supportCheckStreaming) {
            liveViewService.playBackControllerV1(
                    Calendar.getInstance().getTimeInMillis() / 1000,
                    (short) 0x01,
                    (short) 0,
                    (short) 0,
                    (short) 0,
                    0,
                    0,
                    new EmptyPack()
            ).execute(callback1);
        } else {
            liveViewService.playBackController(
                    Calendar.getInstance().getTimeInMillis() / 1000,
                    (short) 0x01,
                    (short) 0,
                    (short) 0,
                    (short) 0,
                    0,
                    0,
                    new EmptyPack()
            ).execute(callback1);
        }
    }

    /**
     * Same stop command as stopPlayBack, but the callback runs only on success; a failure is
     * logged and the timeline query it carries is never made.
     */
    private void stopPlayBack3(Function5<Long, Long, TimeZone, TimeZone, Long, Unit> callback, long eventStartTime, long eventEndTime, TimeZone timeZone, TimeZone devTimeZone, long scrollPosition) {
        currentVideoStreamType = NO_VIDEO_STREAM;
        AppLogger.log("send stop playback command");
        Boolean supportCheckStreaming = ModelCodeUtil.Function.INSTANCE.isSupportCheckStreaming(modelCode, deviceVersion);
        BriririoCmdCallback<PlayBackRespBean> callback1 = new BriririoCmdCallback<PlayBackRespBean>() {
            @Override
            public void onFailure(int errorCode) {
                AppLogger.log("stop playback fail: " + errorCode);
            }

            @Override
            public void onResponse(PlayBackRespBean playbackStatusResp) {
                AppLogger.log("stop playback success");
                IpCameraControllerManager.getInstance().getIpCameraControllerWrapperByDeviceId(uuid).cancelReceiveFrameData();
                if (callback != null) {
                    callback.invoke(eventStartTime, eventEndTime, timeZone, devTimeZone, scrollPosition);
                }
            }
        };
        if (supportCheckStreaming) {
            liveViewService.playBackControllerV1(
                    Calendar.getInstance().getTimeInMillis() / 1000,
                    (short) 0x01,
                    (short) 0,
                    (short) 0,
                    (short) 0,
                    0,
                    0,
                    new EmptyPack()
            ).execute(callback1);
        } else {
            liveViewService.playBackController(
                    Calendar.getInstance().getTimeInMillis() / 1000,
                    (short) 0x01,
                    (short) 0,
                    (short) 0,
                    (short) 0,
                    0,
                    0,
                    new EmptyPack()
            ).execute(callback1);
        }
    }

    /**
     * 切换分辨率
     */
    public void switchResolution(byte type, SwitchResolutionListener callback) {
        // Success echoes the requested type; currentResolution is left alone, so the new size is
        // picked up when an I-frame with a different resolution byte arrives.
        liveViewService.switchResolution((short) type, new EmptyPack()).execute(new BriririoCmdCallback<FWCommonResponse>() {
            @Override
            public void onFailure(int errorCode) {
                if (callback != null) {
                    callback.fail(errorCode);
                }
                AppLogger.log("switch resolution fail: " + errorCode);
            }

            @Override
            public void onResponse(FWCommonResponse response) {
                if (callback != null) {
                    callback.success(type);
                }
                AppLogger.log("switch resolution success: " + type);
            }
        });
    }
}
