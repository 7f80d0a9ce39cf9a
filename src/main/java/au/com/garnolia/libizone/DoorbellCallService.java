/*
 * Bridges one self-managed doorbell call between Telecom and the app. Telecom calls
 * onCreateIncomingConnection, which builds a ringing DoorbellConnection from the request extras
 * and stores it in the static activeCall. Answering the call, or ending it, is reported to the app
 * by local broadcast. Ending also clears activeCall, but only while it still holds that
 * connection. endCall reaches the same ending path from outside, through the shared field and the
 * class lock. onStartCommand keeps the service in the foreground with a low-importance
 * notification.
 */
package au.com.garnolia.libizone;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccountHandle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The self-managed call service of the doorbell: it gives Telecom the incoming call that
 * DoorbellCallModule announces, and tells the app (local broadcasts ACTION_ANSWER_CALL and
 * ACTION_END_CALL, extra "payload" = the call's uuid) when the call is answered or ends.
 */
public class DoorbellCallService extends ConnectionService {
    private static final String CHANNEL = "doorbell_call";

    private static API2Client api2Client;
    private static ReactApplicationContext appContext;
    private static String fcm = "";
    private static Connection activeCall;

    public static void setApi2Client(API2Client client) {
        api2Client = client;
    }

    public static void setAppContext(ReactApplicationContext context) {
        appContext = context;
    }

    public static void setFCM(String fcmToken) {
        fcm = fcmToken;
    }

    /** Ends the current call, if any. */
    public static synchronized void endCall() {
        // A null activeCall, meaning no call yet or one already ended, makes this a no-op. The
        // class lock is reentrant, so end's own synchronized block on the class can run inside
        // this one.
        if (activeCall != null) {
            activeCall.onDisconnect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so each start can
        // repeat this.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Doorbell calls", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.sym_call_incoming).setContentTitle("Doorbell").build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            startForeground(1, notification);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle account, ConnectionRequest request) {
        Bundle extras = request.getExtras();
        // Missing uuid or callerName extras become empty strings, so the broadcasts then carry an
        // empty payload.
        String uuid = extras.getString("uuid", "");
        DoorbellConnection connection = new DoorbellConnection(this, uuid);
        // Self-managed means the app, not the system dialer, provides the call screen.
        connection.setConnectionProperties(Connection.PROPERTY_SELF_MANAGED);
        connection.setAddress(request.getAddress(), android.telecom.TelecomManager.PRESENTATION_ALLOWED);
        connection.setCallerDisplayName(extras.getString("callerName", ""), android.telecom.TelecomManager.PRESENTATION_ALLOWED);
        connection.setExtras(extras);
        // The call starts ringing; Telecom then calls onAnswer, onReject or onDisconnect on it.
        connection.setRinging();
        // Only the latest connection is kept, and endCall acts on that one.
        synchronized (DoorbellCallService.class) {
            activeCall = connection;
        }
        return connection;
    }

    private static final class DoorbellConnection extends Connection {
        private final Context context;
        private final String uuid;

        DoorbellConnection(Context context, String uuid) {
            this.context = context;
            this.uuid = uuid;
        }

        @Override
        public void onAnswer() {
            // The call is set active before the broadcast, so Telecom already treats it as
            // answered when the app hears of it.
            setActive();
            tell("ACTION_ANSWER_CALL");
        }

        @Override
        public void onReject() {
            // Rejecting takes the same path as hanging up and differs only in the cause.
            end(DisconnectCause.REJECTED);
        }

        @Override
        public void onDisconnect() {
            end(DisconnectCause.LOCAL);
        }

        private void end(int cause) {
            // The disconnected state is set before destroy releases the connection from Telecom.
            setDisconnected(new DisconnectCause(cause));
            destroy();
            synchronized (DoorbellCallService.class) {
                // The identity check stops an older call that is ending from clearing the field
                // after a newer call has replaced it.
                if (activeCall == this) {
                    activeCall = null;
                }
            }
            tell("ACTION_END_CALL");
        }

        private void tell(String action) {
            Intent intent = new Intent(action).putExtra("payload", uuid);
            // Local broadcasts stay inside this process; receivers match on the action and read
            // the uuid from "payload".
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
