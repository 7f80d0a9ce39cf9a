/*
 * Wraps a panel MAC address string returned by the device so it can pass through an Android
 * Parcel. The single field is written with writeString and read back with readString in the Parcel
 * constructor. A null value round-trips as null, and the no-arg constructor also leaves it null.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Desc:获取面板mac地址返回
 *
 */
public final class AegisGetFbMacResp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);
    @Nullable
    public String macAddress;
    public static final Creator<AegisGetFbMacResp> CREATOR = new Creator<AegisGetFbMacResp>() {
        @NotNull
        public AegisGetFbMacResp createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisGetFbMacResp(source);
        }

        @NotNull
        public AegisGetFbMacResp[] newArray(int size) {
            return new AegisGetFbMacResp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Nullable
    public final String getMacAddress() {
        return this.macAddress;
    }

    public final void setMacAddress(@Nullable String macAddress) {
        this.macAddress = macAddress;
    }

    @NotNull
    public String toString() {
        return "AegisGetFbMacResp(macAddress=" + this.macAddress + ')';
    }

    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.getMacAddress());
    }

    public AegisGetFbMacResp(@Nullable String macAddress) {
        this.macAddress = macAddress;
    }

    // Default-argument constructor: a set bit in mask selects the default value
    public AegisGetFbMacResp(String macAddress, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 replaces the argument with null; mask 0 keeps it.
        this((mask & 1) != 0 ? null : macAddress);
    }

    public AegisGetFbMacResp() {
        this(null, 1, null);
    }

    public AegisGetFbMacResp(@NotNull Parcel source) {
        // Reads the one string that writeToParcel wrote. Adding a field means changing both
        // methods, in the same order.
        this(source.readString());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
