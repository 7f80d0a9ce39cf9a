/*
 * Parcelable model holding one int, cmdStep, in addition to what BaseModel holds. It crosses a
 * Parcel as a single int: writeToParcel writes it, and CREATOR hands the Parcel to the Parcel
 * constructor, which reads it back through the main constructor. The no-argument constructor goes
 * through the mask constructor, so a fresh object starts with cmdStep 0.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisCalibrateResult extends BaseModel implements Parcelable {
    public int cmdStep;

    public AegisCalibrateResult() {
        // Mask 1 selects the default, so this ends as this(0); the null marker argument is never
        // read.
        this(0, 1, null);
    }

    public AegisCalibrateResult(int cmdStep) {
        super(0, 1, null);
        this.cmdStep = cmdStep;
    }

    @SuppressWarnings("WeakerAccess")
    public final int getCmdStep() {
        return this.cmdStep;
    }

    public final void setCmdStep(int cmdStep) {
        this.cmdStep = cmdStep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(getCmdStep());
    }

    public AegisCalibrateResult(Parcel in) {
        // Reads exactly one int, matching the single writeInt in writeToParcel; a new field needs
        // a read here at the same position as its write.
        this(in.readInt());
    }

    public static final Parcelable.Creator<AegisCalibrateResult> CREATOR = new Parcelable.Creator<AegisCalibrateResult>() {
        @Override
        public AegisCalibrateResult createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisCalibrateResult(source);
        }

        @Override
        public AegisCalibrateResult[] newArray(int size) {
            return new AegisCalibrateResult[size];
        }
    };

    // Bit 0 of mask set means cmdStep takes its default value
    @SuppressWarnings("ALL")
    public AegisCalibrateResult(int cmdStep, int mask, DefaultConstructorMarker defaultMarker) {
        // For example, mask 1 with cmdStep 5 gives cmdStep 0; mask 0 with cmdStep 5 gives cmdStep 5.
        this((mask & 1) != 0 ? 0 : cmdStep);
    }

    @Override
    public String toString() {
        return "AegisCalibrateResult(cmdStep=" + getCmdStep() + ")";
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
