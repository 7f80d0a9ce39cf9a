/*
 * Stand-in for WebRTC (org.webrtc), a native media engine and renderer that no registry here
 * serves. Only the members that the project calls. It plays the offer/answer exchange for real
 * (descriptions, one local candidate, connection once both sides have answered and a remote
 * candidate came) and hands the app a video track; it moves and draws no media.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** The remote camera's video; it knows its sinks. */
public class VideoTrack {
    private final List<VideoSink> sinks = new ArrayList<>();
    private boolean enabled;
    private boolean disposed;

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    public void addSink(VideoSink sink) {
        // Adds null and repeats; WebRTC throws on null, skips repeats.
        sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    public List<VideoSink> getSinks() {
        return new ArrayList<>(sinks);
    }

    public boolean enabled() {
        return enabled;
    }

    public void dispose() {
        disposed = true;
        sinks.clear();
    }
}
