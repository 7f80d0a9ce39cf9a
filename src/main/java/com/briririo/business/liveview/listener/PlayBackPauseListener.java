package com.briririo.business.liveview.listener;

/**
 * Gets the result of pausing playback.
 */
public interface PlayBackPauseListener {
    /**
     * success carries no data. Only the outcome is reported.
     */
    void success();

    void fail(int errorCode);
}
