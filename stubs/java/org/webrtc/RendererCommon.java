/*
 * Stand-in for WebRTC (org.webrtc), a native media engine and renderer that no registry here
 * serves. Only the members that the project calls. It plays the offer/answer exchange for real
 * (descriptions, one local candidate, connection once both sides have answered and a remote
 * candidate came) and hands the app a video track; it moves and draws no media.
 */
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
    }
}
