/*
 * Response model carrying one nullable Integer status, default 0, on top of the inherited confirm.
 * It parcels confirm and then status, and the nested CREATOR class rebuilds it in that order
 * through the parcel constructor.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no toString, so printing falls back to BaseModel's version, which shows only confirm.
 */
public final class FwStartUpdateResp extends BaseModel implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);

    public Integer status;

    public FwStartUpdateResp() {
        super(0, 1, null);
        this.status = 0;
    }

    public FwStartUpdateResp(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeToParcel writes the base confirm value first
        setConfirm(parcel.readInt());
        Object statusValue = parcel.readValue(Integer.class.getClassLoader());
        // Anything other than an Integer, a written null included, sets status to null rather than
        // keeping 0.
        this.status = statusValue instanceof Integer ? (Integer) statusValue : null;
    }

    public int describeContents() {
        return 0;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // confirm goes first so that it lines up with the setConfirm read in the parcel
        // constructor.
        super.writeToParcel(parcel, flags);
        parcel.writeValue(this.status);
    }

    public static final class CREATOR implements Parcelable.Creator<FwStartUpdateResp> {
        public CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public FwStartUpdateResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FwStartUpdateResp(parcel);
        }

        public FwStartUpdateResp[] newArray(int size) {
            return new FwStartUpdateResp[size];
        }
    }
}
