/*
 * Padding whose bytes are always zero: bits() is 0, so getBytesLittleOrder gives size zero bytes.
 * It can also pass through a Parcel, carrying only size.
 */
package com.briririo.fw.basictype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Padding: size zero bytes. In a struct field or a parameter the annotation's width wins.
 */
public class EmptyPack extends FWBasicType implements Parcelable {
    public int size;

    /**
     * Leaves size at 0, which gives an empty byte array.
     */
    public EmptyPack() {
    }

    public EmptyPack(int size) {
        this.size = size;
    }

    @Override
    int width() {
        return size;
    }

    @Override
    long bits() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyPack(" + size + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only size is written, and createFromParcel reads it back with the matching readInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size);
    }

    public static final Creator<EmptyPack> CREATOR = new Creator<EmptyPack>() {
        @Override
        public EmptyPack createFromParcel(Parcel in) {
            return new EmptyPack(in.readInt());
        }

        @Override
        public EmptyPack[] newArray(int size) {
            return new EmptyPack[size];
        }
    };
}
