/*
 * Four bytes from bits(): 1 is 01 00 00 00 in little-endian and 00 00 00 01 in big-endian, and a
 * null value writes zeros.
 */
package com.briririo.fw.basictype;

/**
 * A signed 32-bit int, 4 bytes.
 */
public class FWInt extends FWBasicType {
    public Integer value;

    public FWInt(int value) {
        this.value = value;
    }

    @Override
    int width() {
        return 4;
    }

    @Override
    long bits() {
        return value == null ? 0 : value.longValue();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
