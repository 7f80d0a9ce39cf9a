/*
 * Reads a signed Java byte as unsigned: (byte) 0xF0, which is -16, gives 240.
 */
package com.briririo.blemodule.dfu;

public class ConvertUtils {
    public static int byteToIntUnsigned(byte b) {
        return b & 0xFF;
    }
}
