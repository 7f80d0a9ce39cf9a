/*
 * Receives G711u audio frames from an AV channel in a background loop, decodes them to PCM through
 * the native decoder and writes the PCM to the system audio track. audioPlay first stops any
 * running loop through cancelAudioPlayLoop, then initializes the track from the codec spec,
 * reports the result through openAudioBlock, and polls and reads the channel until the job is
 * cancelled or a session error code ends it. Each accepted frame also goes to the frame-info
 * callback and the record muxer before it is decoded. The controller is its own main-dispatcher
 * scope, the loop runs on the IO dispatcher, and audioPlayJob is the state the two public methods
 * share.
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

class G711uAudioPlayController constructor(private val recordMuxController: RecordMuxController?,
                                           private val jniNativeDecode: JNINativeDecode?,
) : CoroutineScope by MainScope() {
    private var audioPlayJob: Job? = null
    /**
     * Passed unchanged to SystemAudioManager.audioTrackInit as its frame count argument.
     */
    private val desiredFrames: Int = 2560
    private var isMusicStream: Boolean = true

    private fun audioEncoder(
        inputAudioBuffer: ByteArray,
        len: Int,
        encodeStream: ((ByteArray?) -> Unit)?,
        encodeSPlayBuffer: ((ByteArray?) -> Unit)?
    ) {
        // The native callback routes audioEncode output to encodeStream and audioDecode output to
        // encodeSPlayBuffer; a null lambda drops that output, so audioPlay, which passes null for
        // encodeStream, gets only the decoded buffers.
        jniNativeDecode?.g711ToPCM(inputAudioBuffer, len, object : AudioEncoderCallBack {
            override fun audioEncode(buffer: ByteArray?) {
                encodeStream?.invoke(buffer)
            }

            override fun audioDecode(buffer: ByteArray?) {
                encodeSPlayBuffer?.invoke(buffer)
            }
        })
    }

    /**
     * Suspends only while the previous loop is cancelled and joined; the new loop keeps running in
     * the background after launch returns.
     */
    suspend fun audioPlay(isSupportCheckStreaming: Boolean,
                          deviceUUid: String?,
                          ownerTinyUid: String?,
                          ch: Int,
                          isMusicStream: Boolean,
                          audioCodecSpec: AudioCodecSpec?,
                          audioFrameInfoCallBack: AudioFrameInfoCallBack?,
                          openAudioBlock: ((AudioOpenResponseBean) -> Unit)? = null) {
        this.isMusicStream = isMusicStream
        // Cancelling first keeps a single loop reading the channel and de-initializes the old
        // track before it is initialized again.
        cancelAudioPlayLoop()
        audioPlayJob = launch(Dispatchers.IO) {
            AppLogger.log("open G711u audio play")
            // Each received frame is capped at 320 bytes, since buf.size is the limit given to
            // avRecvAudioData.
            val buf = ByteArray(320)
            // With the streaming check the frame info must reach byte 53: the uuid is read at
            // offsets 16 to 39 and the owner id at 40 to 53.
            val frameInfo = ByteArray(if (isSupportCheckStreaming) 64 else 16)
            AppLogger.log("audioPlay isSupportCheckStreaming : $isSupportCheckStreaming, FRAME_INFO_SIZE : ${frameInfo.size}")
            var ret = 0
            // With a null audioCodecSpec, ret stays 0, so track init is skipped yet reported as
            // success and the loop still starts.
            audioCodecSpec?.let {
                ret = SystemAudioManager.audioTrackInit(
                    it.audioSampleRate,
                    it.is16BitSampleFormat(),
                    it.isStereo(),
                    desiredFrames, isMusicStream
                )
            }
            val openResult = AudioOpenResponseBean().apply {
                this.audioSendChannel = ch
                this.errorCode = ret
            }
            if (ret != 0) {
                openResult.msg = "init audioTrack fail"
                openAudioBlock?.invoke(openResult)
                AppLogger.log("init audioTrack fail")
                return@launch
            }
            AppLogger.log("init audioTrack success")
            openResult.msg = "init audioTrack success"
            openAudioBlock?.invoke(openResult)
            // Besides isActive, delay is a cancellation point, so cancelAndJoin can stop the loop
            // between reads.
            while (isActive) {
                ret = AVAPIs.avCheckAudioBuf(ch)
                if (ret < 0) {
                    AppLogger.log("check audio buffer failed: $ret")
                    // Only these two codes end the loop; any other negative result retries at once
                    // with no delay.
                    if (ret == -20016 || ret == -20000) {
                        SystemAudioManager.deInitAudioTrack()
                        break
                    }
                    continue
                }
                // A result of 0, 1 or 2 waits 100 ms so data can build up before the next read.
                if (ret < 3) {
                    delay(100)
                    continue
                }
                val frameInfoLength = IntArray(1)
                ret = AVAPIs.avRecvAudioData(ch, buf, buf.size, frameInfo, frameInfo.size, frameInfoLength)
                // This code breaks out and logs the quit message after the loop, while -20015 and
                // -20016 return and log it themselves; all three de-initialize the track first.
                if (ret == -20010) {
                    SystemAudioManager.deInitAudioTrack()
                    AppLogger.log("Session cant be used anymore")
                    break
                }
                when (ret) {
                    -20015 -> {
                        SystemAudioManager.deInitAudioTrack()
                        AppLogger.log("AV_ER_SESSION_CLOSE_BY_REMOTE")
                        AppLogger.log("Quit G711u Audio Play")
                        return@launch
                    }
                    -20016 -> {
                        SystemAudioManager.deInitAudioTrack()
                        AppLogger.log("AV_ER_REMOTE_TIMEOUT_DISCONNECT")
                        AppLogger.log("Quit G711u Audio Play")
                        return@launch
                    }
                    -20014 -> {
                        // The frame is not played; only the frame-info length is logged.
                        AppLogger.log("Audio frame lose: ${frameInfoLength[0]}")
                    }
                    in Int.MIN_VALUE..-1 -> {
                        AppLogger.log("receive audio data failed: $ret")
                    }
                    else -> {
                        // With the check on, a frame is played only if both embedded ids match; a
                        // null deviceUUid never equals the decoded string, so then every frame is
                        // dropped.
                        if (isSupportCheckStreaming) {
                            // An empty or null owner id drops every frame while the check is on.
                            if (ownerTinyUid.isNullOrEmpty()) {
                                AppLogger.log("receive audio ownerTinyUid is null or empty")
                                continue
                            }
                            val uuidByte = ByteArray(24)
                            val ownerTinyUidByte = ByteArray(14)
                            System.arraycopy(frameInfo, 16, uuidByte, 0, 24)
                            System.arraycopy(frameInfo, 40, ownerTinyUidByte, 0, 14)
                            // Strip padding and control characters such as NUL
                            val uuid = String(uuidByte).trim { it <= ' ' }
                            val receiveOwnerTinyUid = String(ownerTinyUidByte).trim { it <= ' ' }
                            if (uuid != deviceUUid) {
                                AppLogger.log("receive audio uuid is not equal the current device, receive audio uuid: $uuid current device uuid: $deviceUUid")
                                continue
                            } else if (receiveOwnerTinyUid != ownerTinyUid) {
                                AppLogger.log("receive audio ownerUid is not equal the current device, receive audio ownerUid: $receiveOwnerTinyUid current device uuid: $ownerTinyUid")
                                continue
                            }
                        }
                        // On success ret is the received byte count, used as the frame length here
                        // and below.
                        audioFrameInfoCallBack?.onReceiveFrameInfo(buf, ret, frameInfoLength[0], 0)
                        // The muxer gets the raw G711u bytes, before decoding.
                        recordMuxController?.muxAudio(buf, ret, 0)
                        // Decode to PCM and write it to the audio track.
                        audioEncoder(buf, ret, null) { encodeBytes ->
                            encodeBytes?.apply {
                                SystemAudioManager.audioWriteByteBuffer(encodeBytes)
                            }
                        }
                    }
                }
            }
            AppLogger.log("Quit G711u Audio Play")
        }
    }

    /**
     * Waits for the running loop to finish, then always de-initializes the track, even when no
     * loop ran or the loop already did it, before invoking onJobCancel; audioPlayJob is not
     * cleared.
     */
    suspend fun cancelAudioPlayLoop(onJobCancel: (() -> Unit)? = null) {
        audioPlayJob?.let {
            it.cancelAndJoin()
        }
        SystemAudioManager.deInitAudioTrack()
        onJobCancel?.invoke()
        AppLogger.log("G711u Audio play cancel")
    }
}
