package com.vise.log;

import android.util.Log;

/**
 * Stand-in for ViseLog (not served by a registry): the two calls the code makes, forwarded to
 * android.util.Log.
 */
public class ViseLog {
    private static final String TAG = "ViseLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
