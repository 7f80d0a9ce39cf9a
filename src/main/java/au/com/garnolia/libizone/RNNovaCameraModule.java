/*
 * Runs a live camera view over WebRTC for React Native. playLive drops any earlier session, builds
 * a peer connection with a STUN and a TURN server, and opens a WebSocket to the signalling server.
 * The socket sends a join when it opens. An incoming offer becomes the remote description and an
 * answer is created, which onCreateSuccess sets locally and sends back; ICE candidates travel both
 * ways over the same socket. The remote stream's first video track is drawn into
 * RNNovaCameraManager.surfaceView, and ICE state changes reach the app as onCamViewResult
 * notifications. Every field is static, so only one session exists at a time, and stopLive or a
 * new playLive tears it down.
 */
package au.com.garnolia.libizone;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.briririo.smarthome.data.DeviceModel;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

/**
 * Implementing both observer interfaces lets one object receive the peer connection events and the
 * SDP create and set results.
 */
public class RNNovaCameraModule extends ReactContextBaseJavaModule implements PeerConnection.Observer, SdpObserver {
    /**
     * Set by shared(); every peer connection and SDP call in this class passes it as the observer.
     */
    private static RNNovaCameraModule shared_instance;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Handler backgroundHandler;

    private static ReactApplicationContext mContext;

    private static DeviceModel currentBriririoDeviceModel;

    public Boolean getInitialized() {
        return initialized;
    }

    /**
     * These flags are static, so every instance of the module sees the same values.
     */
    private static Boolean initialized = false;
    private static Boolean connecting = false;
    private static Boolean connected = false;
    private static Boolean canplay = true;
    private static Boolean startingPlay = false;
    private static Boolean isLive = true;
    private static Boolean currentViewReady = false;

    public static Boolean getCurrentViewReady() {
        return currentViewReady;
    }

    public static void setCurrentViewReady(Boolean currentViewReady) {
        RNNovaCameraModule.currentViewReady = currentViewReady;
    }

    private static PeerConnection mPeerConnection;
    private static PeerConnectionFactory mPeerConnectionFactory;

    /**
     * Saved for each session: they build the TURN credentials and go out as sid and sk in every
     * signalling message.
     */
    private static String currentCamKey = "";
    private static String currentCamSecret = "";

    /**
     * Starts a looper thread named "Nova" and keeps a handler for it; the constructor calls this
     * on each construction.
     */
    private void initializeThreads() {
        HandlerThread handlerThread = new HandlerThread("Nova");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        backgroundHandler = new Handler(looper);
    }

    private static VideoTrack videoTrack;

    /**
     * Replaces any current session with a new one for the given camera and always returns true;
     * connection results arrive later through the observer callbacks and the socket listener.
     */
    private boolean securityCameraInitialized(String camKey, String camSecret) {

        // The old socket and peer connection are closed first, so two sockets never feed the one
        // static peer connection. The bye is sent before close so the server sees the leave.
        if (mWebsocket != null) {
            sendWebSocketMessage("bye",new JSONObject());
            mWebsocket.close(1000,"bye");
            mWebsocket = null;
        }
        if (mPeerConnection != null) {
            mPeerConnection.dispose();
            mPeerConnection = null;
        }

        currentCamKey = camKey;
        currentCamSecret = camSecret;
        Log.d("NovaCam:", "initializing camera session");
        PeerConnectionFactory.InitializationOptions initializationOptions = PeerConnectionFactory.InitializationOptions.builder(mContext)
                .createInitializationOptions();
        // WebRTC global initialization runs on every session, but the factory below is built only
        // once.
        PeerConnectionFactory.initialize(initializationOptions);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        // In WebRTC's DefaultVideoEncoderFactory the two flags turn on the Intel VP8 encoder and
        // H.264 High Profile; the codecs share the EGL context that
        // RNNovaCameraManager.rootElgBase holds.
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(
                RNNovaCameraManager.rootElgBase.getEglBaseContext(),
                true,
                true
        );

        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(RNNovaCameraManager.rootElgBase.getEglBaseContext());


        // Only the first session builds the factory, so later sessions reuse the codec factories
        // from that first call.
        if (mPeerConnectionFactory == null) {
            mPeerConnectionFactory = PeerConnectionFactory.builder()
                    .setOptions(options)
                    .setVideoDecoderFactory(defaultVideoDecoderFactory)
                    .setVideoEncoderFactory(defaultVideoEncoderFactory)
                    .createPeerConnectionFactory();
        }

        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        iceServers.add(PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer());
        // TURN user name is "99@" plus the camera secret, base64-encoded; the camera key is the password
        iceServers.add(PeerConnection.IceServer.builder("turn:turn.camserver.example:3478")
                .setUsername(Base64.getEncoder().encodeToString(("99@"+currentCamSecret).getBytes()))
                .setPassword(currentCamKey).createIceServer());


        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        // The configuration holds only the ICE servers; WebRTC's defaults cover everything else.
        mPeerConnection = mPeerConnectionFactory.createPeerConnection(rtcConfig, shared_instance);

        Request.Builder requestBuilder = new Request.Builder();
        // The system property "izone.novaSignalUrl" points signalling at another server.
        String websocketuri = System.getProperty("izone.novaSignalUrl", "wss://worldwide.camserver.example/novawebsocket");
        requestBuilder.url(websocketuri);

        Request request = requestBuilder.build();
        OkHttpClient client = new OkHttpClient();

        // Each message is JSON with an "event" string and a "data" field that is itself JSON text,
        // the same envelope that sendWebSocketMessage builds.
        mWebsocket = client.newWebSocket(request,new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sendWebSocketMessage("join",new JSONObject());
            }
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JSONObject json = null;
                System.out.println("Received message: " + text);
                try {
                    json = new JSONObject(text);
                    // The data string is parsed a second time. A missing field or malformed JSON
                    // throws, and the catch below logs it and ignores the message.
                    JSONObject data = new JSONObject(json.getString("data"));
                    String jsonType = data.optString("type");
                    String cmd =  json.getString("event") ;

                    // A bye is recognised from the envelope's event, while offers and candidates
                    // are recognised from the inner data's type.
                    if ("bye".equals(cmd)) {
                        mWebsocket.close(1000,"bye");
                        mWebsocket = null;
                    } else if ("offer".equals (jsonType)) {
                        // Example: data {"type":"offer","sdp":"v=0..."} is set as the remote
                        // description, and the answer created next arrives in onCreateSuccess.
                        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.OFFER,data.optString("sdp"));
                        mPeerConnection.setRemoteDescription(shared_instance,sessionDescription);
                        mPeerConnection.createAnswer(shared_instance,new MediaConstraints());
                    } else if ("candidate".equals(jsonType)) {
                        // The fields id, label and candidate map to sdpMid, sdpMLineIndex and sdp,
                        // matching what onIceCandidate sends; a missing label becomes 0 through
                        // optInt.
                        IceCandidate candidate = new IceCandidate(data.optString("id"),data.optInt("label"),data.optString("candidate"));

                        mPeerConnection.addIceCandidate(candidate);
                    }
                } catch (Exception err) {
                    Log.d("onMessage",err.toString());
                }

            }
        });
        return true;
    }

    /**
     * Null whenever no signalling session is open.
     */
    private static WebSocket mWebsocket = null;

    /**
     * Tears down in order: signalling, then the peer connection, then the video track. The render
     * surface stays with its view for the next playLive; RNNovaCameraManager releases it when the
     * view is dropped. Each step is null-guarded, so calling this twice is harmless.
     */
    @ReactMethod
    public void stopLive() {
        canplay = false;
        if (mWebsocket != null) {
            sendWebSocketMessage("bye",new JSONObject());
            mWebsocket.close(1000,"bye");
            mWebsocket = null;
        }
        if (mPeerConnection != null) {
            mPeerConnection.dispose();
            mPeerConnection = null;
        }
        if (videoTrack != null) {
            videoTrack.removeSink(RNNovaCameraManager.surfaceView);
            videoTrack.dispose();
            videoTrack = null;
        }

    }

    /**
     * Does exactly what stopLive does.
     */
    @ReactMethod
    public void disconnectDevice() {
            stopLive();
    }

    /**
     * Lazily creates one instance; only the first call's context is stored. A failure during
     * construction is swallowed, and the method then returns null.
     */
    public static synchronized RNNovaCameraModule shared(ReactApplicationContext context){
        try {
            if (shared_instance == null) {
                mContext = context;
                shared_instance = new RNNovaCameraModule(context);
            }
        } catch (Exception e) {
        }
        return shared_instance;
    }

    /**
     * Each construction overwrites the static context and starts another Nova thread.
     */
    public RNNovaCameraModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        initializeThreads();
    }

    @Override
    public String getName() {
        // The name under which JavaScript reaches this module.
        return "RNNovaCameraManager";
    }


    @ReactMethod
    public void playLive(String camKey, String camSecret, String cameraKind) {
        canplay = true;
        // Gets the shared RNNovaCameraManager before session setup reads its rootElgBase and,
        // later, its surfaceView.
        RNNovaCameraManager.shared(mContext);
        securityCameraInitialized(camKey,camSecret);
    }

    public void setConnected(boolean c) {
        connected = c;
    }


    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {

    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d("onIceConnectionChange ",iceConnectionState.toString());
        // CONNECTED reports "playing", DISCONNECTED and FAILED report "camconnerror", and any
        // other state sends nothing.
        switch (iceConnectionState) {
            case CONNECTED:
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult","playing");
                break;
            case DISCONNECTED:
            case FAILED:
                NativeServicesImpl.shared(mContext).sendNotificationToApp("onCamViewResult","camconnerror");
                break;
        }

    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

    }

    @Override
    public void onIceCandidate(final IceCandidate iceCandidate) {
        Log.d("onCandidate","ev");
        // Each local candidate goes to the peer with the same field names that onMessage parses on
        // the way in.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "candidate");
            json.put("label", iceCandidate.sdpMLineIndex);
            json.put("id", iceCandidate.sdpMid);
            json.put("candidate", iceCandidate.sdp);
            Log.d("webrtc","onIceCandidate: sending candidate " + json);
            sendWebSocketMessage("candidate",json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d("onAddStream","ok");
        // Only the first video track of the stream is shown. stopLive later removes it from the
        // same sink before disposing of it.
        videoTrack = mediaStream.videoTracks.get(0);
        videoTrack.setEnabled(true);
        videoTrack.addSink(RNNovaCameraManager.surfaceView);

    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {

    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {

    }

    @Override
    public void onRenegotiationNeeded() {

    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        Log.d("onAddTrack ","ok");
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d("onCreateSuccess","ok");
        // In this class only createAnswer leads here, so the description is the answer. The null
        // check skips it when stopLive has already closed the session.
        if (mPeerConnection != null) {
            mPeerConnection.setLocalDescription(shared_instance,sessionDescription);
            JSONObject json = new JSONObject();

            try {
                json.put("type", "answer");
                json.put("sdp", sessionDescription.description);
                sendWebSocketMessage("answer",json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSetSuccess() {
        Log.d("onCreateFailure ","ok");
    }

    @Override
    public void onCreateFailure(String s) {
        Log.d("onCreateFailure ",s);
    }

    @Override
    public void onSetFailure(String s) {
        Log.d("onSetFailure ", s);
    }

    /**
     * Example: ("join", {}) sends {"sid":key,"sk":secret,"stype":...,"event":"join","data":"{}"}.
     * Any exception, including one from a null socket, is swallowed, and the message is dropped.
     */
    public void sendWebSocketMessage(String cmd, JSONObject data) {
        try {
            JSONObject json = new JSONObject();
            json.put("sid", currentCamKey);
            json.put("sk", currentCamSecret);
            json.put("stype", NativeServicesImpl.api2DevTyp);
            json.put("event", cmd);
            json.put("data", data.toString());
            mWebsocket.send(json.toString());
        } catch (Exception e) {
        }
    }
}
