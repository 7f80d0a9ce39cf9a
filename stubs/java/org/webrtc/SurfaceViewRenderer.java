/*
 * Stand-in for WebRTC (org.webrtc), a native media engine and renderer that no registry here
 * serves. Only the members that the project calls. It plays the offer/answer exchange for real
 * (descriptions, one local candidate, connection once both sides have answered and a remote
 * candidate came) and hands the app a video track; it moves and draws no media.
 */
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

/** The view a video track is drawn into; it knows whether it is set up. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private boolean initialized;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void release() {
        initialized = false;
    }
}
