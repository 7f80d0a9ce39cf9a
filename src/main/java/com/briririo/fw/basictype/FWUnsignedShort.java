package com.briririo.fw.basictype;

/**
 * An unsigned 16-bit number, 2 bytes; only the low 16 bits of value are sent.
 */
public class FWUnsignedShort extends FWBasicType {
    public Integer value;

    public FWUnsignedShort(int value) {
        this.value = value;
    }

    @Override
    int width() {
        // Two bytes on the wire; a decoded value falls between 0 and 65535, so 70000 returns as
        // 4464.
        return 2;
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
