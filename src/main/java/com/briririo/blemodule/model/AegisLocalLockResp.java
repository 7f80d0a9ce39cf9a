/*
 * Response model with no fields of its own that Android components can pass to each other as a
 * Parcelable. Writing it to a parcel stores nothing, so reading it back gives a new default
 * instance rather than a copy.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisLocalLockResp extends BaseModel implements Parcelable {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the null check runs and no data is written, which matches createFromParcel reading
        // nothing back.
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }

    public AegisLocalLockResp() {
        super(0, 1, null);
    }

    public static final AegisLocalLockResp.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<AegisLocalLockResp> CREATOR = new Creator<AegisLocalLockResp>() {
        @Override // android.os.Parcelable.Creator
        public AegisLocalLockResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Nothing is read from source, so the result never depends on what the parcel holds.
            return new AegisLocalLockResp();
        }

        @Override // android.os.Parcelable.Creator
        public AegisLocalLockResp[] newArray(int n) {
            return new AegisLocalLockResp[n];
        }
    };
}
