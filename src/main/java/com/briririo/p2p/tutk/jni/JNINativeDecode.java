/*
 * Declares native entry points for AAC encoding and decoding, video decoding onto a Surface, audio
 * format conversion, noise suppression and media muxing. The init and start methods return a long
 * handle, and the matching write, close, stop, pause and release methods take a long handle back.
 * The converters and getSnapshot return void and take a callback object. Recording progress
 * reaches the Java side through onTimeTick, which forwards to the listener set by
 * setRecordStateListener.
 */
package com.briririo.p2p.tutk.jni;

import android.view.Surface;

import com.briririo.p2p.tutk.callback.AudioEncoderCallBack;
import com.briririo.p2p.tutk.callback.RecordTimeTickListener;
import com.briririo.p2p.tutk.callback.SnapshotCallBack;

public final class JNINativeDecode {
    /**
     * This field is public and may be null; onTimeTick copies it into a local once, so a
     * concurrent change to null between the check and the call cannot cause a
     * NullPointerException.
     */
    public RecordTimeTickListener recordStateListener;

    public final native long initAAcEncoder(int sampleRate, int channels, int bitRate, int profile);

    public final native void closeAAcEncoder(long encoderHandle);

    public final native long initAAcDecoder(int sampleRate, int channels, int bitRate, int profile);

    public final native void closeAAcDecoder(long decoderHandle);

    public final native long startVideoDecode(int width, int height, boolean hardwareDecode);

    public final native void stopVideoDecode(long decoderHandle);

    public final native void pauseVideoDecode(long decoderHandle);

    public final native void setNativeDisplaySurface(Surface surface, long decoderHandle);

    public final native void recvFrameData2(int channel);

    public final native void writeVideoBuffer(byte[] data, int length, int frameFlags, int timestamp, long decoderHandle);

    public final native void recvAudioData(int channel);

    public final native void writeAudioEncoderBuffer(byte[] data, int offset, int length, int timestamp, long encoderHandle);

    public final native void writeVideoEncoderBuffer(byte[] data, int offset, int length, int timestamp, long encoderHandle);

    public final native void getSnapshot(SnapshotCallBack callBack, long decoderHandle, java.lang.String path);

    public final native void releaseMuxBuffer(long muxHandle);

    /**
     * Unlike the other converters, this one takes a long length and a flush flag along with the
     * handle.
     */
    public final native void accToPCM(byte[] data, long length, AudioEncoderCallBack callBack, long decoderHandle, boolean flush);

    public final native void g711ToPCM(byte[] data, int length, AudioEncoderCallBack callBack);

    public final native void pcmToAAC(byte[] data, int length, AudioEncoderCallBack callBack, long encoderHandle);

    public final native void pcmToG711u(byte[] data, int length, AudioEncoderCallBack callBack);

    /**
     * The noise-cancel methods take no handle, unlike the codec and muxer methods, so nothing on
     * the Java side ties a Preprocess or Destroy call to a particular Init call.
     */
    public final native void CancelNoiseInit(int sampleRate, int frameSize);

    public final native void CancelNoisePreprocess(byte[] pcmData);

    public final native void CancelNoiseDestroy();

    public final native long initMediaMux(java.lang.String path, int width, int height, int frameRate, int videoCodec, int sampleRate, int channels, int audioCodec);

    public final native long initMediaMux2(java.lang.String path, int width, int height, int frameRate, int videoCodec, int sampleRate, int channels, int audioCodec, byte[] extraData);

    public final native void writeMuxBuffer(byte[] data, int offset, int length, int mediaType, int timestamp, long muxHandle);

    public final void setRecordStateListener(RecordTimeTickListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    /**
     * Errors that arrive here are dropped and are not passed to recordStateListener, so the
     * listener only ever receives timeTick calls from this class.
     */
    public final void onRecordError(int code, String msgError) {
        // Intentionally ignored.
    }

    /**
     * Passes the second count through unchanged; if no listener is set, the tick is discarded.
     */
    public final void onTimeTick(int second) {
        RecordTimeTickListener listener = this.recordStateListener;
        if (listener != null) {
            listener.timeTick(second);
        }

    }
}
