package com.briririo.p2p.tutk.callback;

/**
 * Gets each recorded second.
 */
public interface RecordTimeTickListener {
    void timeTick(int second);
}
