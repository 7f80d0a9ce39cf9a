package com.briririo.fw.basictype;

/**
 * The device's C unsigned long, 4 bytes (32-bit firmware); only the low 32 bits are sent.
 */
public class FWUnsignedLong extends FWBasicType {
    public Long value;

    public FWUnsignedLong(Long value) {
        this.value = value;
    }

    @Override
    int width() {
        // Four bytes, not eight, so a decoded value always falls between 0 and 4294967295.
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
