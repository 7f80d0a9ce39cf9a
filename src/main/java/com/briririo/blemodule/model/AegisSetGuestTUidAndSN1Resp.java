/*
 * Response model holding one nullable string, sn2, that can be sent between components as a
 * Parcelable. Every constructor path ends in the one-argument constructor, which runs the
 * BaseModel constructor before storing sn2.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisSetGuestTUidAndSN1Resp extends BaseModel implements Parcelable {

    public String sn2;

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

    public AegisSetGuestTUidAndSN1Resp() {
        // Mask 1 tells the mask constructor to replace the argument with its default, so sn2
        // starts as null.
        this(null, 1, null);
    }

    public final String getSn2() {
        return this.sn2;
    }

    public final void setSn2(String sn2) {
        this.sn2 = sn2;
    }

    public AegisSetGuestTUidAndSN1Resp(String sn2) {
        super(0, 1, null);
        this.sn2 = sn2;
    }

    public AegisSetGuestTUidAndSN1Resp(String sn2, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 matters: when it is set, sn2 becomes null whatever was passed. The marker is
        // unused.
        this((mask & 1) != 0 ? null : sn2);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The single string written here is the only thing the Parcel constructor reads. null is
        // written and read back as null.
        parcel.writeString(getSn2());
    }

    public AegisSetGuestTUidAndSN1Resp(Parcel parcel) {
        this(parcel.readString());
    }

    public static final AegisSetGuestTUidAndSN1Resp.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<AegisSetGuestTUidAndSN1Resp> CREATOR = new Creator<AegisSetGuestTUidAndSN1Resp>() {
        @Override // android.os.Parcelable.Creator
        public AegisSetGuestTUidAndSN1Resp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Delegates to the Parcel constructor, which reads the one string back.
            return new AegisSetGuestTUidAndSN1Resp(source);
        }

        @Override // android.os.Parcelable.Creator
        public AegisSetGuestTUidAndSN1Resp[] newArray(int n) {
            return new AegisSetGuestTUidAndSN1Resp[n];
        }
    };
}
