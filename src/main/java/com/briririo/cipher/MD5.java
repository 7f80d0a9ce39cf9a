/*
 * Computes MD5 digests of files, strings and byte arrays. Files are streamed through a read buffer
 * of at most 102400 bytes; the string and byte-array forms digest their input in one call. Every
 * hex result is lowercase, though three separate routines produce it. Most failures return null,
 * but getMD5(String) returns its input unchanged.
 */
package com.briririo.cipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 {
    /**
     * Uppercase table used only by getMD5(String), which lowercases its result afterwards.
     */
    private final static char[] hexDigits = "0123456789ABCDEF".toCharArray();


    /**
     * 给定的文件生成MD5摘要
     *
     * @param file 待摘要的文件
     * @return MD5摘要
     */
    public static String getMD5(File file) {
        return getMD5(file, 102400);
    }

    private static String getMD5(File file, int bufferLength) {
        FileInputStream fIn = null;
        if (file == null) {
            return null;
        }
        if (bufferLength <= 0) {
            return null;
        }

        if (!file.exists()) {
            return null;
        }

        try {
            fIn = new FileInputStream(file);
            long file_len = file.length();
            // The buffer shrinks to the file length for small files. Example: a 3,000-byte file
            // gets a 3,000-byte buffer, while a 1 MB file uses 102400. An empty file gives a
            // length of 0, which the stream method rejects, so it returns null rather than the
            // digest of empty input.
            String md5 = MD5.getMD5(fIn, bufferLength > file_len ? (int) file_len : bufferLength);
            fIn.close();
            return md5;
        } catch (Exception e) {
            return null;
        } finally {
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {

                }
            }
        }
    }

    private static String getMD5(InputStream fIn, int bufferLength) {
        if (fIn == null) {
            return null;
        }

        if (bufferLength <= 0) {
            return null;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(CipherType.MD5.getType());

            int len;
            StringBuilder sb = new StringBuilder(32);
            byte[] buffer = new byte[bufferLength];
            while ((len = fIn.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] digBuffer = digest.digest();

            for (int i = 0; i < digBuffer.length; i++) {
                // Adding 0x100 always gives a three-digit hex number, so substring(1) keeps
                // exactly two digits including any leading zero. Example: byte 0x0A becomes 0x10A,
                // then "10a", then "0a".
                sb.append(Integer.toString((digBuffer[i] & 0xFF) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 返回小写十六进制的MD5摘要，出错时原样返回输入
     */
    public static String getMD5(String data) {
        String result = data;
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that encoding. A null input throws inside the try, so the method returns null.
            md.update(data.getBytes());
            final byte[] digest = md.digest();

            final int length = digest.length;
            char[] cs = new char[length * 2];
            int k = 0;

            for (byte byte0 : digest) {
                // For a negative byte, >>> first sign-extends it, but the 0xf mask keeps only the
                // high nibble. Example: byte 0xA5 gives 'A' and then '5'.
                cs[k++] = hexDigits[byte0 >>> 4 & 0xf];
                cs[k++] = hexDigits[byte0 & 0xf];
            }

            result = new String(cs).toLowerCase();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 该方法返回的是32位长度的String
     */
    public static String getMessageDigest(byte[] headsData) {
        char[] hexChars = {
                '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(CipherType.MD5.getType());
            messageDigest.update(headsData);

            // Get the resulting bytes
            byte[] bytes = messageDigest.digest();

            // This bit of magic converts the bytes array
            // into a hexadecimal characters string
            char[] chars = new char[2 * bytes.length];

            // j advances twice for each byte, once in the body and once in the loop header, so
            // each byte fills two adjacent chars.
            for (int i = 0, j = 0; i < bytes.length; i++, j++) {
                chars[j++] = hexChars[(bytes[i] & 0xF0) >>> 4];
                chars[j] = hexChars[bytes[i] & 0x0F];
            }

            // And that's it, return as String
            return new String(chars);
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * 该方法返回的是16位原生长度的digest
     */
    public static byte[] getRawDigest(byte[] headsData) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(CipherType.MD5.getType());
            messageDigest.update(headsData);
            return messageDigest.digest();
        } catch (Exception e) {

            return null;
        }
    }
}
