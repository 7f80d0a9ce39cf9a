/*
 * Response model carrying one reset flag. It gets Parcelable through BaseModel and parcels the
 * flag as an int, 1 for true and 0 for false, without the inherited confirm.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoxCheckResetStatusResp extends BaseModel {

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<BoxCheckResetStatusResp> CREATOR = new Creator<BoxCheckResetStatusResp>() {
        @Override
        public BoxCheckResetStatusResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new BoxCheckResetStatusResp(source);
        }

        @Override
        public BoxCheckResetStatusResp[] newArray(int size) {
            return new BoxCheckResetStatusResp[size];
        }
    };

    public boolean isReset;

    // 构造器

    public BoxCheckResetStatusResp() {
        // Mask bit 0 forces the default, so isReset starts false.
        this(false, 1, null);
    }

    public BoxCheckResetStatusResp(Parcel source) {
        // Only an exact 1 reads as true; 0 or any other int, such as 2, gives false. confirm is
        // not read and stays 0.
        this(1 == source.readInt());
    }


    public BoxCheckResetStatusResp(boolean isReset) {
        super(0, 1, null);
        this.isReset = isReset;
    }


    /**
     * Bit 0 of mask chooses false over the given flag, while mask 0 keeps it.
     */
    public BoxCheckResetStatusResp(boolean isReset, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : isReset);
    }

    public int describeContents() {
        return 0;
    }

    public final boolean isReset() {
        return isReset;
    }

    public final void setReset(boolean isReset) {
        this.isReset = isReset;
    }


    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Writes the one int the parcel constructor reads back and leaves out the inherited
        // confirm.
        dest.writeInt(isReset() ? 1 : 0);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
