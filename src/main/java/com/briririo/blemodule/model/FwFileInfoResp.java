/*
 * Response model carrying nullable Integer status and updateMode on top of the inherited confirm.
 * Both start at 0. It parcels confirm, status and updateMode in that order, and the parcel
 * constructor, reached through the nested CREATOR class, reads them back in the same order.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FwFileInfoResp extends BaseModel {

    public static final CREATOR CREATOR = new CREATOR(null);

    public Integer status;
    public Integer updateMode;

    public FwFileInfoResp() {
        super(0, 1, null);
        // Both fields share one boxed zero; Integer is immutable, so setting one field later does
        // not affect the other.
        Integer zero = 0;
        this.status = zero;
        this.updateMode = zero;
    }

    public FwFileInfoResp(Parcel parcel) {
        // Runs the no-argument constructor first, so the fields hold 0 until the reads below
        // overwrite them.
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeToParcel writes the base confirm value first
        setConfirm(parcel.readInt());
        Object statusValue = parcel.readValue(Integer.class.getClassLoader());
        // A value that is not an Integer, including a written null, leaves status null rather than
        // 0.
        this.status = statusValue instanceof Integer ? (Integer) statusValue : null;
        Object updateModeValue = parcel.readValue(Integer.class.getClassLoader());
        this.updateMode = updateModeValue instanceof Integer ? (Integer) updateModeValue : null;
    }

    public int describeContents() {
        return 0;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Integer getUpdateMode() {
        return this.updateMode;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setUpdateMode(Integer updateMode) {
        this.updateMode = updateMode;
    }

    public String toString() {
        return "FwFileInfoResp(status=" + this.status + ", updateMode=" + this.updateMode + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, flags);
        // writeValue accepts null and tags the type. Status 1 with updateMode null writes confirm,
        // a tagged Integer 1 and a null tag, which read back as 1 and null.
        parcel.writeValue(this.status);
        parcel.writeValue(this.updateMode);
    }

    public static final class CREATOR implements Parcelable.Creator<FwFileInfoResp> {
        public CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public FwFileInfoResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FwFileInfoResp(parcel);
        }

        public FwFileInfoResp[] newArray(int size) {
            return new FwFileInfoResp[size];
        }
    }
}
