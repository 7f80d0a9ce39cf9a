package com.briririo.utils;

import java.nio.charset.StandardCharsets;

/**
 * Strings and the hex text of their UTF-8 bytes.
 */
public class SBH {

    public static String hexUTF82String(String hex) {
        return new String(HexUtil.decodeHex(hex), StandardCharsets.UTF_8);
    }

    public static String string2HexUTF8(String s) {
        return HexUtil.encodeHexStr(s.getBytes(StandardCharsets.UTF_8));
    }
}
