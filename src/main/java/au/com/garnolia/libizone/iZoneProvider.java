/*
 * Answers content provider queries by dispatching on the selection keyword, turning most keywords
 * into local broadcasts to the running app through sendActionToActivity. It returns a one-row
 * cursor whose single column neomate holds a JSON object with a Result field. When a broadcast
 * finds no receiver, the fcmtoken, heartbeat, refresh and FM radio intents are kept in static
 * fields. AppBroadcastReceiver, registered in onCreate, re-sends the stored fcmtoken and heartbeat
 * intents when the app broadcasts ACTION_APP_READY.
 */
package au.com.garnolia.libizone;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReactApplicationContext;

import org.json.JSONObject;

public class iZoneProvider extends ContentProvider {
    private static Boolean processingAsyncLock = true;
    private static Intent heartBeatIntent = null;
    private static Intent fcmTokenIntent = null;
    private static Intent refreshAllIntent = null;
    private static Intent fmRadioIntent = null;
    private static Intent checkIntent = null;
    private static Intent rotatedIntent = null;
    private static Intent nuWifiIntent = null;

    private static Context mContext;
    private static AppBroadcastReceiver appBroadcastReceiver;

    /**
     * A null payload sends the intent without extras; an empty payload still adds a payload extra
     * holding an empty string.
     */
    private void sendActionToActivity(String action, String payload) {
        Intent intent = new Intent(action);
        if(payload != null) {
            Bundle extras = new Bundle();
            extras.putString("payload", payload);
            intent.putExtras(extras);
        }
        // sendBroadcast returns false when no receiver is registered for the action, so
        // appTerminated is true exactly when the app did not get the intent.
        Boolean appTerminated = !LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        if(appTerminated) {
            // Nobody received the broadcast: keep some intents for replay once the app is ready
            switch (action) {
                // For check, nuwifi and rotated the pending intent is cleared rather than kept, so
                // these actions are dropped when no receiver is listening.
                case "ACTION_NEOMATE_CHECK":
                    checkIntent = null;
                    break;
                case "ACTION_NEOMATE_NUWIFI":
                    nuWifiIntent = null;
                    break;
                case "ACTION_NEOMATE_REFRESHALL":
                    refreshAllIntent = intent;
                    break;
                case "ACTION_NEOMATE_FMRADIO":
                    fmRadioIntent = intent;
                    break;
                case "ACTION_NEOMATE_ROTATED":
                    rotatedIntent = null;
                    break;
                case "ACTION_NEOMATE_FCMTOKEN":
                    fcmTokenIntent = intent;
                    break;
                case "ACTION_NEOMATE_HEARTBEAT":
                    heartBeatIntent = intent;
                    break;
                default:
                    break;
            }
        } else {
            // Once a broadcast is delivered, the pending fcmtoken, heartbeat, check, nuwifi and
            // rotated intents are discarded; the stored refresh and FM radio intents are left as
            // they are.
            fcmTokenIntent = null;
            heartBeatIntent = null;
            checkIntent = null;
            nuWifiIntent = null;
            rotatedIntent = null;
        }
    }

    /**
     * Inner class, so each receiver holds a reference to the provider that created it.
     */
    public class AppBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_APP_READY":
                    // The stored intents are re-sent but not cleared here; they are cleared on the
                    // next delivered broadcast in sendActionToActivity.
                    if(fcmTokenIntent != null) {
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(fcmTokenIntent);
                    }

                    if(heartBeatIntent != null) {
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(heartBeatIntent);
                    }
                    break;
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        JSONObject result = new JSONObject();
        String innerResult;
        // Result starts as OK, so a selection that matches no case, or a case whose try block
        // throws before its put, returns {"Result":"OK"}.
        try { result.put("Result", "OK"); } catch(Exception ex) { String eOut = ex.toString(); Log.d("Exception:", eOut); }

        switch (selection) {
            case "fcmtoken":
                Log.d("fcmtoken:", "");
                try {
                    // Arguments are joined with the separator @$@, so {"a","b"} becomes "a@$@b".
                    sendActionToActivity("ACTION_NEOMATE_FCMTOKEN", String.join("@$@", selectionArgs));
                    result.put("Result", "FCMToken");
                } catch(Exception ex) {
                }
                break;
            case "heartbeat":
                Log.d("heartbeat:", "");
                try {
                    sendActionToActivity("ACTION_NEOMATE_HEARTBEAT", "");
                    result.put("Result", "HeartBeat");
                } catch(Exception ex) {
                }
                break;
            case "refreshsitecomps":
                Log.d("refreshsitecomps:", "");
                try {
                    sendActionToActivity("ACTION_NEOMATE_REFRESHALL", "");
                    result.put("Result", "RefreshAll");
                } catch(Exception ex) {
                }
                break;
            case "fmradio":
                Log.d("fmradio:", "");
                try {
                    sendActionToActivity("ACTION_NEOMATE_FMRADIO", String.join("@$@", selectionArgs));
                    result.put("Result", "fmradio");
                } catch(Exception ex) {
                }
                break;
            case "nuwifi":
                Log.d("nuwifi:", "");
                try {
                    // Broadcasts only when the React context exists; otherwise Result is NoApp and
                    // nothing is sent.
                    if(DoorbellCallModule.getReactAppContext() != null) {
                        sendActionToActivity("ACTION_NEOMATE_NUWIFI", "");
                        result.put("Result", "NewWifi");
                    } else {
                        result.put("Result", "NoApp");
                    }
                } catch(Exception ex) {
                }
                break;
            case "check":
                Log.d("check:", "received");
                // check is answered synchronously by NativeServicesImpl rather than by broadcast;
                // without a React context Result stays OK.
                ReactApplicationContext reactContext = DoorbellCallModule.getReactAppContext();

                if(reactContext != null) {
                    innerResult = NativeServicesImpl.shared(reactContext).queryFromNeoMate(selection, selectionArgs);
                    Log.d("checkresult", innerResult);
                    try {
                        result.put("Result", innerResult);
                    } catch(Exception ex) {
                    }
                }
                break;
        }

        // Any query that reaches this point returns exactly one row.
        MatrixCursor cursor=new MatrixCursor(new String[] { "neomate"   });

        String jsonText = result.toString();
        cursor.addRow(new Object[] { jsonText });

        return cursor;
    }

    @Override
    public boolean onCreate() {
        mContext = this.getContext();
        // The receiver is registered with the local broadcast manager, so it only sees
        // ACTION_APP_READY sent inside this app process.
        appBroadcastReceiver = new AppBroadcastReceiver();
        IntentFilter inf = new IntentFilter();
        inf.addAction("ACTION_APP_READY");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(appBroadcastReceiver, inf);
        return false;
    }

    @Override
    public String getType(Uri uri) {
        // Reports JSON as the type for every uri.
        return "application/json";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String urlString = uri.toString();
        Log.d("update provider:", urlString);

        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
