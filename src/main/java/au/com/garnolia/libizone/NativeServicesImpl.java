/*
 * Connects the React Native side of the app to native services. It relays cloud requests over an
 * API2 client or a JSON-over-HTTPS API3 call, turns the replies into JS events and into data for
 * the bound LibIzone, and starts the Briririo camera SDK with a token fetched from the cloud. It
 * also pairs vendor cameras, registers geofences, drives local music and relays commands to the
 * NeoMate content provider. Most state is static and shared by the singleton, its listeners and
 * the geofence receiver. Blocking steps and asynchronous callbacks meet through wait and notifyAll
 * on briririoAsyncLock. shared() must run before any static callback, and bindLibizone before any
 * reply arrives.
 */
package au.com.garnolia.libizone;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.Surface;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.base.callback.BSCertificationInterface;
import com.briririo.base.userdata.BriririoFramework;
import com.briririo.encrypt.EncryptUtil;
import com.briririo.p2p.communication.BriririoCmdCallback;
import com.briririo.p2p.communication.bean.FWCommonResponse;
import com.briririo.p2p.setting.DeviceSettingCommander;
import com.briririo.p2p.tutk.ApiP2pCmdApplication;
import com.briririo.p2p.tutk.connect.ConnectResponseBean;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceModel;
import com.briririo.smarthome.network.AddDeviceHttpHelper;
import com.briririo.basic.encrypt.AesCbcUtil;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static fields carry state that the API2 listener, the API3 callbacks and the geofence receiver
 * read without an instance. Instance fields hold the React context and the geofencing objects.
 */
public class NativeServicesImpl extends NativeServices {
    /**
     * Set by bindLibizone. Successful API2 replies, API3 login and space replies, and every local
     * command go through it, so it must be bound first. Otherwise those paths dereference null.
     */
    private static LibIzone shared_libizone;
    /**
     * Built once by shared(). Static code such as the API2 listener, makeAsyncHttpsRequest and
     * GeofenceBroadcastReceiver reaches the instance only through this field.
     */
    private static NativeServicesImpl shared_instance;
    /**
     * A single-thread pool, so API3 requests run one at a time in the order api3Request submits
     * them.
     */
    private static ExecutorService api3Service;
    /**
     * Runs on the "NativeServices" HandlerThread. The camera pairing loop posts its polls here, so
     * the waiting thread is not the one issuing them.
     */
    private static Handler backgroundHandler;
    /**
     * The device type written into slot 5 of requests built with an empty access token.
     * setGrpcApi2Devtyp replaces it.
     */
    public static String api2DevTyp = "Android3";
    private static String appId = "au.com.garnolia.izone";
    private static String appName = "iZoneHome";
    private static API2Client api2Client;
    /**
     * An empty access token means no login. requestGrpcApi2 then lets through only the actions on
     * its list.
     */
    private static String api2AToken = "";
    private static String api2RToken = "";
    /**
     * Becomes true when pairVendorDevice gets app/izone with payload "initialed". The
     * incoming-call case of sendNotificationToApp waits for this flag.
     */
    private static Boolean appInitialed = false;
    private static Boolean mainScrLoaded = false;
    private static String fcmToken = "";

    /**
     * Guards the SDK flags below and mainScrLoaded. It is also the monitor on which
     * securityCameraSDKInitialized and the pairing loop wait, and which the listener and SDK
     * callbacks notify.
     */
    public static final Object briririoAsyncLock = new Object();
    /**
     * Set true only in the SDK's onSuccess callback. It is set false again when the SDK start
     * fails or the cloud cannot give a token.
     */
    private static Boolean briririoSDKRunning = false;
    private static String briririoSDKAccessToken = "";
    /**
     * Cleared at the start of each SDK start attempt. It is set when the cloud gives no token or
     * the SDK start fails, which ends the wait in securityCameraSDKInitialized with a false
     * result.
     */
    private static boolean briririoSDKTokenRefused = false;
    /**
     * Set from outside through setBriririoSessionId. The pairing poll uses it, and pairing stops
     * at once while it is empty.
     */
    private static String briririoSessionId = "";
    /**
     * The camera pairing payload. pairVendorDevice stores it before the SDK check, and the poll
     * callback appends the device details to it before emitting onPairedCamera.
     */
    private static String briririoPairedInfo = "";


    private final ReactApplicationContext reactContext;
    /**
     * Created lazily by getGeofencingPendingIntent and then reused, so adding and removing
     * geofences refer to the same intent.
     */
    private PendingIntent geofencingPendingIntent;
    /**
     * Assigned only by initExtSdk("CoreLocation"). The geolx commands in pairVendorDevice use it.
     */
    private GeofencingClient geofencingClient;
    /**
     * Radius in metres of every circular geofence registered by the geolx "enter" and "exit"
     * commands.
     */
    private final int geofenceRadius = 300;
    /**
     * Pairing poll state. 0 means a device was found, 1 to 14 counts the rounds, and 15 stops
     * polling.
     */
    private int retryCounter = 0;


    /**
     * Each construction calls initializeThreads, which replaces the static executor and handler.
     * shared() keeps this to a single construction.
     */
    public NativeServicesImpl(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
        initializeThreads();
    }

    /**
     * Synchronized, so only the first call builds the instance and its API2 client. Later calls
     * return the same instance and ignore their argument. Exceptions are dropped. If the
     * constructor itself throws, shared_instance stays null, null is returned, and the next call
     * tries again.
     */
    public static synchronized NativeServicesImpl shared(ReactApplicationContext reactContext) {
        try {
            if (shared_instance == null) {
                shared_instance = new NativeServicesImpl(reactContext);
                api2Client = new API2Client(reactContext, new API2Client.API2Listener() {
                    @Override
                    public void onAPI2RespReceived(Api2.ASResponse response, String cmd) {
                        String body = response.getResponse();
                        if (response.getSuccess()) {
                            String sid = response.getSid();
                            shared_libizone.processApi2data(body, response.getSid());
                            switch (cmd) {
                                case "LoginUsr":
                                    break;
                                // A silent login reports the site profile as synced only when the
                                // reply body contains "LoginUsr". Otherwise nothing is emitted.
                                case "LoginSilt":
                                    if (body.contains("LoginUsr")) {
                                        shared_instance.sendNotificationToApp("onSyncSiteProfile", "OK");
                                    }
                                    break;
                                case "LinkDev":
                                    // For LinkDev the sid names the operation. Each of the four
                                    // known sids maps to one event, and any other sid emits
                                    // nothing.
                                    switch (sid) {
                                        case "Link":
                                            shared_instance.sendNotificationToApp("onLinkDevicesSuccessfully", body);
                                            break;
                                        case "Unlink":
                                            shared_instance.sendNotificationToApp("onUnlinkDeviceSuccessfully", body);
                                            break;
                                        case "Check":
                                            shared_instance.sendNotificationToApp("onRecvVerifiedScanDevices", body);
                                            break;
                                        case "Query":
                                            shared_instance.sendNotificationToApp("onRecvSharedDevicesSuccessfully", body);
                                            break;
                                    }
                                    break;
                                case "DevShareAcct":
                                    shared_instance.sendNotificationToApp("onRecvSharedDevicesSuccessfully", body);
                                    break;
                                case "ResendVeri":
                                    shared_instance.sendNotificationToApp("onSentVerificationEmail", body);
                                    break;
                                case "ResetPwd":
                                    shared_instance.sendNotificationToApp("onSendResetPwdEmailSuccessfully", body);
                                    break;
                                case "MangLogs":
                                    // The sid tells an installer log query apart from a log
                                    // upload. A confirmed upload ("LogOK") makes LibIzone run its
                                    // local TidyUpLog step.
                                    if (sid.equals("QueryInstaller")) {
                                        shared_instance.sendNotificationToApp("onRecvInstallerLogSuccessfully", body);
                                    } else if (sid.equals("Log") && body.contains("LogOK")) {
                                        ArrayList<String> logArgs = new ArrayList<>(Arrays.asList("manageTemp", "X", "TidyUpLog"));
                                        shared_libizone.sendCommand(logArgs);
                                    }
                                    break;
                                case "MangFace":
                                    shared_instance.sendNotificationToApp("onFaceModelUpdated", body);
                                    break;
                                case "MangWC":
                                    // A heartbeat reply, sent for heartbeatNeoMate's MangWC
                                    // request, makes LibIzone upload the installer log.
                                    if (body.contains("HeartBeat")) {
                                        ArrayList<String> hbArgs = new ArrayList<>(Arrays.asList("manageTemp", "X", "UploadInstLog"));
                                        shared_libizone.sendCommand(hbArgs);
                                    }
                                    break;
                                // Answers the token request from securityCameraSDKInitialized. For
                                // example, the body {"GetCfgExt":{"UpdtSDKToken":"t1"}} starts the
                                // SDK with "t1", and its onSuccess or onFailed wakes the waiter. A
                                // body with "Error", unparsable text or no token marks the token
                                // refused here and wakes the waiter directly.
                                case "GetCfgExt": {
                                    JSONObject status = null;
                                    boolean sdkStarting = false;
                                    try {
                                        status = new JSONObject(body);
                                    } catch (Exception e) {
                                        Log.d("Parse GetCfgExt Error", e.toString());
                                    }
                                    if (status != null && !status.has("Error") && status.has("GetCfgExt")) {
                                        JSONObject cfgs = null;
                                        try {
                                            cfgs = status.getJSONObject("GetCfgExt");
                                        } catch (Exception e) {
                                            Log.d("Assign GetCfgExt Error", e.toString());
                                        }
                                        if (cfgs != null && cfgs.has("UpdtSDKToken")) {
                                            try {
                                                setBriririoSDKAccessToken(cfgs.getString("UpdtSDKToken"));
                                                sdkStarting = true;
                                            } catch (Exception e) {
                                                Log.d("Set BriririoSDKToken Error:", e.toString());
                                            }
                                        }
                                    }
                                    // When no SDK start was launched, this notify is the only
                                    // signal that ends the wait in securityCameraSDKInitialized.
                                    if (!sdkStarting) {
                                        synchronized (briririoAsyncLock) {
                                            briririoSDKTokenRefused = true;
                                            briririoAsyncLock.notifyAll();
                                        }
                                    }
                                    break;
                                }
                                case "ChkNotifAPI2": {
                                    JSONObject status = null;
                                    try {
                                        status = new JSONObject(body);
                                    } catch (Exception e) {
                                        Log.d("Parse ChkNotifAPI2 Error", e.toString());
                                    }
                                    if (!status.has("Error")) {
                                        if (status.has("ChkNotifAPI2")) {
                                        }
                                    }
                                    break;
                                }
                                case "MangVenDev":
                                    // the pairing token itself is kept out of the log
                                    Log.d("MangVenDev:", body.contains("CenturionPairingToken|") ? "CenturionPairingToken|***" : body);
                                    // Only replies carrying the pairing token marker reach the
                                    // app, and the whole body is sent with the event.
                                    if (body.contains("CenturionPairingToken|")) {
                                        shared_instance.sendNotificationToApp("onRecvCenturionPairToken", body);
                                    }
                                    break;
                            }
                        } else {
                            // Failure bodies are compared whole, so a login error must match one
                            // of these texts exactly to be mapped. Any other text goes to the
                            // substring checks in the default branch.
                            switch (body) {
                                case "Account locked":
                                    shared_instance.sendNotificationToApp("onInvalidLoginAccount", "AccountLocked");
                                    break;
                                case "Incorrect password":
                                    shared_instance.sendNotificationToApp("onInvalidLoginAccount", "IncorrectPassword");
                                    break;
                                case "Invalid login account":
                                    shared_instance.sendNotificationToApp("onInvalidLoginAccount", "InvalidLoginAccount");
                                    break;
                                case "SyncSpaceFromOwnerErr":
                                    shared_instance.sendNotificationToApp("onSyncSiteProfile", "ERR");
                                    break;
                                // A failed SDK token lookup clears the SDK state and wakes every
                                // thread blocked on briririoAsyncLock.
                                case "Invalid briririo cloud get devtyp":
                                    synchronized (briririoAsyncLock) {
                                        briririoSDKRunning = false;
                                        briririoSDKAccessToken = "";
                                        briririoSDKTokenRefused = true;
                                        briririoAsyncLock.notifyAll();
                                    }
                                    break;
                                // Unmatched failures are searched for known fragments, and every
                                // one of them is logged whether or not an event was emitted.
                                default:
                                    if (body.contains("SyncSpaceFromOwnerErr")) {
                                        shared_instance.sendNotificationToApp("onSyncSiteProfile", "ERR");
                                    } else {
                                        if (body.contains("Create face model failed")) {
                                            shared_instance.sendNotificationToApp("onFaceModelUpdated", "{\"MangFace\":\"Failed\"}");
                                        }
                                    }

                                    Log.d("Err Resp API2", body);
                                    break;
                            }
                        }
                    }
                });
                DoorbellCallService.setApi2Client(api2Client);
            }
        } catch (Exception ignored) {
        }
        return shared_instance;
    }

    public static Boolean getMainScrLoaded() {
        return mainScrLoaded;
    }

    /**
     * Stored for the pairing poll in pairVendorDevice. Pairing stops before polling if it is still
     * empty.
     */
    public static void setBriririoSessionId(String _sessionId) {
        briririoSessionId = _sessionId;
    }

    /**
     * Starts the SDK at most once per stored token. The call is ignored while the SDK runs, when
     * the token is empty, or when a token is already stored. The token is stored only by
     * onSuccess, together with the running flag.
     */
    public static void setBriririoSDKAccessToken(String _token) {
        if (briririoSDKRunning) {
            return;
        }
        if (_token.isEmpty()) {
            return;
        }
        if (!briririoSDKAccessToken.isEmpty()) {
            return;
        }
        String bsAccessToken = _token;
        // The framework reads the token through getCertificationTicket. The outcome arrives later
        // in onFailed or onSuccess, each of which updates the shared flags under the lock and
        // wakes every waiter.
        BriririoFramework.getInstance().initializeFrameWorkWithCertification(new BSCertificationInterface() {
            @Override
            public String getCertificationTicket() {
                // bsAccessToken is a final local copy, so the anonymous callback returns the token
                // this call was given.
                return bsAccessToken;
            }

            @Override
            public void onFailed() {
                synchronized (briririoAsyncLock) {
                    briririoSDKRunning = false;
                    briririoSDKAccessToken = "";
                    briririoSDKTokenRefused = true;
                    briririoAsyncLock.notifyAll();
                }
            }

            @Override
            public void onSuccess() {
                synchronized (briririoAsyncLock) {
                    briririoSDKRunning = true;
                    briririoSDKAccessToken = bsAccessToken;
                    // The HTTP client is given the framework's ticket while the lock is still
                    // held. It is ready before any waiter resumes and goes on to pair.
                    BriririoHttp.getInstance().initWithToken(BriririoFramework.getInstance().getTicket());
                    briririoAsyncLock.notifyAll();
                }
            }
        });
    }

    /**
     * Pairing rounds change the counter from the Retrofit callbacks while they hold
     * briririoAsyncLock. The polling loop reads it after waking.
     */
    private void setRetryCounter(int c) {
        retryCounter = c;
    }

    @Override
    public void bindLibizone(LibIzone libizone) {
        shared_libizone = libizone;
    }

    @Override
    public void initExtSdk(String vendorName) {
        switch (vendorName) {
            case "Briririo":
                securityCameraSDKInitialized();
                break;
            case "CoreLocation":
                geofencingClient = LocationServices.getGeofencingClient(reactContext);
                break;
            default:
        }
    }

    public void grantPhoneAccount(String accountId) {
        // Passes the account id to LibIzone as a setPhoneAccount command with an empty trailing
        // argument.
        ArrayList<String> phoneAccArgs = new ArrayList<>(Arrays.asList("setPhoneAccount", "X", "phoneaccount", accountId, ""));
        shared_libizone.sendCommand(phoneAccArgs);
    }

    public synchronized int getPhoneAccountState() {
        return 1;
    }

    @Override
    public String getLocalMusicPositionAndDb() {
        NativeLocalMusic localMusic = NativeLocalMusic.shared(reactContext);
        String lmPos = "0|0";
        if (NativeLocalMusic.player.isPlaying()) {
            // Integer division drops milliseconds, so 95400 / 1000 gives 95.
            lmPos = String.valueOf(NativeLocalMusic.player.getCurrentPosition() / 1000) + "|" + localMusic.getDB();
        } else if (NativeLocalMusic.recorder != null) {
            if (NativeLocalMusic.recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                if (NativeLocalMusic.recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    lmPos = "-1|" + localMusic.getDB();
                }
            }
        }

        sendNotificationToApp("onGetLocalMusicPosAndDB", lmPos);
        return lmPos;
    }

    @Override
    public void playLocalMusic(String musicUrl) {
        NativeLocalMusic localMusic = NativeLocalMusic.shared(reactContext);
        if (musicUrl.equals("Pause")) {
            localMusic.pauseLocal();
        } else if (musicUrl.equals("EffectStart")) {
            if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                sendNotificationToApp("onHasAudioRecordPermission", "false");
                ActivityCompat.requestPermissions(
                        reactContext.getCurrentActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        2);
            } else {
                localMusic.startEffect();
            }
        } else if (musicUrl.equals("EffectPause")) {
            localMusic.pauseEffect();
        } else{
            if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                sendNotificationToApp("onHasAudioRecordPermission", "false");
                ActivityCompat.requestPermissions(
                        reactContext.getCurrentActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        2);
            } else {
                localMusic.playLocal(musicUrl);
            }
        }
    }

    @Override
    public String getCurrentPlayingLocalMusic() {
        NativeLocalMusic localMusic = NativeLocalMusic.shared(reactContext);
        if (NativeLocalMusic.player.isPlaying()) {
            return localMusic.getPlayingUrl();
        } else {
            return "";
        }
    }

    @Override
    public ArrayList<ArrayList<String>> getLocalMusics() {
        ArrayList<ArrayList<String>> localMusicSearched = new ArrayList<ArrayList<String>>() {{
            add(new ArrayList<String>() {{
                add("");
            }});
        }};
        NativeLocalMusic localMusic = NativeLocalMusic.shared(reactContext);
        if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    reactContext.getCurrentActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            sendNotificationToApp("onLocalMusics", localMusic.getList());
        }
        return localMusicSearched;
    }

    @Override
    public String requestHttpPost(String endpoint, String params, String reqId) {
        String result = "{ERROR}";
        try {
            // Posts params to endpoint and answers the reply's body; a failed call answers "{ERROR}".
            HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            DataOutputStream os = new DataOutputStream(conn.getOutputStream());
            os.write(params.getBytes("UTF-8"));
            os.close();
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String inputLine;
            // readLine strips line breaks, so a reply of "a", newline, "b" comes back as "ab".
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            result = response.toString();
        } catch (Exception ex) {
            Log.d("requestHttpPost Error", ex.toString());
        }
        return result;
    }


    @Override
    public String requestGrpcApi2(ArrayList<String> args) {
        // An empty access-token slot means the stored tokens and device type are used. Without a
        // stored access token, only the listed actions are sent, and anything else returns ""
        // without a request.
        if (args.get(6).equals("")) {
            if ((!api2AToken.equals("") ||
                    args.get(1).equals("LoginUsr") ||
                    args.get(1).equals("LoginSilt") ||
                    args.get(1).equals("ResetPwd") ||
                    args.get(1).equals("SetCfgSpk") ||
                    args.get(1).equals("GetNonAuthCfgsAPI2") ||
                    args.get(1).equals("GetCfgExt") ||
                    args.get(1).equals("ExeAxNotif") ||
                    args.get(1).equals("AppRpt") ||
                    args.get(1).equals("MangSpace") ||
                    args.get(1).equals("MangWC"))) {
                // For logins a pending FCM token replaces the param as "||" plus the token. Logins
                // go to API3 once an access token is stored or when the datagram names a NeoMate,
                // and to API2 otherwise. For example, with fcmToken "iZoneHome@@x" and no access
                // token, LoginUsr goes to API2 with param "||iZoneHome@@x".
                if (args.get(1).equals("LoginUsr") || args.get(1).equals("LoginSilt")) {
                    if (fcmToken.length() > 0) {
                        if (api2AToken.length() > 0 || args.get(8).contains("NeoMateName")) {
                            api3Request(args.get(0), args.get(1), "||" + fcmToken, args.get(3), args.get(4), api2DevTyp, api2AToken, args.get(7), args.get(8), api2RToken);
                        } else {
                            api2Client.asRequest(args.get(0), args.get(1), "||" + fcmToken, args.get(3), args.get(4), api2DevTyp, api2AToken, args.get(7), args.get(8), api2RToken);
                        }
                        // Clearing the FCM token here means it is sent only with the first login
                        // after setPushTokens.
                        fcmToken = "";
                    } else {
                        if (api2AToken.length() > 0 || args.get(8).contains("NeoMateName")) {
                            api3Request(args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), api2DevTyp, api2AToken, args.get(7), args.get(8), api2RToken);
                        } else {
                            api2Client.asRequest(args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), api2DevTyp, api2AToken, args.get(7), args.get(8), api2RToken);
                        }
                    }
                } else if (args.get(1).equals("ExeAxDx") || args.get(1).equals("MangSpace")) {
                    // ExeAxDx and MangSpace always go to API3. ExeAxDx is not on the no-login
                    // list, so it is sent only once an access token is stored.
                    api3Request(args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), api2DevTyp, api2AToken, args.get(7), args.get(8), api2RToken);
                } else if (args.get(1).equals("AppRpt")) {
                    // AppRpt passes the current network type in the last slot, and
                    // makeAsyncHttpsRequest writes that slot as the requestId.
                    api3Request(args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), api2DevTyp, api2AToken, args.get(7), args.get(8), getNetworkType());
                } else {
                    api2Client.asRequest(args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), api2DevTyp, api2AToken, args.get(7), args.get(8), api2RToken);
                }
            } else {
                return "";
            }
        } else {
            // When the caller supplies an access token, all ten slots go to API2 exactly as given,
            // including its own device type and refresh token.
            api2Client.asRequest(args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), args.get(5), args.get(6), args.get(7), args.get(8), args.get(9));
        }

        return "";
    }

    @Override
    public void setGrpcApi2Devtyp(String _api2DevTyp) {
        api2DevTyp = _api2DevTyp;
    }

    @Override
    public void setGrpcApi2Tokens(String _api2AToken, String _api2RToken) {
        api2AToken = _api2AToken;
        api2RToken = _api2RToken;
        if (api2AToken.length() > 0) {
            api2Client.asRequest("000000000", "AppRpt", "", "", "0", api2DevTyp, api2AToken, "izone", "[{}]", api2RToken);
        }
    }

    @Override
    public void setPushTokens(String typId, String token, String activated) {
        if (typId.equals("FCM")) {
            fcmToken = appName + "@@" + token;
            if (activated.equals("1")) {
                Intent restartService = new Intent(reactContext, DoorbellCallService.class);
                reactContext.startForegroundService(restartService);
            }
            DoorbellCallService.setAppContext(reactContext);
            DoorbellCallService.setFCM(fcmToken);
        }
    }

    public String getNetworkType() {
        // Answers "WIFI", "4G" for any mobile network, "Unknown:" with the type number, or
        // "NoNetwork" when nothing is connected. For example, Ethernet has type 9 and gives
        // "Unknown:9".
        ConnectivityManager connectivityManager =
                (ConnectivityManager) reactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                return "4G";
            } else {
                return "Unknown:" + String.valueOf(networkInfo.getType());
            }
        } else {
            return "NoNetwork";
        }
    }

    @Override
    public void setMainScrLoaded() {
        synchronized (briririoAsyncLock) {
            mainScrLoaded = true;
            briririoAsyncLock.notifyAll();
        }
    }

    public String queryFromNeoMate(String functionName, String[] args) {
        // Only the "check" function with "gainsborough" as its first argument is answered, with
        // LibIzone's reply. Every other query answers "".
        Log.d("queryFromNeomate called", functionName);
        switch (functionName) {
            case "check":
                switch (args[0]) {
                    case "gainsborough":
                        ArrayList<String> gblArgs = new ArrayList<>(Arrays.asList("gainsboroughBleMacs", "X", ""));
                        return shared_libizone.sendCommand(gblArgs);
                }
        }
        return "";
    }

    public void refreshAllLocal() {
        // Asks LibIzone to refresh all local devices, blocks the caller for one second, and then
        // emits an event whose payload "1000" equals that pause.
        ArrayList<String> refreshArgs = new ArrayList<>(Arrays.asList("AllLocal"));
        shared_libizone.refreshDevices(refreshArgs);
        try {
            SystemClock.sleep(1000);
        } catch (Exception ignored) {
        }
        shared_instance.sendNotificationToApp("onRefreshAllLocalCalled", "1000");
    }

    public void saveCamSnapshot(String camId, String snapshot) {
        // Passes the camera id and snapshot to LibIzone as a saveCamSnapshot command.
        ArrayList<String> snapshotArgs = new ArrayList<>(Arrays.asList("saveCamSnapshot", "X", camId, snapshot));
        shared_libizone.sendCommand(snapshotArgs);
    }

    public boolean securityCameraSDKInitialized() {
        boolean running;
        // Serialises callers, so only one thread at a time requests a token and waits for the SDK.
        // The others block here and then see briririoSDKRunning on entry.
        synchronized (this) {
            if (briririoSDKRunning) {
                return true;
            }
            // The request has an empty access token in slot 6, so requestGrpcApi2 fills in the
            // stored API2 tokens. GetCfgExt is on the list of actions allowed without a login. The
            // answer reaches setBriririoSDKAccessToken through the GetCfgExt branch of the listener.
            briririoSDKTokenRefused = false;
            ArrayList<String> sdkTokenArgs = new ArrayList<>(Arrays.asList("000000000", "GetCfgExt", "security", "system", "0", api2DevTyp, "", "izone", "[{\"Action\":\"UpdtSDKToken\",\"AccessToken\":\"\"}]", ""));
            requestGrpcApi2(sdkTokenArgs);
            // waits until the SDK token request has been answered
            synchronized (briririoAsyncLock) {
                // Returns once the token has been stored, which happens only in onSuccess together
                // with briririoSDKRunning = true, or once the token was refused (by the cloud or by
                // the SDK's start).
                while (!briririoSDKTokenRefused && briririoSDKAccessToken.isEmpty() && !briririoSDKRunning) {
                    try {
                        briririoAsyncLock.wait();
                    } catch (Exception ignored) {
                    }
                }
            }
            // Read after the lock is left. It is true only when onSuccess ran. A refusal from the
            // cloud or the SDK leaves it false.
            running = briririoSDKRunning;
        }
        return running;
    }

    public Drawable getGroupUIImageView(String idGroup) {
        // Used when the LibIzone command throws. Whatever text ends up here is Base64-decoded with
        // the DEFAULT flag (0) and turned into a bitmap.
        String b64 = "R0lGODlhAQABAAAAACw=";
        try {
            ArrayList<String> gguivArgs = new ArrayList<>(Arrays.asList("retriveGroupPhoto", "X", idGroup));
            b64 = shared_libizone.sendCommand(gguivArgs);
        } catch (Exception e) {
            Log.d("getGroupUIImageView Error:", e.toString());
        }

        byte[] bytes;
        bytes = Base64.decode(b64, 0);
        // decodeByteArray returns null for bytes that are not an image, so the drawable may wrap a
        // null bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return new BitmapDrawable(bitmap);
    }

    @Override
    public void sendNotificationToApp(String eventName, String eventPayload) {
        switch (eventName) {
            case "onReceivingNewIncomingCall":
                // The payload must hold at least three parts separated by "||". With fewer,
                // eventArgs[2] throws ArrayIndexOutOfBoundsException before any event is sent.
                String[] eventArgs = eventPayload.split("\\|\\|", 0);
                DoorbellCallModule.displayIncomingCall(eventArgs[0], eventArgs[1], eventArgs[2]);
                int counter = 1000;
                while (true) {
                    try {
                        Thread.sleep(counter);
                    } catch (Exception e) {
                    }
                    if (appInitialed) {
                        break;
                    }
                    counter = 500;
                }
            default:
                break;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, eventPayload);
    }

    @Override
    public void pairVendorDevice(String vdDevTyp, String vdModTyp, String infoPayload) {
        // Dispatches on device type and then model. "cam"/"briririo" pairs a camera, "sensor" only
        // logs, "app" handles app start-up and geofences, and "neomate" forwards to the NeoMate
        // provider. Unknown names are logged or ignored.
        switch (vdDevTyp) {
            case "cam":
                switch (vdModTyp) {
                    case "briririo":
                        // Stored before the SDK check, so a successful poll can append the device
                        // details to this payload.
                        briririoPairedInfo = infoPayload;
                        // Blocks until the SDK start attempt is answered. Nothing is paired if the
                        // SDK did not start.
                        if (securityCameraSDKInitialized()) {
                            if (briririoSessionId.isEmpty()) {
                                Log.d("Pair briririo cam error:", "session id is null");
                                break;
                            }
                            // Each round posts one poll and waits on the lock. A failed round adds
                            // 1, and a found device sets the counter to 0. Starting at 1, fourteen
                            // failed rounds bring it to 15 and end the loop.
                            setRetryCounter(1);
                            while (retryCounter < 15 && retryCounter > 0) {
                                // The poll is posted while the lock is held, and its callback
                                // needs the same lock. So its notifyAll cannot come before wait
                                // releases the lock, and no wake-up is lost.
                                synchronized (briririoAsyncLock) {
                                    backgroundHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Retrofit delivers the result on its own callback
                                            // thread. onResponse keeps the lock through its
                                            // one-second sleep, which spaces successive polls
                                            // about a second apart.
                                            AddDeviceHttpHelper.getApplyBindResult(briririoSessionId).enqueue(new retrofit2.Callback<BaseTResp<DeviceModel>>() {
                                                @Override
                                                public void onResponse(retrofit2.Call<BaseTResp<DeviceModel>> call, Response<BaseTResp<DeviceModel>> response) {
                                                    synchronized (briririoAsyncLock) {
                                                        if (response.isSuccessful() && response.body() != null) {
                                                            // A successful reply without data neither ends nor
                                                            // counts the round, so the loop polls again with the
                                                            // same counter.
                                                            if (response.body().getData() != null) {
                                                                DeviceModel deviceModel = response.body().getData();
                                                                setRetryCounter(0);
                                                                // The device password arrives encrypted and is
                                                                // decrypted with AES-CBC using the common key and IV
                                                                // that EncryptUtil keeps for the application.
                                                                String dPW = AesCbcUtil.decryptWithIVHexStr(deviceModel.getDevicePassword(), EncryptUtil.getInstance().getCommonKey(ApiP2pCmdApplication.getApplication()), EncryptUtil.getInstance().getCommonKeyIV(ApiP2pCmdApplication.getApplication()), true);
                                                                // Appends "|DeviceNameX|" followed by id, password,
                                                                // model, version and owner, each separated by "|".
                                                                // For example, "p|DeviceNameX|D1|pw|M2|1.0|7".
                                                                briririoPairedInfo += "|DeviceNameX|" + deviceModel.getDeviceId() + "|" + dPW + "|" + deviceModel.getModelCode() + "|" + deviceModel.getDeviceVersion() + "|" + deviceModel.getOwnerTinyuid();
                                                                NativeServicesImpl.this.sendNotificationToApp("onPairedCamera", briririoPairedInfo);
                                                                // Connects to the new camera with the decrypted
                                                                // password and, once connected, turns its automatic
                                                                // update off.
                                                                new DeviceSettingCommander(deviceModel.getDeviceId(), deviceModel.getModelCode(), "", "", "", "", dPW).launchConnect((s, connectResponseBean) -> setAutoUpdateOff(s, connectResponseBean));
                                                                briririoAsyncLock.notifyAll();
                                                            }
                                                        } else {
                                                            setRetryCounter(retryCounter + 1);
                                                        }
                                                        try {
                                                            SystemClock.sleep(1000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        briririoAsyncLock.notifyAll();
                                                    }
                                                }

                                                // Sends setAutoUpdate(0) over the device connection.
                                                // Both outcomes are ignored.
                                                private void setAutoUpdateOff(DeviceSettingCommander commander, ConnectResponseBean c) {
                                                    commander.setAutoUpdate((byte) 0).execute(new BriririoCmdCallback<FWCommonResponse>() {
                                                        @Override
                                                        public void onFailure(int error) {
                                                        }

                                                        @Override
                                                        public void onResponse(FWCommonResponse response) {
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFailure(retrofit2.Call<BaseTResp<DeviceModel>> call, Throwable t) {
                                                    t.printStackTrace();
                                                    synchronized (briririoAsyncLock) {
                                                        setRetryCounter(retryCounter + 1);
                                                        briririoAsyncLock.notifyAll();
                                                    }
                                                }

                                            });
                                        }
                                    });
                                    Log.d("wait for checking paring result", "");
                                    try {
                                        briririoAsyncLock.wait();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        Log.d("pair cam vendor unknown:", vdModTyp);
                        break;
                }
                break;
            case "sensor":
                // The model is prefixed to the payload for the log line, and nothing else is done
                // with it.
                infoPayload = vdModTyp + "," + infoPayload;
                Log.d("pair vendor sensor:", infoPayload);
                break;
            case "app":
                switch (vdModTyp) {
                    case "izone":
                        // Only the exact payload "initialed" sets the flag that releases any
                        // incoming-call events waiting in sendNotificationToApp.
                        if (infoPayload.equals("initialed")) {
                            appInitialed = true;
                        }
                        break;
                    case "geolx":
                        // Payload is "enter" or "exit" followed by latitude, longitude and two id
                        // parts, separated by commas, or it is "cancelAll". For example,
                        // "enter,10.5,20.25,zoneA,3" registers "_geolx_enter_zoneA_3" as a 300 m
                        // circle that triggers on entry. Nothing is done without location
                        // permissions.
                        if (hasGeofencingPermission()) {
                            String[] trigStrSAATBITYATI = infoPayload.split(",", 0);
                            switch (trigStrSAATBITYATI[0]) {
                                case "enter":
                                case "exit":
                                    try {
                                        // Any exception here, including bad numbers or fewer than
                                        // five fields, is caught and logged as a coordinate
                                        // failure, and no geofence is added.
                                        double trgLAASAEG_TB = Double.parseDouble(trigStrSAATBITYATI[1]);
                                        double trgLAASAEG_YB = Double.parseDouble(trigStrSAATBITYATI[2]);
                                        Geofence.Builder geofenceBuilder = new Geofence.Builder();
                                        geofenceBuilder.setRequestId("_geolx_" + trigStrSAATBITYATI[0] + "_" + trigStrSAATBITYATI[3] + "_" + trigStrSAATBITYATI[4]);
                                        geofenceBuilder.setCircularRegion(trgLAASAEG_TB, trgLAASAEG_YB, geofenceRadius);
                                        // -1 is Geofence.NEVER_EXPIRE, so the geofence stays until
                                        // it is removed.
                                        geofenceBuilder.setExpirationDuration(-1L);
                                        // transition type: 1 enter, 2 exit
                                        geofenceBuilder.setTransitionTypes("enter".equals(trigStrSAATBITYATI[0]) ? 1 : 2);
                                        Geofence trgGtAI = geofenceBuilder.build();
                                        GeofencingRequest.Builder requestBuilder = new GeofencingRequest.Builder();
                                        // An initial trigger of 0 means no event fires just
                                        // because the device is already inside or outside when the
                                        // geofence is added.
                                        requestBuilder.setInitialTrigger(0);
                                        requestBuilder.addGeofence(trgGtAI);
                                        GeofencingRequest trgRq = requestBuilder.build();
                                        // The returned Task is not observed, so a rejected
                                        // registration is not reported.
                                        geofencingClient.addGeofences(trgRq, getGeofencingPendingIntent());

                                    } catch (Exception e) {
                                        Log.d("geolx:", "Coordinate conversion failed.");
                                    }
                                    break;
                                case "cancelAll":
                                    // Removes every geofence registered with this cached pending
                                    // intent, which is the one intent all geolx geofences here
                                    // use.
                                    geofencingClient.removeGeofences(getGeofencingPendingIntent());
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "neomate":
                // Each NeoMate model maps to one helper, and unknown models are ignored.
                switch (vdModTyp) {
                    case "fcmtoken":
                        updtFCMTokenNeoMate(infoPayload);
                        break;
                    case "heartbeat":
                        heartbeatNeoMate();
                        break;
                    case "hello":
                        helloNeoMate();
                        break;
                    case "getwifi":
                        getwifiNeoMate();
                        break;
                    case "nuwifi":
                        invokeApp();
                        break;
                    case "connwifi":
                        novaConnWifi(infoPayload);
                        break;
                    case "topwhenscreenon":
                        keepAppTopSetting(infoPayload);
                        break;
                    case "lockorientation":
                        lockOrientation();
                        break;
                    case "unlockorientation":
                        unlockOrientation();
                        break;
                    case "go2novasettings":
                        go2novasettingsNeoMate();
                        break;
                    case "go2wifisettings":
                        go2wifisettingsNeoMate();
                        break;
                    case "go2timesettings":
                        go2timesettingsNeoMate();
                        break;
                    case "get2gwifilist":
                        get2gwifilistNeoMate();
                        break;
                    case "cleanme":
                        cleanAppData();
                        break;
                    case "fmstatus":
                        getFmStatusNeoMate();
                        break;
                    case "fmradio":
                        fmNeoMateRadio(infoPayload);
                        break;
                }
                break;
            default:
                Log.d("pair vendor device typ:", vdDevTyp);
                break;
        }
    }

    /**
     * Caches one broadcast intent per instance with request code 0. It is mutable on API 23 and
     * later so the location service can add the event data that GeofencingEvent.fromIntent reads.
     */
    public PendingIntent getGeofencingPendingIntent() {
        if (geofencingPendingIntent != null) {
            return geofencingPendingIntent;
        }
        Intent intent = new Intent(reactContext, GeofenceBroadcastReceiver.class);
        geofencingPendingIntent = PendingIntent.getBroadcast(reactContext, 0, intent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        return geofencingPendingIntent;
    }

    public boolean hasGeofencingPermission() {
        // Fine location is checked first, then background location. Each missing permission
        // triggers a request (codes 302 and 301) and returns false, so the trigger is skipped
        // rather than queued.
        if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    reactContext.getCurrentActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    302);
            return false;
        }
        if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    reactContext.getCurrentActivity(),
                    new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    301);
            return false;
        }
        return true;
    }

    private void reloginWithNewWifi() {
    }

    private void heartbeatNeoMate() {
        // Gets a token from LibIzone and sends it as a MangWC heartbeat through requestGrpcApi2.
        // MangWC is allowed without a login. The reply's "HeartBeat" text then makes the listener
        // ask LibIzone to upload the installer log.
        ArrayList<String> hbNmArgs = new ArrayList<>(Arrays.asList("heartbeatNeoMate", "X", ""));
        String _tk = shared_libizone.sendCommand(hbNmArgs);

        ArrayList<String> updtFCMTokenArgs = new ArrayList<>(Arrays.asList("000000000", "MangWC", "security", "system", "0", api2DevTyp, "", "izone", "[{\"Action\":\"HeartBeat\",\"AccessToken\":\"" + _tk + "\"}]", ""));
        requestGrpcApi2(updtFCMTokenArgs);
    }

    private void updtFCMTokenNeoMate(String _tk) {
        // The token gets the same "appName@@" prefix that setPushTokens uses before it is sent as
        // a MangWC FCMToken action.
        ArrayList<String> updtFCMTokenArgs = new ArrayList<>(Arrays.asList("000000000", "MangWC", "security", "system", "0", api2DevTyp, "", "izone", "[{\"Action\":\"FCMToken\",\"AccessToken\":\"" + appName + "@@" + _tk + "\"}]", ""));
        requestGrpcApi2(updtFCMTokenArgs);
    }

    public void helloNeoMate() {
        // Asks the NeoMate provider for its "about" row and uses it only when exactly one row
        // comes back. The raw JSON is emitted to JS, and its "Name" is sent to the cloud as
        // HelloNeoMate. Whenever a cursor was obtained, the orientation returns to sensor-driven,
        // even if parsing failed.
        Cursor cursor = null;
        try {
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "about", null, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String _nmlr = cursor.getString(0);
                shared_instance.sendNotificationToApp("onRecvAboutNeoMate", _nmlr);
                JSONObject nmAbout = new JSONObject(_nmlr);
                ArrayList<String> updtFCMTokenArgs = new ArrayList<>(Arrays.asList("000000000", "MangWC", "security", "system", "0", api2DevTyp, "", "izone", "[{\"Action\":\"HelloNeoMate\",\"AccessToken\":\"" + nmAbout.getString("Name") + "\"}]", ""));
                requestGrpcApi2(updtFCMTokenArgs);
            }
        } catch (Exception ex) {
            Log.d("helloNeoMate", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
                reactContext.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    private void invokeApp() {
        Log.d("HomeDoorbell", "invoke app");
        PackageManager packageManager = reactContext.getPackageManager();
        // Resolves the launcher activity of appId and starts it. NEW_TASK lets a non-activity
        // context start it, and CLEAR_TASK removes the activities already in that task, so it
        // opens as the task's root.
        String appActiv = packageManager.getLaunchIntentForPackage(appId).getComponent().getClassName();
        try {
            Class<?> _class = Class.forName(appActiv);
            Intent intent = new Intent(reactContext, _class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            reactContext.startActivity(intent);
        } catch (Exception ex) {
            Log.d("invoke app error:", ex.toString());
        }
    }

    public void lockOrientation() {
        // Fixes the screen to its current way up. In portrait, ROTATION_0 and ROTATION_270 give
        // portrait and the others give reverse portrait. In landscape, ROTATION_0 and ROTATION_90
        // give landscape and the others give reverse landscape. Any other configuration is left
        // unchanged.
        int orien = reactContext.getCurrentActivity().getResources().getConfiguration().orientation;
        int rotation = reactContext.getCurrentActivity().getWindowManager().getDefaultDisplay().getRotation();
        if (orien == Configuration.ORIENTATION_PORTRAIT) {
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_270:
                    reactContext.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
                    reactContext.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
            }
        } else if (orien == Configuration.ORIENTATION_LANDSCAPE) {
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_90:
                    reactContext.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                default:
                    reactContext.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }
    }

    public void unlockOrientation() {
        // Returns the orientation to sensor-driven, which undoes lockOrientation.
        reactContext.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    public void getwifiNeoMate() {
        // Queries the provider with selection "query" and argument "getwifi". A single-row result
        // is emitted as onRecvNeoMateWifi, and anything else emits nothing.
        Cursor cursor = null;
        try {
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "query", new String[]{"getwifi"}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String _nmw = cursor.getString(0);
                shared_instance.sendNotificationToApp("onRecvNeoMateWifi", _nmw);
            }
        } catch (Exception ex) {
            Log.d("getwifiNeoMate", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void go2wifisettingsNeoMate() {
        // Asks the provider to run the go2wifisettings action, and no event is emitted.
        Cursor cursor = null;
        try {
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "action", new String[]{"go2wifisettings"}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String nmx = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.d("go2wifisettingsNeoMate", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void go2timesettingsNeoMate() {
        // Asks the provider to run the go2timesettings action, and no event is emitted.
        Cursor cursor = null;
        try {
            Log.d("go2timesettingsNeoMate:1", reactContext.toString());
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "action", new String[]{"go2timesettings"}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String nmx = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.d("go2timesettingsNeoMate", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void go2novasettingsNeoMate() {
        // Asks the provider to run the go2novasettings action, and no event is emitted.
        Cursor cursor = null;
        try {
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "action", new String[]{"go2novasettings"}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String nmx = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.d("go2novasettingsNeoMate", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void get2gwifilistNeoMate() {
        // Queries the provider for its 2.4 GHz network list and emits a single-row result as
        // onRecvNeoMate2gWifilist.
        Cursor cursor = null;
        try {
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "query", new String[]{"get2gwifilist"}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String _nmw = cursor.getString(0);
                shared_instance.sendNotificationToApp("onRecvNeoMate2gWifilist", _nmw);
            }
        } catch (Exception ex) {
            Log.d("get2gwifilistNeoMate", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void novaConnWifi(String _btd) {
        Cursor cursor = null;
        try {
            // only the network name is logged, never the password
            Log.d("novaConnWifi:1", _btd.split("\\|\\|", 0)[0]);
            // The payload must contain "||" with text after it. Otherwise _wifiLt[1] throws, the
            // catch logs it, and the provider is not called.
            String[] _wifiLt = _btd.split("\\|\\|", 0);
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "action", new String[]{"connwifi", _wifiLt[0], _wifiLt[1]}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String nmx = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.d("novaConnWifi", ex.toString());
        } finally {
            if (cursor != null) {
                Log.d("novaConnWifi", "close");
                cursor.close();
            }
        }
    }

    public void keepAppTopSetting(String _on) {
        Cursor cursor = null;
        try {
            // Only the first "||" part of the payload is passed to the provider as the
            // topwhenscreenon setting.
            String[] on = _on.split("\\|\\|", 0);
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "action", new String[]{"topwhenscreenon", on[0]}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String nmx = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.d("keepAppTopSetting", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void getFmStatusNeoMate() {
        // Queries the provider for the FM status and emits a single-row result as onNovaFMUpdated.
        Cursor cursor = null;
        try {
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "query", new String[]{"fmstatus"}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String _nmFm = cursor.getString(0);
                shared_instance.sendNotificationToApp("onNovaFMUpdated", _nmFm);
            }
        } catch (Exception ex) {
            Log.d("getFmStatusNeoMate", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void fmNeoMateRadio(String fmUrl) {
        Cursor cursor = null;
        try {
            // The payload needs two "||" parts, and both go to the provider's fmradio action. A
            // payload without "||" throws, and the catch only logs it.
            String[] fm = fmUrl.split("\\|\\|", 0);
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "action", new String[]{"fmradio", fm[0], fm[1]}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String nmx = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.d("fmNeoMateRadio", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void cleanAppData() {
        // Asks the provider to run its cleanme action, and no event is emitted.
        Cursor cursor = null;
        try {
            cursor = reactContext.getContentResolver()
                    .query(Uri.parse("content://au.com.garnolia.neomate.provider/about"),
                            null, "action", new String[]{"cleanme"}, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                String nmx = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.d("cleanme", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void initializeThreads() {
        // One worker thread keeps API3 requests in order. The HandlerThread gives pairing polls a
        // looper of their own, and neither is ever shut down.
        api3Service = Executors.newFixedThreadPool(1);
        HandlerThread backgroundThread = new HandlerThread("NativeServices");
        backgroundThread.start();
        Looper looper = backgroundThread.getLooper();
        backgroundHandler = new Handler(looper);
    }

    private void api3Request(String uId, String action, String param, String module, String recur, String devTyp, String accTk, String appName, String datagram, String network) {
        // Runs the HTTPS call on api3Service and handles the reply on the same worker. Login
        // errors become onInvalidLoginAccount events. Login replies pass their "response" object
        // to LibIzone, and MangSpace passes "response.data". A null reply or any parsing failure
        // ends silently, and the replies to other actions are not used.
        CompletableFuture.supplyAsync(() -> makeAsyncHttpsRequest(uId, action, param, module, recur, devTyp, accTk, appName, datagram, network), api3Service).
                thenAccept(data -> {
                    try {
                        JSONObject status = new JSONObject(data);
                        JSONObject res = null;
                        if (status.has("Error")) {
                            switch (status.getString("Error")) {
                                case "Account locked":
                                    shared_instance.sendNotificationToApp("onInvalidLoginAccount", "AccountLocked");
                                    break;
                                case "Incorrect password":
                                    shared_instance.sendNotificationToApp("onInvalidLoginAccount", "IncorrectPassword");
                                    break;
                                case "Invalid login account":
                                    shared_instance.sendNotificationToApp("onInvalidLoginAccount", "InvalidLoginAccount");
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            res = status.getJSONObject("response");
                            switch (action) {
                                case "LoginSilt":
                                case "LoginUsr":
                                    // Here the action name is passed as the second argument, where
                                    // the API2 listener passes the reply's sid.
                                    shared_libizone.processApi2data(res.toString(), action);
                                    break;
                                case "MangSpace":
                                    if (res != null) {
                                        res = res.getJSONObject("data");
                                        shared_libizone.processApi2data(res.toString(), action);
                                    }
                                    break;
                            }
                        }
                    } catch (Exception ex) {
                        return;
                    }
                }).exceptionally((e) -> {
                    return null;
                });
    }

    private static String makeAsyncHttpsRequest(String uid, String action, String param, String module, String recur, String devTyp, String accTk, String appName, String datagram, String network) {
        // Builds
        // {"requestId":network,"requestType":...,"requestBody":{"uid","cmd","mod","args":[param,"index",recur],"devtype","datagram"}}
        // and posts it with a Bearer token. For example, AppRpt with network "WIFI" and recur "0"
        // gives requestId "WIFI", requestType "Event" and args ending in 0. Other actions post
        // "{}". Any failure answers null.
        String data = null;
        try {
            // The system property "izone.api3Url" points API3 at another server.
            URL site = new URL(System.getProperty("izone.api3Url", "https://api.homehub.example/api3"));
            HttpURLConnection conn = (HttpURLConnection) site.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("Authorization", "Bearer " + accTk);
            conn.setDoOutput(true);
            DataOutputStream os = new DataOutputStream(conn.getOutputStream());
            JSONObject commandEntity = new JSONObject();
            JSONObject reqEntity = new JSONObject();
            switch (action) {
                case "LoginUsr":
                case "LoginSilt":
                case "ExeAxDx":
                case "MangSpace":
                case "AppRpt":
                    JSONArray args = new JSONArray();
                    args.put(param);
                    args.put("index");
                    // recur must be a decimal integer. Otherwise NumberFormatException sends the
                    // call to the catch and it answers null.
                    args.put(Integer.valueOf(recur));
                    commandEntity.put("uid", uid);
                    commandEntity.put("cmd", action);
                    commandEntity.put("mod", module);
                    commandEntity.put("args", args);
                    commandEntity.put("devtype", devTyp);
                    commandEntity.put("datagram", datagram);
                    break;
                default:
                    break;
            }

            switch (action) {
                case "LoginUsr":
                case "LoginSilt":
                    reqEntity.put("requestId", network);
                    reqEntity.put("requestType", "Login");
                    reqEntity.put("requestBody", commandEntity);
                    break;
                case "ExeAxDx":
                    reqEntity.put("requestId", network);
                    // Only ExeAxDx also names a component, and it uses the same network value as
                    // the requestId.
                    reqEntity.put("componentId", network);
                    reqEntity.put("requestType", "Control");
                    reqEntity.put("requestBody", commandEntity);
                    break;
                case "MangSpace":
                    reqEntity.put("requestId", network);
                    reqEntity.put("requestType", "Space");
                    reqEntity.put("requestBody", commandEntity);
                    break;
                case "AppRpt":
                    reqEntity.put("requestId", network);
                    reqEntity.put("requestType", "Event");
                    reqEntity.put("requestBody", commandEntity);
                    break;
            }

            os.write(reqEntity.toString().getBytes("UTF-8"));
            os.flush();
            os.close();

            // The status is read but not tested. HttpURLConnection.getInputStream then throws for
            // statuses of 400 and above, and the catch answers null.
            int responseCode = conn.getResponseCode();

            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String inputLine;
            StringBuilder response = new StringBuilder();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            data = response.toString();
        } catch (Exception ex) {
            // Only a LoginUsr call whose host cannot be resolved tells the app it is not logged
            // in. Every other failure just answers null.
            if (action.equals("LoginUsr") && ex.toString().contains("UnknownHostException")) {
                shared_instance.sendNotificationToApp("onRemoteBridgeUpdated", "NotLoggedIn");
            }
            return null;
        }

        return data;
    }

    /**
     * Static, so it can be constructed without an outer instance. It acts only while a singleton
     * exists. For each geofence behind an enter or exit event it reports the request id as an
     * AppRpt with datagram [{"Geolx":"<id>"}], which requestGrpcApi2 allows without a login and
     * routes to API3.
     */
    public static class GeofenceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
            if (geofencingEvent == null) {
                return;
            }

            if (geofencingEvent.hasError()) {
                return;
            }

            if (shared_instance != null) {
                int gTransition = geofencingEvent.getGeofenceTransition();
                switch (gTransition) {
                    // 1 enter, 2 exit
                    case 1:
                    case 2:
                        for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
                            ArrayList<String> updtFCMTokenArgs = new ArrayList<>(Arrays.asList("000000000", "AppRpt", "geolx", "", "0", api2DevTyp, "", "izone", "[{\"Geolx\":\"" + geofence.getRequestId() + "\"}]", ""));
                            shared_instance.requestGrpcApi2(updtFCMTokenArgs);
                        }
                        break;
                    default:
                        // Other transitions, such as dwell (4), are dropped without a report.
                        return;
                }
            }
        }
    }
}
