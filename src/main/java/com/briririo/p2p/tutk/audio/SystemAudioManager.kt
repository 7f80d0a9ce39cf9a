/*
 * Wraps one shared Android AudioTrack for playback and one AudioRecord for capture, both held in
 * fields of this singleton object. audioTrackInit and audioRecordInit build and start a device
 * only when its field is null, so repeated calls reuse the existing device and just log its real
 * format. deInitAudioTrack and deInitAudioRecord release the devices and clear the fields, so a
 * later init builds fresh ones. PCM is pushed to the track through the write methods, which retry
 * until the track has taken the data, sleep briefly when a write returns 0, and give up on a
 * negative result. Captured PCM is pulled with recordReadByteBuffer, while setCommunicationMode
 * and setNormalMode switch the system audio mode and speakerphone around a call.
 */
package com.briririo.p2p.tutk.audio

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.Build
import java.lang.System.arraycopy
import lib.log.AppLogger

/**
 * Only the two byte-array writers are synchronized, so other methods can see audioTrack or
 * audioRecord change between a null check and its use; the `?: return` guards cover that case.
 */
object SystemAudioManager {

    /**
     * Staging area for audioWriteByteBuffer; only the first destPos bytes hold pending PCM.
     */
    val tempBuffer = ByteArray(1280)

    /**
     * Count of valid bytes in tempBuffer and the offset where the next chunk is appended; reset to
     * 0 whenever the buffer is flushed or dropped.
     */
    var destPos = 0

    var audioTrack: AudioTrack? = null
    var audioRecord: AudioRecord? = null

    /**
     * Returns AUDIORECORD_INIT_SUCCESS when a recording AudioRecord exists afterwards, either a
     * new one or the one already held; a held one keeps its old settings and the arguments are
     * ignored.
     */
    fun audioRecordInit(
        sampleRate: Int, is16Bit: Boolean, isStereo: Boolean, isVoice: Boolean, desiredFrames: Int
    ): Int {
        var desiredFrames: Int = desiredFrames
        val numChannels: Int = if (isStereo) 2 else 1

        /* Let the user pick a larger buffer if they really want -- but ye
 *  * gods they probably shouldn't, the minimums are pretty cruel. */
        val numBytesForMic = numChannels * (if (is16Bit) 2 else 1)
        val channelConfig =
            if (numChannels == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
        val audioFormat = if (is16Bit) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT


        val audioSource =
            if (isVoice) MediaRecorder.AudioSource.VOICE_COMMUNICATION else MediaRecorder.AudioSource.MIC


        if (audioRecord == null) {
            AppLogger.info("SDL capture: wanted " + (if (numChannels == 2) "stereo" else "mono") + " " + (if (is16Bit) "16-bit" else "8-bit") + " " + (sampleRate / 1000.0f) + "kHz, " + desiredFrames + "frames buffer " + (if (audioSource == MediaRecorder.AudioSource.VOICE_COMMUNICATION) "VOICE_COMMUNICATION" else "MIC") + " ")

            // Rounds the platform minimum up to whole frames, e.g. 16-bit stereo gives 4 bytes per
            // frame, and a minimum of 3842 bytes becomes (3842+3)/4 = 961 frames, so a request for
            // 512 frames is raised to 961.
            desiredFrames =
                desiredFrames.coerceAtLeast(
                    (AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat) + numBytesForMic - 1) / numBytesForMic
                )

            // The constructor takes a size in bytes, so frames are multiplied back by bytes per
            // frame: 961 × 4 = 3844.
            audioRecord = AudioRecord(
                audioSource, sampleRate,
                channelConfig, audioFormat, desiredFrames * numBytesForMic
            )

            // A failed construction may leave an object in an uninitialized state rather than
            // throwing; it is released and the field cleared so the next call retries.
            if (audioRecord?.getState() != AudioRecord.STATE_INITIALIZED) {
                AppLogger.error("Failed during initialization of AudioRecord")
                audioRecord?.release()
                audioRecord = null
                return AUDIORECORD_INIT_FAIL
            }

            // Capture starts right away, so recordReadByteBuffer can read as soon as this returns
            // success.
            audioRecord?.startRecording()
        }

        // When the record was reused, desiredFrames here is the caller's unadjusted value, not the
        // buffer size really in use.
        AppLogger.info(
            "SDL capture: got " +
                    (if ((audioRecord?.channelCount!! < 2)) "mono" else "stereo") + " " +
                    (if (audioRecord?.audioFormat == AudioFormat.ENCODING_PCM_16BIT) "16-bit" else "8-bit") + " " +
                    (audioRecord?.sampleRate!! / 1000.0f) + "kHz, " + desiredFrames + "frames buffer"
        )

        return AUDIORECORD_INIT_SUCCESS
    }


    /**
     * Playback counterpart of audioRecordInit: creates and starts the track only when none is held
     * and returns AUDIOTRACK_INIT_SUCCESS or AUDIOTRACK_INIT_FAIL.
     */
    fun audioTrackInit(
        sampleRate: Int,
        is16Bit: Boolean,
        isStereo: Boolean,
        desiredFrames: Int,
        isVoice: Boolean
    ): Int {
        var desiredFrames: Int = desiredFrames
        val numChannels: Int = if (isStereo) 2 else 1


        // Let the user pick a larger buffer if they really want -- but ye
        // gods they probably shouldn't, the minimums are pretty cruel.

        val numBytesForTrack = numChannels * (if (is16Bit) 2 else 1)

        val channelConfig = if (numChannels == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO
        val audioFormat = if (is16Bit) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT

        val audioStreamType =
            if (isVoice) AudioManager.STREAM_MUSIC else AudioManager.STREAM_VOICE_CALL


        if (audioTrack == null) {
            AppLogger.debug(
                "AudioTrack wanted " + (if (numChannels == 2) "stereo" else "mono") + " " + (if (is16Bit) "16-bit" else "8-bit") + " " + (sampleRate / 1000.0f) + "kHz, " + desiredFrames + "frames buffer " + (if (audioStreamType == AudioManager.STREAM_MUSIC) "stream_music" else ("stream_voice_call")) + ""
            )

            // Same ceiling division as for capture, in bytes per output frame.
            desiredFrames =
                desiredFrames.coerceAtLeast(
                    (AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) + numBytesForTrack - 1) / numBytesForTrack
                )
            // MODE_STREAM means audio is fed through write calls after play(), as the write
            // methods below do.
            audioTrack = AudioTrack(
                audioStreamType,
                sampleRate,
                channelConfig,
                audioFormat,
                desiredFrames * numBytesForTrack,
                AudioTrack.MODE_STREAM
            )

            // Instantiating AudioTrack can "succeed" without an exception
            // and the track may still be invalid

            if (audioTrack?.getState() != AudioTrack.STATE_INITIALIZED) {
                AppLogger.error("Failed during initialization of Audio Track")
                audioTrack = null
                return AUDIOTRACK_INIT_FAIL
            }

            // The track must be playing for writes to drain; otherwise write could keep returning
            // 0 once its buffer fills.
            audioTrack?.play()
        }

        AppLogger.info(
            "AudioTrack got " + (if ((audioTrack?.channelCount!! < 2)) "mono" else "stereo") + " " +
                    (if (audioTrack?.audioFormat == AudioFormat.ENCODING_PCM_16BIT) "16-bit" else "8-bit") + " " +
                    (audioTrack?.sampleRate!! / 1000.0f) + "kHz, " + desiredFrames + "frames buffer"
        )

        return AUDIOTRACK_INIT_SUCCESS
    }

    //  AudioTrack
    @Synchronized
    fun audioWriteByteBuffer(buffer: ByteArray?) {
        try {
            // Chunks are appended to tempBuffer until the next one would not fit, then the pending
            // bytes are written and the new chunk starts a fresh batch. With 320-byte chunks, four
            // fill 1280 bytes and the fifth triggers the flush, leaving destPos = 320. A null
            // buffer does nothing. A chunk longer than 1280 bytes makes arraycopy throw, and the
            // catch below only logs it.
            if (buffer != null) if (buffer.size > tempBuffer.size - destPos) {
                // If we've reached the end of the temp buffer, flush it before continuing.
                if (audioTrack == null) {
                    // With no track, the pending bytes are dropped and only the new chunk is kept.
                    destPos = 0
                    arraycopy(buffer, 0, tempBuffer, 0, buffer.size)
                    destPos += buffer.size
                    AppLogger.error("Attempted to make audio call with uninitialized audio!")
                    return
                }

                run {
                    var i = 0
                    // Writes only the destPos bytes filled so far; a track that disappears mid-flush
                    // ends the flush.
                    while (i < destPos) {
                        if (audioTrack == null) {
                            AppLogger.error("Attempted to make audio call with uninitialized audio!")
                            break
                        }

                        // write returns how many bytes the track accepted; 0 means its buffer is
                        // currently full.
                        val byteCountWritten = audioTrack?.write(tempBuffer, i, destPos - i)
                            ?: break

                        if (byteCountWritten > 0) {
                            i += byteCountWritten
                        } else if (byteCountWritten == 0) {
                            try {
                                Thread.sleep(3)
                            } catch (e: InterruptedException) {
                                AppLogger.debug(e.message.toString())
                            }
                        } else {
                            AppLogger.info("AudioTrack error return from write(byte)")
                            // On a write error the unwritten bytes are dropped and the new chunk
                            // is staged as usual.
                            destPos = 0
                            arraycopy(buffer, 0, tempBuffer, 0, buffer.size)
                            destPos += buffer.size
                            return
                        }
                    }
                }
                // The new chunk stays unplayed until a later call overflows tempBuffer.
                destPos = 0
                arraycopy(buffer, 0, tempBuffer, 0, buffer.size)
                destPos += buffer.size
            } else {
                // Fits in the remaining space, so it is only appended; nothing is written to the
                // track yet.
                arraycopy(buffer, 0, tempBuffer, destPos, buffer.size)
                destPos += buffer.size
            }
        } catch (e: Exception) {
            AppLogger.debug(e.message.toString())
        }
    }

    @Synchronized
    fun audioWriteByteBuffer2(buffer: ByteArray) {
        if (audioTrack == null) {
            AppLogger.error("Attempted to make audio call with uninitialized audio!")
            return
        }
        var i = 0
        var byteCountWritten = -1
        // Loops until every byte is accepted, advancing i by each partial write.
        while (i < buffer.size) {
            if (audioTrack == null) {
                AppLogger.error("Attempted to make audio call with uninitialized audio!")
                return
            }
            if (audioTrack?.getState() == AudioTrack.STATE_UNINITIALIZED || audioTrack?.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {
            } else {
                try {
                    //写入音频
                    byteCountWritten =
                        audioTrack?.write(buffer, i, buffer.size - i) ?: return
                } catch (e: IllegalStateException) {
                    AppLogger.error(e.toString())
                }
            }

            if (byteCountWritten > 0) {
                i += byteCountWritten
            } else if (byteCountWritten == 0) {
                try {
                    Thread.sleep(3)
                } catch (e: InterruptedException) {
                    AppLogger.error(e.message.toString())
                }
            } else {
                AppLogger.info("SDL audio: error return from write(byte)")
                return
            }
        }
    }

    /**
     * Writes 16-bit samples directly. The sample counts returned by write advance i in shorts, not
     * bytes.
     */
    fun audioWriteShortBuffer(buffer: ShortArray) {
        if (audioTrack == null) {
            AppLogger.error("Attempted to make audio call with uninitialized audio!")
            return
        }
        var i = 0
        while (i < buffer.size) {
            val result = audioTrack?.write(buffer, i, buffer.size - i) ?: return
            // A null track between the check and the write returns here, since this method is not
            // synchronized.
            if (result > 0) {
                i += result
            } else if (result == 0) {
                try {
                    Thread.sleep(1)
                } catch (e: InterruptedException) {
                    AppLogger.error(e.message.toString())
                }
            } else {
                AppLogger.info("AudioTrack error return from write(short)")
                return
            }
        }
    }

    /**
     * stop comes before release. Clearing the field lets the next audioRecordInit create a new
     * record instead of reusing this one.
     */
    fun deInitAudioRecord() {
        try {
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
            AppLogger.debug("deInit AudioRecord")
        } catch (e: Exception) {
            AppLogger.debug(e.message)
        }
    }

    fun deInitAudioTrack() {
        try {
            // flush discards audio still queued in the track before it is stopped and released.
            audioTrack?.flush()
            audioTrack?.stop()
            audioTrack?.release()
            audioTrack = null
            AppLogger.debug("deInit AudioTrack")
        } catch (e: Exception) {
            AppLogger.debug(e.message)
        }
    }

    /**
     * Returns the value from AudioRecord.read, which is a byte count or a negative error code. It
     * returns 0 when no record is held, and null if the record is cleared between the check and
     * the read.
     */
    fun recordReadByteBuffer(buffer: ByteArray, isBlocking: Boolean): Int? {
        var recordedCount = 0
        if (null != audioRecord) {
            // The read-mode overload needs API 23; older devices use the plain blocking read and
            // ignore isBlocking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                recordedCount = audioRecord?.read(
                    buffer,
                    0,
                    buffer.size,
                    if ((isBlocking)) AudioRecord.READ_BLOCKING else AudioRecord.READ_NON_BLOCKING
                ) ?: return null
            } else {
                recordedCount = audioRecord?.read(buffer, 0, buffer.size) ?: return null
            }
        }
        return recordedCount
    }


    /**
     * Puts the device into communication mode and routes output to the speakerphone; setNormalMode
     * undoes both.
     */
    fun setCommunicationMode(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.setSpeakerphoneOn(true)
        AppLogger.debug("Set Audio mode as communication mode")
    }

    fun setNormalMode(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.setSpeakerphoneOn(false)
        AppLogger.debug("Set Audio mode as normal mode")
    }

    /**
     * The four return codes are distinct, so one int tells which device was initialised and
     * whether it worked.
     */
    const val AUDIOTRACK_INIT_SUCCESS: Int = 0
    const val AUDIOTRACK_INIT_FAIL: Int = 1
    const val AUDIORECORD_INIT_SUCCESS: Int = 2
    const val AUDIORECORD_INIT_FAIL: Int = 3
}
