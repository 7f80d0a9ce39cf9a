package com.briririo.fw.basictype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An unsigned 32-bit number, 4 bytes.
 */
public class FWUnsignedInt extends FWBasicType implements Parcelable {
    public Long value;

    public FWUnsignedInt(long value) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
    }

    public static final Creator<FWUnsignedInt> CREATOR = new Creator<FWUnsignedInt>() {
        @Override
        public FWUnsignedInt createFromParcel(Parcel in) {
            return new FWUnsignedInt(in.readLong());
        }

        @Override
        public FWUnsignedInt[] newArray(int size) {
            return new FWUnsignedInt[size];
        }
    };
}
