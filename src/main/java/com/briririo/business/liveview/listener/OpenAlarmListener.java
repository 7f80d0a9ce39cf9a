package com.briririo.business.liveview.listener;

/**
 * Gets the result of turning the siren on.
 */
public interface OpenAlarmListener {
    /**
     * success carries no data. Only the outcome is reported.
     */
    void success();

    void fail(int errorCode);
}
