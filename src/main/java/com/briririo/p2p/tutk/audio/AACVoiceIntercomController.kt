/*
 * Runs AAC two-way voice intercom and voice listen sessions with a camera over the TUTK AV API.
 * openVoiceIntercom clears queued audio control commands, tears down any earlier session, picks a
 * send channel and sends the open command. On a good reply it starts an AV server on that channel
 * and launches a capture coroutine that reads PCM from SystemAudioManager, encodes it to AAC
 * through JNINativeDecode, and batches the encoded chunks in sendAACData before each
 * avSendAudioData call. Device audio playback goes to a lazily built AACAudioPlayController. The
 * quit flag and the stored channel, session and server index are shared by open, close and the
 * reply callbacks, so a close made while an open reply is pending turns that reply into a no-op.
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs its coroutines on a MainScope; capture switches to Dispatchers.IO. Each open cancels the
 * previous session first, so at most one capture job is referenced through audioCaptureJob at a
 * time.
 */
internal class AACVoiceIntercomController(private val recordMuxController: RecordMuxController?,
    private val jniNativeDecode: JNINativeDecode?,
    private val context: Context) : BaseAudioController(), CoroutineScope by MainScope() {

    /**
     * Marks the stored channel, session and server index as unset. It is also the errorCode
     * reported when fd is negative.
     */
    private val INVALID_CHANNEL = -2
    /**
     * Used three ways: the PCM read buffer size, the frame size passed to audioRecordInit, and the
     * size of the AAC send buffer.
     */
    private val desiredFrames = 2048
    /**
     * Seconds given to both avServStartEx (timeout_sec) and avServStart3.
     */
    private val TIME_OUT = 10
    private val aacCodecId = 2
    /**
     * Built only on first use, so a voice listen or two-way session creates it, and
     * cancelAudioRecordReceiveLoop will create it if no session has yet.
     */
    private val aacAudioPlayController: AACAudioPlayController by lazy {
        AACAudioPlayController(recordMuxController, jniNativeDecode)
    }
    /**
     * Accumulates encoded AAC chunks until sendAACData flushes them. aacAudioSendLen is the count
     * of valid bytes at the front.
     */
    var aacAudioSendBuffer = ByteArray(desiredFrames)
    var aacAudioSendLen = 0
    /**
     * Set by the capture coroutine before the first encode. sendAACData reads it on every flush,
     * so it must not be called before capture has initialised.
     */
    private lateinit var aacAudioSendFrameInfo: ByteArray
    /**
     * Native encoder handle from initAAcEncoder. It stays null if jniNativeDecode is null, and
     * then no audio is encoded or sent.
     */
    private var aacEncoder: Long? = null
    /**
     * The channel handed to the device in the open command. cancelAudioRecordReceiveLoop passes it
     * to avServExit, but only when it is non-negative.
     */
    private var tempAudioSendChannel = INVALID_CHANNEL
    private var tempSessionId = INVALID_CHANNEL
    /**
     * Holds the non-negative result of avServStart*. avServStop uses it and then resets it to
     * INVALID_CHANNEL so the server is stopped only once.
     */
    private var tempAvServerIndex = INVALID_CHANNEL
    /**
     * Set by close and cancel and cleared by open. The open reply callback checks it twice, so a
     * reply arriving after a close starts nothing.
     */
    private var quitAACVoiceIntercomController = false

    private var audioCaptureJob: kotlinx.coroutines.Job? = null

    /**
     * Builds the per-frame header sent with every AAC packet. The sound mode byte packs the
     * sampling code from bit 2 up, the data-bits flag in bit 1 and the channel flag in bit 0. For
     * 16000 Hz, 16-bit mono this gives (3 shl 2) or (1 shl 1) or 0 = 14. For any other rate, 8-bit
     * stereo it gives (8 shl 2) or 0 or 1 = 33.
     */
    private fun aacSendAudioFrameInfo(audioCodecSpec: AudioCodecSpec, isSupportCheckStreaming: Boolean): ByteArray {
        val audioCodec: Short = 135

        val samplingRate = if (audioCodecSpec.audioSampleRate == 16000) {
            3
        } else {
            8
        }

        val databits = if (audioCodecSpec.is16BitSampleFormat) 1 else 0

        val channel = if (audioCodecSpec.isStereo) 1 else 0

        val soundMode = ((samplingRate shl 2) or (databits shl 1) or channel).toByte()

        return IOContolRef.APP_AUDIO_FRAME_HEADER.parseConent(isSupportCheckStreaming, audioCodec, soundMode, 0, 0, 0, 0)
    }

    private fun audioCapture(isSupportCheckStreaming: Boolean,
                             fd: Int,
                             isVoiceCommunication: Boolean,
                             audioCodecSpec: AudioCodecSpec,
                             aACAudioFrameInfoCallBack: AudioFrameInfoCallBack? = null
    ) {
        // Recording, encoding and sending all run on this IO job. Cancelling it makes isActive
        // false, so the loop ends after its current read and the encoder is then closed.
        audioCaptureJob = launch(Dispatchers.IO) {
            val audioData = ByteArray(desiredFrames)

            // A return value of 2 is the only one treated as a successful recorder init. Any other
            // value is logged, and the job ends without creating an encoder.
            when (val test = SystemAudioManager.audioRecordInit(audioCodecSpec.audioSampleRate, audioCodecSpec.is16BitSampleFormat, audioCodecSpec.isStereo, isVoiceCommunication, desiredFrames)) {
                2 -> {
                    aacEncoder = jniNativeDecode?.initAAcEncoder(aacCodecId, audioCodecSpec.audioSampleRate, audioCodecSpec.audioChannelFormat, audioCodecSpec.audioBitRate)

                    aacAudioSendFrameInfo = aacSendAudioFrameInfo(audioCodecSpec, isSupportCheckStreaming)

                    AppLogger.info("audio record init success")

                    while (isActive) {
                        // Each read fills audioData from the start. Only the first
                        // bufferReadResult bytes are used, and reads of zero or less are skipped.
                        val bufferReadResult = SystemAudioManager.recordReadByteBuffer(audioData, true)!!

                        if (bufferReadResult > 0) {
                            // The frame-info callback receives the raw PCM before encoding, with
                            // zero for the remaining arguments.
                            aACAudioFrameInfoCallBack?.onSendFrameInfo(audioData, bufferReadResult, 0, 0L)

                            aacEncoder?.let {
                                // Each encoded chunk is passed to sendAACData together with the fd
                                // argument. In openVoiceIntercom that argument is the AV server
                                // index returned by avServStart*, not the session channel.
                                audioEncoder(audioData, bufferReadResult, it) {
                                    sendAACData(it, fd)
                                }
                            }
                        }
                    }

                    aacEncoder?.let { jniNativeDecode?.closeAAcEncoder(it) }

                    AppLogger.info("Quit Audio Record")
                }
                else -> {
                    AppLogger.info("audio record init fail: $test")
                }
            }

        }

    }

    /**
     * Hands the PCM to the native encoder with a callback. Encoded output arrives through
     * audioEncode and goes to encodeBlock; the decode callback is ignored. If jniNativeDecode is
     * null, nothing is encoded.
     */
    private fun audioEncoder(audioData: ByteArray, size: Int, encoderHandle: Long, encodeBlock: ((ByteArray) -> Unit)?) {
        jniNativeDecode?.pcmToAAC(audioData, size, object : AudioEncoderCallBack {
            override fun audioEncode(audioData: ByteArray) {
                encodeBlock?.invoke(audioData)
            }

            override fun audioDecode(audioData: ByteArray) {
            }
        }, encoderHandle)
    }

    /**
     * Waits for the capture job to finish before deinitialising the recorder, so the loop cannot
     * read from a released recorder.
     */
    private suspend fun cancelAudioRecordLoop() {
        audioCaptureJob?.cancelAndJoin()
        SystemAudioManager.deInitAudioRecord()
    }

    /**
     * Stops the session in a fixed order: exit the AV server for the send channel, stop the server
     * index, end capture, then end playback. avServExit is skipped when sessionId is not positive.
     * tempAudioSendChannel itself is not reset here; openVoiceIntercom resets it after calling
     * this.
     */
    suspend fun cancelAudioRecordReceiveLoop(sessionId: Int) {
        quitAACVoiceIntercomController = true
        if (tempAudioSendChannel >= 0) {
            if (sessionId > 0) {
                AVAPIs.avServExit(sessionId, tempAudioSendChannel)
            }
            if (tempAvServerIndex >= 0) {
                AVAPIs.avServStop(tempAvServerIndex)
                tempAvServerIndex = INVALID_CHANNEL
            }
            AppLogger.info("avServer is starting, now try to Exit avServer start:$tempAudioSendChannel")
        }

        cancelAudioRecordLoop()
        aacAudioPlayController.cancelAudioPlayLoop()
    }

    /**
     * Sets the quit flag first, so any pending open reply does nothing. The close request uses 0
     * as the first field where open uses 1. With isSendCommand, teardown and block wait for the
     * device reply and errorCode carries its status. Without it, both run at once with errorCode
     * 0.
     */
    suspend fun closeVoiceIntercom(ipCameraController: IpCameraController?,
                                   ioTCommandController: IOTCommandController?,
                                   controlCmd: Byte,
                                   fd: Int?,
                                   sessionId: Int,
                                   isSendCommand: Boolean,
                                   block: (AudioCloseResponseBean) -> Unit) {
        quitAACVoiceIntercomController = true
        withContext(Dispatchers.IO) {
            val tp2pPacketSMsgAVIoctrlAudioCtrlReqWithAudioSt = IOContolRef.SMsgAVIoctrlAudioCtrlReq.parseContent(0, controlCmd, 0)

            val audioCloseResponseBean = AudioCloseResponseBean()

            if (isSendCommand) {
                AppLogger.info("start send close Voice Intercom or Voice Listen Command: $controlCmd")

                ipCameraController?.sendCommand(45061, tp2pPacketSMsgAVIoctrlAudioCtrlReqWithAudioSt, tp2pPacketSMsgAVIoctrlAudioCtrlReqWithAudioSt.size) { iOCtrlBean ->
                    if (iOCtrlBean?.status!! >= 0) {
                        AppLogger.info("send close Voice Intercom or Voice Listen Command success")
                        audioCloseResponseBean.msg = "send close Voice Intercom or Voice Listen Command success"
                    } else {
                        AppLogger.info("send close Voice Intercom or Voice Listen Command fail: ${iOCtrlBean.status}")
                        audioCloseResponseBean.msg = "send close Voice Intercom or Voice Listen Command fail"
                    }
                    audioCloseResponseBean.errorCode = iOCtrlBean.status
                    audioCloseResponseBean.controlCmd = controlCmd

                    // Local teardown runs whether the device accepted or rejected the close
                    // command.
                    cancelAudioRecordReceiveLoop(sessionId)
                    block(audioCloseResponseBean)
                }
            } else {
                audioCloseResponseBean.msg = "send close Voice Intercom or Voice Listen Command success"
                audioCloseResponseBean.errorCode = 0
                audioCloseResponseBean.controlCmd = controlCmd

                cancelAudioRecordReceiveLoop(sessionId)
                block(audioCloseResponseBean)
            }

        }

    }

    /**
     * Command values 1 and 2 open a separate send channel and AV server: 1 also plays device audio
     * in communication mode, and 2 only captures. Value 3 only plays audio on fd. The result
     * reaches the caller through block, possibly from inside the command reply; the value returned
     * by withContext is not returned from this function.
     */
    suspend fun openVoiceIntercom(ipCameraController: IpCameraController,
                                  ioTCommandController: IOTCommandController?,
                                  isSupportCheckStreaming: Boolean,
                                  deviceUUid: String?,
                                  ownerTinyUid: String?,
                                  controlCmd: Byte,
                                  fd: Int,
                                  sessionId: Int,
                                  audioCodecSpec: AudioCodecSpec?,
                                  aACAudioFrameInfoCallBack: AudioFrameInfoCallBack?,
                                  devicePw: String?,
                                  epDeviceModelCode: String?,
                                  epDeviceModelVersion: String?,
                                  block: (AudioOpenResponseBean) -> Unit) {
        //before open intercom/listen, clear data
        ioTCommandController?.removeAllRequestedQueueCommand(45061)
        // Drops any queued or in-flight 45061 commands, so a stale open or close reply cannot act
        // on the new session.
        ioTCommandController?.removeAllRequestingQueueCommand(45061)

        // Tears down the previous session using its own stored sessionId before the new id
        // replaces it.
        cancelAudioRecordReceiveLoop(tempSessionId)
        tempAudioSendChannel = INVALID_CHANNEL
        tempSessionId = INVALID_CHANNEL

        quitAACVoiceIntercomController = false
        tempSessionId = sessionId

        // The device password is stored before any server starts.
        epDevicePw = devicePw

        withContext(Dispatchers.IO) {
            val audioOpenResponseBean = AudioOpenResponseBean()

            if (fd >= 0) {
                // Clears buffered audio on fd before the new session starts.
                AVAPIs.avClientCleanAudioBuf(fd)

                // Stays equal to fd for voice listen, so the open command then names fd itself.
                var audioSendChannel = fd

                if (controlCmd.toInt() == 2 || controlCmd.toInt() == 1) {
                    // Asks for free channels until one differs from fd; the first negative result
                    // aborts with that code. For example, if fd is 0 and the session returns 0 and
                    // then 3, channel 3 is used.
                    do {
                        audioSendChannel = IOTCAPIs.IOTC_Session_Get_Free_Channel(sessionId)
                        if (audioSendChannel < 0) {
                            audioOpenResponseBean.errorCode = audioSendChannel
                            audioOpenResponseBean.msg = "Create Voice Intercom audio Send Channel fail"
                            AppLogger.info("Create Voice Intercom audio Send Channel fail: $audioSendChannel")
                            block(audioOpenResponseBean)
                            return@withContext audioOpenResponseBean
                        }
                    } while (audioSendChannel == fd)
                    AppLogger.info("Create Voice Intercom audio Send Channel success audioSendChannel: $audioSendChannel, sessionId: $sessionId")

                } else if (controlCmd.toInt() == 3) {//open voice listen
                    AppLogger.info("Open Voice Listen")
                }

                // send start audio command to device
                val openCommandData = IOContolRef.SMsgAVIoctrlAudioCtrlReq.parseContent(1, controlCmd, audioSendChannel.toByte())

                // Everything after the open command happens in this reply callback. If nothing
                // here calls block, for example after a close, the caller only gets the bean
                // returned by withContext.
                ipCameraController.sendCommand(45061, openCommandData, openCommandData.size) { iOCtrlBean ->
                    if (quitAACVoiceIntercomController) {
                        //do nothing, intercom was closed meanwhile
                    } else {
                        if (iOCtrlBean.status >= 0) {
                            AppLogger.info("send open Voice Intercom or Voice Listen Command success status: ${iOCtrlBean.status}, controlCmd: ${controlCmd.toInt()}")

                            if (controlCmd.toInt() == 2 || controlCmd.toInt() == 1) {
                                // Stored before the server is started, so a later close exits this
                                // channel even if the start fails.
                                tempAudioSendChannel = audioSendChannel

                                val pnServIndex = IntArray(1)
                                if (quitAACVoiceIntercomController) {

                                } else {
                                    val avServerStartResult: Int
                                    // The model code and version choose between avServStartEx,
                                    // with a filled-in config, and the older avServStart3 call.
                                    // Either result is handled the same way below.
                                    if (ModelCodeUtil.Camera.isSupportNewP2PConnect(epDeviceModelCode, epDeviceModelVersion)) {
                                        AppLogger.info("")

                                        val avServStartInConfig = St_AVServStartInConfig()
                                        val avServStartOutConfig = St_AVServStartOutConfig()

                                        avServStartInConfig.iotc_session_id = sessionId
                                        avServStartInConfig.iotc_channel_id = audioSendChannel

                                        avServStartInConfig.timeout_sec = TIME_OUT
                                        avServStartInConfig.server_type = 0
                                        avServStartInConfig.resend = 1
                                        avServStartInConfig.security_mode = 1
                                        avServStartInConfig.password_auth = AvPasswordAuthFnImplement()
                                        avServStartInConfig.token_auth = AvTokenAuthFnImplement()
                                        avServStartInConfig.token_request = AvTokenRequestFnImplement()
                                        avServStartInConfig.token_delete = AvTokenDeleteFnImplement()
                                        avServStartInConfig.identity_array_request = AvIdentityArrayRequestFnImplement()
                                        avServStartInConfig.ability_request = AvAbilityRequestFnImplement()
                                        avServStartInConfig.change_password_request = AvChangePasswordRequestFnImplement()

                                        AppLogger.info("av_serv_in_config: $avServStartInConfig")

                                        avServerStartResult = AVAPIs.avServStartEx(avServStartInConfig, avServStartOutConfig)

                                        AppLogger.info("avServStartEx: $avServStartOutConfig")
                                    } else {
                                        avServerStartResult = AVAPIs.avServStart3(sessionId, null, null, TIME_OUT, 0, audioSendChannel, pnServIndex)
                                    }


                                    // The resend size comes from the codec spec, which may be null
                                    // at this point, and is applied to fd.
                                    val audioSendBufferLimitSize = AudioUtils.getResendSize(audioCodecSpec)

                                    AVAPIs.avServSetResendSize(fd, audioSendBufferLimitSize)

                                    audioOpenResponseBean.errorCode = avServerStartResult
                                    // A non-negative result is the server index. It is kept for
                                    // avServStop and also used as the send target for captured
                                    // audio.
                                    if (avServerStartResult >= 0) {
                                        tempAvServerIndex = avServerStartResult
                                        AppLogger.info("avServer Start Success audioSendChannel: $audioSendChannel, sessionId: $sessionId")

                                        AppLogger.info("open Voice Intercom Success")
                                        audioOpenResponseBean.msg = "open Voice Intercom Success"
                                        audioOpenResponseBean.controlCmd = controlCmd
                                        audioOpenResponseBean.audioSendChannel = audioSendChannel

                                        //starts AUDIO RECORD Loop
                                        if (audioCodecSpec != null) {
                                            // Only two-way intercom (1) switches the system audio
                                            // to communication mode and flags the recorder for
                                            // voice communication; command 2 uses normal mode.
                                            val isVoiceCommunication = if (controlCmd.toInt() == 1) {
                                                SystemAudioManager.setCommunicationMode(context)

                                                true
                                            } else {
                                                SystemAudioManager.setNormalMode(context)

                                                false
                                            }

                                            audioCapture(isSupportCheckStreaming, avServerStartResult, isVoiceCommunication, audioCodecSpec, aACAudioFrameInfoCallBack)
                                        }

                                        if (controlCmd.toInt() == 1) {
                                            // Two-way intercom plays device audio from fd with the
                                            // listen-only flag false. Voice listen below passes
                                            // true.
                                            aacAudioPlayController.audioPlay(isSupportCheckStreaming, deviceUUid, ownerTinyUid, fd, false, audioCodecSpec, aACAudioFrameInfoCallBack)
                                        }

                                        block(audioOpenResponseBean)
                                    } else {
                                        AppLogger.info("avServer Start fail: $avServerStartResult")
                                        audioOpenResponseBean.msg = "avServer Start fail"
                                        audioOpenResponseBean.controlCmd = controlCmd
                                        block(audioOpenResponseBean)
                                    }
                                }

                            } else if (controlCmd.toInt() == 3) {//open voice listen
                                AppLogger.info("open Voice Listen Success")
                                audioOpenResponseBean.msg = "open Voice Listen Success"
                                audioOpenResponseBean.controlCmd = controlCmd

                                SystemAudioManager.setNormalMode(context)

                                aacAudioPlayController.audioPlay(isSupportCheckStreaming, deviceUUid, ownerTinyUid, fd, true, audioCodecSpec, aACAudioFrameInfoCallBack)

                                block(audioOpenResponseBean)
                            }
                        } else {
                            // A rejected open command reports the device status as errorCode and
                            // starts no server, capture or playback.
                            audioOpenResponseBean.errorCode = iOCtrlBean.status
                            audioOpenResponseBean.msg = "send Voice Intercom or Voice Listen Command fail"
                            audioOpenResponseBean.controlCmd = controlCmd

                            block(audioOpenResponseBean)

                            AppLogger.info("send open Voice Intercom or Voice Listen Command fail: ${iOCtrlBean.status}")
                        }
                    }
                }
            } else {
                audioOpenResponseBean.msg = "invalid channel"
                audioOpenResponseBean.errorCode = INVALID_CHANNEL
                block(audioOpenResponseBean)
            }
            audioOpenResponseBean
        }

    }

    /**
     * Batches encoded chunks so each avSendAudioData carries more than 600 bytes. For 250-byte
     * chunks, the buffer holds 250, 500, then 750. When the fourth chunk arrives, 750 is over 600,
     * so those 750 bytes are sent, the length resets, and the new chunk starts the next batch at
     * 250. The flush happens before the copy, so the newest chunk always waits for a later call.
     */
    fun sendAACData(audioData: ByteArray?, fd: Int) {
        if (this.aacAudioSendLen > 600 && audioData != null) {
            AVAPIs.avSendAudioData(fd, this.aacAudioSendBuffer, this.aacAudioSendLen, this.aacAudioSendFrameInfo, this.aacAudioSendFrameInfo.size)
            this.aacAudioSendLen = 0
        }

        if (audioData != null) {
            // The copy needs aacAudioSendLen plus the chunk size to fit in the 2048-byte buffer;
            // otherwise System.arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(audioData, 0, this.aacAudioSendBuffer, this.aacAudioSendLen, audioData.size)
        }

        this.aacAudioSendLen += audioData!!.size
    }
}
