/*
 * Parcelable response model that holds no data of its own. Its parcel round trip writes nothing
 * and reads nothing, so the receiver always gets a freshly built default object.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisLocalUnLockResp extends BaseModel implements Parcelable {

    /**
     * Empty holder with no members; its only instance lives in the static Companion field below.
     */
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
        // Nothing follows the null check, keeping this in step with createFromParcel, which reads
        // nothing.
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }

    public AegisLocalUnLockResp() {
        super(0, 1, null);
    }

    public static final AegisLocalUnLockResp.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<AegisLocalUnLockResp> CREATOR = new Creator<AegisLocalUnLockResp>() {
        @Override // android.os.Parcelable.Creator
        public AegisLocalUnLockResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // The source parcel is not consulted; each call returns a new default instance.
            return new AegisLocalUnLockResp();
        }

        @Override // android.os.Parcelable.Creator
        public AegisLocalUnLockResp[] newArray(int n) {
            return new AegisLocalUnLockResp[n];
        }
    };
}
