/*
 * Java-facing facade over one IpCameraController: each method forwards to the controller and
 * adapts the call shape. Controller calls that take a continuation get an anonymous
 * BaseContinuation running in EmptyCoroutineContext. That continuation drops any success value
 * and, in most methods, logs the failure message, so the caller gets neither result nor exception.
 * App listener interfaces are wrapped in Kotlin function lambdas that skip a null listener and
 * return null for the Unit result. Video helpers reach the decoder through
 * getCommonVideoController().getEnCodec() each time, so they act on whichever decoder object the
 * controller holds at that moment.
 */
package com.briririo.p2p.tutk;

import android.app.Application;
import android.view.TextureView;
import android.view.ViewGroup;

import com.briririo.p2p.bean.FrameInfo;
import com.briririo.p2p.setting.CommandWrapBean;
import com.briririo.p2p.tutk.audio.bean.AudioCodecSpec;
import com.briririo.p2p.tutk.callback.AudioFrameInfoCallBack;
import com.briririo.p2p.tutk.callback.CloseAudioPlayListener;
import com.briririo.p2p.tutk.callback.CloseVoiceIntercomListener;
import com.briririo.p2p.tutk.callback.OpenAudioPlayListener;
import com.briririo.p2p.tutk.callback.OpenVoiceIntercomListener;
import com.briririo.p2p.tutk.callback.ReceiveFrameDataFailCallback;
import com.briririo.p2p.tutk.callback.RecordTimeTickListener;
import com.briririo.p2p.tutk.callback.RenderSuccessCallBack;
import com.briririo.p2p.tutk.callback.SnapshotCallBack;
import com.briririo.p2p.tutk.callback.SurfaceReInitListener;
import com.briririo.p2p.tutk.callback.ToggleDecoderListener;
import com.briririo.p2p.tutk.command.CommandResponseBean;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.briririo.p2p.tutk.video.CTextureView;
import com.briririo.p2p.tutk.video.HardWareDecode;

import lib.log.AppLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function9;

import java.util.Map;

public class IpCameraControllerWrapper {
    public IpCameraController mIPCameraController;

    /**
     * Builds a new controller for each wrapper. Because the manager caches one wrapper per
     * endpoint id, each cached device has its own controller.
     */
    public IpCameraControllerWrapper(Application application, CommandWrapBean bean) {
        mIPCameraController = new IpCameraController(application, bean);
    }

    /**
     * The manager's string-based cache path uses this constructor, and there the mac and model
     * code may be empty strings.
     */
    @Deprecated
    public IpCameraControllerWrapper(Application application, String endpointDeviceMac, String endpointDeviceModelCode) {
        mIPCameraController = new IpCameraController(application, endpointDeviceMac, endpointDeviceModelCode);
    }

    /**
     * Returns the same controller the wrapper forwards to, so direct calls on it share state with
     * the wrapper methods.
     */
    public IpCameraController getIPCameraController() {
        return mIPCameraController;
    }

    /**
     * {@link #connect(String, String, String, String, String)}
     */
    @Deprecated
    public void connect(String _deviceId, String _mid) {
        // The connect outcome delivered to resume is discarded. Callers learn the connection state
        // only through getCurrentConnectStatus.
        mIPCameraController.connect(_deviceId, _mid, "", "", "", new BaseContinuation<ConnectResponseBean>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(ConnectResponseBean connectResponseBean) {

            }

            @Override
            public void resumeWithException(Throwable throwable) {
                // A failure is only logged and never rethrown, so the caller of connect returns
                // normally either way.
                AppLogger.log(throwable.getMessage());
            }
        });
    }

    public void connect(String _deviceId, String _mid, String _pid, String _mac, String _modelCode) {
        // Uses the same continuation handling as the two-argument form, with pid, mac and model
        // code passed through.
        mIPCameraController.connect(_deviceId, _mid, _pid, _mac, _modelCode, new BaseContinuation<ConnectResponseBean>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(ConnectResponseBean connectResponseBean) {

            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        });
    }

    public void disconnect() {
        // A Unit continuation has nothing to deliver on success; a disconnect failure is only
        // logged.
        mIPCameraController.disconnect(new BaseContinuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(Unit voidResult) {

            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        });
    }

    public void init(TextureView videoView, ViewGroup controlView, ToggleDecoderListener listener) {
        // Adapts ToggleDecoderListener to a no-argument Kotlin function. When the listener is
        // null, the toggle notification is simply dropped.
        mIPCameraController.init(videoView, controlView, () -> {
            if (listener != null) {
                listener.onToggle();
            }
            // A Java lambda implementing a Kotlin function type must still return a value, so null
            // is returned for the Unit result.
            return null;
        });
    }

    /**
     * Returns the decoder's texture view only when it is a CTextureView. Any other view type, or a
     * null view, gives null, because isInstance is false for null.
     */
    public TextureView getTextureView() {
        if (CTextureView.class.isInstance(
                mIPCameraController.getCommonVideoController()
                        .getEnCodec().getMTextureView())) {
            return mIPCameraController
                    .getCommonVideoController()
                    .getEnCodec().getMTextureView();
        }
        return null;
    }

    /**
     * True only when the current decoder object is a HardWareDecode. A null decoder yields false,
     * because isInstance is false for null.
     */
    public Boolean isHardDecode() {
        return HardWareDecode.class.isInstance(
                mIPCameraController
                        .getCommonVideoController()
                        .getEnCodec()
        );
    }

    public void setDecodeMode(boolean _decodeMode) {
        mIPCameraController.setDecodeMode(_decodeMode);
    }

    public void setRecordTimeTickListener(RecordTimeTickListener callback) {
        mIPCameraController.setTimeTickListener(callback);
    }

    public void reInitTextureScale() {
        mIPCameraController.reInitTextureScale();
    }

    /**
     * Clears the requested queue only; the requesting queue has its own method below, so clearing
     * both takes two calls with the same _endWith.
     */
    public void removeAllRequestedQueueCommand(int _endWith) {
        mIPCameraController.removeAllRequestedQueueCommand(_endWith);
    }

    public void removeAllRequestingQueueCommand(int _endWith) {
        mIPCameraController.removeAllRequestingQueueCommand(_endWith);
    }

    public void quitVideoDecode() {
        mIPCameraController.quitVideoDecode();
    }

    public void clearLocalVideoBuffer() {
        mIPCameraController.clearLocalVideoBuffer();
    }


    /**
     * As with disconnect, a failure to cancel is only logged, so the caller gets no signal that
     * frame receiving may still be running.
     */
    public void cancelReceiveFrameData() {
        mIPCameraController.cancelReceiveFrameData(new BaseContinuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(Unit voidResult) {

            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        });
    }

    /**
     * Passes the channel and the timeout in seconds to the controller unchanged; a failure is only
     * logged.
     */
    public void cancelAudioRecordReceiveLoop(int remoteChannel, int receiveTimeoutSeconds) {
        mIPCameraController.cancelAudioRecordReceiveLoop(remoteChannel, receiveTimeoutSeconds, new BaseContinuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(Unit voidResult) {

            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        });
    }

    /**
     * Reads the status the controller currently holds, without waiting. The connect continuations
     * throw their results away, so this is the only place callers here can see the connection
     * state.
     */
    public ConnectResponseBean getCurrentConnectStatus() {
        return mIPCameraController.getCurrentConnectStatus();
    }

    /**
     * Starting takes a storage channel and no continuation. The matching cancel below is
     * continuation-based and only logs failures.
     */
    public void startP2pLoopReceiveAndSendCommandThread(int storageChannel) {
        mIPCameraController.startP2pLoopReceiveAndSendCommandThread(storageChannel);
    }

    public void cancelP2pLoopReceiveAndSendCommandThread() {
        mIPCameraController.cancelP2pLoopReceiveAndSendCommandThread(new BaseContinuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(Unit voidResult) {

            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        });
    }

    /**
     * The open result reaches OpenAudioPlayListener.onOpen through a one-argument function. The
     * continuation here neither keeps a success value nor logs a failure, unlike the other audio
     * calls.
     */
    public void openAudioPlay(Boolean talkEnabled, String sceneName, String remoteAudioCodecId, int audioPlayThreadPriority, int audioPlayThreadCheckNumMax, AudioCodecSpec localAudioCodecSpec, AudioFrameInfoCallBack callback, OpenAudioPlayListener listener) {
        mIPCameraController.openAudioPlay(
                talkEnabled,
                sceneName,
                remoteAudioCodecId,
                audioPlayThreadPriority,
                audioPlayThreadCheckNumMax,
                localAudioCodecSpec,
                callback,
                result -> {
                    if (listener != null) {
                        listener.onOpen(result);
                    }
                    return null;
                },
                new BaseContinuation<Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resume(Unit voidResult) {

                    }

                    @Override
                    public void resumeWithException(Throwable throwable) {

                    }
                }
        );
    }

    /**
     * The close listener takes no argument. The voice intercom close listener, by contrast,
     * receives a result value.
     */
    public void closeAudioPlay(int timeoutSecond, CloseAudioPlayListener listener) {
        mIPCameraController.closeAudioPlay(timeoutSecond, () -> {
            if (listener != null) {
                listener.onClose();
            }
            return null;
        }, new BaseContinuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resume(Unit voidResult) {

            }

            @Override
            public void resumeWithException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }
        });
    }

    /**
     * All arguments are passed to the controller in the same order. The open result reaches
     * OpenVoiceIntercomListener.onOpen, and continuation failures are only logged.
     */
    public void openVoiceIntercom(Boolean enableAec, String sceneName, String remoteAudioCodecId, int audioPlayThreadPriority, Byte audioDevice, int intercomThreadPriority, int audioOpenAecNsSock, AudioCodecSpec localAudioCodecSpec, AudioFrameInfoCallBack callback, OpenVoiceIntercomListener listener) {
        mIPCameraController.openVoiceIntercom(
                enableAec,
                sceneName,
                remoteAudioCodecId,
                audioPlayThreadPriority,
                audioDevice,
                intercomThreadPriority,
                audioOpenAecNsSock,
                localAudioCodecSpec,
                callback,
                result -> {
                    if (listener != null) {
                        listener.onOpen(result);
                    }
                    return null;
                },
                new BaseContinuation<Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resume(Unit voidResult) {

                    }

                    @Override
                    public void resumeWithException(Throwable throwable) {
                        AppLogger.log(throwable.getMessage());
                    }
                }
        );
    }

    /**
     * The six arguments are forwarded positionally, and the controller's close result reaches
     * CloseVoiceIntercomListener.onClose when a listener is given.
     */
    public void closeVoiceIntercom(Byte audioDevice, int thisC, int connStatusO, int audioSos, Boolean localTalkEnd, CloseVoiceIntercomListener listener) {
        mIPCameraController.closeVoiceIntercom(
                audioDevice,
                thisC,
                connStatusO,
                audioSos,
                localTalkEnd,
                result -> {
                    if (listener != null) {
                        listener.onClose(result);
                    }
                    return null;
                },
                new BaseContinuation<Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resume(Unit voidResult) {

                    }

                    @Override
                    public void resumeWithException(Throwable throwable) {
                        AppLogger.log(throwable.getMessage());
                    }
                }
        );
    }

    /**
     * Returns the controller's Long unchanged; this overload sends no extraBytes.
     */
    public Long initMux(int videoCodecId, int videoWidth, String isLargeMode, int stamp, int status, int audioCodecId, int tlen, int talkingIndex) {
        return mIPCameraController.initMux(videoCodecId, videoWidth, isLargeMode, stamp, status, audioCodecId, tlen, talkingIndex);
    }

    /**
     * Same as the overload above, with extraBytes passed through as given.
     */
    public Long initMux(int videoCodecId, int videoWidth, String isLargeMode, int stamp, int status, int audioCodecId, int tlen, int talkingIndex, byte[] extraBytes) {
        return mIPCameraController.initMux(videoCodecId, videoWidth, isLargeMode, stamp, status, audioCodecId, tlen, talkingIndex, extraBytes);
    }

    /**
     * The wrapper does no checking of videoDataSize against the array length, nor of the timestamp
     * or the isIFrame flag; the controller receives them as given.
     */
    public void muxVideo(byte[] videoData, int videoDataSize, int videoTimestampInHour, int isIFrame) {
        mIPCameraController.muxVideo(videoData, videoDataSize, videoTimestampInHour, isIFrame);
    }

    public void muxAudio(byte[] audioData, int audioDataSize, int audioTimestampInHour) {
        mIPCameraController.muxAudio(audioData, audioDataSize, audioTimestampInHour);
    }

    /**
     * Returns the controller's Boolean result without interpreting it.
     */
    public Boolean releaseMux() {
        return mIPCameraController.releaseMux();
    }

    public Boolean isCommandControllerActive() {
        return mIPCameraController.isCommandControllerActive();
    }

    /**
     * onResponse has the Java shape of a Kotlin suspend callback taking a CommandResponseBean: an
     * extra Continuation parameter and an Object return. It is passed straight through, so the
     * caller must build it in that form.
     */
    public void sendCommand(int endWith,
                            Map<String, Object> extra,
                            byte[] content,
                            int length,
                            Function2<CommandResponseBean, Continuation<? super Unit>, Object> onResponse) {
        mIPCameraController.sendCommand(endWith, extra, content, length, onResponse);
    }

    /**
     * Same as the overload above, without the extra map.
     */
    public void sendCommand(
            int endWith,
            byte[] content,
            int length,
            Function2<CommandResponseBean, Continuation<? super Unit>, Object> onResponse) {
        mIPCameraController.sendCommand(endWith, content, length, onResponse);
    }


    public void enableMux(Boolean on) {
        mIPCameraController.enableMux(on);
    }

    /**
     * When there is no decoder, the snapshot is skipped with only a debug log, and the callback is
     * never called.
     */
    public void videoSnapshot(String videoRecordPath, SnapshotCallBack callback) {
        if (mIPCameraController.getCommonVideoController()
                .getEnCodec() != null) {
            mIPCameraController.getCommonVideoController()
                    .getEnCodec()
                    .snapshotEncdec(videoRecordPath, callback);
        } else {
            AppLogger.debug("videoSnapshot getEnCodec null");
        }
    }

    /**
     * onReady and onFrame pass through untouched, and onFrame gets nine values per frame. Only the
     * failure callback is adapted: its int code reaches callback.fail, and a null callback drops
     * it.
     */
    public void loopReceiveFrameData(int remoteChannel,
                                     Boolean isMuxRecording,
                                     String recordId,
                                     String videoPlayDecodeString,
                                     Function0<Unit> onReady,
                                     Function9<Integer, byte[], Integer, Byte, Byte, Integer, Integer, Byte, Short, Unit> onFrame,
                                     ReceiveFrameDataFailCallback callback) {
        // Receive-loop failures reported through the continuation are only logged. The failure
        // callback above carries the controller's integer code instead.
        mIPCameraController.loopReceiveFrameData(remoteChannel, isMuxRecording, recordId,
                videoPlayDecodeString, onReady, onFrame, integer -> {
                    if (callback != null) {
                        callback.fail(integer);
                    }
                    return null;
                }, new BaseContinuation<Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resume(Unit voidResult) {

                    }

                    @Override
                    public void resumeWithException(Throwable throwable) {
                        AppLogger.log(throwable.getMessage());
                    }
                });
    }

    /**
     * Works like loopReceiveFrameData, but each frame arrives packed in a FrameInfo, which
     * writeFrameData2 can take directly.
     */
    public void loopReceiveFrameData2(int remoteChannel,
                                      Boolean isMuxRecording,
                                      String recordId,
                                      String videoPlayDecodeString,
                                      Function0<Unit> onReady,
                                      Function1<FrameInfo, Unit> onFrame,
                                      ReceiveFrameDataFailCallback initRecordPathCallback) {
        // The int failure code is passed to initRecordPathCallback.fail when that callback is
        // non-null.
        mIPCameraController.loopReceiveFrameData2(remoteChannel, isMuxRecording, recordId,
                videoPlayDecodeString, onReady, onFrame, integer -> {
                    if (initRecordPathCallback != null) {
                        initRecordPathCallback.fail(integer);
                    }
                    return null;
                }, new BaseContinuation<Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resume(Unit voidResult) {

                    }

                    @Override
                    public void resumeWithException(Throwable throwable) {
                        AppLogger.log(throwable.getMessage());
                    }
                });
    }

    /**
     * Hands one frame to the controller. renderSuccess is called through a no-argument function
     * only when callback is non-null.
     */
    public void writeFrameData(
            byte[] videoData,
            int videoDataSize,
            int isIFrame,
            int videoTimestamp,
            int videoTimestampHigh,
            Short codecId,
            RenderSuccessCallBack callback) {
        mIPCameraController.writeFrameData(videoData, videoDataSize, isIFrame, videoTimestamp, videoTimestampHigh, codecId, () -> {
            if (callback != null) {
                callback.renderSuccess();
            }
            return null;
        });
    }

    /**
     * Unpacks the FrameInfo into writeFrameData's positional parameters. liveFlag goes into the
     * isIFrame slot and frameType into the videoTimestampHigh slot, so what these FrameInfo fields
     * hold decides what the controller receives there.
     */
    public void writeFrameData2(FrameInfo frameInfo, RenderSuccessCallBack callback) {
        byte[] videoData = frameInfo.getDataBuffer();
        int videoDataSize = frameInfo.getFrameSize();
        int isIFrame = frameInfo.getLiveFlag();
        int videoTimestamp = frameInfo.getFrameTimestamp();
        int videoTimestampHigh = frameInfo.getFrameType();
        Short codecId = frameInfo.getCodecId();
        mIPCameraController.writeFrameData(videoData, videoDataSize, isIFrame, videoTimestamp, videoTimestampHigh, codecId, () -> {
            if (callback != null) {
                callback.renderSuccess();
            }
            return null;
        });
    }

    /**
     * Reads the codec id from the decoder object the controller holds now, not from a value stored
     * in the wrapper.
     */
    public int getVideoCodecId() {
        return mIPCameraController.getCommonVideoController().getEnCodec().getAvCodecId();
    }

    /**
     * The listener receives the view the controller passes back after re-initialising; a null
     * listener ignores it.
     */
    public void reInit(TextureView videoView, ViewGroup controlView, SurfaceReInitListener listener) {
        mIPCameraController.reInit(videoView, controlView, view -> {
            if (listener != null) {
                listener.reInit(view);
            }
            return null;
        });
    }

    /**
     * The raw Function0 is forwarded as is, with no null check or adaptation, unlike the
     * listener-based methods.
     */
    public void avClientCleanVideoAudioBuf(Function0 onResponse) {
        mIPCameraController.avClientCleanVideoAudioBuf(onResponse);
    }

    public void avClientCleanVideoBuf() {
        mIPCameraController.avClientCleanVideoBuf();
    }
}
