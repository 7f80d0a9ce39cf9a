package com.briririo.utils;

import com.briririo.cipher.Base64Utils;

public class NormalUtil {

    /**
     * Base64 text to bytes; null for null or malformed input.
     */
    public static byte[] getFromBASE64(String s) {
        return Base64Utils.decode(s);
    }

    /**
     * True when the dotted version v1 is newer than v2 (3.0.10.0 is newer than 3.0.9.9).
     */
    public static boolean compareVersion(String v1, String v2) {
        return compareVersion2(v1, v2) > 0;
    }

    /**
     * Compares dotted versions part by part as numbers; a missing part counts as 0, and a null or
     * empty version is the oldest. Negative, zero or positive as v1 is older, equal or newer.
     */
    public static int compareVersion2(String v1, String v2) {
        boolean empty1 = v1 == null || v1.isEmpty();
        boolean empty2 = v2 == null || v2.isEmpty();
        if (empty1 || empty2) {
            return Boolean.compare(!empty1, !empty2);
        }
        String[] p1 = v1.split("\\.");
        String[] p2 = v2.split("\\.");
        for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
            long n1 = i < p1.length ? parsePart(p1[i]) : 0;
            long n2 = i < p2.length ? parsePart(p2[i]) : 0;
            if (n1 != n2) {
                return Long.compare(n1, n2);
            }
        }
        return 0;
    }

    private static long parsePart(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
