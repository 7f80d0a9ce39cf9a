/*
 * Runs two-way audio with a camera over the TUTK AV APIs. openVoiceIntercom sends an audio control
 * command. For controls 1 and 2 it first reserves a free IOTC channel that differs from the video
 * channel, then starts an AV server on it once the camera replies. After that it launches a
 * microphone loop whose PCM is encoded to G.711u natively and sent with a frame header that is
 * built once. Controls 1 and 3 also start playback through G711uAudioPlayController, and control 3
 * never starts a server. Teardown exits the server session, stops the server, cancels capture and
 * then playback. The quit flag, the temp channel, session and server fields and the capture job
 * are shared between open, close and cancel.
 */
package com.briririo.p2p.tutk.audio

import android.content.Context

import com.briririo.common.ModelCodeUtil
import com.briririo.p2p.tutk.IpCameraController
import com.briririo.p2p.tutk.audio.bean.AudioCodecSpec
import com.briririo.p2p.tutk.callback.AudioEncoderCallBack
import com.briririo.p2p.tutk.callback.AudioFrameInfoCallBack
import com.briririo.p2p.tutk.command.IOContolRef
import com.briririo.p2p.tutk.command.IOTCommandController
import com.briririo.p2p.tutk.jni.JNINativeDecode
import com.briririo.p2p.tutk.record.RecordMuxController
import com.tutk.IOTC.AVAPIs
import com.tutk.IOTC.IOTCAPIs
import com.tutk.IOTC.St_AVServStartInConfig
import com.tutk.IOTC.St_AVServStartOutConfig

import lib.log.AppLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class G711uVoiceIntercomController(
    private val recordMuxController: RecordMuxController?,
    private val jniNativeDecode: JNINativeDecode?,
    private val context: Context
) : BaseAudioController(), CoroutineScope by MainScope() {

    /**
     * Sentinel for the channel, session and server index fields; openVoiceIntercom also reports it
     * as the errorCode for a negative channelId.
     */
    private val INVALID_CHANNEL = -2
    /**
     * Passed unchanged to SystemAudioManager.audioRecordInit as its last argument.
     */
    private val desiredFrames = 2560

    /**
     * Holds at most one running capture loop, because audioCapture cancels and joins the old job
     * before it launches a new one.
     */
    private var audioCaptureJob: Job? = null
    /**
     * Set to true by close and cancel, and reset to false by open. The command reply callbacks
     * check it, so a reply that arrives after a close starts no server, capture or playback.
     */
    private var quitG711uVoiceIntercomController = false
    /**
     * Assigned only inside the capture loop, after the recorder init succeeds. sendG711uData reads
     * it, so calling that earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var g711uAudioSendFrameInfo: ByteArray

    /**
     * Used as timeout_sec in the extended server config and as the timeout argument of
     * avServStart3.
     */
    private val TIME_OUT = 10

    /**
     * Created on first use, so play and cancel always act on the same instance.
     * cancelAudioRecordReceiveLoop forces its creation even if playback never started.
     */
    private val g711uAudioPlayController by lazy {
        G711uAudioPlayController(recordMuxController, jniNativeDecode)
    }

    /**
     * Holds a real channel only after an open command for control 1 or 2 succeeds.
     * cancelAudioRecordReceiveLoop exits the server session on it.
     */
    private var tempAudioSendChannel = INVALID_CHANNEL

    /**
     * Session id from the last open. The next open passes it to cancelAudioRecordReceiveLoop so
     * that avServExit targets the old session before the field is overwritten.
     */
    private var tempSessionId = INVALID_CHANNEL
    /**
     * Set only when a server start returns an index of zero or more. cancelAudioRecordReceiveLoop
     * stops that server and resets this field to the sentinel.
     */
    private var tempAvServerIndex = INVALID_CHANNEL

    /**
     * Hands the PCM bytes to the native pcmToG711u and forwards its decode and encode callbacks to
     * the optional blocks. If jniNativeDecode is null, nothing runs and neither block is called.
     */
    internal fun audioEncoder(
        bytes: ByteArray, bytesRead: Int, decodeBlock: ((bytes: ByteArray?) -> Unit)?,
        encodeBlock: ((bytes: ByteArray?) -> Unit)?
    ) {
        jniNativeDecode?.pcmToG711u(bytes, bytesRead,
            object : AudioEncoderCallBack {
                override fun audioDecode(bs: ByteArray?) {
                    decodeBlock?.invoke(bs)
                }

                override fun audioEncode(bs: ByteArray?) {
                    encodeBlock?.invoke(bs)
                }
            })
    }


    /**
     * Reads PCM from the microphone on Dispatchers.Default until the job is cancelled. Each chunk
     * goes raw to frameInfoCallBack, and its G.711u encoding is sent on channelId.
     */
    internal suspend fun audioCapture(
        isSupportCheckStreaming: Boolean,
        channelId: Int,
        isVoiceCommunication: Boolean,
        audioCodecSpec: AudioCodecSpec,
        frameInfoCallBack: AudioFrameInfoCallBack? = null
    ) {
        // The recorder is set up again below, so the previous loop must stop reading and the
        // recorder must be released first.
        cancelAudioRecordLoop()
        audioCaptureJob = launch(Dispatchers.Default) {
            // 640 bytes; with 16-bit mono input that is 320 samples per read.
            val bufferSize = 320 * 2
            val audioBuffer = ByteArray(bufferSize)
            val audioRecordInit = SystemAudioManager.audioRecordInit(
                audioCodecSpec.audioSampleRate,
                audioCodecSpec.is16BitSampleFormat,
                audioCodecSpec.isStereo,
                isVoiceCommunication,
                desiredFrames
            )
            // 2 is the success result of the record init
            if (audioRecordInit == 2) {
                // Built once per capture session and then reused unchanged for every frame that
                // sendG711uData sends.
                g711uAudioSendFrameInfo = g711uSendAudioFrameInfo(
                    isSupportCheckStreaming,
                    audioCodecSpec
                )
                AppLogger.log(
                    "audio record init success, isSupportCheckStreaming: " + isSupportCheckStreaming +
                        ", FRAME_INFO_SIZE : " + g711uAudioSendFrameInfo.size
                )
                // Only cancellation of audioCaptureJob ends this loop; a failed read does not.
                while (isActive) {
                    val readByteBuffer =
                        SystemAudioManager.recordReadByteBuffer(audioBuffer, true)!!
                    // Reads of zero or negative length are skipped, and the loop simply reads
                    // again.
                    if (readByteBuffer > 0) {
                        frameInfoCallBack?.onSendFrameInfo(audioBuffer, readByteBuffer, 0, 0)
                        // Only the encoded output is used, because the decode block is null. Here
                        // channelId is the AV server index that openVoiceIntercom passes in, not
                        // the IOTC channel.
                        audioEncoder(audioBuffer, readByteBuffer, null) {
                            sendG711uData(it, channelId)
                        }
                    }
                }
            } else {
                AppLogger.log("audio record init fail: $audioRecordInit")
            }
        }
    }

    /**
     * The join comes before deInitAudioRecord so that the loop is no longer reading when the
     * recorder is released.
     */
    private suspend fun cancelAudioRecordLoop() {
        audioCaptureJob?.cancelAndJoin()
        SystemAudioManager.deInitAudioRecord()
    }

    /**
     * Packs the audio format into one flag byte: the sample-rate code is shifted left by 2, 16-bit
     * sets bit 1 and stereo sets bit 0. The rate code is 0 for 8000 Hz, 3 for 16000 Hz and 8 for
     * any other rate. For example, 16000 Hz, 16-bit, mono gives (3 shl 2) or (1 shl 1) = 14, and
     * 44100 Hz, 16-bit, stereo gives 32 or 2 or 1 = 35.
     */
    internal fun g711uSendAudioFrameInfo(
        isSupportCheckStreaming: Boolean,
        audioCodecSpec: AudioCodecSpec
    ): ByteArray {
        val samples = when (audioCodecSpec.audioSampleRate) {
            8000 -> {
                0
            }
            16000 -> {
                3
            }
            else -> {
                8
            }
        }
        val bits = if (audioCodecSpec.is16BitSampleFormat) 1 else 0
        val channel = if (audioCodecSpec.isStereo) 1 else 0
        return IOContolRef.APP_AUDIO_FRAME_HEADER.parseConent(
            isSupportCheckStreaming,
            137.toShort(),
            ((samples shl 2) or (bits shl 1) or channel).toByte(),
            0, 0, 0, 0
        )
    }

    /**
     * A null frame is ignored. A negative send result is only logged, so that frame is dropped and
     * the capture loop goes on.
     */
    internal fun sendG711uData(
        bytes: ByteArray?,
        channelId: Int
    ) {
        bytes?.apply {
            val result = AVAPIs.avSendAudioData(
                channelId, this,
                this.size,
                g711uAudioSendFrameInfo,
                g711uAudioSendFrameInfo.size
            )
            if (result < 0) {
                AppLogger.log("Send G711u Data Fail: $result")
            }
        }
    }

    /**
     * avServExit runs only when a send channel was recorded and sessionId is positive. avServStop
     * runs only when a server index is held. tempAudioSendChannel is not cleared here;
     * openVoiceIntercom resets it after calling this. Capture and playback are cancelled in every
     * case.
     */
    suspend fun cancelAudioRecordReceiveLoop(
        sessionId: Int
    ) {
        quitG711uVoiceIntercomController = true
        if (tempAudioSendChannel >= 0) {
            if (sessionId > 0) {
                AVAPIs.avServExit(sessionId, tempAudioSendChannel)
            }
            if (tempAvServerIndex >= 0) {
                AVAPIs.avServStop(tempAvServerIndex)
                tempAvServerIndex = INVALID_CHANNEL
            }
            AppLogger.log("avServer is starting, now try to Exit avServer start:$tempAudioSendChannel")
        }
        cancelAudioRecordLoop()
        g711uAudioPlayController.cancelAudioPlayLoop()
    }

    /**
     * The quit flag is set before the command goes out, so an open reply that is still pending
     * returns early instead of starting audio.
     */
    suspend fun closeVoiceIntercom(
        ipCameraController: IpCameraController?,
        ioCommandController: IOTCommandController?,
        controlCmd: Byte,
        timeout: Int?,
        sessionId: Int,
        isSendCommand: Boolean,
        block: (response: AudioCloseResponseBean) -> Unit
    ) {
        quitG711uVoiceIntercomController = true
        return withContext(Dispatchers.Default) {
            // The first argument is 0 here, while openVoiceIntercom passes 1 for the same request
            // type.
            val ctrlReq = IOContolRef.SMsgAVIoctrlAudioCtrlReq.parseContent(
                0,
                controlCmd, 0
            )
            val audioCloseResponseBean = AudioCloseResponseBean()
            if (isSendCommand) {
                AppLogger.log("start send close Voice Intercom or Voice Listen Command")
                // Cleanup and block run inside the reply whatever the status, so a failed close
                // still tears down local audio and reports bean.status as errorCode.
                ipCameraController?.sendCommand(
                    45061,
                    ctrlReq,
                    ctrlReq.size
                ) { bean ->
                    if (bean.status >= 0) {
                        AppLogger.log("send close Voice Intercom or Voice Listen Command success")
                        audioCloseResponseBean.msg =
                            "send close Voice Intercom or Voice Listen Command success"
                    } else {
                        AppLogger.log("send close Voice Intercom or Voice Listen Command fail: " + bean.status)
                        audioCloseResponseBean.msg =
                            "send close Voice Intercom or Voice Listen Command fail"
                    }
                    audioCloseResponseBean.errorCode = bean.status
                    audioCloseResponseBean.controlCmd = controlCmd
                    //关闭音频通道-3
                    cancelAudioRecordReceiveLoop(sessionId)
                    block(audioCloseResponseBean)
                }
            } else {
                // Without a command, the result is reported as success with errorCode 0 straight
                // away.
                audioCloseResponseBean.msg =
                    "send close Voice Intercom or Voice Listen Command success"
                audioCloseResponseBean.errorCode = 0
                audioCloseResponseBean.controlCmd = controlCmd
                //关闭音频通道-3
                cancelAudioRecordReceiveLoop(sessionId)
                block(audioCloseResponseBean)
            }
        }
    }

    /**
     * Results reach the caller only through block, because the value that withContext produces is
     * discarded. On success for controls other than 1, 2 and 3, block is never called.
     */
    suspend fun openVoiceIntercom(
        ipCameraController: IpCameraController?,
        ioCommandController: IOTCommandController?,
        isSupportCheckStreaming: Boolean,
        deviceUUid: String?,
        ownerTinyUid: String?,
        controlCmd: Byte,
        channelId: Int,
        sessionId: Int,
        audioCodecSpec: AudioCodecSpec?,
        audioFrameInfoCallBack: AudioFrameInfoCallBack?,
        devicePassword: String?,
        epDeviceModelCode: String?,
        epDeviceModelVersion: String?,
        block: (response: AudioOpenResponseBean) -> Unit
    ) {
        // Drops queued and in-flight commands with this id, so that a reply to an earlier open or
        // close cannot fire its callback against the new state.
        ioCommandController?.removeAllRequestedQueueCommand(45061)
        ioCommandController?.removeAllRequestingQueueCommand(45061)
        // Tears down the previous session using the old session id, before the temp fields are
        // overwritten below.
        cancelAudioRecordReceiveLoop(tempSessionId)
        tempAudioSendChannel = INVALID_CHANNEL
        tempSessionId = INVALID_CHANNEL
        // cancelAudioRecordReceiveLoop has just set the flag to true, so it must be cleared after
        // that call, or the reply callback would return at once.
        quitG711uVoiceIntercomController = false
        this.tempSessionId = sessionId
        epDevicePw = devicePassword
        withContext(Dispatchers.Default) {
            val audioOpenResponseBean = AudioOpenResponseBean()
            // A negative channel id sends no command and reports "invalid channel" with errorCode
            // -2.
            if (channelId >= 0) {
                AVAPIs.avClientCleanAudioBuf(channelId)
                var audioSendChannel: Int = channelId
                if (controlCmd == 2.toByte() || controlCmd == 1.toByte()) {
                    // Asks for free channels until one differs from the video channel. A negative
                    // result ends the open, reports the error code through block and returns.
                    do {
                        //申请一个音频发送通道
                        audioSendChannel = IOTCAPIs.IOTC_Session_Get_Free_Channel(sessionId)
                        if (audioSendChannel < 0) {
                            audioOpenResponseBean.errorCode = audioSendChannel
                            audioOpenResponseBean.msg = "Create Voice Intercom audio Send Channel fail"
                            AppLogger.log("Create Voice Intercom audio Send Channel fail: $audioSendChannel")
                            block(audioOpenResponseBean)
                            return@withContext audioOpenResponseBean
                        }
                    } while (audioSendChannel == channelId)
                    AppLogger.log("Create Voice Intercom audio Send Channel success: $audioSendChannel")
                } else {
                    if (controlCmd == 3.toByte()) {
                        AppLogger.log("Open Voice Listen")
                    }
                }
                // The last byte carries the send channel. For control 3 and any other control it
                // is the video channel itself.
                val ctrlReq = IOContolRef.SMsgAVIoctrlAudioCtrlReq.parseContent(
                    1,
                    controlCmd,
                    audioSendChannel.toByte()
                )
                ipCameraController?.sendCommand(
                    45061,
                    ctrlReq,
                    ctrlReq.size
                ) { bean ->
                    if (quitG711uVoiceIntercomController) {
                        return@sendCommand
                    }
                    if (bean.status < 0) {
                        audioOpenResponseBean.errorCode = bean.status
                        audioOpenResponseBean.msg = "send Voice Intercom or Voice Listen Command fail"
                        audioOpenResponseBean.controlCmd = controlCmd
                        block(audioOpenResponseBean)
                        AppLogger.log("send open Voice Intercom or Voice Listen Command fail: " + bean.status)
                        return@sendCommand
                    }
                    AppLogger.log(
                        "send open Voice Intercom or Voice Listen Command success: " + bean.status +
                            ", controlCmd: " + controlCmd
                    )
                    if (controlCmd == 2.toByte() || controlCmd == 1.toByte()) {
                        // Stored before the server start, so a later cancel still exits this
                        // channel even if the start fails.
                        tempAudioSendChannel = audioSendChannel

                        val pnSID = IntArray(1)
                        //开启音频通道-1
                        if (quitG711uVoiceIntercomController) {
                            return@sendCommand
                        }
                        // Devices with the new P2P connect start the AV server with the extended config
                        var result: Int
                        // The model code and version decide between avServStartEx with the
                        // extended config and avServStart3.
                        if (ModelCodeUtil.Camera.isSupportNewP2PConnect(epDeviceModelCode, epDeviceModelVersion)) {
                            val av_serv_in_config = St_AVServStartInConfig()
                            av_serv_in_config.iotc_session_id = sessionId
                            av_serv_in_config.iotc_channel_id = audioSendChannel
                            av_serv_in_config.timeout_sec = TIME_OUT
                            av_serv_in_config.server_type = 0
                            av_serv_in_config.resend = 1
                            av_serv_in_config.security_mode = 1
                            av_serv_in_config.password_auth = AvPasswordAuthFnImplement()
                            av_serv_in_config.token_auth = AvTokenAuthFnImplement()
                            av_serv_in_config.token_request = AvTokenRequestFnImplement()
                            av_serv_in_config.token_delete = AvTokenDeleteFnImplement()
                            av_serv_in_config.identity_array_request = AvIdentityArrayRequestFnImplement()
                            av_serv_in_config.ability_request = AvAbilityRequestFnImplement()
                            av_serv_in_config.change_password_request = AvChangePasswordRequestFnImplement()
                            AppLogger.log("av_serv_in_config: $av_serv_in_config")
                            val av_serv_out_config = St_AVServStartOutConfig()
                            result = AVAPIs.avServStartEx(av_serv_in_config, av_serv_out_config)
                            AppLogger.log("avServStartEx: $av_serv_out_config")
                        } else {
                            result = AVAPIs.avServStart3(
                                sessionId,
                                null,
                                null,
                                TIME_OUT,
                                0,
                                audioSendChannel,
                                pnSID
                            )
                        }
                        // The resend size is applied on the video channel, whether or not the
                        // server start succeeded.
                        var resendSize = AudioUtils.getResendSize(audioCodecSpec)
                        AVAPIs.avServSetResendSize(channelId, resendSize)
                        // On success the errorCode carries the server index, because any value of
                        // zero or more counts as success.
                        audioOpenResponseBean.errorCode = result
                        if (result < 0) {
                            AppLogger.log("avServer Start fail: $result")
                            audioOpenResponseBean.msg = "avServer Start fail"
                            audioOpenResponseBean.controlCmd = controlCmd
                            block(audioOpenResponseBean)
                            return@sendCommand
                        }
                        // Kept so that cancelAudioRecordReceiveLoop can stop this server later.
                        tempAvServerIndex = result
                        AppLogger.log("avServer Start Success")
                        AppLogger.log("open Voice Intercom Success")
                        audioOpenResponseBean.msg = "open Voice Intercom Success"
                        audioOpenResponseBean.controlCmd = controlCmd
                        audioOpenResponseBean.audioSendChannel = audioSendChannel
                        // Capture starts only when a codec spec was given. Control 1 puts the
                        // device audio in communication mode, and control 2 uses normal mode.
                        audioCodecSpec?.apply {
                            val isVoiceCommunication: Boolean
                            isVoiceCommunication =
                                if (controlCmd == 1.toByte()) {
                                    SystemAudioManager.setCommunicationMode(context)
                                    true
                                } else {
                                    SystemAudioManager.setNormalMode(context)
                                    false
                                }
                            // The server index, not audioSendChannel, becomes the channel that
                            // every encoded frame is sent on.
                            audioCapture(
                                isSupportCheckStreaming,
                                result,
                                isVoiceCommunication,
                                this,
                                audioFrameInfoCallBack
                            )
                        }
                        // Control 2 is send-only; control 1 also plays the camera's audio on the
                        // video channel, with the last-but-two flag set to false.
                        if (controlCmd == 1.toByte()) { //开启观看端声音
                            g711uAudioPlayController.audioPlay(
                                isSupportCheckStreaming,
                                deviceUUid,
                                ownerTinyUid,
                                channelId,
                                false,
                                audioCodecSpec,
                                audioFrameInfoCallBack
                            )
                        }
                        block(audioOpenResponseBean)
                    } else {
                        if (controlCmd == 3.toByte()) {
                            AppLogger.log("open Voice Listen Success")
                            audioOpenResponseBean.msg = "open Voice Listen Success"
                            audioOpenResponseBean.controlCmd = controlCmd
                            SystemAudioManager.setNormalMode(context)
                            // Listen-only: playback runs with the flag set to true, and no server
                            // or capture is started.
                            g711uAudioPlayController.audioPlay(
                                isSupportCheckStreaming,
                                deviceUUid,
                                ownerTinyUid,
                                channelId,
                                true,
                                audioCodecSpec,
                                audioFrameInfoCallBack
                            )
                            block(audioOpenResponseBean)
                        }
                    }
                }
                // This value is discarded by the caller of withContext; the reply callback fills
                // the same bean later and hands it to block.
                audioOpenResponseBean
            } else {
                audioOpenResponseBean.msg = "invalid channel"
                audioOpenResponseBean.errorCode = INVALID_CHANNEL
                block(audioOpenResponseBean)
                audioOpenResponseBean
            }
        }
    }
}
