/*
 * Carries a single nullable Boolean verification outcome that can be passed between Android
 * components as a Parcelable. The writer stores isResult with Parcel.writeValue, and the CREATOR
 * rebuilds an instance by reading that same single value back, so the write and read sides must
 * stay in step. A constructor that takes a bit mask supplies FALSE as the default when the value
 * is left out.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyPasswordResult implements Parcelable {
    /**
     * The Parcelable contract requires a public static field named CREATOR, because Android uses
     * it to rebuild instances from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * Passes mask 1 to the defaulting constructor, so a new instance starts with isResult equal to
     * Boolean.FALSE, not null.
     */
    public VerifyPasswordResult() {
        this(null, 1, null);
    }

    public VerifyPasswordResult(Boolean isResult) {
        this.isResult = isResult;
    }

    // Bit 0 of the mask set means isResult was omitted and defaults to false
    public VerifyPasswordResult(Boolean isResult, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Boolean.FALSE : isResult);
    }

    public final Boolean isResult() {
        return isResult;
    }

    public final void setResult(Boolean isResult) {
        this.isResult = isResult;
    }

    public Boolean isResult;

    /**
     * Reads back the one value written by writeToParcel; anything that is not a Boolean, including
     * a null that was written, comes back as null.
     */
    private static Boolean readBoolean(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Object readValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        if (readValue instanceof Boolean) {
            return (Boolean) readValue;
        }
        return null;
    }

    /**
     * Reads from the parcel's current position, so it must match writeToParcel exactly: one value
     * and nothing else.
     */
    public VerifyPasswordResult(Parcel parcel) {
        this(readBoolean(parcel));
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeValue records a type tag with the value, which lets a null isResult round-trip and
        // come back as null.
        parcel.writeValue(this.isResult);
    }


    public static final class CREATOR implements Parcelable.Creator<VerifyPasswordResult> {
        public CREATOR() {
        }

        /**
         * The marker argument is ignored; it only gives the Kotlin companion a separate
         * constructor signature.
         */
        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public VerifyPasswordResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Delegates to the Parcel constructor, which reads the single Boolean through
            // readBoolean.
            return new VerifyPasswordResult(parcel);
        }

        @Override
        public VerifyPasswordResult[] newArray(int size) {
            return new VerifyPasswordResult[size];
        }
    }
}
