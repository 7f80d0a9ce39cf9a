/*
 * Response model holding one nullable string, macAddress, that can cross component boundaries as a
 * Parcelable. The no-argument, mask and Parcel constructors all funnel into the one-argument
 * constructor. That constructor calls the BaseModel constructor and then stores the value.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisSetBindResultResp extends BaseModel implements Parcelable {

    public String macAddress;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public AegisSetBindResultResp() {
        // Passes mask 1, so the mask constructor discards the null argument and substitutes its
        // default, which is also null.
        this(null, 1, null);
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public AegisSetBindResultResp(String macAddress) {
        super(0, 1, null);
        this.macAddress = macAddress;
    }

    public AegisSetBindResultResp(String macAddress, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is checked; with it clear, the given macAddress is kept. The marker is never
        // read.
        this((mask & 1) != 0 ? null : macAddress);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // One string is the whole payload, and the Parcel constructor reads exactly one string
        // back. A null value survives the round trip as null.
        parcel.writeString(getMacAddress());
    }

    public AegisSetBindResultResp(Parcel parcel) {
        this(parcel.readString());
    }

    public static final AegisSetBindResultResp.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<AegisSetBindResultResp> CREATOR = new Creator<AegisSetBindResultResp>() {
        @Override // android.os.Parcelable.Creator
        public AegisSetBindResultResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Hands the parcel to the Parcel constructor, which reads the single string written
            // above.
            return new AegisSetBindResultResp(source);
        }

        @Override // android.os.Parcelable.Creator
        public AegisSetBindResultResp[] newArray(int n) {
            return new AegisSetBindResultResp[n];
        }
    };
}
