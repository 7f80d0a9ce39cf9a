/*
 * Response model with no fields beyond the inherited confirm value. Its parcel form is empty:
 * writing adds no data, and reading consumes none and returns a fresh instance.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisTestMotorResp extends BaseModel implements Parcelable {

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<AegisTestMotorResp> CREATOR = new Creator<AegisTestMotorResp>() {
        @Override
        public AegisTestMotorResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Nothing is read here because writeToParcel writes nothing, so confirm is not carried
            // over and the copy always has confirm 0.
            return new AegisTestMotorResp();
        }

        @Override
        public AegisTestMotorResp[] newArray(int size) {
            return new AegisTestMotorResp[size];
        }
    };

    public AegisTestMotorResp() {
        // Mask 1 tells BaseModel to ignore the passed 0 and use its default, which is also 0.
        super(0, 1, null);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
