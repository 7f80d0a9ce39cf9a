/*
 * Wraps one camera session behind a single facade that forwards each call to a connection
 * controller, a command controller, a video controller, G711u and AAC voice-intercom and
 * audio-play controllers, or a recording muxer. The media controllers are created lazily on first
 * use and all share one JNINativeDecode instance. The intercom and playback controllers also share
 * the same RecordMuxController, so their audio and the video reach one recording. Command calls,
 * including the command controller handed to the intercom controllers, do nothing until
 * startP2pLoopReceiveAndSendCommandThread has created that controller. Audio calls pick a
 * controller by audioType 1 or 2, and the two-argument-free sendCommand adds request head
 * parameters when a constructor built them.
 */
package com.briririo.p2p.tutk

import android.app.Application
import android.text.TextUtils
import android.view.TextureView
import android.view.ViewGroup
import com.briririo.common.ModelCodeUtil
import com.briririo.p2p.bean.FrameInfo
import com.briririo.p2p.setting.CommandWrapBean
import com.briririo.p2p.tutk.audio.AACAudioPlayController
import com.briririo.p2p.tutk.audio.AACVoiceIntercomController
import com.briririo.p2p.tutk.audio.AudioCloseResponseBean
import com.briririo.p2p.tutk.audio.AudioOpenResponseBean
import com.briririo.p2p.tutk.audio.G711uAudioPlayController
import com.briririo.p2p.tutk.audio.G711uVoiceIntercomController
import com.briririo.p2p.tutk.audio.SystemAudioManager
import com.briririo.p2p.tutk.audio.bean.AudioCodecSpec
import com.briririo.p2p.tutk.callback.AudioFrameInfoCallBack
import com.briririo.p2p.tutk.callback.RecordTimeTickListener
import com.briririo.p2p.tutk.callback.SnapshotCallBack
import com.briririo.p2p.tutk.command.CommandResponseBean
import com.briririo.p2p.tutk.command.IOTCommandController
import com.briririo.p2p.tutk.connect.AVAPIConnectController
import com.briririo.p2p.tutk.connect.ConnectResponseBean
import com.briririo.p2p.tutk.jni.JNINativeDecode
import com.briririo.p2p.tutk.observe.Observer
import com.briririo.p2p.tutk.record.RecordMuxController
import com.briririo.p2p.tutk.util.getAiBoxExtraParamMap
import com.briririo.p2p.tutk.video.CommonVideoController
import lib.log.AppLogger

/**
 * Declared open so subclasses can override the four-argument sendCommand, which is the only open
 * member here.
 */
open class IpCameraController() {

    private val connectController: AVAPIConnectController by lazy { AVAPIConnectController() }

    private val jniNativeDecode: JNINativeDecode by lazy { JNINativeDecode() }

    /**
     * Public so callers can reach the video pipeline directly; building it reads application, so
     * it must not be touched on an instance made with the no-argument constructor.
     */
    val commonVideoController: CommonVideoController by lazy {
        CommonVideoController(application, jniNativeDecode)
    }

    /**
     * Stays null until startP2pLoopReceiveAndSendCommandThread runs, so every command call before
     * that is a silent no-op through the safe calls.
     */
    private var commandController: IOTCommandController? = null

    /**
     * Creating either intercom controller also forces creation of recordMuxController, which it
     * receives as a constructor argument.
     */
    private val mG711uVoiceIntercomController: G711uVoiceIntercomController by lazy {
        G711uVoiceIntercomController(recordMuxController, jniNativeDecode, application)
    }
    private val mAACVoiceIntercomController: AACVoiceIntercomController by lazy {
        AACVoiceIntercomController(recordMuxController, jniNativeDecode, application)
    }
    private val g711uAudioPlayController: G711uAudioPlayController by lazy {
        G711uAudioPlayController(recordMuxController, jniNativeDecode)
    }
    private val aacAudioPlayController: AACAudioPlayController by lazy {
        AACAudioPlayController(recordMuxController, jniNativeDecode)
    }
    /**
     * One muxer shared by the four audio controllers and by the mux methods below, so enableMux
     * and releaseMux affect what all of them record.
     */
    private val recordMuxController: RecordMuxController by lazy {
        RecordMuxController(jniNativeDecode)
    }

    /**
     * Set only by the two secondary constructors; reading it after the no-argument constructor
     * throws UninitializedPropertyAccessException, and the lazy controllers that take it would
     * throw on first use.
     */
    private lateinit var application: Application
    private var endpointDeviceMac: String? = null
    private var endpointDevicePw: String? = null
    private var endpointDeviceModelCode: String? = null
    private var endpointDeviceVersion: String? = null

    private var masterDeviceModelCode: String? = null
    private var masterDeviceMac: String? = null
    private var masterDeviceVersion: String? = null

    /**
     * Extra request head parameters sent with every command from the four-argument sendCommand;
     * stays null unless a constructor's condition held.
     */
    private var endPointDeviceRequestHeadParams: Map<String, Any>? = null

    constructor(
        application: Application,
        endpointDeviceMac: String? = null,
        endpointDeviceModelCode: String? = null
    ) : this() {
        this.application = application
        this.endpointDeviceMac = endpointDeviceMac
        this.endpointDeviceModelCode = endpointDeviceModelCode
        // Head parameters are built only when both MAC and model code are non-empty; the fixed
        // third argument is the same value the other constructor uses.
        if (!endpointDeviceMac.isNullOrEmpty() && !endpointDeviceModelCode.isNullOrEmpty()) {
            endPointDeviceRequestHeadParams =
                getAiBoxExtraParamMap(
                    endpointDeviceMac,
                    endpointDeviceModelCode,
                    45233
                )

        }
    }

    constructor(
        application: Application,
        commandWrapBean: CommandWrapBean? = null,
    ) : this() {
        this.application = application
        this.endpointDeviceMac = commandWrapBean?.endpointDeviceMac
        this.endpointDevicePw = commandWrapBean?.endpointDevicePw
        this.endpointDeviceModelCode = commandWrapBean?.endpointDeviceModelCode
        this.endpointDeviceVersion = commandWrapBean?.endpointDeviceVersion

        this.masterDeviceModelCode = commandWrapBean?.masterDeviceModelCode
        this.masterDeviceMac = commandWrapBean?.masterDeviceMac
        this.masterDeviceVersion = commandWrapBean?.masterDeviceVersion
        // 带父设备信息的低功耗设备或存储设备时生成请求头参数
        if ((!TextUtils.isEmpty(commandWrapBean?.masterDeviceId) || !TextUtils.isEmpty(
                commandWrapBean?.masterDevicePw
            )) && ModelCodeUtil.Camera.isLowPowerDevice(
                commandWrapBean?.endpointDeviceModelCode
            )
            || ModelCodeUtil.Camera.isStorageDevice(commandWrapBean?.endpointDeviceModelCode)
        ) {
            // Reached when a master id or master password is non-empty and the endpoint is
            // low-power, or whenever the endpoint is a storage device, because && binds tighter
            // than ||; for example a storage device with no master info still gets parameters,
            // while a low-power one without it does not. A null MAC or model code is passed as an
            // empty string.
            endPointDeviceRequestHeadParams =
                getAiBoxExtraParamMap(
                    if (endpointDeviceMac == null) "" else endpointDeviceMac!!,
                    if (endpointDeviceModelCode == null) "" else endpointDeviceModelCode!!,
                    45233
                )
        }

    }


    /**
     * 开启设备连接
     */
    suspend fun connect(
        deviceId: String?,
        uid: String?,
        password: String?,
        endPointDeviceIpAddress: String? = "",
        serverList: String? = ""
    ): ConnectResponseBean {

        // Null arguments are turned into empty strings, so the connection controller never
        // receives null.
        return connectController.connect(deviceId ?: "", uid ?: "", password ?: "", endPointDeviceIpAddress ?: "", serverList ?: "")
    }


    /**
     * @param decodeSoftware Boolean
     */
    fun setDecodeMode(decodeSoftware: Boolean) {
        this.commonVideoController.setDecodeMode(decodeSoftware)
    }


    /**
     * 开启音视频监听
     *
     */
    fun init(textureView: TextureView?, viewContainer: ViewGroup, reInit: (() -> Unit)?) {
        // 获取分辨率并设置
        var videoWidth = 640
        // Default of 640x368 is used when the model code matches none of the checks below.
        var videoHeight = 368
        // Checks run from highest to lowest resolution and the first match wins, so a model
        // reporting both 2K and HD support gets 2304x1312.
        if (ModelCodeUtil.Function.support2kResolution(endpointDeviceModelCode)) {
            videoWidth = 2304
            videoHeight = 1312
        } else if (ModelCodeUtil.Function.supportHdResolution(endpointDeviceModelCode)) {
            videoWidth = 1920
            videoHeight = 1088
        } else if (ModelCodeUtil.Function.supportSdResolution(endpointDeviceModelCode)) {
            // Sentry devices are only special-cased inside the SD branch, getting 1280x720 instead
            // of 960x576.
            if (ModelCodeUtil.Camera.isSentryDevice(endpointDeviceModelCode)) {
                videoWidth = 1280
                videoHeight = 720
            } else {
                videoWidth = 960
                videoHeight = 576
            }
        } else if (ModelCodeUtil.Function.support480PTsPResolution(endpointDeviceModelCode)) {
            videoWidth = 640
            videoHeight = 480
        }
        // The maximum size is stored on the video controller before its init runs, so init already
        // sees the size chosen for this model.
        commonVideoController.maxVideoWidth = videoWidth
        commonVideoController.maxVideoHeight = videoHeight
        commonVideoController.init(textureView, viewContainer, reInit)
    }

    /**
     * 重新设置TextureView的宽高去适应分辨率
     */
    fun reInitTextureScale() {
        this.commonVideoController.reInitTextureScale()
    }

    /**
     * 注销视频监听
     */
    fun quitVideoDecode() {
        // Does nothing when no decoder exists yet.
        this.commonVideoController.enCodec?.setQuitVideoDecode(true)
    }

    /**
     * 清空本地视频缓存包数据
     */
    fun clearLocalVideoBuffer() {
        this.commonVideoController.clearLocalVideoBuffer()
    }

    /**
     * 打开语音通话
     */
    suspend fun openVoiceIntercom(
        videoEncode: Boolean,
        deviceId: String?,
        password: String?,
        audioType: Int,
        audioCodecId: Byte,
        audioSampleRate: Int,
        audioBitWidth: Int,
        codecSpec: AudioCodecSpec?,
        callBack: AudioFrameInfoCallBack?,
        audioOpenResponse: ((AudioOpenResponseBean) -> Unit)?
    ) {
        // Type 1 goes to the G711u intercom controller and type 2 to the AAC one; any other value
        // does nothing and audioOpenResponse is never called. A null response callback is replaced
        // by an empty lambda, and the controller also receives this facade, the possibly null
        // command controller and the endpoint password, model code and version stored by the
        // constructor.
        when (audioType) {
            1 -> {
                this.mG711uVoiceIntercomController.openVoiceIntercom(
                    this,
                    commandController,
                    videoEncode,
                    deviceId,
                    password,
                    audioCodecId,
                    audioSampleRate,
                    audioBitWidth,
                    codecSpec,
                    callBack,
                    this.endpointDevicePw,
                    this.endpointDeviceModelCode,
                    this.endpointDeviceVersion,
                    audioOpenResponse ?: {}
                )
            }
            2 -> {
                this.mAACVoiceIntercomController.openVoiceIntercom(
                    this,
                    commandController,
                    videoEncode,
                    deviceId,
                    password,
                    audioCodecId,
                    audioSampleRate,
                    audioBitWidth,
                    codecSpec,
                    callBack,
                    this.endpointDevicePw,
                    this.endpointDeviceModelCode,
                    this.endpointDeviceVersion,
                    audioOpenResponse ?: {}
                )
            }
            else -> {
            }
        }

    }

    /**
     * 关闭语音通话
     */
    suspend fun closeVoiceIntercom(
        direction: Byte,
        audioType: Int,
        audioCodecId: Int?,
        independent: Int,
        videoEncode: Boolean,
        audioClose: ((AudioCloseResponseBean) -> Unit)?
    ) {
        // Same routing as openVoiceIntercom: other audioType values return without calling
        // audioClose.
        when (audioType) {
            1 -> {
                this.mG711uVoiceIntercomController.closeVoiceIntercom(
                    this,
                    commandController,
                    direction,
                    audioCodecId,
                    independent,
                    videoEncode,
                    audioClose ?: {}
                )
            }
            2 -> {
                this.mAACVoiceIntercomController.closeVoiceIntercom(
                    this,
                    commandController,
                    direction,
                    audioCodecId,
                    independent,
                    videoEncode,
                    audioClose ?: {}
                )
            }
            else -> {
            }
        }

    }

    /**
     * 开启音频对讲
     */
    suspend fun openAudioPlay(
        videoEncode: Boolean,
        deviceId: String?,
        password: String?,
        audioType: Int,
        audioBitWidth: Int,
        codecSpec: AudioCodecSpec?,
        audioCallback: AudioFrameInfoCallBack?,
        audioOpen: ((AudioOpenResponseBean) -> Unit)? = null
    ) {

        // For both supported types the system audio mode is set to normal before playback starts;
        // unlike the intercom calls, audioOpen is passed on even when null, and other types do
        // nothing.
        when (audioType) {
            1 -> {
                SystemAudioManager.setNormalMode(application)
                this.g711uAudioPlayController.audioPlay(
                    videoEncode,
                    deviceId,
                    password,
                    audioBitWidth,
                    true,
                    codecSpec,
                    audioCallback,
                    audioOpen
                )
            }
            2 -> {
                SystemAudioManager.setNormalMode(application)
                this.aacAudioPlayController.audioPlay(
                    videoEncode,
                    deviceId,
                    password,
                    audioBitWidth,
                    true,
                    codecSpec,
                    audioCallback,
                    audioOpen
                )
            }
            else -> {
            }
        }
    }

    /**
     * 关闭设备连接
     */
    suspend fun disconnect() {
        // The queue is cleared and the command controller cancelled before the connection is
        // closed; the field keeps its reference, so later command calls still reach the cancelled
        // controller.
        commandController?.clearRequestQueue()
        commandController?.cancel()
        connectController.disconnect()
    }

    /**
     * 发送 IPC 控制命令
     * @param url Int
     * @param paramMap Map<String, Any>
     * @param timeout Int
     * @param block 命令响应回调
     * @return Unit
     */
    fun sendCommand(
        url: Int,
        paramMap: Map<String, Any>?,
        sendBuffer: ByteArray,
        timeout: Int,
        block: suspend (CommandResponseBean) -> Unit
    ) {
        // Sends the caller's paramMap as given, with no request head parameters added.
        commandController?.sendCommand(
            url,
            paramMap,
            sendBuffer,
            timeout,
            block
        )
    }

    /**
     * 发送 IPC 控制命令
     * @param url Int
     * @param sendBuffer ByteArray
     * @param timeout Int
     * @param block 命令响应回调
     * @return Unit
     */
    open fun sendCommand(
        url: Int,
        sendBuffer: ByteArray,
        timeout: Int,
        block: suspend (CommandResponseBean) -> Unit
    ) {
        // Uses the head parameters built by the constructor when they exist and are non-empty,
        // otherwise the overload without a parameter map.
        if (!endPointDeviceRequestHeadParams.isNullOrEmpty()) {
            commandController?.sendCommand(
                url, endPointDeviceRequestHeadParams,
                sendBuffer,
                timeout,
                block
            )
        } else {
            commandController?.sendCommand(
                url, sendBuffer,
                timeout,
                block
            )
        }
    }

    /**
     * Is command controller active.
     *
     * @return Boolean?
     */
    fun isCommandControllerActive(): Boolean?{
        // Returns null, not false, when the command loop was never started.
        return commandController?.isActive()
    }

    /**
     * 开启设备音视频轮询和命令发送线程
     * @param channelNo Int
     * @return Unit
     */
    fun startP2pLoopReceiveAndSendCommandThread(channelNo: Int) {
        // Each call replaces the stored controller with a new one for this channel. Its failure
        // callback marks the connection as disconnected and then runs disconnect, which cancels
        // this same controller and closes the connection.
        commandController = IOTCommandController(channelNo) {
            connectController.setDisConnectStatus()
            //断开连接
            disconnect()
            AppLogger.d("Command loop failed.")
        }
        // Starts the receive loop, the send loop and then the command timer on the new controller.
        commandController?.loopReceive()
        commandController?.loopSend()
        commandController?.createCommandTimer()
    }

    /**
     * 关闭音频对讲
     */
    suspend fun closeAudioPlay(audioType: Int, callback: (() -> Unit)? = null) {
        // Types other than 1 and 2 return without invoking callback.
        when (audioType) {
            1 -> {
                this.g711uAudioPlayController.cancelAudioPlayLoop(callback)
            }
            2 -> {
                this.aacAudioPlayController.cancelAudioPlayLoop(callback)
            }
        }
    }

    /**
     * 获取画面快照
     * @param snapshotPath String
     * @param snapshotCallBack SnapshotCallBack
     */
    fun videoSnapshot(snapshotPath: String, snapshotCallBack: SnapshotCallBack) {
        // Without a decoder no snapshot is taken and snapshotCallBack is never called.
        this.commonVideoController.enCodec?.snapshotEncdec(snapshotPath, snapshotCallBack)
    }

    /**
     * 获取当前连接状态
     * @return ConnectResponseBean?
     */
    fun getCurrentConnectStatus(): ConnectResponseBean {
        // Returns the connection controller's stored status; it does not query the device.
        return connectController.currentConnectStatus
    }

    /**
     * 注销设备连接监听
     * @param observe Observer<Int>
     */
    fun unRegisterDeviceConnectStatusObserve(observe: Observer<Int>) {
        connectController.unRegisterDeviceConnectStatusObserve(observe)
    }

    /**
     * 注册设备连接监听
     * @param observe Observer<Int>
     */
    fun registerDeviceConnectStatusObserve(observe: Observer<Int>) {
        connectController.registerDeviceConnectStatusObserve(observe)
    }

    /**
     * 取消循环接收帧数据
     */
    suspend fun cancelReceiveFrameData() {
        // Stops only the video receive loop; audio loops have their own cancel methods.
        commonVideoController.cancelVideoLoopReceiver()
    }

    /**
     * 取消音频对讲循环
     */
    suspend fun cancelAudioRecordReceiveLoop(audioType: Int, access: Int) {
        // Routes by audioType like the intercom calls, passing access through; other types do
        // nothing.
        when (audioType) {
            1 -> {
                mG711uVoiceIntercomController.cancelAudioRecordReceiveLoop(access)
            }
            2 -> {
                mAACVoiceIntercomController.cancelAudioRecordReceiveLoop(access)
            }
        }
    }

    /**
     * 取消循环接收和发送线程
     */
    suspend fun cancelP2pLoopReceiveAndSendCommandThread() {
        // Returns early when the command loop was never started.
        if (commandController == null) {
            return
        }
        commandController?.cancel()
    }

    /**
     * 循环接收帧数据
     * @param decode Boolean
     */
    suspend fun loopReceiveFrameData(
        currentVideoFrameRate: Int,
        decode: Boolean,
        deviceId: String?,
        password: String?,
        outCallBack: (() -> Unit)?,
        videoBackVideoCallBack: ((
            u32FlowSessionInfo: Int,
            pFrameBuffer: ByteArray,
            frameSize: Int,
            frameIndex: Byte,
            bIsKeyFrame: Byte,
            recTag: Int,
            frameFlag: Int,
            bIsCompleteFrame: Byte,
            u32LoseNum: Short
        ) -> Unit)?,
        tutkCallBack: ((Int) -> Unit)?
    ) {
        // Forwards all arguments unchanged; the frame callback gets the raw fields of each frame.
        commonVideoController.loopReceiveFrameData(
            currentVideoFrameRate,
            decode,
            deviceId,
            password,
            outCallBack,
            videoBackVideoCallBack,
            tutkCallBack
        )
    }

    suspend fun loopReceiveFrameData2(
        currentVideoFrameRate: Int,
        decode: Boolean,
        deviceId: String?,
        password: String?,
        outCallBack: (() -> Unit)?,
        videoBackVideoCallBack: ((
            frameInfo: FrameInfo
        ) -> Unit)?,
        tutkCallBack: ((Int) -> Unit)?,
    ) {
        // Same as loopReceiveFrameData, but each frame reaches the callback as a FrameInfo object.
        commonVideoController.loopReceiveFrameData2(
            currentVideoFrameRate,
            decode,
            deviceId,
            password,
            outCallBack,
            videoBackVideoCallBack,
            tutkCallBack
        )
    }

    /**
     * @param mux Boolean
     */
    fun enableMux(mux: Boolean) {
        // Recording can only be switched while a decoder exists; otherwise the call is ignored.
        if (this.commonVideoController.enCodec != null) {
            this.recordMuxController.enableRecord(mux)
        }
    }

    fun initMux(
        videoCodecId: Int,
        audioCodecId:Int,
        filePath: String,
        frameRate: Int?,
        defaultVideoWidth: Int,
        defaultVideoHeight: Int,
        defaultAudioSampleRate: Int,
        defaultAudioSampleSize: Int
    ): Long? {
        // Returns -1 without touching the muxer when no decoder exists, so callers must tell -1
        // apart from the muxer's own results.
        if (this.commonVideoController.enCodec == null) {
            AppLogger.d("Initialize muxer failed, decoder can not be empty.")
            return -1
        }
        return this.recordMuxController.initMux(
            videoCodecId,
            audioCodecId,
            filePath,
            frameRate,
            defaultVideoWidth,
            defaultVideoHeight,
            defaultAudioSampleRate,
            defaultAudioSampleSize
        )
    }



    /**
     * Same as the overload above, with extBytes passed on to the muxer.
     */
    fun initMux(
        videoCodecId: Int,
        audioCodecId:Int,
        filePath: String,
        frameRate: Int?,
        defaultVideoWidth: Int,
        defaultVideoHeight: Int,
        defaultAudioSampleRate: Int,
        defaultAudioSampleSize: Int,
        extBytes: ByteArray?
    ): Long? {
        // Same -1 result as the other overload when there is no decoder.
        if (this.commonVideoController.enCodec == null) {
            AppLogger.d("Initialize muxer failed, decoder can not be empty.")
            return -1
        }
        return this.recordMuxController.initMux(
            videoCodecId,
            audioCodecId,
            filePath,
            frameRate,
            defaultVideoWidth,
            defaultVideoHeight,
            defaultAudioSampleRate,
            defaultAudioSampleSize,
            extBytes
        )
    }

    /**
     * @param videoBuffer ByteArray
     * @param length Int
     * @param frameIndex Int
     */
    fun muxVideo(videoBuffer: ByteArray, length: Int, frameIndex: Int, writeFrame: Int) {
        // Written without the decoder check that initMux uses; the shared muxer receives the frame
        // directly.
        this.recordMuxController.muxVideo(videoBuffer, length, frameIndex, writeFrame)
    }

    fun setTimeTickListener(timeTickListener: RecordTimeTickListener?) {
        // The listener is stored on the shared muxer and replaces any earlier one.
        this.recordMuxController.initTimeTickListener(timeTickListener)
    }

    /**
     * @param audioBuffer ByteArray
     * @param length Int
     * @param writeFrame Int
     */
    fun muxAudio(audioBuffer: ByteArray, length: Int, writeFrame: Int) {
        // Audio goes into the same shared muxer as muxVideo.
        this.recordMuxController.muxAudio(audioBuffer, length, writeFrame)
    }

    /**
     * Always returns true, whatever releaseMux did.
     */
    fun releaseMux(): Boolean {
        recordMuxController.releaseMux()
        return true
    }

    /**
     * 移除所有请求队列里面的指定命令
     * @param url Int
     */
    fun removeAllRequestedQueueCommand(url: Int) {
        // Removes commands with this url from the queue of requests already sent; no-op before the
        // command loop exists.
        commandController?.removeAllRequestedQueueCommand(url)
    }

    /**
     * 移除所有等待队列里面的指定命令
     * @param url Int
     */
    fun removeAllRequestingQueueCommand(url: Int) {
        // Removes commands with this url from the queue still waiting to be sent; no-op before the
        // command loop exists.
        commandController?.removeAllRequestingQueueCommand(url)
    }

    fun getVideoCodecId(): Int? {
        // Null when no decoder exists yet.
        return this.commonVideoController.enCodec?.getAvCodecId()
    }


    fun avClientCleanVideoAudioBuf(block :(() -> Unit)?) {
        // block is handed to the connection controller, which decides when it runs.
        connectController.avClientCleanVideoAudioBuf(block)
    }

    fun avClientCleanVideoBuf() {
        connectController.avClientCleanVideoBuf()
    }

    fun reInit(
        textureView: TextureView?, viewContainer: ViewGroup,
        reInit: ((TextureView) -> Unit)?
    ) {
        // Unlike init, no maximum resolution is set here; the video controller keeps the size set
        // by the last init.
        commonVideoController.reInit(textureView, viewContainer, reInit)
    }

    fun writeFrameData(
        buf: ByteArray?,
        size: Int,
        width: Int,
        height: Int,
        frameIndex: Int,
        end: Short,
        resultCode: (() -> Unit)?
    ) {
        // Passes a frame straight to the decoder; when no decoder exists nothing happens and
        // resultCode is never called.
        this.commonVideoController.enCodec?.onFrameInfo(
            buf,
            size,
            width,
            height,
            frameIndex,
            end,
            resultCode
        )
    }
}
