package com.briririo.fw.basictype;

import java.nio.charset.StandardCharsets;

/**
 * A fixed-width C string: size bytes holding the UTF-8 bytes of value, cut to fit and NUL-padded.
 * A size of 0 leaves the width to the struct field's {@code @FWType(size)}.
 */
public class FWString extends FWBasicType {
    public String value;
    public int size;

    public FWString(String value, int size) {
        this.value = value;
        this.size = size;
    }

    @Override
    int width() {
        // A size of 0 makes both byte orders return an empty array. A struct field uses its own
        // size through getBytes.
        return size;
    }

    @Override
    long bits() {
        return 0;
    }

    /**
     * The value in a field of the given width.
     */
    public byte[] getBytes(int width) {
        byte[] bytes = new byte[width];
        if (value != null) {
            byte[] text = value.getBytes(StandardCharsets.UTF_8);
            // The text is cut at width bytes and the rest stays NUL. "abc" in width 5 gives 61 62
            // 63 00 00.
            System.arraycopy(text, 0, bytes, 0, Math.min(text.length, width));
        }
        return bytes;
    }

    @Override
    public byte[] getBytesLittleOrder() {
        return getBytes(size);
    }

    @Override
    public byte[] getBytesBigOrder() {
        return getBytes(size);
    }

    /**
     * The text up to the first NUL, as UTF-8.
     */
    public static String getStringValue(byte[] data) {
        // With no NUL in the array, the whole array is taken as text.
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return value;
    }
}
