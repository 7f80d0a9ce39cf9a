/*
 * Bridges doorbell calls between the React Native side and Android's telecom framework through a
 * self-managed phone account, and relays local broadcasts from other components into the app. The
 * constructor registers the phone account, starts a background looper thread, registers the inner
 * receiver with LocalBroadcastManager and only then broadcasts ACTION_APP_READY.
 * displayIncomingCall adds a call once both permissions are granted; answer and end actions come
 * back through the receiver. Timings for one call sit in static fields and endCall sends them as
 * one report, then clears them. Almost all state is static, so the receiver and every static
 * caller share one context, handle and telecom manager.
 */
package au.com.garnolia.libizone;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * RCTDoorbellCallManager - native module for RN side to access doorbell call
 */
class DoorbellCallModule extends ReactContextBaseJavaModule  {
    /**
     * Returned by shared(); stays null if construction threw, so the next shared() call tries
     * again.
     */
    private static DoorbellCallModule shared_instance = null;
    public static final int REQUEST_READ_PHONE_STATE = 1337;
    public static final int REQUEST_REGISTER_CALL_PROVIDER = 394859;
    /**
     * On Android 10 (Q) and later the phone-number permission takes the place of READ_PHONE_STATE;
     * the same choice is repeated inline in displayIncomingCall and hasPhoneAccount.
     */
    private static final String[] permissions = {
        (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q)
            ? android.Manifest.permission.READ_PHONE_STATE
            : android.Manifest.permission.READ_PHONE_NUMBERS,
        android.Manifest.permission.CALL_PHONE,
        android.Manifest.permission.RECORD_AUDIO};
    /**
     * Static and overwritten by each constructor run, so the receiver and all static methods use
     * the context of the most recently built module.
     */
    private static ReactApplicationContext mContext;
    private static TelecomManager mTelecomManager;
    /**
     * Built from DoorbellCallService and the package name; the same handle is passed both as the
     * call's account and inside its extras.
     */
    public static PhoneAccountHandle mPAHandle = null;
    public static PhoneAccount mPhoneAccount = null;
    private static DoorbellCallBroadcastReceiver doorbellCallBroadcastReceiver;
    private static Handler backgroundHandler;

    /**
     * Call timings are seconds since the epoch, with 0 meaning the step was not reached. endCall
     * reports only when logIncomingTime is above 0 and then resets all five, so each displayed
     * call yields at most one report.
     */
    private static String logUuid = "";
    private static Long logIncomingTime = 0L;
    private static Long logAnswerTime = 0L;
    private static Long logCamConnectedTime = 0L;
    private static Long logVideoPlayedTime = 0L;

    /**
     * Each action reads its data from the "payload" extra. Answer waits on a new worker thread,
     * heartbeat and refresh-all go to backgroundHandler, and the other actions run directly on the
     * thread delivering the broadcast. Actions not listed in the switch do nothing.
     */
    public class DoorbellCallBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String payload = intent.getStringExtra("payload");
            NativeServicesImpl nis = NativeServicesImpl.shared(mContext);
            switch(intent.getAction()) {
                case "ACTION_ANSWER_CALL":
                    // Stamped before the wait below, so it records when the answer arrived, not
                    // when the main screen became ready.
                    logAnswerTime = System.currentTimeMillis()/1000;
                    // Wait until the main screen has loaded
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                    synchronized (NativeServicesImpl.briririoAsyncLock) {
                        // Blocks this worker thread until the main screen reports loaded; the
                        // loop re-checks after every wake so a spurious or unrelated notify does
                        // not let the answer event through early.
                        while (!NativeServicesImpl.getMainScrLoaded()) {
                            try {
                                NativeServicesImpl.briririoAsyncLock.wait();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Sent only after the loop exits, so the app never receives the answer event
                    // before its main screen is loaded; payload was captured when the broadcast
                    // arrived.
                    nis.sendNotificationToApp("onIncomingCallAnswered", payload);
                        }
                    }).start();
                    break;
                case "ACTION_END_CALL":
                    try {
                        // Exceptions from the report are printed and dropped so they do not escape
                        // onReceive.
                        endCall();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "ACTION_NEOMATE_NUWIFI":
                    nis.pairVendorDevice("neomate", "nuwifi", payload);
                    break;
                case "ACTION_NEOMATE_FCMTOKEN":
                    nis.pairVendorDevice("neomate", "fcmtoken", payload);
                    break;
                case "ACTION_NEOMATE_HEARTBEAT":
                    // Posted to the single background looper, so heartbeat and refresh jobs run
                    // one at a time in arrival order, away from the broadcast thread.
                    backgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NativeServicesImpl.shared(mContext).pairVendorDevice("neomate", "heartbeat", payload);
                        };
                    });
                    break;
                case "ACTION_CONFIG_CHANGED":
                    nis.sendNotificationToApp("onAConfigsChanged", payload);
                    break;
                case "ACTION_NEOMATE_REFRESHALL":
                    Log.d("receveIntent","ACTION_NEOMATE_REFRESHALL");
                    backgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NativeServicesImpl.shared(mContext).refreshAllLocal();
                        };
                    });
                    break;
                case "ACTION_NEOMATE_FMRADIO":
                    nis.sendNotificationToApp("onNovaFMUpdated", payload);
                    break;
            }
        }
    }

    /**
     * CALL_PHONE is checked first, then the phone-number permission; the first missing one is
     * requested (codes 112 and 212) and the method returns without adding the call, so the caller
     * has to call again after the grant. With no current activity nothing is requested and the
     * call is not shown.
     */
    public static void displayIncomingCall(String callerId, String callerName, String uuid) {
        final android.app.Activity activity = mContext.getCurrentActivity();
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, new String[] { android.Manifest.permission.CALL_PHONE}, 112);
            }
        } else if (ContextCompat.checkSelfPermission(mContext, (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q)
            ? android.Manifest.permission.READ_PHONE_STATE
            : android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
            if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[] { 
                (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q)
            ? android.Manifest.permission.READ_PHONE_STATE
            : android.Manifest.permission.READ_PHONE_NUMBERS}, 212);
            }
        } else {
            // Extras carry the account handle, a tel: address built from callerName, and the raw
            // callerId, callerName and uuid strings.
            Bundle bundle = new Bundle();
            bundle.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, mPAHandle);
            bundle.putParcelable(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS, Uri.fromParts("tel", callerName, null));
            bundle.putString("callerId", callerId);
            bundle.putString("callerName", callerName);
            bundle.putString("uuid", uuid);
            // Relies on the constructor having set mTelecomManager and registered the account
            // under mPAHandle.
            mTelecomManager.addNewIncomingCall(mPAHandle, bundle);
            // Setting the uuid and a nonzero receive time arms endCall to report this call.
            logUuid = uuid;
            logIncomingTime = System.currentTimeMillis()/1000;
        }
    }

    public static ReactApplicationContext getReactAppContext() {
        return mContext;
    }

    /**
     * Starts the background handler thread
     */
    private void initializeThreads() {
        HandlerThread handlerThread = new HandlerThread("izonedoorbell");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        backgroundHandler = new Handler(looper);
    }

    /**
     * Steps run in this order: account registration, receiver registration, then the ready
     * broadcast, so anything reacting to ACTION_APP_READY can already send the actions in the
     * filter.
     */
    public DoorbellCallModule(final ReactApplicationContext context) {
        super(context);
        mContext = context;
        Log.d("DoorbellCallModule", "onCreated");
        initializeThreads();

        ComponentName cn = new ComponentName(mContext, DoorbellCallService.class);
        mPAHandle = new PhoneAccountHandle(cn, mContext.getPackageName());
        // CAPABILITY_SELF_MANAGED lets the app present its own call UI through this account
        // instead of the system dialer.
        mPhoneAccount = PhoneAccount.builder(mPAHandle, mContext.getPackageName())
            .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED).build();

        if (mPAHandle != null && mPhoneAccount != null) {
            mTelecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            mTelecomManager.registerPhoneAccount(mPhoneAccount);
        }

        doorbellCallBroadcastReceiver = new DoorbellCallBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_END_CALL");
        intentFilter.addAction("ACTION_ANSWER_CALL");
        intentFilter.addAction("ACTION_CONFIG_CHANGED");
        intentFilter.addAction("ACTION_NEOMATE_FCMTOKEN");
        intentFilter.addAction("ACTION_NEOMATE_HEARTBEAT");
        intentFilter.addAction("ACTION_NEOMATE_NUWIFI");
        intentFilter.addAction("ACTION_NEOMATE_FMRADIO");
        intentFilter.addAction("ACTION_NEOMATE_REFRESHALL");
        // Local broadcasts reach only receivers in this process; onCatalystInstanceDestroy removes
        // this registration.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext).registerReceiver(doorbellCallBroadcastReceiver, intentFilter);

        // Let listeners know the app is ready
        {
            Intent intent = new Intent("ACTION_APP_READY");
            Bundle bundle = new Bundle();
            bundle.putString("payload", "OK");
            intent.putExtras(bundle);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    /**
     * Synchronized so concurrent first calls build one instance. If the constructor throws, the
     * exception is discarded and null is returned.
     */
    public static synchronized DoorbellCallModule shared(ReactApplicationContext context) {
        try {
            if (shared_instance == null) {
                shared_instance = new DoorbellCallModule(context);
            }
        } catch (Exception e) {
        }
        return shared_instance;
    }

    /**
     * True only on API 26 or later when both permissions are granted and the registered account
     * exists and is enabled. A missing permission triggers a request for it and returns false;
     * older API levels also return false.
     */
    public boolean hasPhoneAccount() {
        int checkVRO = android.os.Build.VERSION.SDK_INT;
		if (checkVRO >= 26) {
			// What's the curren permission status
			if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(mContext.getCurrentActivity(), new String[]{ android.Manifest.permission.CALL_PHONE }, 112);
			}
			else if (ContextCompat.checkSelfPermission(mContext, (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q)? android.Manifest.permission.READ_PHONE_STATE:android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(mContext.getCurrentActivity(), new String[] { (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q)? android.Manifest.permission.READ_PHONE_STATE:android.Manifest.permission.READ_PHONE_NUMBERS }, 212);
			}
			else if ((mTelecomManager!=null)&&(mTelecomManager.getPhoneAccount(mPAHandle)!=null)&&(mTelecomManager.getPhoneAccount(mPAHandle).isEnabled())) {
				return true;
			}
		}
		return false;
    }

    @ReactMethod
    public void openPhoneAccounts(String showActionBar){
        NativeServicesImpl.shared(mContext).grantPhoneAccount(showActionBar);

        if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);   
            intent.setComponent(new ComponentName("com.android.server.telecom", "com.android.server.telecom.settings.EnableAccountPreferenceActivity"));
            mContext.startActivity(intent);
        }
        else {
            Intent panels = new Intent(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS);
            panels.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mContext.startActivity(panels);
        }
    }
    
    @ReactMethod
    public void denyPhoneAccounts(){
        // Records a refusal through the same call openPhoneAccounts uses, with the value "no".
        NativeServicesImpl.shared(mContext).grantPhoneAccount("no");
    }

    /**
     * Same unit as the other stamps, seconds since the epoch; endCall includes it as Conn, and the
     * next method's value as View.
     */
    public void setLogCamConnectedTime() {
        logCamConnectedTime = System.currentTimeMillis()/1000;
    }

    public void setLogVideoPlayedTime() {
        logVideoPlayedTime = System.currentTimeMillis()/1000;
    }

    /**
     * For uuid "a1", received at 100, answered at 105, with no camera or video stamps, msg becomes
     * [{"DoorbellFlow":"Uuid:a1,Recv:100,Ans:105,Conn:0,View:0"}]. Nothing is sent when no
     * incoming call was logged.
     */
    public void endCall() {
        // Send log to server
        if (logIncomingTime > 0) {
            NativeServicesImpl ns = NativeServicesImpl.shared(mContext);
            
            String msg = (
                "[{\"DoorbellFlow\":\"" + "Uuid:" + logUuid + ",Recv:" + logIncomingTime.toString() + ",Ans:" + logAnswerTime.toString()
                + ",Conn:" + logCamConnectedTime.toString() + ",View:" + logVideoPlayedTime.toString() + "\"}]");

            // Positional arguments for requestGrpcApi2; the report text goes in the ninth slot.
            ArrayList<String> argAL = new ArrayList<>(Arrays.asList(
                "000000000", "AppRpt", "", "", "0", "", "", "izone", msg, ""));
            ns.requestGrpcApi2(argAL);

            // Cleared so a repeated end action for the same call sends nothing more.
            logUuid = "";
            logIncomingTime = 0L;
            logAnswerTime = 0L;
            logCamConnectedTime = 0L;
            logVideoPlayedTime = 0L;
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Undoes the constructor's registration; the static field holds the receiver from the most
        // recent construction.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext).unregisterReceiver(doorbellCallBroadcastReceiver);
    }

    private static void invokeApp() {
        Log.d("iZoneDoorbell","invoke app");

        // Resolves the launch activity of the package named here and starts it with flags that
        // bring an existing instance forward instead of stacking a new one.
        String MainActivityClass = mContext.getPackageManager().getLaunchIntentForPackage("au.com.garnolia.izone").getComponent().getClassName();
        try {
            Class<?> activityClass = Class.forName(MainActivityClass);
            Intent intent = new Intent(mContext, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mContext.startActivity(intent);
        } catch(Exception e) {
            Log.d("invoke app error:" ,e.toString());
        }
    }

    /**
     * Returns the name of the module
     * @return DoorbellCallManager
     */
    @Override
    public String getName() {
        // Key under which JavaScript finds this module among the native modules.
        return "DoorbellCallManager";
    }
}
