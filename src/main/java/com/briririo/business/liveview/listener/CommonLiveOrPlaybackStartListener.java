/*
 * A listener for one live or playback stream. Each event arrives as its own call, so an
 * implementer must handle all ten methods.
 */
package com.briririo.business.liveview.listener;

import com.briririo.business.liveview.bean.TimeZoneNotifyBean;

/**
 * The same as CommonLiveOrPlaybackListener, with each frame given as its parts.
 */
public interface CommonLiveOrPlaybackStartListener {
    void onLoad();

    void cameraLensStatus(Short status);

    void audioStatus(Short audioType);

    /**
     * The boxed Short and Long parameters in these callbacks admit null, unlike the primitive
     * frame fields.
     */
    void bitRateStatus(Long bytesPerSecond);

    void onFrameInfo(int resultCode, byte[] bytes, int frameSize, byte frameType, byte index,
                     int frameTimeInMills, int timeZoneOffset, byte streamType, short frameSubType);

    void videoResolutionChange(byte resolution, int timeMs);

    void videoStatusChange(boolean isLiveStream, int timeMs);

    void timeZoneChange(TimeZoneNotifyBean bean);

    void onPlayBackStatus(Short command, Short result);

    void fail(int errorCode);
}
