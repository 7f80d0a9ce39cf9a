package au.com.garnolia.libizone;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.protobuf.ListValue;
import com.google.protobuf.Value;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the cloud's API2. Each request is an Api2.ASRequest posted to the API2 server (the
 * system property "izone.api2Url"); its Api2.ASResponse, or a failed one when the call does not
 * get through, goes to the listener with the request's command.
 */
public class API2Client {

    public interface API2Listener {
        void onAPI2RespReceived(Api2.ASResponse response, String cmd);
    }

    private static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");

    private final OkHttpClient client = new OkHttpClient();
    private final API2Listener listener;

    public API2Client(ReactApplicationContext reactContext, API2Listener listener) {
        this.listener = listener;
    }

    /**
     * The arguments go as [param, "index", recur as a number], as API3 sends them; the app name
     * travels as the protocol name and the refresh token as the sid.
     */
    public void asRequest(String uid, String cmd, String param, String module, String recur, String devTyp,
                          String accessToken, String appName, String datagram, String refreshToken) {
        // Example: param "abc" and recur "3" give the args ["abc", "index", 3].
        ListValue.Builder args = ListValue.newBuilder()
                .addValues(Value.newBuilder().setStringValue(param))
                .addValues(Value.newBuilder().setStringValue("index"));
        // A recur that is null or not an integer goes as 0 instead of failing the request.
        try {
            args.addValues(Value.newBuilder().setNumberValue(Integer.parseInt(recur)));
        } catch (NumberFormatException e) {
            args.addValues(Value.newBuilder().setNumberValue(0));
        }
        Api2.ASRequest request = Api2.ASRequest.newBuilder()
                .setUid(uid).setModule(module).setCmd(cmd).setArgs(args).setDevtyp(devTyp)
                .setAccessToken(accessToken).setDatagram(datagram).setProtocolName(appName).setSid(refreshToken)
                .build();
        // The url is read on every call, so the property can be set after this client is built.
        // Without it, the listener still gets one failed response for the cmd.
        String url = System.getProperty("izone.api2Url");
        if (url == null) {
            fail(cmd, "API2 server not set");
            return;
        }
        // enqueue runs the callbacks on OkHttp's threads, so the listener is called off the main
        // thread.
        client.newCall(new Request.Builder().url(url).post(RequestBody.create(request.toByteArray(), PROTOBUF)).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        fail(cmd, e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // try-with-resources closes the response on every path, including the
                        // early return on a non-2xx code.
                        try (Response r = response) {
                            if (!r.isSuccessful()) {
                                fail(cmd, "HTTP " + r.code());
                                return;
                            }
                            // A body that does not parse throws InvalidProtocolBufferException, an
                            // IOException, out of onResponse, so no response for this cmd reaches
                            // the listener.
                            listener.onAPI2RespReceived(Api2.ASResponse.parseFrom(r.body().bytes()), cmd);
                        }
                    }
                });
    }

    /**
     * Failures take the same shape as server answers: success false, with the reason as the
     * response text.
     */
    private void fail(String cmd, String reason) {
        listener.onAPI2RespReceived(Api2.ASResponse.newBuilder().setSuccess(false).setResponse(reason).build(), cmd);
    }
}
