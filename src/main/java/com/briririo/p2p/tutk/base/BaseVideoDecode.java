/*
 * Abstract base for a video decoder that takes frames through the inherited onFrameInfo callback
 * and leaves init, pause, stop, view binding and snapshot to subclasses. It holds the stream
 * parameters, a YUV format code, a quit flag and the output TextureView and Surface. Each of these
 * has a final getter and setter, so subclasses cannot change how they are stored, but the fields
 * are also public and can be written directly. Nothing in this class reads the state it holds;
 * acting on it is left to subclasses.
 */
package com.briririo.p2p.tutk.base;

import android.view.Surface;
import android.view.TextureView;

import com.briririo.p2p.tutk.callback.SnapshotCallBack;
import com.briririo.p2p.tutk.callback.VideoFrameInfoCallBack;

public abstract class BaseVideoDecode implements VideoFrameInfoCallBack {
    /**
     * Starts at 2 and changes only through setYuvFmt or a direct write.
     */
    public int yuvFmt = 2;
    /**
     * These are boxed Integers and start as null, so unboxing any of them before it is set throws
     * NullPointerException.
     */
    public Integer videoWidth, videoHeight, avCodecId, frameRate, bitRate, iFrameInterVal;
    /**
     * Starts false, and nothing in this class reads it, so stopping a decode on it is up to
     * subclasses.
     */
    public boolean isQuitVideoDecode;
    public TextureView mTextureView;
    public Surface mSurface;
    /**
     * Starts false, and only setSurfaceReady or a direct write changes it.
     */
    public boolean isSurfaceReady;

    public abstract void pauseEncodec();

    public abstract boolean initEncodec();

    public abstract void stopEncodec();

    /**
     * Subclasses define the binding here, while setMTextureView below only stores the reference
     * and does nothing else.
     */
    public abstract void setTextureView(TextureView mTextureView);

    /**
     * The SnapshotCallBack passed in receives a file path through jniCallback.
     */
    public abstract void snapshotEncdec(String filePath, SnapshotCallBack mSnapshotCallBack);

    public final int getYuvFmt() {
        return yuvFmt;
    }

    public final void setYuvFmt(int yuvFmt) {
        this.yuvFmt = yuvFmt;
    }

    public final Integer getVideoWidth() {
        return videoWidth;
    }

    public final void setVideoWidth(Integer videoWidth) {
        this.videoWidth = videoWidth;
    }

    public final Integer getVideoHeight() {
        return videoHeight;
    }

    public final void setVideoHeight(Integer videoHeight) {
        this.videoHeight = videoHeight;
    }

    public final Integer getAvCodecId() {
        return avCodecId;
    }

    public final void setAvCodecId(Integer avCodecId) {
        this.avCodecId = avCodecId;
    }

    public final Integer getFrameRate() {
        return frameRate;
    }

    public final void setFrameRate(Integer frameRate) {
        this.frameRate = frameRate;
    }

    public final Integer getBitRate() {
        return bitRate;
    }

    public final void setBitRate(Integer bitRate) {
        this.bitRate = bitRate;
    }

    public final Integer getIFrameInterVal() {
        return iFrameInterVal;
    }

    public final void setIFrameInterVal(Integer iFrameInterVal) {
        this.iFrameInterVal = iFrameInterVal;
    }

    public final boolean isQuitVideoDecode() {
        return isQuitVideoDecode;
    }

    public final void setQuitVideoDecode(boolean quitVideoDecode) {
        isQuitVideoDecode = quitVideoDecode;
    }

    public final TextureView getMTextureView() {
        return mTextureView;
    }

    public final void setMTextureView(TextureView mTextureView) {
        this.mTextureView = mTextureView;
    }

    public final Surface getMSurface() {
        return mSurface;
    }

    public final void setMSurface(Surface mSurface) {
        this.mSurface = mSurface;
    }

    public final boolean isSurfaceReady() {
        return isSurfaceReady;
    }

    public final void setSurfaceReady(boolean surfaceReady) {
        isSurfaceReady = surfaceReady;
    }

}
