package com.briririo.p2p.tutk.callback;

import com.briririo.p2p.tutk.audio.AudioOpenResponseBean;

/**
 * Gets the result of opening listen.
 */
public interface OpenAudioPlayListener {
    /**
     * An errorCode of 0 or more means listen opened; audioSendChannel is only for talk.
     */
    void onOpen(AudioOpenResponseBean response);
}
