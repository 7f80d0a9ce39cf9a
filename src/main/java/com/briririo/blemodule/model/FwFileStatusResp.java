/*
 * Response model carrying nullable Integer result and resetTime on top of the inherited confirm.
 * Both start at 0 and travel in the parcel after confirm, result first and then resetTime. The
 * parcel constructor, reached through the nested CREATOR class, reads them back in that order.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no toString, so printing uses BaseModel's version, which shows only confirm.
 */
public final class FwFileStatusResp extends BaseModel {

    public static final CREATOR CREATOR = new CREATOR(null);

    public Integer result;
    public Integer resetTime;

    public FwFileStatusResp() {
        super(0, 1, null);
        // One boxed zero serves both fields; Integer is immutable, so later setters change each
        // field on its own.
        Integer zero = 0;
        this.result = zero;
        this.resetTime = zero;
    }

    public FwFileStatusResp(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeToParcel writes the base confirm value first
        setConfirm(parcel.readInt());
        Object resultValue = parcel.readValue(Integer.class.getClassLoader());
        // readValue yields the written type. A non-Integer or a written null leaves the field null
        // instead of its 0 default.
        this.result = resultValue instanceof Integer ? (Integer) resultValue : null;
        Object resetTimeValue = parcel.readValue(Integer.class.getClassLoader());
        this.resetTime = resetTimeValue instanceof Integer ? (Integer) resetTimeValue : null;
    }

    public int describeContents() {
        return 0;
    }

    public final Integer getResetTime() {
        return this.resetTime;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final void setResetTime(Integer resetTime) {
        this.resetTime = resetTime;
    }

    public final void setResult(Integer result) {
        this.result = result;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // super writes confirm first, matching the setConfirm read that precedes the two readValue
        // calls in the parcel constructor; swapping these would shift every field.
        super.writeToParcel(parcel, flags);
        parcel.writeValue(this.result);
        parcel.writeValue(this.resetTime);
    }

    public static final class CREATOR implements Parcelable.Creator<FwFileStatusResp> {
        public CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public FwFileStatusResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FwFileStatusResp(parcel);
        }

        public FwFileStatusResp[] newArray(int size) {
            return new FwFileStatusResp[size];
        }
    }
}
