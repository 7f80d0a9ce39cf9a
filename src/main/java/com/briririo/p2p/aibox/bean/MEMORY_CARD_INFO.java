/*
 * Holds a memory card's type, flag, total and free sizes, status and index as fixed-width unsigned
 * fields, ordered 0-5 by FWType, with an 8-byte EmptyPack as field 6. It carries these values
 * across Android Parcels, and writeToParcel, the Parcel constructor and readFromParcel all handle
 * the seven fields in the same order, which must stay aligned. Three format methods turn the sizes
 * into display strings.
 */
package com.briririo.p2p.aibox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MEMORY_CARD_INFO implements Parcelable {


    /**
     *  类型
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar type;
    /**
     *  标志
     */
    @FWType(fieldOrder = 1)
    public FWUnsignedChar flag;
    /**
     *  总大小
     */
    @FWType(fieldOrder = 2)
    public FWUnsignedInt total;
    /**
     *  剩余空间
     */
    @FWType(fieldOrder = 3)
    public FWUnsignedInt free;
    /**
     * 存储状态
     */
    @FWType(fieldOrder = 4)
    public FWUnsignedChar status;
    /**
     * 索引
     */
    @FWType(fieldOrder = 5)
    public FWUnsignedChar index;

    /**
     * This padding field has a declared size of 8, and the instance initializer creates the 8-byte
     * pack, so both constructors start with one.
     */
    @FWType(fieldOrder = 6,size = 8)
    public EmptyPack emptyPack;

    {
        emptyPack = new EmptyPack(8);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * assigns values to the wrong fields.
     */
    public MEMORY_CARD_INFO(Parcel in) {
        type =  in.readParcelable(FWUnsignedChar.class.getClassLoader());
        flag =  in.readParcelable(FWUnsignedChar.class.getClassLoader());
        total = in.readParcelable(FWUnsignedInt.class.getClassLoader());
        free = in.readParcelable(FWUnsignedInt.class.getClassLoader());
        status = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        index = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        emptyPack = in.readParcelable(EmptyPack.class.getClassLoader());
    }



    /**
     * Leaves every size and flag field null, so total and free must be set before the format
     * methods are called.
     */
    public MEMORY_CARD_INFO() {
    }

    public static final Creator<MEMORY_CARD_INFO> CREATOR = new Creator<MEMORY_CARD_INFO>() {
        @Override
        public MEMORY_CARD_INFO createFromParcel(Parcel in) {
            return new MEMORY_CARD_INFO(in);
        }

        @Override
        public MEMORY_CARD_INFO[] newArray(int size) {
            return new MEMORY_CARD_INFO[size];
        }
    };

    /**
     * Overwrites all seven fields, including the initializer's EmptyPack, with values read in
     * writeToParcel's order.
     */
    public void readFromParcel(Parcel in) {
        type =  in.readParcelable(FWUnsignedChar.class.getClassLoader());
        flag =  in.readParcelable(FWUnsignedChar.class.getClassLoader());
        total = in.readParcelable(FWUnsignedInt.class.getClassLoader());
        free = in.readParcelable(FWUnsignedInt.class.getClassLoader());
        status = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        index = in.readParcelable(FWUnsignedChar.class.getClassLoader());
        emptyPack = in.readParcelable(EmptyPack.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // emptyPack is left out of the text.
        return "MEMORY_CARD_INFO{" +
                "type=" + type +
                ", flag=" + flag +
                ", total=" + total +
                ", free=" + free +
                ", status=" + status +
                ", index=" + index +
                '}';
    }

    public String getTotalFormatStr(){

        // The long has no fraction, so setScale(2) only appends two zero decimals and the rounding
        // mode never changes it. For example, 1024 gives Total:1024.00.
        BigDecimal  b2  =  new  BigDecimal(total.value.longValue());
        b2 = b2.setScale(2,  RoundingMode.HALF_EVEN);
        return "Total:"+ b2.toString();
    }

    public String getUsedFormatStr(){
        // Used is total minus free, so 1024 - 256 gives Used:768.00. No unit conversion is
        // applied.
        BigDecimal  b2  =  new  BigDecimal(total.value.longValue() - free.value.longValue());
        b2 = b2.setScale(2,  RoundingMode.HALF_EVEN);
        return "Used:"+  b2.toString();
    }

    public String getFreeFormatStr(){
        BigDecimal  b2  =  new  BigDecimal(free.value.longValue());
        b2 = b2.setScale(2,  RoundingMode.HALF_EVEN);
        return "Avaliable："+   b2.toString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each value's class name, so readParcelable can rebuild it with
        // the class loader passed on the read side.
        dest.writeParcelable(type, flags);
        dest.writeParcelable(flag, flags);
        dest.writeParcelable(total, flags);
        dest.writeParcelable(free, flags);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(index, flags);
        dest.writeParcelable(emptyPack, flags);
    }
}
