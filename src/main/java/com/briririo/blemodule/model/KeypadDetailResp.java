/*
 * Holds a keypad's details: four int version parts, a reset status, and three strings for battery,
 * a linked Aegis address and a MAC address. It moves them through an Android Parcel. writeToParcel
 * writes the five ints and then the three strings in declaration order, and the nested CREATOR
 * class rebuilds the object through the Parcel constructor, which reads them back in the same
 * order. The default-argument constructor maps eight mask bits to the eight fields, and the
 * no-argument constructor sets all of them so every field starts as 0 or null.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeypadDetailResp extends BaseModel implements Parcelable {
    /**
     * A static field named CREATOR is what the Android framework looks up to rebuild a Parcelable.
     * Here its type is the nested class of the same name instead of an anonymous creator.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    public int ver01;
    public int ver02;
    public int ver03;
    public int ver04;

    /**
     * 复位状态
     */
    public int resetStatus;

    /**
     * 电池电量
     */
    public String battery;

    /**
     * 关联的Aegis地址
     */
    public String aegisAddress;

    /**
     * 关联的keypadMacAddress
     */
    public String macAddress;

    public final int getVer01() {
        return ver01;
    }

    public final void setVer01(int ver01) {
        this.ver01 = ver01;
    }

    public final int getVer02() {
        return ver02;
    }

    public final void setVer02(int ver02) {
        this.ver02 = ver02;
    }

    public final int getVer03() {
        return ver03;
    }

    public final void setVer03(int ver03) {
        this.ver03 = ver03;
    }

    public final int getVer04() {
        return ver04;
    }

    public final void setVer04(int ver04) {
        this.ver04 = ver04;
    }

    public final int getResetStatus() {
        return resetStatus;
    }

    public final String getBattery() {
        return battery;
    }

    public final String getAegisAddress() {
        return aegisAddress;
    }

    public final String getMacAddress() {
        return macAddress;
    }

    public final void setResetStatus(int resetStatus) {
        this.resetStatus = resetStatus;
    }

    public final void setBattery(String battery) {
        this.battery = battery;
    }

    public final void setAegisAddress(String aegisAddress) {
        this.aegisAddress = aegisAddress;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public KeypadDetailResp(int ver01, int ver02, int ver03, int ver04, int resetStatus, String battery, String aegisAddress, String macAddress) {
        super(0, 1, null);
        this.ver01 = ver01;
        this.ver02 = ver02;
        this.ver03 = ver03;
        this.ver04 = ver04;
        this.resetStatus = resetStatus;
        this.battery = battery;
        this.aegisAddress = aegisAddress;
        this.macAddress = macAddress;
    }

    /** 默认参数构造：mask对应位为1时使用默认值 */
    public /* synthetic */ KeypadDetailResp(int ver01, int ver02, int ver03, int ver04, int resetStatus, String battery, String aegisAddress, String macAddress, int mask, DefaultConstructorMarker constructorMarker) {
        // Each mask bit defaults one field in declaration order: 1 to 8 cover ver01 to ver04, 16
        // covers resetStatus, and 32, 64 and 128 cover battery, aegisAddress and macAddress. For
        // example, mask 160 (32 + 128) nulls battery and macAddress and keeps the rest.
        this((mask & 1) != 0 ? 0 : ver01, (mask & 2) != 0 ? 0 : ver02, (mask & 4) != 0 ? 0 : ver03, (mask & 8) != 0 ? 0 : ver04, (mask & 16) != 0 ? 0 : resetStatus, (mask & 32) != 0 ? null : battery, (64 & mask) != 0 ? null : aegisAddress, (mask & 128) != 0 ? null : macAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "KeypadDetailResp(ver01=" + this.ver01 + ", ver02=" + this.ver02 + ", ver03=" + this.ver03 + ", ver04=" + this.ver04 + ", resetStatus=" + this.resetStatus + ", battery=" + this.battery + ", aegisAddress=" + this.aegisAddress + ", macAddress=" + this.macAddress + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order of these eight writes is the contract with the Parcel constructor: five ints
        // first, then three strings. Inserting or reordering a field on only one side would shift
        // every later value.
        parcel.writeInt(ver01);
        parcel.writeInt(ver02);
        parcel.writeInt(ver03);
        parcel.writeInt(ver04);
        parcel.writeInt(resetStatus);
        parcel.writeString(battery);
        parcel.writeString(aegisAddress);
        parcel.writeString(macAddress);
    }

    public KeypadDetailResp() {
        // Mask 255 has all eight bits set, so each int field becomes 0 and each string field
        // becomes null whatever placeholder values are passed.
        this(0, 0, 0, 0, 0, null, null, null, 255, null);
    }

    /**
     * Constructor
     */
    public KeypadDetailResp(Parcel parcel) {
        // Arguments are evaluated left to right, so the reads line up with writeToParcel: ver01 to
        // ver04, resetStatus, battery, aegisAddress, macAddress.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    /**
     * A named creator class whose instance is held in the CREATOR field. createFromParcel fails
     * fast on a null parcel and otherwise defers all reading to the Parcel constructor.
     */
    public static final class CREATOR implements Parcelable.Creator<KeypadDetailResp> {

        public CREATOR() {
        }

        public /* synthetic */ CREATOR(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public KeypadDetailResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new KeypadDetailResp(parcel);
        }

        @Override
        public KeypadDetailResp[] newArray(int size) {
            return new KeypadDetailResp[size];
        }
    }

}
