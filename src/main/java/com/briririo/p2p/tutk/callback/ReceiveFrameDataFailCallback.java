package com.briririo.p2p.tutk.callback;

/**
 * Gets the status that ended a frame receive loop (may be null).
 */
public interface ReceiveFrameDataFailCallback {
    /**
     * status is a boxed Integer, so a loop that ended without a code can pass null.
     */
    void fail(Integer status);
}
