/*
 * Stand-in for WebRTC (org.webrtc), a native media engine and renderer that no registry here
 * serves. Only the members that the project calls. It plays the offer/answer exchange for real
 * (descriptions, one local candidate, connection once both sides have answered and a remote
 * candidate came) and hands the app a video track; it moves and draws no media.
 */
package org.webrtc;

import java.util.List;

/**
 * One call with the remote camera, the answering side: the remote offer is set, an answer is
 * created and set, the local candidate is gathered, and the connection comes up once a remote
 * candidate is added, when the camera's stream arrives.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public interface Observer {
        void onSignalingChange(SignalingState signalingState);

        void onIceConnectionChange(IceConnectionState iceConnectionState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState iceGatheringState);

        void onIceCandidate(IceCandidate iceCandidate);

        void onIceCandidatesRemoved(IceCandidate[] iceCandidates);

        void onAddStream(MediaStream mediaStream);

        void onRemoveStream(MediaStream mediaStream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";

            Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final Observer observer;
    private SessionDescription remote;
    private SessionDescription local;
    private boolean remoteCandidate;
    private IceConnectionState state = IceConnectionState.NEW;

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.observer = observer;
    }

    /**
     * Observers are called at once, on this thread and under this lock; WebRTC calls them later on
     * its signaling thread.
     */
    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (description.type != SessionDescription.Type.OFFER || description.description.isEmpty()) {
            sdpObserver.onSetFailure("expected an offer");
            return;
        }
        remote = description;
        observer.onSignalingChange(SignalingState.HAVE_REMOTE_OFFER);
        sdpObserver.onSetSuccess();
    }

    public synchronized void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remote == null) {
            sdpObserver.onCreateFailure("no remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER,
                remote.description.replace("a=sendrecv", "a=recvonly")));
    }

    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        local = description;
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(SignalingState.STABLE);
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 UDP 2122252543 127.0.0.1 9 typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        connectWhenReady();
    }

    /**
     * Accepts any candidate at any time and always returns true, where WebRTC can refuse one with
     * false.
     */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidate = true;
        connectWhenReady();
        return true;
    }

    private void connectWhenReady() {
        if (local != null && remoteCandidate && state == IceConnectionState.NEW) {
            // Jumps from NEW to CONNECTED; WebRTC reports CHECKING first.
            state = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(state);
            MediaStream stream = new MediaStream();
            stream.videoTracks.add(new VideoTrack());
            observer.onAddStream(stream);
        }
    }

    public synchronized void close() {
        state = IceConnectionState.CLOSED;
        observer.onSignalingChange(SignalingState.CLOSED);
    }

    /** Closes the call and frees it; the real one also frees its native peer connection. */
    public synchronized void dispose() {
        close();
    }
}
