/*
 * Stand-in for the Nova camera's WebRTC signalling server (a websocket), which relays between the
 * app and cameras and can't be had here. It plays the camera's side for the cameras a test adds:
 * on "join" with a known key and secret it sends the camera's offer, on the app's "answer" it
 * sends the camera's ICE candidate, and it keeps every message the app sent; an unknown camera
 * gets "bye". The app reaches it through the system property "izone.novaSignalUrl".
 */
package standin.nova;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class SignalStandIn {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> cameras = Collections.synchronizedMap(new HashMap<>());
    /** The app's messages, in order, as {event, data}. */
    public final List<String[]> received = Collections.synchronizedList(new ArrayList<>());

    /** Starts listening and returns the websocket URL. */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Camera());
            }
        });
        server.start();
        return "ws://127.0.0.1:" + server.getPort() + "/novawebsocket";
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public void addCamera(String key, String secret) {
        cameras.put(key, secret);
    }

    private final class Camera extends WebSocketListener {
        @Override
        public void onMessage(WebSocket ws, String text) {
            try {
                JSONObject message = new JSONObject(text);
                String event = message.getString("event");
                received.add(new String[]{event, message.optString("data")});
                boolean known = message.optString("sk").equals(cameras.get(message.optString("sid")));
                if ("join".equals(event)) {
                    if (known) {
                        send(ws, "offer", new JSONObject().put("type", "offer").put("sdp", "v=0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=sendrecv\r\n"));
                    } else {
                        send(ws, "bye", new JSONObject());
                    }
                } else if ("answer".equals(event) && known) {
                    send(ws, "candidate", new JSONObject().put("type", "candidate").put("id", "0").put("label", 0)
                            .put("candidate", "candidate:2 1 UDP 2122252543 127.0.0.2 9 typ host"));
                } else if ("bye".equals(event)) {
                    ws.close(1000, "bye");
                }
            } catch (Exception e) {
                ws.close(1011, e.toString());
            }
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
        }

        private void send(WebSocket ws, String event, JSONObject data) throws Exception {
            ws.send(new JSONObject().put("event", event).put("data", data.toString()).toString());
        }
    }
}
