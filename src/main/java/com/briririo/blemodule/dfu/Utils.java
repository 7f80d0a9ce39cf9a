package com.briririo.blemodule.dfu;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Int settings of the firmware transfer (the negotiated MTU), in the app's default preferences.
 */
public class Utils {
    public static int getIntSharedPreference(Context context, String key) {
        // A key never set reads as 0, so callers see an MTU of 0 before one is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void setIntSharedPreference(Context context, String key, int value) {
        // apply writes in the background, but the new value reads back at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
