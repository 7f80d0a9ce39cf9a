package com.briririo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The active network's type, and the Wi-Fi SSID and signal level.
 */
public class CpNetUtil {
    private static final CpNetUtil INSTANCE = new CpNetUtil();

    public static CpNetUtil getInstance() {
        return INSTANCE;
    }

    public CpNetEnum getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return CpNetEnum.TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? CpNetEnum.TYPE_WIFI : CpNetEnum.TYPE_MOBILE;
    }

    /**
     * The SSID of the connected Wi-Fi without its quotes, or null when there is none.
     */
    public String getCurrentNetworkSSID(Context context) {
        String ssid = wifiInfo(context).getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        return ssid.replace("\"", "");
    }

    /**
     * The Wi-Fi signal level in dBm, as text.
     */
    public String getCurrentNetworkRssi(Context context) {
        return String.valueOf(wifiInfo(context).getRssi());
    }

    private WifiInfo wifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo();
    }
}
