/*
 * Response model carrying a single MAC address string. It parcels only that string, and the parcel
 * constructor reads it back through the one-argument constructor, so writing and reading each
 * handle one field in the same order.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppToHubDataResp extends BaseModel implements Parcelable {

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<AppToHubDataResp> CREATOR = new Creator<AppToHubDataResp>() {
        @Override
        public AppToHubDataResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AppToHubDataResp(source);
        }

        @Override
        public AppToHubDataResp[] newArray(int size) {
            return new AppToHubDataResp[size];
        }
    };

    public String macAddress;

    public AppToHubDataResp() {
        // Mask bit 0 is set, so the default is used and macAddress starts null.
        this(null, 1, null);
    }

    public AppToHubDataResp(Parcel source) {
        // Reads exactly one string, matching writeToParcel; the inherited confirm is not in the
        // parcel and stays 0.
        this(source.readString());
    }

    public AppToHubDataResp(String macAddress) {
        super(0, 1, null);
        this.macAddress = macAddress;
    }

    public AppToHubDataResp(String macAddress, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask selects the default null over the given address; with mask 0 the given
        // value is kept.
        this((mask & 1) != 0 ? null : macAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getMacAddress() {
        return macAddress;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(getMacAddress());
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
