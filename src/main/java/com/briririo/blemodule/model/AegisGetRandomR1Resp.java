/*
 * Wraps the string r1 returned by the device and moves it through an Android Parcel as a single
 * writeString and readString pair. The no-arg constructor leaves r1 null, and a null value also
 * survives a parcel round trip.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AegisGetRandomR1Resp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);
    @Nullable
    public String r1;
    public static final Creator<AegisGetRandomR1Resp> CREATOR = new Creator<AegisGetRandomR1Resp>() {
        @NotNull
        public AegisGetRandomR1Resp createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisGetRandomR1Resp(source);
        }

        @NotNull
        public AegisGetRandomR1Resp[] newArray(int size) {
            return new AegisGetRandomR1Resp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Nullable
    public final String getR1() {
        return this.r1;
    }

    public final void setR1(@Nullable String r1) {
        this.r1 = r1;
    }

    @NotNull
    public String toString() {
        // r1 is printed inside single quotes, so a null value shows as 'null'.
        return "AegisGetRandomR1Resp(r1='" + this.r1 + "')";
    }

    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.getR1());
    }

    public AegisGetRandomR1Resp(@Nullable String r1) {
        this.r1 = r1;
    }

    // Default-argument constructor: a set bit in mask selects the default value
    public AegisGetRandomR1Resp(String r1, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 discards r1 and uses null.
        this((mask & 1) != 0 ? null : r1);
    }

    public AegisGetRandomR1Resp() {
        this(null, 1, null);
    }

    public AegisGetRandomR1Resp(@NotNull Parcel source) {
        // Reads the single string that writeToParcel wrote.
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
