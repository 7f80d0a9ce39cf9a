/*
 * Application subclass that publishes itself as a process-wide singleton and can bind to a remote
 * logging service, then send time-stamped lines to it. startLogger must run and the service must
 * connect before logToPannel sends anything; until then, messages are silently dropped.
 */
package com.briririo.common;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.briririo.logger.IBriririoLog;

import lib.log.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LibApplication extends Application {
    private static LibApplication INSTANCE;

    /**
     * Returns null until onCreate has run.
     */
    public static LibApplication getInstance() {
        return INSTANCE;
    }

    private IBriririoLog mLoggerServer;

    /**
     * Shared by every call, and formats only the time of day, so logged lines carry no date.
     */
    private static SimpleDateFormat mSimpleDateFormat;

    static {
        mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    }


    /**
     * Builds the line as time, colon, message; for example, "14:03:07:door opened". A
     * RemoteException from the service is logged and swallowed.
     */
    public void logToPannel(String msg) {
        // Reads the field once, so the null check and the call use the same reference even if the
        // connection callback replaces it in between.
        IBriririoLog mLoggerServer = this.mLoggerServer;
        if (mLoggerServer != null) {
            try {
                mLoggerServer.log(mSimpleDateFormat.format(System.currentTimeMillis()) + ":" + msg);
            } catch (RemoteException e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }

    public boolean startLogger(Intent intent) {
        // Returns bindService's result, which only says whether binding started; the service proxy
        // arrives later in onServiceConnected.
        return bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mLoggerServer = IBriririoLog.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, BIND_AUTO_CREATE);
    }


}
