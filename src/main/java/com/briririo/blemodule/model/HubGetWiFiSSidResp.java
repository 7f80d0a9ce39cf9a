/*
 * Holds a single SSID string and carries it through an Android Parcel. writeToParcel writes only
 * that string, and the Parcel constructor used by CREATOR reads exactly one string back, so both
 * must change together if a field is added. The no-argument constructor passes mask 1 to the
 * default-argument constructor, which leaves sSid null.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * wifi名称消息返回
 */
public final class HubGetWiFiSSidResp extends BaseModel {
    public static final Companion Companion = new Companion(null);


    //wifi名称
    public String sSid;

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getSSid() {
        return this.sSid;
    }

    public final void setSSid(String sSid) {
        this.sSid = sSid;
    }

    public String toString() {
        return "HubGetWiFiSSidResp(sSid=" + this.sSid + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // A null SSID is written as a null string, so a round trip keeps it null instead of
        // turning it into an empty string.
        parcel.writeString(getSSid());
    }

    public HubGetWiFiSSidResp(String sSid) {
        super(0, 1, null);
        this.sSid = sSid;
    }

    /** 默认参数构造：mask对应位为1时使用默认值 */
    public /* synthetic */ HubGetWiFiSSidResp(String sSid, int mask, DefaultConstructorMarker constructorMarker) {
        // Only bit 1 of the mask is checked. When it is set, the passed SSID is ignored and null
        // is stored.
        this((mask & 1) != 0 ? null : sSid);
    }



    /** Creator */
    public static final Parcelable.Creator<HubGetWiFiSSidResp> CREATOR = new Parcelable.Creator<HubGetWiFiSSidResp>() {
        @Override
        public HubGetWiFiSSidResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new HubGetWiFiSSidResp(parcel);
        }

        @Override
        public HubGetWiFiSSidResp[] newArray(int size) {
            return new HubGetWiFiSSidResp[size];
        }
    };


    /**
     * Constructor
     */
    public HubGetWiFiSSidResp(Parcel parcel) {
        this(parcel.readString());
    }

    public HubGetWiFiSSidResp() {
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
