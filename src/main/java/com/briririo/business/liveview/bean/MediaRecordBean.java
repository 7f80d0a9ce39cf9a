/*
 * Mutable holder for one live-view recording's state: status, duration, last-frame time, a muxer
 * value stored as a Long, the temporary file path and a Uri. Every field is public and boxed, so
 * callers may read the fields directly and may see null.
 */
package com.briririo.business.liveview.bean;

import android.net.Uri;

/**
 * Desc: Liveview录像功能信息实体类
 */
public class MediaRecordBean {

    //录像开始
    public Long recordStatus = 1L;

    //录像时长
    public Integer recordTime = 0;

    //最后一帧录像的时间ms
    public Integer frameTimeInMills = 0;

    //通知栏保存录像使用的参数IMediaMuxerWrapper
    public Long mediaMuxer = null;

    //临时录像文件路径
    public String cachePath = null;

    //通知栏保存录像使用的参数uri
    public Uri uri = null;

    public Integer getFrameTimeInMills() {
        return frameTimeInMills;
    }

    public void setFrameTimeInMills(Integer frameTimeInMills) {
        this.frameTimeInMills = frameTimeInMills;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Long getMediaMuxer() {
        return mediaMuxer;
    }

    public void setMediaMuxer(Long mediaMuxer) {
        this.mediaMuxer = mediaMuxer;
    }

    /**
     * Returns the boxed value; after setRecordStatus(null), a caller that unboxes the result
     * throws NullPointerException.
     */
    public Long getRecordStatus() {
        return this.recordStatus;
    }

    public void setRecordStatus(Long recordStatus) {
        this.recordStatus = recordStatus;
    }

    public Integer getRecordTime() {
        return this.recordTime;
    }

    public void setRecordTime(Integer recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Null fields print as the text null; cachePath is the only value wrapped in quotes.
     */
    @Override
    public String toString() {
        return "MediaRecordBean{" +
                "recordStatus=" + recordStatus +
                ", recordTime=" + recordTime +
                ", frameTimeInMills=" + frameTimeInMills +
                ", mediaMuxer=" + mediaMuxer +
                ", cachePath='" + cachePath + '\'' +
                ", uri=" + uri +
                '}';
    }
}
