/*
 * Thin wrappers over android.util.Base64 using the DEFAULT flag, which wraps encoded output with
 * line breaks. Only decode(String) checks its input: it returns null for null or malformed text.
 * The byte-array methods pass the platform's exceptions straight to the caller.
 */
package com.briririo.cipher;

import android.util.Base64;

public class Base64Utils {

    /**
     * 解码 Base64 数据
     *
     * @param cipherBase64 待解码数据
     */
    public static byte[] decode(String cipherBase64) {
        if (cipherBase64 == null) {
            return null;
        }

        byte[] bytes = null;
        try {
            bytes = Base64.decode(cipherBase64, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
        return bytes;
    }

    public static byte[] decode(byte[] decodeBytes) {
        return Base64.decode(decodeBytes, Base64.DEFAULT);
    }

    public static byte[] encode(byte[] encodeBytes) {
        return Base64.encode(encodeBytes, Base64.DEFAULT);
    }

    public static String encodeToString(byte[] encodeBytes) {
        return Base64.encodeToString(encodeBytes, Base64.DEFAULT);
    }

}
