package com.briririo.p2p.tutk.callback;

/**
 * Told when the first video frame is rendered.
 */
public interface RenderSuccessCallBack {
    /**
     * It takes no argument and marks only the first frame, not every frame.
     */
    void renderSuccess();
}
