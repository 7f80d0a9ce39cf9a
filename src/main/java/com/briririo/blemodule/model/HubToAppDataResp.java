/*
 * Carries a single MAC address string and moves it through an Android Parcel. writeToParcel writes
 * the string, and CREATOR passes the parcel to the Parcel constructor, which reads exactly one
 * string back. The no-argument constructor calls the mask constructor with bit 1 set, so a default
 * instance has a null macAddress.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 设备上传消息返回
 */
public final class HubToAppDataResp extends BaseModel {
    public static final Companion Companion = new Companion(null);

    /** Creator */
    public static final Parcelable.Creator<HubToAppDataResp> CREATOR = new Parcelable.Creator<HubToAppDataResp>() {
        @Override
        public HubToAppDataResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new HubToAppDataResp(parcel);
        }

        @Override
        public HubToAppDataResp[] newArray(int size) {
            return new HubToAppDataResp[size];
        }
    };

    /** mac地址 */
    public String macAddress;


    @Override
    public int describeContents() {
        return 0;
    }

    /** mac地址 */
    public final String getMacAddress() {
        return this.macAddress;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Exactly one string is written, so any field added to this class must be written and read
        // in the same order on both sides. A null address round-trips as null.
        parcel.writeString(getMacAddress());
    }

    public HubToAppDataResp(String macAddress) {
        super(0, 1, null);
        this.macAddress = macAddress;
    }

    /** 默认参数构造：mask对应位为1时使用默认值 */
    public /* synthetic */ HubToAppDataResp(String macAddress, int mask, DefaultConstructorMarker constructorMarker) {
        // When bit 1 of the mask is set the given address is dropped and null is stored. For
        // example, mask 1 yields null and mask 0 keeps the argument.
        this((mask & 1) != 0 ? null : macAddress);
    }

    /**
     * Constructor
     */
    public HubToAppDataResp(Parcel parcel) {
        this(parcel.readString());
    }

    public HubToAppDataResp() {
        this(null, 1, null);
    }


    /**
     * Companion
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
