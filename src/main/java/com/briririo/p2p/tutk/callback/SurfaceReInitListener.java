package com.briririo.p2p.tutk.callback;

import android.view.TextureView;

/**
 * Gets the new view when the video view is rebuilt.
 */
public interface SurfaceReInitListener {
    /**
     * view is the rebuilt TextureView that replaces the one held before.
     */
    void reInit(TextureView view);
}
