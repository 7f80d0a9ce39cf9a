package com.briririo.p2p.tutk.callback;

import com.briririo.p2p.tutk.audio.AudioCloseResponseBean;

/**
 * Gets the result of closing talk.
 */
public interface CloseVoiceIntercomListener {
    /**
     * response carries the errorCode and controlCmd of the close.
     */
    void onClose(AudioCloseResponseBean response);
}
