/*
 * Holds one shared Gson, built on the first call to gson() while synchronized on Gson.class, with
 * HTML escaping turned off so characters such as < and > stay literal in the JSON it writes.
 */
package com.briririo.logsystem.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson工具类
 */
public final class GsonUtil {
    public static final GsonUtil INSTANCE = new GsonUtil();

    private GsonUtil() {
    }

    private static Gson gson;

    public static Gson gson() {
        if (gson == null) {
            synchronized (Gson.class) {
                if (gson == null) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.disableHtmlEscaping();
                    gson = builder.create();
                }
            }
        }
        return gson;
    }
}
