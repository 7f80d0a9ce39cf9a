package com.briririo.fw.basictype;

/**
 * A signed char, 1 byte.
 */
public class FWChar extends FWBasicType {
    public Byte value;

    public FWChar(byte value) {
        this.value = value;
    }

    @Override
    int width() {
        return 1;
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
