package com.briririo.business.liveview.listener;

import com.briririo.business.liveview.bean.TimeZoneNotifyBean;
import com.briririo.p2p.bean.FrameInfo;

/**
 * Follows a live or playback stream: its start, lens and audio state, bit rate, each frame,
 * resolution, stream kind and time zone changes, playback replies and failures.
 */
public interface CommonLiveOrPlaybackListener {
    void onLoad();

    /**
     * Boxed Short and Long parameters may be null, so implementations should check them before
     * unboxing.
     */
    void cameraLensStatus(Short status);

    void audioStatus(Short audioType);

    void bitRateStatus(Long bytesPerSecond);

    void onFrameInfo(FrameInfo info);

    void videoResolutionChange(byte resolution, int timeMs);

    void videoStatusChange(boolean isLiveStream, int timeMs);

    void timeZoneChange(TimeZoneNotifyBean bean);

    void onPlayBackStatus(Short command, Short result);

    void fail(int errorCode);
}
