package com.briririo.blemodule.utils;

import com.briririo.basic.encrypt.AesCbcUtil;
import com.briririo.utils.HexUtil;

/**
 * Hex-text helpers of the BLE frames. A width n counts bytes, so a field of n bytes is 2n hex
 * characters.
 */
public class BlueUtils {
    public static final int TYPE_SIZE_2 = 2;
    public static final int TYPE_SIZE_4 = 4;

    /** Byte count of a hex string, as one hex byte ("9100" gives "02"). */
    public static String getByteOfData(String hex) {
        // More than 255 bytes gives over two digits. An odd length drops the half byte.
        return padPreFix(Integer.toHexString(hex.length() / 2), 1);
    }

    /** Sum of the byte values of a hex string. */
    public static int getSumOfData(String hex) {
        int sum = 0;
        // A trailing odd character is skipped. Example: "9100" sums 0x91 + 0x00 = 145.
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            sum += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return sum;
    }

    /** Reverses the byte order of a hex value ("04030201" gives "01020304"). */
    public static String getBigSmallChange(int n, String hex) {
        StringBuilder out = new StringBuilder();
        // The loop works pairwise from the end, so an odd length leaves out the first character.
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            out.append(hex, i, i + 2);
        }
        return out.toString();
    }

    /** Left-pads with '0' to 2n characters; longer text is kept whole. */
    public static String padPreFix(String s, int n) {
        StringBuilder out = new StringBuilder();
        // Example: padPreFix("f", 2) gives "000f".
        for (int i = s.length(); i < n * 2; i++) {
            out.append('0');
        }
        return out.append(s).toString();
    }

    /** Hex to int; null or empty text gives 0. */
    public static int parseInt(String hex) {
        // Values above 7fffffff throw NumberFormatException.
        return hex == null || hex.isEmpty() ? 0 : Integer.parseInt(hex, 16);
    }

    public static String longToHex(long value, int n) {
        // A negative value gives 16 hex digits of two's complement: -1 gives "ffffffffffffffff".
        return padPreFix(Long.toHexString(value), n);
    }

    /** Each character as two hex digits ("US" gives "5553"). */
    public static String convertStringToHex(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            // A character above 0xff gives more than two digits, so the output no longer splits
            // into bytes.
            out.append(padPreFix(Integer.toHexString(c), 1));
        }
        return out.toString();
    }

    /** Each hex byte as one character ("5553" gives "US"). */
    public static String convertHexToString(String hex) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            out.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return out.toString();
    }

    /** Hex of up to 4 bytes to int; null or empty text gives 0. */
    public static int convertHexToInteger(String hex) {
        // Values from 80000000 to ffffffff wrap to negative ints: "ffffffff" gives -1.
        return (int) convertHexToLong(hex);
    }

    public static long convertHexToLong(String hex) {
        return hex == null || hex.isEmpty() ? 0 : Long.parseLong(hex, 16);
    }

    /** Substring that clamps its bounds to the text, so a short frame gives a short or empty part. */
    public static String getSubString(String s, int start, int end) {
        if (s == null) {
            return "";
        }
        // Example: getSubString("abcd", 2, 10) gives "cd".
        end = Math.min(end, s.length());
        return start >= end ? "" : s.substring(start, end);
    }

    /** "00" for each byte that content lacks to fill an n-byte field. */
    public static String getPaddingAppend(String content, int n) {
        StringBuilder out = new StringBuilder();
        // Content of n bytes or more gives "". Example: "01" with n = 3 gives "0000".
        for (int i = content.length() / 2; i < n; i++) {
            out.append("00");
        }
        return out.toString();
    }

    /** Each byte of the hex text XORed with key (assumed: the source gives no rule). */
    public static String encrypt(String hex, int key) {
        byte[] bytes = HexUtil.decodeHex(hex);
        for (int i = 0; i < bytes.length; i++) {
            // Only the low 8 bits of key matter, since each result is cast back to a byte.
            bytes[i] ^= key;
        }
        return HexUtil.encodeHexStr(bytes);
    }

    public static byte[] hexStringToBytes(String hex) {
        return HexUtil.decodeHex(hex);
    }

    public static String bytesToHexString(byte[] bytes) {
        return HexUtil.encodeHexStr(bytes);
    }

    /** Null or empty gives null; otherwise upper case with colons ("aabbccddeeff" gives "AA:BB:CC:DD:EE:FF"). */
    public static String fixMacAddress(String mac) {
        if (mac == null || mac.isEmpty()) {
            return null;
        }
        mac = mac.toUpperCase();
        // Text with colons is only upper-cased. Otherwise a colon follows every pair but the last:
        // "aabbcc" gives "AA:BB:CC".
        return mac.contains(":") ? mac : mac.replaceAll("(..)(?!$)", "$1:");
    }

    public static String randomHexString(int n) {
        return AesCbcUtil.randomHexString(n);
    }
}
