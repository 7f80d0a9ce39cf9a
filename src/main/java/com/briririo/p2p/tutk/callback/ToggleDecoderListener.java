package com.briririo.p2p.tutk.callback;

/**
 * Told when video decoding falls back from MediaCodec to the soft decoder.
 */
public interface ToggleDecoderListener {
    /**
     * It takes no argument, as the fallback only goes one way, from MediaCodec to the soft
     * decoder.
     */
    void onToggle();
}
