package com.briririo.p2p.tutk.callback;

/**
 * Gets the two steps of pausing and resuming a P2P controller.
 */
public interface PauseToResumeListener {
    /**
     * This is the pause step; onResume reports the resume step.
     */
    void onLoad();

    void onResume();
}
