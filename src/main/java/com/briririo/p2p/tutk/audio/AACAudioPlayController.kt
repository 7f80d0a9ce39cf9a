/*
 * Plays AAC audio received on a TUTK AV channel. audioPlay first stops any earlier loop, then on
 * the IO dispatcher it opens the system audio track from the codec spec, reports the open result
 * through its block, and creates a native AAC decoder, plus noise cancelling for non-music
 * streams. The loop then polls the channel buffer, receives frames, and can drop frames whose uuid
 * or owner uid does not match. Each kept frame goes raw to the frame-info callback and the record
 * muxer, and is decoded to PCM for the track. The quitAudio flag, the decoder handle and the job
 * are shared between audioPlay and cancelAudioPlayLoop.
 */
package com.briririo.p2p.tutk.audio

import com.briririo.p2p.tutk.audio.bean.AudioCodecSpec
import com.briririo.p2p.tutk.callback.AudioEncoderCallBack
import com.briririo.p2p.tutk.callback.AudioFrameInfoCallBack
import com.briririo.p2p.tutk.jni.JNINativeDecode
import com.briririo.p2p.tutk.record.RecordMuxController
import com.tutk.IOTC.AVAPIs
import lib.log.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * When jniNativeDecode is null, no decoder or noise canceller is set up and audioDecoder does
 * nothing, so frames are only forwarded, never played.
 */
class AACAudioPlayController(private val recordMuxController: RecordMuxController?, private val jniNativeDecode: JNINativeDecode?) :
    CoroutineScope by MainScope() {

    /**
     * Native decoder handle from initAAcDecoder, closed in the loop's finally block.
     */
    private var aacDecoder: Long? = null//AAC解码器

    private val aacCodecId = 2

    /**
     * True means keep looping: audioPlay sets it before launching, and a failed buffer check or
     * cancelAudioPlayLoop clears it.
     */
    private var quitAudio = false
    /**
     * Frame count requested for every audio track this controller opens.
     */
    private val desiredFrames = 2560

    /**
     * Chooses the track's stream type, whether noise cancelling is set up, and the isNotMusic flag
     * given to the decoder.
     */
    private var isMusicStream = true

    private var audioPlayJob: Job? = null


    /**
     * Decoded PCM comes back through the native audioDecode callback and goes to decodeBlock; only
     * that callback forwards data.
     */
    private fun audioDecoder(
        bs: ByteArray,
        size: Int,
        decoder: Long,
        isNotMusic: Boolean,
        decodeBlock: ((ByteArray) -> Unit)?
    ) {
        jniNativeDecode?.accToPCM(bs, size.toLong(), object : AudioEncoderCallBack {
            override fun audioEncode(bs: ByteArray?) {
            }

            override fun audioDecode(bs: ByteArray?) {
                decodeBlock?.invoke(bs!!)
            }
        }, decoder, isNotMusic)
    }


    /**
     * Suspends only until the previous loop has finished, then returns as soon as the new job is
     * launched, not when playback ends.
     */
    suspend fun audioPlay(
        isSupportCheckStreaming: Boolean,
        deviceUUid:String?,
        ownerTinyUid:String?,
        channelId: Int,
        isMusicStream: Boolean,
        audioCodecSpec: AudioCodecSpec?,
        audioFrameInfoCallBack: AudioFrameInfoCallBack?,
        block: ((AudioOpenResponseBean) -> Unit)? = null
    ) {
        this.isMusicStream = isMusicStream
        // Cancelling first lets the old job's finally close its decoder before a new one is made;
        // quitAudio is set after, because the cancel clears it.
        cancelAudioPlayLoop()
        quitAudio = true
        audioPlayJob = this.launch(Dispatchers.IO) {
            AppLogger.info("open AAC audio play")
            val audioBuf = ByteArray(2048)

            // The 64-byte form is needed because the filter below reads bytes 16 to 53 of the
            // frame info.
            val frameInfoSize = if (isSupportCheckStreaming) 64 else 16

            val frameInfo = ByteArray(frameInfoSize)

            AppLogger.info("audioPlay isSupportCheckStreaming : $isSupportCheckStreaming, FRAME_INFO_SIZE : $frameInfoSize")

            var ret = 0
            // With a null spec, ret stays 0, so success is reported without a track or decoder,
            // and the loop still receives frames.
            audioCodecSpec?.let {
                ret = SystemAudioManager.audioTrackInit(
                    it.audioSampleRate,
                    it.is16BitSampleFormat(),
                    it.isStereo(),
                    desiredFrames,
                    isMusicStream
                )
            }

            val audioOpenResponseBean = AudioOpenResponseBean().apply {
                audioSendChannel = channelId
                errorCode = ret
            }
            // On failure the job ends here, before the try, so the finally block is not run.
            if (ret != 0) {
                audioOpenResponseBean.msg = "init audioTrack fail"
                block?.invoke(audioOpenResponseBean)
                AppLogger.info("init audioTrack fail")
                return@launch
            } else {
                AppLogger.info("init audioTrack success")
                audioOpenResponseBean.msg = "init audioTrack success"
                block?.invoke(audioOpenResponseBean)
            }


            //初始化aac解码器

            audioCodecSpec?.also { spec ->
                jniNativeDecode?.initAAcDecoder(
                    aacCodecId,
                    spec.audioSampleRate,
                    spec.audioChannelFormat,
                    spec.audioBitRate
                )?.also {
                    aacDecoder = it
                    AppLogger.info("create aac decoder: $aacDecoder")
                }

                // CancelNoiseDestroy in the finally block runs whether or not this init happened.
                if (!isMusicStream) {
                    jniNativeDecode?.CancelNoiseInit(
                        2048,
                        spec.audioSampleRate
                    )
                    AppLogger.info("init audio noise")
                }
            }


            try {
            // Ends on cancellation, either when isActive turns false or when delay throws, or when
            // quitAudio is cleared.
            while (isActive && quitAudio) {
                ret = AVAPIs.avCheckAudioBuf(channelId)
                if (ret < 0)  // Same error codes as below
                {
                    AppLogger.info("check audio buffer failed: $ret")
                    delay(50)
                    quitAudio = false
                    break
                } else if (ret < 3) {
                    delay(120) // if audio buffer size is less than 3 frames, avRecvFrameData will be failed
                    continue
                }

                val frameNumber = IntArray(1)
                // On success ret is the byte length of the frame now in audioBuf, at most 2048.
                ret = AVAPIs.avRecvAudioData(
                    channelId,
                    audioBuf,
                    2048,
                    frameInfo,
                    frameInfoSize,
                    frameNumber
                )
                when (ret) {
                    AVAPIs.AV_ER_LOSED_THIS_FRAME -> {
                        AppLogger.info("Audio frame lose: " + frameNumber[0])
                        continue
                    }
                    // Only these three session errors stop the loop and release the track; other
                    // negative codes skip one frame.
                    AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE -> {
                        SystemAudioManager.deInitAudioTrack()
                        AppLogger.info("AV_ER_SESSION_CLOSE_BY_REMOTE")
                        break
                    }
                    AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT -> {
                        SystemAudioManager.deInitAudioTrack()
                        AppLogger.info("AV_ER_REMOTE_TIMEOUT_DISCONNECT")
                        break
                    }
                    AVAPIs.AV_ER_INVALID_SID -> {
                        SystemAudioManager.deInitAudioTrack()
                        AppLogger.info("Session cant be used anymore")
                        break
                    }
                    else -> {
                        if (ret < 0) {
                            AppLogger.info("receive audio data failed: $ret")
                            // The retry is immediate, with no delay.
                            continue
                        }

                        if (isSupportCheckStreaming){
                            //音频帧过滤逻辑
                            if (ownerTinyUid.isNullOrEmpty()) {
                                AppLogger.info("receive audio ownerTinyUid is null or empty")
                                continue
                            }

                            // Device uuid sits in bytes 16 to 39 and owner uid in bytes 40 to 53;
                            // trimming drops padding of spaces or NULs, so "abc" followed by 11
                            // zero bytes becomes "abc".
                            val uuidBytes = ByteArray(24)
                            val ownerUidBytes = ByteArray(14)

                            System.arraycopy(frameInfo, 16, uuidBytes, 0, 24)
                            System.arraycopy(frameInfo, 40, ownerUidBytes, 0, 14)

                            //本设备的uuid
                            val uuid = String(uuidBytes, Charsets.UTF_8).trim { it <= ' ' }
                            //作者的uid
                            val ownerUid = String(ownerUidBytes, Charsets.UTF_8).trim { it <= ' ' }

                            //不是本设备的音频需要过滤
                            if (uuid != deviceUUid) {
                                AppLogger.info("receive audio uuid is not equal the current device, receive audio uuid: ${uuid} current device uuid: ${deviceUUid}")
                                continue
                            }
                            //不是本设备的音频需要过滤
                            if (ownerUid != ownerTinyUid) {
                                AppLogger.info("receive audio ownerUid is not equal the current device, receive audio ownerUid: ${ownerUid} current device uuid: ${ownerTinyUid}")
                                continue
                            }

                        }


                        // The callback and the muxer get the undecoded AAC bytes, with ret as the
                        // length.
                        audioFrameInfoCallBack?.onReceiveFrameInfo(audioBuf, ret, frameNumber[0], 0)

                        //录像音频数据
                        recordMuxController?.muxAudio(audioBuf, ret, 0)

                        aacDecoder?.let { decoder ->
                            audioDecoder(audioBuf, ret, decoder, !isMusicStream) {
                                // Each decoded PCM chunk is written straight to the audio track.
                                SystemAudioManager.audioWriteByteBuffer2(it)
                            }
                        }

                    }
                }
            }
            } finally {
            //销毁解码器
            aacDecoder?.let {
                // This runs after a break, a cancellation or an exception, so cancelAndJoin in the
                // next audioPlay returns only after the decoder is closed.
                jniNativeDecode?.closeAAcDecoder(it)
            }
            jniNativeDecode?.CancelNoiseDestroy()
            }

            // Logged only when the loop exits without an exception.
            AppLogger.info("Quit AAC Audio Play")
        }
    }


    /**
     * Waits for the job and its cleanup to finish, then releases the track even if no job ran, and
     * calls block only after that teardown.
     */
    suspend fun cancelAudioPlayLoop(block: (() -> Unit)? = null) {
        audioPlayJob?.cancelAndJoin()
        quitAudio = false;
        SystemAudioManager.deInitAudioTrack()
        block?.invoke()
        AppLogger.debug("AAC Audio play cancel")
    }
}
