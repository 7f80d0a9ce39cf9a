package com.briririo.business.liveview.listener;

/**
 * Gets the result of turning the siren off.
 */
public interface CloseAlarmListener {
    void success();

    /**
     * success carries no data. Only the outcome is reported.
     */
    void fail(int errorCode);
}
