package com.briririo.p2p.tutk.callback;

/**
 * Told when listen is closed.
 */
public interface CloseAudioPlayListener {
    /**
     * It takes no argument; closing listen gives no result bean, unlike closing talk.
     */
    void onClose();
}
