/*
 * Holds one boolean flag, isOpen, from an auto-lock reply and passes it through an Android Parcel
 * as an int of 1 or 0. The Parcel constructor maps the int back, treating only 1 as true. The
 * no-arg constructor gives false.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc:获取自动模式状态返回
 *
 */
public final class AegisIsAutoLockResp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * Exposed through isOpen() and setOpen(), not getIsOpen().
     */
    public boolean isOpen;
    public static final Creator<AegisIsAutoLockResp> CREATOR = new Creator<AegisIsAutoLockResp>() {
        @NotNull
        public AegisIsAutoLockResp createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisIsAutoLockResp(source);
        }

        @NotNull
        public AegisIsAutoLockResp[] newArray(int size) {
            return new AegisIsAutoLockResp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public final boolean isOpen() {
        return this.isOpen;
    }

    public final void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @NotNull
    public String toString() {
        return "AegisIsAutoLockResp(isOpen=" + this.isOpen + ')';
    }

    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The boolean is stored as an int here: 1 for true and 0 for false.
        dest.writeInt(this.isOpen() ? 1 : 0);
    }

    public AegisIsAutoLockResp(boolean isOpen) {
        this.isOpen = isOpen;
    }

    // Default-argument constructor: a set bit in mask selects the default value
    public AegisIsAutoLockResp(boolean isOpen, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 forces false, whatever the argument.
        this((mask & 1) != 0 ? false : isOpen);
    }

    public AegisIsAutoLockResp() {
        this(false, 1, null);
    }

    public AegisIsAutoLockResp(@NotNull Parcel source) {
        // Any value other than 1 decodes as false.
        this(1 == source.readInt());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
