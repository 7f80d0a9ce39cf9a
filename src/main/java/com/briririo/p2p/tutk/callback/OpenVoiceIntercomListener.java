package com.briririo.p2p.tutk.callback;

import com.briririo.p2p.tutk.audio.AudioOpenResponseBean;

/**
 * Gets the result of opening talk.
 */
public interface OpenVoiceIntercomListener {
    /**
     * Check errorCode first, where 0 or more is success; audioSendChannel then carries the talk
     * audio.
     */
    void onOpen(AudioOpenResponseBean response);
}
