/*
 * Base parcelable model holding one int, confirm, which the response models extend. It parcels as
 * a single int, and subclasses that call super.writeToParcel put that int first in their parcel.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BaseModel implements Parcelable {

    public static final Companion Companion = new Companion(null);
    public static final Creator<BaseModel> CREATOR = new Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new BaseModel(source);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };

    /**
     * Defaults to 0 when built through the no-argument or masked constructors.
     */
    public int confirm;

    // 构造器

    public BaseModel() {
        this(0, 1, null);
    }

    public BaseModel(int confirm) {
        this.confirm = confirm;
    }

    public BaseModel(int confirm, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask picks the default: mask 1 with any confirm gives 0, while mask 0 keeps the
        // given value.
        this((mask & 1) != 0 ? 0 : confirm);
    }

    public BaseModel(Parcel source) {
        // Reads the one int written by writeToParcel, so the two must stay in step.
        this(source.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BaseModel(confirm=" + confirm + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Subclasses that override this without calling super leave confirm out of their parcel.
        dest.writeInt(getConfirm());
    }

    public final int getConfirm() {
        return confirm;
    }

    public final void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
