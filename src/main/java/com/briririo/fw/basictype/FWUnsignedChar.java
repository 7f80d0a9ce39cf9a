/*
 * A one-byte unsigned value kept in a Short. It is Parcelable: the short is written as an int and
 * narrowed back on read.
 */
package com.briririo.fw.basictype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An unsigned char, 1 byte; only the low 8 bits of value are sent, so (short) -56 goes out as 0xC8.
 */
public class FWUnsignedChar extends FWBasicType implements Parcelable {
    public Short value;

    /**
     * Starts at 0, so the default writes one zero byte.
     */
    public FWUnsignedChar() {
        this((short) 0);
    }

    public FWUnsignedChar(short value) {
        this.value = value;
    }

    @Override
    int width() {
        return 1;
    }

    @Override
    long bits() {
        // A null value writes 0. Values above 255 lose their high bits, so 300 goes out as 0x2C.
        return value == null ? 0 : value.longValue();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public Short getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    public static final Creator<FWUnsignedChar> CREATOR = new Creator<FWUnsignedChar>() {
        @Override
        public FWUnsignedChar createFromParcel(Parcel in) {
            // The cast keeps the low 16 bits of the int that writeToParcel stored, so the short
            // comes back unchanged.
            return new FWUnsignedChar((short) in.readInt());
        }

        @Override
        public FWUnsignedChar[] newArray(int size) {
            return new FWUnsignedChar[size];
        }
    };
}
