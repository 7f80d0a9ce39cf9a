/*
 * Holds one native muxer handle and routes recorded audio and video frames to it through the JNI
 * decoder. An initMux call asks the decoder to open a mux for a file path and keeps the returned
 * handle in mediaMux. muxAudio and muxVideo write only while enableRecord is true and a handle
 * exists, and releaseMux clears the flag, frees the handle and nulls it. The working order is
 * initMux, then enableRecord(true), then mux calls, then releaseMux; calling initMux again first
 * releases the previous handle.
 */
package com.briririo.p2p.tutk.record;

import com.briririo.p2p.tutk.callback.RecordTimeTickListener;
import com.briririo.p2p.tutk.jni.JNINativeDecode;

import lib.log.AppLogger;

public final class RecordMuxController {
    public boolean enableRecord;
    public final JNINativeDecode jniNativeDecode;

    public Long mediaMux;

    public RecordMuxController(JNINativeDecode jniNativeDecode) {
        this.jniNativeDecode = jniNativeDecode;
    }

    /**
     * The flag only changes while a handle exists, so enableRecord(true) before initMux, or after
     * releaseMux, leaves recording off.
     */
    public final void enableRecord(boolean enable) {
        Number number = this.mediaMux;
        if (number != null) {
            this.enableRecord = enable;
        }
    }

    public final Long initMux(int videoWidth, int videoHeight, String filePath, Integer encodeType, int rFrameRate, int bitRate, int sampleRate, int channelCount) {
        // releaseMux also sets enableRecord to false, so after re-initialising, the caller must
        // enable recording again before frames are written.
        if (this.mediaMux != null) {
            releaseMux();
        }
        AppLogger.info("videoEncoderType: " + encodeType + " frameRate: " + bitRate);
        // A null encodeType, or a missing decoder, leaves mediaMux null, so this returns null and
        // muxAudio/muxVideo do nothing.
        boolean isRFrameRate = encodeType != null;
        if (isRFrameRate) {
            JNINativeDecode jNINativeDecode = this.jniNativeDecode;
            this.mediaMux = jNINativeDecode != null ? jNINativeDecode.initMediaMux(filePath, videoWidth, videoHeight, encodeType, rFrameRate, bitRate, sampleRate, channelCount) : null;
        } else {
            this.mediaMux = null;
        }

        return mediaMux;
    }

    /**
     * Same flow as the other initMux, except that ppsSpsBuffer is also passed to the native side
     * through initMediaMux2.
     */
    public final Long initMux(int videoWidth, int videoHeight, String filePath, Integer encodeType, int rFrameRate, int bitRate, int sampleRate, int channelCount, byte[] ppsSpsBuffer) {
        if (this.mediaMux != null) {
            releaseMux();
        }
        AppLogger.info("videoEncoderType: " + encodeType + " frameRate: " + bitRate);
        boolean isRFrame = encodeType != null;
        if (isRFrame) {
            JNINativeDecode jNINativeDecode = this.jniNativeDecode;
            this.mediaMux = jNINativeDecode != null ? jNINativeDecode.initMediaMux2(filePath, videoWidth, videoHeight, encodeType, rFrameRate, bitRate, sampleRate, channelCount, ppsSpsBuffer) : null;
        } else {
            mediaMux = null;
        }

        return mediaMux;
    }

    public final void initTimeTickListener(RecordTimeTickListener listener) {
        JNINativeDecode jNINativeDecode = this.jniNativeDecode;
        if (jNINativeDecode != null) {
            jNINativeDecode.setRecordStateListener(listener);
        }
    }

    public final void muxAudio(byte[] audioBuffer, int audioLen, int timeStamp) {
        if (this.enableRecord) {
            Number number = this.mediaMux;
            if (number != null) {
                long handle = number.longValue();
                JNINativeDecode jNINativeDecode = this.jniNativeDecode;
                if (jNINativeDecode != null) {
                    // The third argument is 1 here and 0 in muxVideo, and the timestamp goes in
                    // the fifth position here but the second in muxVideo.
                    jNINativeDecode.writeMuxBuffer(audioBuffer, 0, 1, audioLen, timeStamp, Long.valueOf(handle));
                }
            }
        }
    }

    public final void muxVideo(byte[] videoBuffer, int videoLen, int frameType, int timeStamp) {
        if (this.enableRecord) {
            Number number = this.mediaMux;
            if (number != null) {
                long handle = number.longValue();
                JNINativeDecode jNINativeDecode = this.jniNativeDecode;
                if (jNINativeDecode != null) {
                    // Here the timestamp is the second argument and frameType the fifth, the
                    // reverse of the slot order used by muxAudio.
                    jNINativeDecode.writeMuxBuffer(videoBuffer, timeStamp, 0, videoLen, frameType, Long.valueOf(handle));
                }
            }
        }
    }

    /**
     * Returns false and does nothing when no handle is held. Otherwise it turns recording off
     * before freeing, so later mux calls see enableRecord false and a null handle.
     */
    public final boolean releaseMux() {
        Number number = this.mediaMux;
        if (number == null) {
            return false;
        }
        long handle = number.longValue();
        this.enableRecord = false;
        JNINativeDecode jNINativeDecode = this.jniNativeDecode;
        if (jNINativeDecode != null) {
            jNINativeDecode.releaseMuxBuffer(handle);
        }
        this.mediaMux = null;
        return true;
    }
}
