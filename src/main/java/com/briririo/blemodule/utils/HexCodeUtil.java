package com.briririo.blemodule.utils;

/**
 * Text fields of the X1 and hub frames. The source gives no rules; assumed: a character or a
 * decimal number goes as one hex byte.
 */
public class HexCodeUtil {
    /** Each character's code as one hex byte ("US" gives "5553"). */
    public static String string2Unicode(String s) {
        return BlueUtils.convertStringToHex(s);
    }

    /** A decimal number as one hex byte ("00" gives "00", "16" gives "10"). */
    public static String stringTo16(String s) {
        // Throws NumberFormatException when s is not a decimal integer, including null or empty
        // text.
        return BlueUtils.padPreFix(Integer.toHexString(Integer.parseInt(s)), 1);
    }
}
