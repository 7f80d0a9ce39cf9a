package com.briririo.business.liveview.listener;

/**
 * Gets the resolution the stream was switched to.
 */
public interface SwitchResolutionListener {
    /**
     * The resolution comes back as a raw signed byte.
     */
    void success(byte resolution);

    void fail(int errorCode);
}
