/*
 * Holds two byte counts of received live-view video frames, a current total and a last-second
 * total, read and written through plain getters and setters.
 */
package com.briririo.business.liveview.bean;

/**
 * Desc: Liveview 实时码率信息实体类
 */
public class BitRateBean {

    /* 当前接收的视频帧的字节大小 */
    public long currentReceiveTotalVideoFrameSize;

    /* 最近一秒接收的视频帧的字节大小 */
    public long lastSecondReceiveTotalVideoFrameSize;

    public long getCurrentReceiveTotalVideoFrameSize() {
        return currentReceiveTotalVideoFrameSize;
    }

    public long getLastSecondReceiveTotalVideoFrameSize() {
        return lastSecondReceiveTotalVideoFrameSize;
    }

    public void setCurrentReceiveTotalVideoFrameSize(long currentReceiveTotalVideoFrameSize) {
        this.currentReceiveTotalVideoFrameSize = currentReceiveTotalVideoFrameSize;
    }

    /**
     * Takes a boxed Long and unboxes it on assignment, so passing null throws
     * NullPointerException.
     */
    public void setLastSecondReceiveTotalVideoFrameSize(Long lastSecondReceiveTotalVideoFrameSize) {
        this.lastSecondReceiveTotalVideoFrameSize = lastSecondReceiveTotalVideoFrameSize;
    }
}
