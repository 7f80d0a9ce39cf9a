/*
 * Loads a whole file into one byte array, from either a File or a path string, for callers that
 * need the full contents in memory.
 */
package com.briririo.blemodule.dfu;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class IOUtil {
    public static byte[] readFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        try {
            long length = randomAccessFile.length();
            // Casting to int and back keeps the length only if it fits in an int, so larger files
            // are rejected before any array is allocated.
            if (((long) ((int) length)) == length) {
                byte[] bytes = new byte[((int) length)];
                // readFully throws EOFException if the file holds fewer bytes than the length read
                // above.
                randomAccessFile.readFully(bytes);
                return bytes;
            }
            throw new IOException("File size >= 2 GB");
        } finally {
            // Runs on success and on every exception, including the size rejection, so the file is
            // always closed.
            randomAccessFile.close();
        }
    }

    public static byte[] readFile(String path) throws IOException {
        return readFile(new File(path));
    }
}
