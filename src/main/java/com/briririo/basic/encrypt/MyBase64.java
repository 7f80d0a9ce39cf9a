/*
 * Converts between Base64 text and bytes with Android's codec.
 */
package com.briririo.basic.encrypt;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 text and bytes for the AES helpers.
 */
public class MyBase64 {

    public static byte[] decode(String s) throws UnsupportedEncodingException {
        return Base64.decode(s.getBytes("UTF-8"), Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        // NO_WRAP puts the whole output on one line, with no newline characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
