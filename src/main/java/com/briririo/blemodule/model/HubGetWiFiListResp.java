/*
 * Carries one Wi-Fi entry, a signal value and an SSID string, and moves it across an Android
 * Parcel. writeToParcel writes the int and then the string. CREATOR rebuilds the object through
 * the Parcel constructor, which reads them back in that same order, so changing one side without
 * the other would misread the stream. The mask constructor replaces any field whose bit is set
 * with 0 or null, and the no-argument constructor calls it with both bits set.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HubGetWiFiListResp extends BaseModel {
    public static final Companion Companion = new Companion(null);

    /** Creator */
    public static final Parcelable.Creator<HubGetWiFiListResp> CREATOR = new Parcelable.Creator<HubGetWiFiListResp>() {
        @Override
        public HubGetWiFiListResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new HubGetWiFiListResp(parcel);
        }

        @Override
        public HubGetWiFiListResp[] newArray(int size) {
            return new HubGetWiFiListResp[size];
        }
    };

    /** 信号强度 */
    public int signal;

    /** wifi名称 */
    public String sSid;


    @Override
    public int describeContents() {
        return 0;
    }

    public final String getSSid() {
        return this.sSid;
    }

    /** 信号强度 */
    public final int getSignal() {
        return this.signal;
    }

    public final void setSSid(String sSid) {
        this.sSid = sSid;
    }

    public final void setSignal(int signal) {
        this.signal = signal;
    }

    public String toString() {
        return "GetHubWiFiListResp(signal=" + this.signal + ", sSid=" + this.sSid + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Signal has to go first because the Parcel constructor reads an int before the string,
        // and Java evaluates those read calls left to right.
        parcel.writeInt(getSignal());
        parcel.writeString(getSSid());
    }

    public HubGetWiFiListResp(int signal, String sSid) {
        super(0, 1, null);
        this.signal = signal;
        this.sSid = sSid;
    }

    /** 默认参数构造：mask对应位为1时使用默认值 */
    public /* synthetic */ HubGetWiFiListResp(int signal, String sSid, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 resets signal to 0 and bit 2 resets sSid to null. For example, mask 3 gives (0,
        // null) whatever values were passed, and mask 2 keeps the signal but drops the SSID.
        this((mask & 1) != 0 ? 0 : signal, ((mask & 2) == 0) ? sSid : null);
    }


    /**
     * Constructor
     */
    public HubGetWiFiListResp(Parcel parcel) {
        this(parcel.readInt(), parcel.readString());
    }

    public HubGetWiFiListResp() {
        this(0, null, 3, null);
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
