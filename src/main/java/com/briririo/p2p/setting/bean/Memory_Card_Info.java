/*
 * Holds a memory card's type, total size and free size, plus 8 reserved bytes, as fields placed in
 * the order their FWType annotations give, and carries them across Android Parcels. The Parcel
 * constructor and readFromParcel read the four fields in the same order that writeToParcel writes
 * them: type, total, free, emptyPack. The three format methods turn the stored numbers into
 * labelled strings with two decimal places for display.
 */
package com.briririo.p2p.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Memory_Card_Info implements Parcelable {

    @FWType(fieldOrder = 0)
    public FWUnsignedChar type;

    @FWType(fieldOrder = 1)
    public FWUnsignedInt total;

    @FWType(fieldOrder = 2)
    public FWUnsignedInt free;

    /**
     * Starts as 8 bytes to match the annotation's size; the Parcel constructor and readFromParcel
     * replace it with whatever object was written.
     */
    @FWType(fieldOrder = 3, size = 8)
    public EmptyPack emptyPack = new EmptyPack(8);


    /**
     * The reads must follow writeToParcel's order, because a Parcel has no field names and a
     * swapped pair would silently mix total and free.
     */
    public Memory_Card_Info(Parcel in) {
        type = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        total = in.readParcelable(FWUnsignedInt.class.getClassLoader());
        free = in.readParcelable(FWUnsignedInt.class.getClassLoader());
        emptyPack = in.readParcelable(EmptyPack.class.getClassLoader());
    }

    public static final Creator<Memory_Card_Info> CREATOR = new Creator<Memory_Card_Info>() {
        @Override
        public Memory_Card_Info createFromParcel(Parcel in) {
            return new Memory_Card_Info(in);
        }

        @Override
        public Memory_Card_Info[] newArray(int size) {
            return new Memory_Card_Info[size];
        }
    };

    public String getFreeFormatStr() {
        // free.value comes from a long, so it has no fraction and setScale only appends zeros; for
        // example 1024 becomes "1024.00" and HALF_EVEN never rounds anything.
        BigDecimal first = new BigDecimal(free.value.longValue());
        first = first.setScale(2, RoundingMode.HALF_EVEN);
        return String.format("Avaliable：%s",first.toString());
    }

    public String getTotalFormatStr() {
        BigDecimal first = new BigDecimal(total.value.longValue());
        first = first.setScale(2, RoundingMode.HALF_EVEN);
        return String.format("Total:%s",first.toString());
    }

    public String getUsedFormatStr() {
        // The subtraction is done on longs before scaling, so total 500 and free 120 give
        // "Used:380.00"; if free exceeds total, the result is negative.
        BigDecimal first = new BigDecimal(total.value.longValue() - free.value.longValue());
        first = first.setScale(2, RoundingMode.HALF_EVEN);
        return String.format("Used:%s",first.toString());
    }

    /**
     * Leaves type, total and free null, so the format methods throw NullPointerException until
     * those fields are filled.
     */
    public Memory_Card_Info() {

    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    public void readFromParcel(Parcel source) {
        type = source.readParcelable(FWUnsignedChar.class.getClassLoader());
        total = source.readParcelable(FWUnsignedInt.class.getClassLoader());
        free = source.readParcelable(FWUnsignedInt.class.getClassLoader());
        emptyPack = source.readParcelable(EmptyPack.class.getClassLoader());
    }

    @Override
    public String toString() {
        // emptyPack is left out because it carries only reserved bytes.
        return "Memory_Card_Info{" +
                "type=" + type +
                ", total=" + total +
                ", free=" + free +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(type, flags);
        parcel.writeParcelable(total, flags);
        parcel.writeParcelable(free, flags);
        parcel.writeParcelable(emptyPack, flags);
    }
}
