/*
 * Response model holding one nullable string, sn2, that travels between components as a
 * Parcelable. The default, mask and Parcel constructors all funnel into the one-argument
 * constructor. That constructor calls the BaseModel constructor and then stores sn2.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisSetTUidAndSN1Resp extends BaseModel implements Parcelable {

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

    public AegisSetTUidAndSN1Resp() {
        // Passing mask 1 forces the default, so sn2 starts as null.
        this(null, 1, null);
    }

    public final String getSn2() {
        return this.sn2;
    }

    public final void setSn2(String sn2) {
        this.sn2 = sn2;
    }

    public AegisSetTUidAndSN1Resp(String sn2) {
        super(0, 1, null);
        this.sn2 = sn2;
    }

    public AegisSetTUidAndSN1Resp(String sn2, int mask, DefaultConstructorMarker marker) {
        // Bit 1 alone decides the value: when set, sn2 is null; when clear, the argument is kept.
        // The marker is ignored.
        this((mask & 1) != 0 ? null : sn2);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Exactly one string is written, and the Parcel constructor reads exactly one back. Adding
        // a field means changing both in the same order.
        parcel.writeString(getSn2());
    }

    public AegisSetTUidAndSN1Resp(Parcel parcel) {
        this(parcel.readString());
    }

    public static final AegisSetTUidAndSN1Resp.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<AegisSetTUidAndSN1Resp> CREATOR = new Creator<AegisSetTUidAndSN1Resp>() {
        @Override // android.os.Parcelable.Creator
        public AegisSetTUidAndSN1Resp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisSetTUidAndSN1Resp(source);
        }

        @Override // android.os.Parcelable.Creator
        public AegisSetTUidAndSN1Resp[] newArray(int n) {
            return new AegisSetTUidAndSN1Resp[n];
        }
    };

    @Override
    public String toString() {
        // Shows sn2 as "null" when it has not been set.
        return "AegisSetTUidAndSN1Resp(sn2=" + this.sn2 + ')';
    }
}
