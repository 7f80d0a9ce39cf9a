/*
 * Response model carrying a nullable Long preAddress and Integer size on top of the inherited
 * confirm. It parcels confirm, then preAddress, then size, and the parcel constructor reads them
 * back in the same order; the nested CREATOR class routes parcel creation to that constructor.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FwFileDataResp extends BaseModel {

    /**
     * The field and the nested class share the name CREATOR; the field is the instance that the
     * Parcelable mechanism looks up.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    public Long preAddress = 0L;
    public Integer size = 0;

    public FwFileDataResp() {
        super(0, 1, null);
    }

    public FwFileDataResp(Parcel parcel) {
        // The no-argument constructor runs first, so both fields hold 0 until the reads below
        // overwrite them.
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeToParcel writes the base confirm value first
        setConfirm(parcel.readInt());
        // readValue returns whatever type was written. Anything that is not a Long, including a
        // written null, becomes null.
        Object preAddressValue = parcel.readValue(Long.class.getClassLoader());
        this.preAddress = preAddressValue instanceof Long ? (Long) preAddressValue : null;
        Object sizeValue = parcel.readValue(Integer.class.getClassLoader());
        this.size = sizeValue instanceof Integer ? (Integer) sizeValue : null;
    }

    public int describeContents() {
        return 0;
    }

    public final Long getPreAddress() {
        return this.preAddress;
    }

    public final Integer getSize() {
        return this.size;
    }

    public final void setPreAddress(Long preAddress) {
        this.preAddress = preAddress;
    }

    public final void setSize(Integer size) {
        this.size = size;
    }

    public String toString() {
        return "FwFileDataResp(preAddress=" + this.preAddress + ", size=" + this.size + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, flags);
        // writeValue tags each value with its type and accepts null. For preAddress 4096 and size
        // 256, the parcel holds confirm, then a tagged Long 4096, then a tagged Integer 256.
        parcel.writeValue(this.preAddress);
        parcel.writeValue(this.size);
    }

    public static final class CREATOR implements Parcelable.Creator<FwFileDataResp> {
        public CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public FwFileDataResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FwFileDataResp(parcel);
        }

        public FwFileDataResp[] newArray(int size) {
            return new FwFileDataResp[size];
        }
    }
}
