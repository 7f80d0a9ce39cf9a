/*
 * AES-CBC helpers that encrypt and decrypt with 16-byte keys, given either as strings whose
 * default-charset bytes are used or as byte arrays, with the IV given as plain text, hex text or
 * bytes. Ciphertext travels as Base64 or hex, and results come back as text, upper-case hex or
 * lower-case hex depending on the method. The public encrypt and decrypt entry points turn the
 * private cipher helpers' exceptions and null results into null, or into an empty string in one
 * overload, so callers check the result instead of catching. Hex conversion and SecureRandom-based
 * random string helpers sit alongside.
 */
package com.briririo.basic.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 模式：CBC
 */
public class AesCbcUtil {
    private final static String ALGORITHM = "AES";
    /**
     * PKCS5 padding is chosen whenever the noPadding flag is false; the NoPadding form needs input
     * lengths that are multiples of 16 bytes.
     */
    private final static String TRANSFORMATION_PANDING = "AES/CBC/PKCS5Padding";
    private final static String TRANSFORMATION_NOPANDING = "AES/CBC/NoPadding";
    private static String mTransformation = TRANSFORMATION_NOPANDING;

    /**
     * Upper-case, two digits per byte: {0x0A, (byte) 0xFF} becomes "0AFF"; a null array gives an
     * empty string.
     */
    public static String byte2hex(byte[] b) {

        StringBuilder hs = new StringBuilder();
        if (b == null) {
            return "";
        }

        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as "ff"
            // rather than a sign-extended value.
            String stmp = Integer.toHexString(b[i] & 0xFF);
            if (stmp.length() == 1) {
                hs.append("0").append(stmp);
            } else {
                hs.append("").append(stmp);
            }
        }
        return hs.toString().toUpperCase();
    }

    /**
     * Lower-case counterpart of byte2hex: {0x0A, (byte) 0xFF} gives "0aff", because %02x formats a
     * Byte as unsigned; a null array throws.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            byte b = bytes[i];
            result.append(String.format("%02x", b));
        }

        return result.toString();
    }

    /**
     * Strict decoder: an odd length or any non-hex character throws IllegalArgumentException, so
     * "0aFF" becomes {0x0A, (byte) 0xFF} while "0aF" is rejected.
     */
    public static byte[] decodeHexString(String hexString) {
        if (hexString.length() % 2 == 1) {
            throw new IllegalArgumentException("Invalid hexadecimal String supplied.");
        } else {
            byte[] bytes = new byte[hexString.length() / 2];

            for (int i = 0; i < hexString.length(); i += 2) {
                bytes[i / 2] = hexToByte(hexString.substring(i, i + 2));
            }

            return bytes;
        }
    }

    /**
     * Decrypts without removing padding and returns the plaintext as lower-case hex; data must be
     * a multiple of 16 bytes and key and IV 16 bytes each, otherwise the result is null.
     */
    public static String decrptStrWithNoPadding(byte[] data, byte[] key, byte[] iv) {
        byte[] bytes = decryptByte(data, key, iv, false, true);
        if (bytes == null) {
            return null;
        }
        return bytesToHex(bytes);
    }

    /**
     * Same as decrptStrWithNoPadding but strips PKCS5 padding; a wrong key or corrupt data
     * normally fails the padding check and returns null.
     */
    public static String decrptStrWithPadding(byte[] data, byte[] key, byte[] iv) {
        try {
            byte[] bytes = decryptByte(data, key, iv, false, false);
            if (bytes == null) {
                return null;
            }
            return bytesToHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES decryption
     *
     * @param data       encrypted data
     * @param key        key
     * @param iv         iv as a normal string
     * @param base64Data true if data is Base64, false if data is hex
     */
    public static String decrypt(String data, String key, String iv, boolean base64Data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            // The IV text is used as its raw character bytes on both branches, so a 16-character
            // IV gives 16 bytes.
            if (base64Data) {
                try {
                    byte[] val = MyBase64.decode(data);

                    return decrypt(val, key, iv, false);
                } catch (UnsupportedEncodingException ioe) {
                    ioe.printStackTrace();
                }
            } else {
                // An odd-length hex string makes hex2byte return null, and the private decrypt
                // then returns null.
                byte[] value = hex2byte(data);
                return decrypt(value, key, iv, false);
            }
        } catch (Exception e) {
            // Any decoding or cipher failure ends here, so the caller sees null instead of an
            // exception.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @param data  encrypted data
     * @param key   key
     * @param iv    iv
     * @param hexIv true if iv is a hex string, false if it is a normal string
     */
    private static String decrypt(byte[] data, String key, String iv, boolean hexIv) {
        if (key == null || data == null) {
            return null;
        }
        // When decryption fails, bData is null and the String constructor throws, so the public
        // callers' catch blocks turn that failure into null or an empty string.
        byte[] bData = decryptByte(data, key, iv, hexIv, false);
        // Plaintext bytes are decoded with the platform default charset.
        return new String(bData);
    }

    private static String decrypt(byte[] data, byte[] key, byte[] iv, boolean hexIv) {
        if (key == null || data == null) {
            return null;
        }
        // On this byte-array path the IV bytes are used as given.
        byte[] bytes = decryptByte(data, key, iv, hexIv, false);

        return new String(bytes);
    }

    private static byte[] decryptByte(byte[] encrypt, String key, String iv, boolean hexIv, boolean noPadding) {
        if (key == null || encrypt == null) {
            return null;
        }

        // key must be 16 bytes
        if (key.length() != 16) {
            return null;
        }

        try {

            // The length test above counts characters; these default-charset bytes become the
            // actual key.
            byte[] raw = key.getBytes();
            String transformationString;

            if (noPadding) {
                transformationString = TRANSFORMATION_NOPANDING;
            } else {
                transformationString = TRANSFORMATION_PANDING;
            }

            SecretKeySpec skeySpec = new SecretKeySpec(raw, ALGORITHM);
            Cipher cipher = Cipher.getInstance(transformationString);

            // A null IV skips the IV parameter; any init failure that follows is caught below and
            // returns null. A supplied IV must decode to 16 bytes.
            if (iv != null) {
                byte[] ivBytes = null;
                // Hex IV text of 32 digits gives 16 bytes; odd-length text gives null, which makes
                // IvParameterSpec throw, and the method returns null.
                if (hexIv) {
                    ivBytes = hex2byte(iv);
                } else {
                    ivBytes = iv.getBytes();
                }
                IvParameterSpec iv1 = new IvParameterSpec(ivBytes);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv1);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            }

            try {
                // doFinal fails on a wrong key, on a length that does not fit the mode or on bad
                // padding, and each of these returns null.
                return cipher.doFinal(encrypt);
            } catch (Exception e) {
                return null;
            }

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Byte-array twin of the string-key decryptByte: key and IV bytes go straight to the cipher, a
     * key that is not 16 bytes gives null, and a doFinal error prints its stack trace before
     * returning null.
     */
    private static byte[] decryptByte(byte[] encrypt, byte[] key, byte[] iv, boolean hexIv, boolean noPadding) {
        if (key == null || encrypt == null) {
            return null;
        }

        // key must be 16 bytes
        if (key.length != 16) {
            return null;
        }

        try {

            String transformationString;

            if (noPadding) {
                transformationString = TRANSFORMATION_NOPANDING;
            } else {
                transformationString = TRANSFORMATION_PANDING;
            }

            SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM);
            Cipher cipher = Cipher.getInstance(transformationString);

            if (iv != null) {
                IvParameterSpec iv1 = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv1);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            }

            try {
                return cipher.doFinal(encrypt);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Like the public decrypt, but the IV is hex text, so a 32-digit hex IV supplies 16 bytes.
     */
    public static String decryptWithIVHexStr(String data, String key, String iv, boolean base64Data) {
        if (key == null || data == null) {
            return null;
        }

        try {
            if (base64Data) {
                try {
                    byte[] val = MyBase64.decode(data);

                    return decrypt(val, key, iv, true);
                } catch (UnsupportedEncodingException ioe) {
                    ioe.printStackTrace();
                }
            } else {
                byte[] value = hex2byte(data);
                return decrypt(value, key, iv, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Byte-key variant that reports failure as an empty string instead of null. Its branches
     * return different forms: Base64 input yields the plaintext as text, while hex input yields
     * the plaintext as lower-case hex.
     */
    public static String decryptWithIVHexStr(String data, byte[] key, byte[] iv, boolean base64Data) {

        if (key == null || data == null) {
            return "";
        }

        try {
            if (base64Data) {
                byte[] val = MyBase64.decode(data);
                return decrypt(val, key, iv, true);
            } else {
                byte[] encrypt = hex2byte(data);
                byte[] bytes = decryptByte(encrypt, key, iv, false, false);
                if (bytes == null) {
                    return "";
                }
                return bytesToHex(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Encrypts the default-charset bytes of data with PKCS5 padding and a plain-text IV. Padding
     * is always added, so a 20-byte input becomes 32 bytes, or 64 upper-case hex digits, and a
     * 16-byte input also becomes 32 bytes.
     */
    public static String encrypt(String data, String key, String iv, boolean base64Data) {
        if (key == null || data == null) {
            return null;
        }

        try {
            return encrypt(data.getBytes(), key, iv, base64Data, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by the string-key public encrypt methods; base64Data picks Base64 output, otherwise
     * upper-case hex through byte2hex.
     */
    private static String encrypt(byte[] data, String key, String iv, boolean base64Data, boolean hexIv, boolean noPadding)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        if (key == null || data == null) {
            return null;
        }
        byte[] encrypt = encryptByte(data, key, iv, hexIv, noPadding);
        String ret = null;
        if (base64Data) {
            ret = MyBase64.encode(encrypt);
        } else {
            ret = byte2hex(encrypt);
        }
        return ret;

    }

    /**
     * Byte-key counterpart used by encryptWithIvHexStr(byte[], ...); the output encoding follows
     * base64Data.
     */
    private static String encrypt(byte[] data, byte[] key, byte[] iv, boolean base64Data, boolean noPadding)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        if (key == null || data == null) {
            return null;
        }
        byte[] encrypt = encryptByte(data, key, iv, noPadding);
        String ret = null;
        if (base64Data) {
            ret = MyBase64.encode(encrypt);
        } else {
            ret = byte2hex(encrypt);
        }
        return ret;

    }

    /**
     * Unlike the decrypt helpers, this checks the key length after conversion to bytes, and a
     * missing IV throws InvalidAlgorithmParameterException instead of returning null.
     */
    private static byte[] encryptByte(byte[] data, String key, String iv, boolean hexIv, boolean noPadding)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        if (key == null || data == null) {
            return null;
        }

        byte[] raw = key.getBytes();
        if (raw.length != 16) {
            return null;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(raw, ALGORITHM);
        String transformationString;

        if (noPadding) {
            transformationString = TRANSFORMATION_NOPANDING;
        } else {
            transformationString = TRANSFORMATION_PANDING;
        }
        Cipher cipher = Cipher.getInstance(transformationString);

        if (iv != null) {

            IvParameterSpec iv1 = null;
            byte[] ivBytes = null;
            if (hexIv) {
                ivBytes = hex2byte(iv);
            } else {
                ivBytes = iv.getBytes();
            }

            iv1 = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv1);

        } else {
            throw new InvalidAlgorithmParameterException("IV is required for CBC mode");
        }

        // With NoPadding, data whose length is not a multiple of 16 makes doFinal throw
        // IllegalBlockSizeException, which the public callers catch.
        return cipher.doFinal(data);

    }

    /**
     * Same steps as the string-key encryptByte, but the key and IV bytes are used directly; a key
     * that is not 16 bytes yields null.
     */
    private static byte[] encryptByte(byte[] data, byte[] key, byte[] iv, boolean noPadding)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        if (key == null || data == null) {
            return null;
        }

        if (key.length != 16) {
            return null;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM);
        String transformationString;

        if (noPadding) {
            transformationString = TRANSFORMATION_NOPANDING;
        } else {
            transformationString = TRANSFORMATION_PANDING;
        }
        Cipher cipher = Cipher.getInstance(transformationString);

        if (iv != null) {

            IvParameterSpec iv1 = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv1);

        } else {
            throw new InvalidAlgorithmParameterException("IV is required for CBC mode");
        }

        return cipher.doFinal(data);

    }

    /**
     * Data must already be a multiple of 16 bytes; the output keeps that length, so 32 input bytes
     * give 64 upper-case hex digits, and any failure returns null.
     */
    public static String encryptStrWithNoPadding(byte[] data, byte[] key, byte[] iv) {
        try {
            byte[] bytes = encryptByte(data, key, iv, true);
            if (bytes == null) {
                return null;
            }

            return byte2hex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * PKCS5-padded encryption where the IV is hex text; 32 hex digits supply the 16-byte IV.
     */
    public static String encryptWithIvHexStr(String data, String key, String iv, boolean base64Data) {
        if (key == null || data == null) {
            return null;
        }

        try {
            return encrypt(data.getBytes(), key, iv, base64Data, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Byte-array form with PKCS5 padding; base64Data chooses Base64 or upper-case hex output.
     */
    public static String encryptWithIvHexStr(byte[] dataBytes, byte[] keyBytes, byte[] ivBytes, boolean base64Data) {
        if (keyBytes == null || dataBytes == null) {
            return null;
        }

        try {
            return encrypt(dataBytes, keyBytes, ivBytes, base64Data, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds 32 lower-case hex characters: the current time in milliseconds as hex, followed by
     * random hex digits that fill the rest. For an 11-digit timestamp, 21 random digits follow.
     */
    public static String genFirmwareKey() {
        long currentMills = System.currentTimeMillis();
        String hexLongStr = Long.toHexString(currentMills);
        int remainLen = 32 - hexLongStr.length();
        String randomStr = randomHexString(remainLen).toLowerCase();

        return hexLongStr + randomStr;
    }

    /**
     * Each character is drawn by index from the fixed set with SecureRandom; a lens of 0 or less
     * gives an empty string.
     */
    public static String getRandomString(int lens) {
        int i;
        String allChar = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+~*~-#$&^";
        StringBuffer sb = new StringBuffer();
        Random random = new SecureRandom();
        for (i = 0; i < lens; i++) {
            int number = random.nextInt(allChar.length());
            char c = allChar.charAt(number);
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Lenient internal decoder: null or odd length returns null instead of throwing, while a
     * non-hex pair still throws NumberFormatException.
     */
    private static byte[] hex2byte(String inStr) {
        if (inStr == null) {
            return null;
        }
        int length = inStr.length();
        if (length % 2 == 1) {
            return null;
        } else {
            int j = 0;
            byte[] b = new byte[length / 2];
            // Each pass reads the two characters starting at j = 2i, so "0AFF" gives 0x0A and then
            // 0xFF, which the cast stores as -1.
            for (int i = 0; i != length / 2; i++) {
                b[i] = (byte) Integer.parseInt(inStr.substring(j, j + 2), 16);
                j += 2;
            }
            return b;
        }
    }

    private static int toDigit(char hexChar) {
        int digit = Character.digit(hexChar, 16);
        // Character.digit accepts either letter case and returns -1 only for characters that are
        // not hex digits.
        if (digit == -1) {
            throw new IllegalArgumentException("Invalid Hexadecimal Character: " + hexChar);
        }
        return digit;
    }

    /**
     * Combines two hex digits into one byte: "A5" gives (10 << 4) + 5 = 165, which the cast stores
     * as -91. Only the first two characters are read.
     */
    public static byte hexToByte(String inHex) {
        int hex1 = toDigit(inHex.charAt(0));
        int hex2 = toDigit(inHex.charAt(1));
        int block = hex1 << 4;
        block += hex2;
        return (byte) block;
    }

    /**
     * Empty input returns null; a trailing odd character is ignored because the loop runs length /
     * 2 times, so "ABC" gives {0xAB}. Non-hex characters throw NumberFormatException.
     */
    public static byte[] parseHexStr2Byte(String hexStr) {

        if (hexStr.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);

        }
        return result;
    }

    /**
     * Returns len upper-case hex digits, each drawn from a fresh SecureRandom; a len of 0 or less
     * gives an empty string.
     */
    public static String randomHexString(int len) {
        try {
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < len; i++) {
                result.append(Integer.toHexString(new SecureRandom().nextInt(16)));
            }
            return result.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setTransformationPanding(String transformationPanding) {
        mTransformation = transformationPanding;
    }
}
