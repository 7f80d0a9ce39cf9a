/*
 * Parcelable response model with no fields of its own; writing it to a Parcel stores nothing, and
 * reading it back yields a new default instance.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisCancelFbScanResp extends BaseModel implements Parcelable {
    public static final Parcelable.Creator<AegisCancelFbScanResp> CREATOR = new Parcelable.Creator<AegisCancelFbScanResp>() {
        @Override
        public AegisCancelFbScanResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // The Parcel is not read at all, which matches writeToParcel writing nothing, so the
            // reader position in source stays where it was.
            return new AegisCancelFbScanResp();
        }

        @Override
        public AegisCancelFbScanResp[] newArray(int size) {
            return new AegisCancelFbScanResp[size];
        }
    };

    public AegisCancelFbScanResp() {
        super(0, 1, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Throws if dest is null and otherwise writes nothing; fields added later need matching
        // writes here and reads in createFromParcel, in the same order.
        Intrinsics.checkNotNullParameter(dest, "dest");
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
