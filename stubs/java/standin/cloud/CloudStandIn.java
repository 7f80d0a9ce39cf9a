/*
 * Stand-in for the cloud HTTP API (the account, device and log servers, and S3 for log files),
 * which commands devices and can't be had here. A plain server on loopback: it issues tickets
 * that the SDK's TicketParse accepts, answers the endpoints that the SDK's jobs use in the
 * envelope {"code":0,"msg":"ok","data":...}, keeps what requests store so that later queries
 * return it, and answers an unknown path with an error envelope (HTTP 404). A request whose token
 * is not the one it issued gets code 505 (token expired); an /sdk/ request whose sign is not the one
 * it recomputes gets HTTP 401, a failed request to the SDK. Trial offers answer "not offered"
 * unless a test's own call sets otherwise. The SDK reaches it through the system properties
 * "briririo.baseUrl" and "briririo.s3Endpoint".
 * It also answers the app's own cloud: API2 (POST /api2, a protobuf ASRequest answered with an
 * ASResponse) and API3 (POST /api3, JSON), reached through "izone.api2Url" and "izone.api3Url":
 * accounts that a test adds or that sign up (POST /signup, {"Email","Password","Name"}, reached through
 * "izone.signupUrl"; an e-mail that has an account is refused) sign in with e-mail and password and
 * get API2 tokens, ModUsr ("field|value|...") changes the signed-in account's fields ("Password"
 * among them), and a signed-in user's GetCfgExt carries a ticket for the camera SDK.
 */
package standin.cloud;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import au.com.garnolia.libizone.Api2;

import org.json.JSONObject;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the bytes of each PUT outside BASE_PATH in s3Objects under the path minus its leading
 * slash, as an S3 path-style "bucket/key". It checks less than S3 does: no SigV4 Authorization
 * header is verified, and a bucket that was never created is accepted, where S3 refuses a bad
 * signature and answers NoSuchBucket for an unknown bucket.
 */
public class CloudStandIn {
    public static final String BASE_PATH = "/smart-global/";

    /** One request as it arrived. */
    public static class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> params;
        public final String body;

        Recorded(String method, String path, Map<String, String> headers, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.params = params;
            this.body = body;
        }
    }

    private final Gson gson = new Gson();
    private final String appSecret;
    private HttpServer server;
    private String token;
    private boolean trialOffered;

    public final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    /** Log rows received by the log endpoints, as JSON text. */
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    /** Objects put into the S3 stand-in, by "bucket/key". */
    public final Map<String, byte[]> s3Objects = Collections.synchronizedMap(new LinkedHashMap<>());

    private final Map<String, List<Map<String, Object>>> presets = new HashMap<>();
    private final Map<String, Map<String, Object>> devices = new HashMap<>();
    private final Map<String, String> bindSessions = new HashMap<>();
    private final Map<String, Map<String, Object>> firmware = new HashMap<>();
    private final Map<String, Map<String, String>> fbScopes = new HashMap<>();
    private final Map<String, Map<String, String>> homeKeys = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> events = new HashMap<>();
    /** The app accounts' fields ("Email", "Password", "Name", ...), by e-mail. */
    private final Map<String, Map<String, String>> accounts = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    /** The API2 and API3 requests received, as "cmd|param|datagram". */
    public final List<String> appRequests = Collections.synchronizedList(new ArrayList<>());

    public CloudStandIn(String appSecret) {
        this.appSecret = appSecret;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A new session for the user: the ticket (the account JSON, AES-CBC encrypted with the app
     * secret's first 16 characters as key and last 16 as IV, Base64) carries a fresh token and
     * this server as the user and OTA host.
     */
    public synchronized String issueTicket(String uid) throws Exception {
        token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("uid", uid);
        account.put("nickName", uid);
        account.put("token", token);
        account.put("expire", 7 * 24 * 3600);
        account.put("svr", baseUrl());
        account.put("otaUrl", baseUrl());
        account.put("identity", "AU");
        account.put("oflKeys", new ArrayList<>());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(appSecret.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(appSecret.substring(appSecret.length() - 16).getBytes(StandardCharsets.UTF_8)));
        byte[] encrypted = cipher.doFinal(gson.toJson(account).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    public synchronized String token() {
        return token;
    }

    /** Plays a camera that scanned the bind QR code of the session. */
    public synchronized void deviceJoined(String sessionId, String deviceId, String modelCode) {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("deviceId", deviceId);
        device.put("modelCode", modelCode);
        devices.put(deviceId, device);
        bindSessions.put(sessionId, deviceId);
    }

    /** Publishes a firmware for a model. */
    public synchronized void putFirmware(String modelCode, String version, String url, String checksum, long size) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("version", version);
        model.put("url", url);
        model.put("checksum", checksum);
        model.put("file_size", size);
        firmware.put(modelCode, model);
    }

    /** An event recorded by a device. */
    public synchronized void addEvent(String devicePid, String eventPid) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("pid", eventPid);
        event.put("devicePid", devicePid);
        event.put("cloudFavorite", 0);
        event.put("localFavorite", 0);
        events.computeIfAbsent(devicePid, k -> new ArrayList<>()).add(event);
    }

    /** An app account (the app's own cloud, API2/API3). */
    public synchronized void addAccount(String email, String password) {
        Map<String, String> account = new LinkedHashMap<>();
        account.put("Email", email);
        account.put("Password", password);
        accounts.put(email, account);
    }

    /** Only a test's own call offers the cloud-storage trial. */
    public synchronized void setTrialOffered(boolean offered) {
        trialOffered = offered;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = headers.getOrDefault("content-type", "");
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        requests.add(new Recorded(method, path, headers, params, body));

        if ("/api2".equals(path)) {
            Api2.ASResponse reply;
            synchronized (this) {
                reply = api2(Api2.ASRequest.parseFrom(raw));
            }
            byte[] bytes = reply.toByteArray();
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        if ("/api3".equals(path) || "/signup".equals(path)) {
            String reply;
            synchronized (this) {
                reply = "/signup".equals(path) ? signup(body) : api3(body, headers.getOrDefault("authorization", ""));
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        if ("GET".equals(method) && path.startsWith("/files/")) {
            sendFile(exchange, path.substring("/files/".length()));
            return;
        }
        if ("PUT".equals(method) && !path.startsWith(BASE_PATH)) {
            // For this streaming payload S3 checks each chunk-signature in the chain and rejects
            // the upload on a mismatch; dechunk here only reads each hex size and drops the
            // signature text, so any signature is taken.
            boolean chunked = "STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(headers.get("x-amz-content-sha256"));
            putObject(exchange, path.substring(1), chunked ? dechunk(raw) : raw);
            return;
        }
        if (path.startsWith(BASE_PATH + "sdk/") && !sign(headers).equals(headers.get("sign"))) {
            send(exchange, 401, envelope(401, "bad sign", null));
            return;
        }
        Object reply;
        synchronized (this) {
            reply = path.startsWith(BASE_PATH) ? answer(path.substring(BASE_PATH.length()), headers, params, body) : null;
        }
        // A GET of a "bucket/key" path that a PUT stored ends here with this JSON 404, while S3
        // returns the object's bytes. Stored objects are read back only through s3Objects.
        if (reply == null) {
            send(exchange, 404, envelope(404, "unknown path: " + path, null));
        } else {
            send(exchange, 200, reply);
        }
    }

    /** The sign that HeaderInterceptor gives: the lowercase MD5 hex of "nonce=…&timestamp=…" and the app secret. */
    private String sign(Map<String, String> headers) {
        String text = "nonce=" + headers.get("nonce") + "&timestamp=" + headers.get("timestamp") + appSecret;
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5Hex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    private Object answer(String path, Map<String, String> headers, Map<String, String> params, String body) {
        if (!path.startsWith("sdk/") && (token == null || !(token.equals(headers.get("token")) || token.equals(params.get("token"))))) {
            return envelope(505, "token expired", null);
        }
        Object flows = flows(path, params);
        if (flows != null) {
            return flows;
        }
        if (path.startsWith("ota/version/")) {
            String modelCode = path.split("/")[3];
            Map<String, Object> model = firmware.get(modelCode);
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("success", model != null);
            resp.put("message", model != null ? "ok" : "no firmware");
            resp.put("data", model != null ? Collections.singletonMap("productmodel", model) : null);
            return resp;
        }
        switch (path) {
            case "api/userdevice/applyBindSession": {
                // The session id goes out Base64-encoded, as the app decodes it.
                String session = UUID.randomUUID().toString();
                bindSessions.put(session, null);
                return envelope(0, "ok", Base64.getEncoder().encodeToString(session.getBytes(StandardCharsets.UTF_8)));
            }
            case "api/userdevice/queryBindResult": {
                if (!bindSessions.containsKey(params.get("sessionId"))) {
                    return envelope(523, "invalid session", null);
                }
                String deviceId = bindSessions.get(params.get("sessionId"));
                return deviceId == null ? envelope(525, "waiting", null) : envelope(0, "ok", devices.get(deviceId));
            }
            case "api/userdevice/add": {
                Map<String, Object> device = new LinkedHashMap<>();
                device.put("deviceId", params.get("deviceId"));
                device.put("modelCode", params.get("modelCode"));
                device.put("deviceName", params.get("deviceName"));
                device.put("pid", UUID.randomUUID().toString());
                devices.put(params.get("deviceId"), device);
                return envelope(0, "ok", device);
            }
            case "api/userdeviceposition/save": {
                Map<String, Object> preset = new LinkedHashMap<>();
                preset.put("devicePid", params.get("devicePid"));
                preset.put("name", params.get("name"));
                preset.put("pid", UUID.randomUUID().toString());
                presets.computeIfAbsent(params.get("devicePid"), k -> new ArrayList<>()).add(preset);
                return envelope(0, "ok", "");
            }
            case "api/userdeviceposition/list":
                return envelope(0, "ok", presets.getOrDefault(params.get("devicePid"), new ArrayList<>()));
            case "api/userdevice/queryByType":
            case "api/userdevice/queryAllByType":
                // every device bound here is the user's own; what "type" selects is not in the tree
                return envelope(0, "ok", new ArrayList<>(devices.values()));
            case "api/ipcdata/getVideoPresignedUrl":
                return envelope(0, "ok", rootUrl() + "/cloud/" + params.get("pid") + ".m3u8");
            case "api/ipcdata/getEventMessagesByStatus": {
                Map<String, Object> page = new LinkedHashMap<>();
                List<Map<String, Object>> list = new ArrayList<>();
                events.forEach((device, recorded) -> {
                    if (!params.containsKey("devicePid") || device.equals(params.get("devicePid"))) {
                        list.addAll(recorded);
                    }
                });
                page.put("data", list);
                page.put("total", list.size());
                return envelope(0, "ok", page);
            }
            case "api/ipcdata/updateFavorite": {
                for (List<Map<String, Object>> list : events.values()) {
                    for (Map<String, Object> event : list) {
                        if (event.get("pid").equals(params.get("pid"))) {
                            event.put("cloudFavorite", Integer.valueOf(params.get("cloudFavorite")));
                            event.put("localFavorite", Integer.valueOf(params.get("localFavorite")));
                            return envelope(0, "ok", "");
                        }
                    }
                }
                return envelope(500, "no such event", null);
            }
            case "api/fb/updateAppScope": {
                Map<String, String> scope = new LinkedHashMap<>();
                scope.put("mac", params.get("mac"));
                scope.put("lockDevicePid", params.get("lockdevicePid"));
                scope.put("lockSwitch", params.get("lockSwitch"));
                scope.put("doorbellPid", params.get("doorbellDevicePid"));
                scope.put("defendedSwitch", params.get("defendedSwitch"));
                scope.put("undefendedSwitch", params.get("undefendedSwitch"));
                fbScopes.put(params.get("mac"), scope);
                return envelope(0, "ok", "");
            }
            case "api/fb/getAppScope":
                return envelope(0, "ok", fbScopes.get(params.get("mac")));
            case "api/fb/updateHomeKeyFunction": {
                Map<String, String> keys = new LinkedHashMap<>();
                keys.put("mac", params.get("keypadMac"));
                keys.put("defendedSwitch", params.get("defendedSwitch"));
                keys.put("undefendedSwitch", params.get("undefendedSwitch"));
                homeKeys.put(params.get("keypadMac"), keys);
                return envelope(0, "ok", "");
            }
            case "api/fb/getHomeKeyFunction":
                return envelope(0, "ok", homeKeys.get(params.get("keypadMac")));
            case "api/awsAuth/s3PutAuth": {
                Map<String, Object> auth = new LinkedHashMap<>();
                auth.put("ak", "local-ak");
                auth.put("sk", "local-sk");
                auth.put("st", "local-st");
                auth.put("rgn", "us-east-1");
                auth.put("bkt", "logs");
                auth.put("path", "app/");
                return envelope(0, "ok", auth);
            }
            case "sdk/batchSave":
            case "sdk/commonlog/batchSave":
                logs.add(body);
                return envelope(0, "ok", "");
            case "api/cloudPromotion/isTargetUser": {
                Map<String, Object> trial = new LinkedHashMap<>();
                trial.put("targetFlag", trialOffered ? 1 : 0);
                trial.put("refuseTimes", 0);
                return envelope(0, "ok", trial);
            }
            case "api/cloudPromotion/submitTrialChoice": {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("result", trialOffered ? 1 : 0);
                result.put("errorInfo", trialOffered ? null : "not offered");
                return envelope(0, "ok", result);
            }
            default:
                return null;
        }
    }

    // ---- Device flows: locks, keypads and their hub, and files to download ----
    /** Keys that genFK made, by the lock's MAC: firmwareKey, offlineKey (Base64), tinyuid. */
    private final Map<String, Map<String, String>> lockKeys = new HashMap<>();
    /** Passwords and fingerprints that the hub keeps, by keypad MAC. */
    private final Map<String, List<Map<String, Object>>> keypadEntries = new HashMap<>();
    /** Fingerprint enrolments under way, by keypad MAC: {fbId, progress}. */
    private final Map<String, int[]> enrolments = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextFbId;

    /** Publishes a file for download; returns its URL. */
    public synchronized String putFile(String name, byte[] data) {
        files.put(name, data);
        return rootUrl() + "/files/" + name;
    }

    /** Plays the keypad's user: the finger being enrolled has reached the progress (0..100). */
    public synchronized void fingerPlaced(String mac, int progress) {
        enrolments.get(mac)[1] = progress;
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (data == null) {
            send(exchange, 404, envelope(404, "no such file", null));
            return;
        }
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private Map<String, Object> deviceWith(String key, String value) {
        return devices.values().stream().filter(d -> value != null && value.equals(d.get(key))).findFirst().orElse(null);
    }

    private static String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        while (hex.length() < bytes * 2) {
            hex.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return hex.substring(0, bytes * 2);
    }

    private Object flows(String path, Map<String, String> params) {
        if (path.startsWith("api/userdevice/updateBase/") || path.startsWith("api/userdevice/updateHomepage/")) {
            Map<String, Object> device = deviceWith("pid", path.substring(path.lastIndexOf('/') + 1));
            if (device == null) {
                return envelope(500, "no such device", null);
            }
            if (path.startsWith("api/userdevice/updateBase/")) {
                device.put("deviceName", params.get("deviceName"));
            } else {
                device.put("homepage", Integer.valueOf(params.get("homepage")));
            }
            return envelope(0, "ok", "");
        }
        String mac = params.containsKey("keypadMac") ? params.get("keypadMac") : params.get("mac");
        switch (path) {
            case "api/lock/genFK": {
                Map<String, String> keys = new LinkedHashMap<>();
                keys.put("firmwareKey", randomHex(16));
                keys.put("offlineKey", Base64.getEncoder().encodeToString(randomHex(16).getBytes(StandardCharsets.UTF_8)));
                keys.put("tinyuid", randomHex(4));
                lockKeys.put(mac, keys);
                return envelope(0, "ok", keys);
            }
            case "api/lock/getOfflineKey":
            case "api/fb/queryLockOfflineKey": {
                Map<String, Object> lock = deviceWith("pid", params.containsKey("lockPid") ? params.get("lockPid") : params.get("devicePid"));
                Map<String, String> keys = lock == null ? null : lockKeys.get(lock.get("deviceId"));
                if (keys == null) {
                    return envelope(500, "no key for this lock", null);
                }
                return envelope(0, "ok", path.startsWith("api/fb/") ? keys.get("offlineKey") : keys);
            }
            case "api/lock/unbindHub":
            case "api/userdevice/unbind": {
                Map<String, Object> device = deviceWith("pid", params.containsKey("pid") ? params.get("pid") : params.get("devicePid"));
                if (device == null) {
                    return envelope(500, "no such device", null);
                }
                if (path.equals("api/userdevice/unbind")) {
                    devices.remove((String) device.get("deviceId"));
                } else {
                    device.remove("hubMac");
                }
                return envelope(0, "ok", "");
            }
            case "api/fb/sendSlaveSearchToGateway": {
                // The lock's hub finds the keypad and binds it.
                Map<String, Object> lock = deviceWith("pid", params.get("lockDevicePid"));
                if (lock == null) {
                    return envelope(500, "no such lock", null);
                }
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("deviceId", params.get("fbMac"));
                found.put("modelCode", "010409");
                found.put("pid", UUID.randomUUID().toString());
                found.put("lockPid", lock.get("pid"));
                devices.put(params.get("fbMac"), found);
                return envelope(0, "ok", "");
            }
            case "api/userdevice/queryDeviceInfo":
            case "api/firmware/checkBindStatus": {
                Map<String, Object> device = devices.get(params.get("deviceId"));
                if (device == null) {
                    return envelope(500, "not bound", null);
                }
                return envelope(0, "ok", path.startsWith("api/firmware/") ? Collections.singletonMap("status", "1") : device);
            }
            case "api/fb/update":
            case "api/fb/manageFingerprintOrPassword": {
                for (List<Map<String, Object>> list : keypadEntries.values()) {
                    for (Map<String, Object> entry : list) {
                        if (entry.get("pid").equals(params.containsKey("pid") ? params.get("pid") : params.get("fbIdPid"))) {
                            entry.put("name", params.containsKey("nickName") ? params.get("nickName") : params.get("nickname"));
                            entry.put("operateType", params.get("operateType"));
                            return envelope(0, "ok", "");
                        }
                    }
                }
                return envelope(500, "no such password or fingerprint", null);
            }
            default:
                break;
        }
        if (!KEYPAD_COMMANDS.contains(path)) {
            return null;
        }
        Map<String, Object> keypad = devices.get(mac);
        if (keypad == null) {
            return envelope(500, "keypad not bound", null);
        }
        List<Map<String, Object>> entries = keypadEntries.computeIfAbsent(mac, k -> new ArrayList<>());
        switch (path) {
            case "api/fb/addPasswordToHub":
            case "api/fb/add": {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("pid", UUID.randomUUID().toString());
                entry.put("type", path.endsWith("add") ? params.get("fbType") : params.get("passwordType"));
                entry.put("name", path.endsWith("add") ? params.get("nickName") : params.get("passwordName"));
                entries.add(entry);
                return envelope(0, "ok", entry.get("pid"));
            }
            case "api/fb/queryPasswordList": {
                List<Map<String, Object>> list = new ArrayList<>();
                entries.stream().filter(e -> e.get("type").equals(params.get("passwordType"))).forEach(list::add);
                return envelope(0, "ok", list);
            }
            case "api/fb/sendFingerEnterCmd":
                enrolments.put(mac, new int[]{++nextFbId, 0});
                return envelope(0, "ok", "");
            case "api/fb/queryFbInputProgress": {
                int[] enrolment = enrolments.get(mac);
                if (enrolment == null) {
                    return envelope(500, "no fingerprint entry", null);
                }
                Map<String, Object> progress = new LinkedHashMap<>();
                progress.put("fbId", enrolment[0]);
                progress.put("progress", enrolment[1]);
                progress.put("enterStatus", 0);
                return envelope(0, "ok", progress);
            }
            case "api/fb/sendMovesDownward": {
                if ("1".equals(params.get("subCMD"))) {
                    enrolments.remove(mac);
                }
                Map<String, Object> moved = new LinkedHashMap<>();
                moved.put("subCMD", params.get("subCMD"));
                moved.put("msgId", UUID.randomUUID().toString());
                return envelope(0, "ok", moved);
            }
            case "api/fb/sendQueryAndSetParamProperties":
                keypad.put(params.get("attrType"), params.get("param"));
                return envelope(0, "ok", "");
            default: {
                // unBindGatewayAndMac and mandatoryUnBindGatewayAndMac
                devices.remove(mac);
                keypadEntries.remove(mac);
                if (path.startsWith("api/fb/mandatory")) {
                    return envelope(0, "ok", "");
                }
                Map<String, Object> unbind = new LinkedHashMap<>();
                unbind.put("executeKey", randomHex(8));
                unbind.put("msgId", UUID.randomUUID().toString());
                return envelope(0, "ok", unbind);
            }
        }
    }

    private static final List<String> KEYPAD_COMMANDS = List.of("api/fb/addPasswordToHub", "api/fb/add",
            "api/fb/queryPasswordList", "api/fb/sendFingerEnterCmd", "api/fb/queryFbInputProgress", "api/fb/sendMovesDownward",
            "api/fb/sendQueryAndSetParamProperties", "api/fb/unBindGatewayAndMac", "api/fb/mandatoryUnBindGatewayAndMac");
    // ---- end of device flows ----

    private Api2.ASResponse api2(Api2.ASRequest request) {
        String cmd = request.getCmd();
        String param = request.getArgs().getValuesCount() > 0 ? request.getArgs().getValues(0).getStringValue() : "";
        appRequests.add(cmd + "|" + param + "|" + request.getDatagram());
        String account = accessTokens.get(request.getAccessToken());
        switch (cmd) {
            case "LoginUsr":
            case "LoginSilt": {
                String[] login = signIn(request.getDatagram());
                return login[0] != null ? api2Reply(false, login[0], "") : api2Reply(true, "{\"LoginUsr\":" + login[1] + "}", "");
            }
            case "ResetPwd":
                return accounts.containsKey(param) ? api2Reply(true, "{\"ResetPwd\":\"Sent\"}", "")
                        : api2Reply(false, "Invalid login account", "");
            case "AppRpt":
                return api2Reply(true, "{\"AppRpt\":\"OK\"}", "");
            case "ModUsr": {
                if (account == null) {
                    return api2Reply(false, "Invalid token", "");
                }
                String[] fields = param.split("\\|", -1);
                for (int i = 0; i + 1 < fields.length; i += 2) {
                    accounts.get(account).put(fields[i], fields[i + 1]);
                }
                return api2Reply(true, "{\"ModUsr\":\"OK\"}", "");
            }
            case "GetCfgExt":
                if (account == null) {
                    return api2Reply(false, "Invalid briririo cloud get devtyp", "");
                }
                try {
                    return api2Reply(true, "{\"GetCfgExt\":{\"UpdtSDKToken\":\"" + issueTicket(account) + "\"}}", "");
                } catch (Exception e) {
                    return api2Reply(false, e.toString(), "");
                }
            default:
                return api2Reply(false, "Unknown command", "");
        }
    }

    /** {error, null} or {null, the account JSON with fresh tokens}. */
    private String[] signIn(String datagram) {
        JSONObject d;
        try {
            d = new JSONObject(datagram);
        } catch (Exception e) {
            return new String[]{"Invalid login account", null};
        }
        String email = d.optString("Email");
        if (!accounts.containsKey(email)) {
            return new String[]{"Invalid login account", null};
        }
        if (!accounts.get(email).get("Password").equals(d.optString("Password"))) {
            return new String[]{"Incorrect password", null};
        }
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, email);
        return new String[]{null, "{\"Uid\":\"" + email + "\",\"AccessToken\":\"" + access
                + "\",\"RefreshToken\":\"" + UUID.randomUUID() + "\"}"};
    }

    private static Api2.ASResponse api2Reply(boolean success, String response, String sid) {
        return Api2.ASResponse.newBuilder().setSuccess(success).setResponse(response).setSid(sid).build();
    }

    /** Creates the account that the JSON names; an e-mail that has one is refused. */
    private String signup(String body) {
        try {
            JSONObject request = new JSONObject(body);
            String email = request.getString("Email");
            if (accounts.containsKey(email)) {
                return new JSONObject().put("Error", "Account exists").toString();
            }
            Map<String, String> account = new LinkedHashMap<>();
            request.keys().forEachRemaining(k -> account.put(k, request.optString(k)));
            accounts.put(email, account);
            return new JSONObject().put("Signup", email).toString();
        } catch (Exception e) {
            return "{\"Error\":\"Bad request\"}";
        }
    }

    private String api3(String body, String authorization) {
        try {
            JSONObject request = new JSONObject(body).getJSONObject("requestBody");
            String cmd = request.optString("cmd");
            appRequests.add(cmd + "|" + request.getJSONArray("args").optString(0) + "|" + request.optString("datagram"));
            if ("LoginUsr".equals(cmd) || "LoginSilt".equals(cmd)) {
                String[] login = signIn(request.optString("datagram"));
                return login[0] != null ? new JSONObject().put("Error", login[0]).toString() : "{\"response\":" + login[1] + "}";
            }
            if (!accessTokens.containsKey(authorization.replace("Bearer ", ""))) {
                return new JSONObject().put("Error", "Invalid token").toString();
            }
            return "{\"response\":{\"data\":{}}}";
        } catch (Exception e) {
            return "{\"Error\":\"Bad request\"}";
        }
    }

    private void putObject(HttpExchange exchange, String key, byte[] data) throws IOException {
        s3Objects.put(key, data);
        exchange.getResponseHeaders().add("ETag", "\"" + md5Hex(data) + "\"");
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /** The payload of an aws-chunked body: "hex-size;chunk-signature=...\r\n" + data + "\r\n", until size 0. */
    private static byte[] dechunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < body.length) {
            int lineEnd = pos;
            while (body[lineEnd] != '\r') {
                lineEnd++;
            }
            String header = new String(body, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) {
                break;
            }
            out.write(body, lineEnd + 2, size);
            pos = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    private void send(HttpExchange exchange, int status, Object reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
