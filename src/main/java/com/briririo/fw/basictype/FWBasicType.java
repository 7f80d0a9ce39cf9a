package com.briririo.fw.basictype;

import java.io.Serializable;

/**
 * A number of a device struct: width() bytes on the wire, the low bytes of bits() in the chosen
 * byte order.
 */
public abstract class FWBasicType implements Serializable {

    abstract int width();

    abstract long bits();

    public byte[] getBytesLittleOrder() {
        byte[] bytes = new byte[width()];
        long bits = bits();
        for (int i = 0; i < bytes.length; i++) {
            // An arithmetic shift, so a value of -2 in width 4 gives FE FF FF FF.
            bytes[i] = (byte) (bits >> (8 * i));
        }
        return bytes;
    }

    public byte[] getBytesBigOrder() {
        // The little-endian bytes reversed. 0x0102 in 2 bytes gives 01 02.
        byte[] little = getBytesLittleOrder();
        byte[] bytes = new byte[little.length];
        for (int i = 0; i < little.length; i++) {
            bytes[i] = little[little.length - 1 - i];
        }
        return bytes;
    }
}
