package com.briririo.business.liveview.listener;

/**
 * Gets the result of stopping live view.
 */
public interface StopLiveViewListener {
    /**
     * success carries no data. Only the outcome is reported.
     */
    void success();

    void fail(int errorCode);
}
