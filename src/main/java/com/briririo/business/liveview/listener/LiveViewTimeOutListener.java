package com.briririo.business.liveview.listener;

/**
 * Told when a battery camera's live view has been idle too long.
 */
public interface LiveViewTimeOutListener {
    /**
     * tick is passed as an int when the idle limit is reached.
     */
    void timeout(int tick);
}
