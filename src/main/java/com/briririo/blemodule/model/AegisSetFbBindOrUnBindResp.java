/*
 * Parcelable response model that carries no data of its own. Writing stores nothing and the
 * Creator ignores the parcel, so each object rebuilt from a parcel is a new default instance.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisSetFbBindOrUnBindResp extends BaseModel implements Parcelable {

    /**
     * Empty holder with no members; its one instance sits in the static Companion field.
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
        // Only the null check runs; no bytes are written, in step with createFromParcel reading
        // none.
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }

    public AegisSetFbBindOrUnBindResp() {
        super(0, 1, null);
    }

    public static final AegisSetFbBindOrUnBindResp.Companion Companion = new Companion(null);
    public static final Creator<AegisSetFbBindOrUnBindResp> CREATOR = new Creator<AegisSetFbBindOrUnBindResp>() {
        @Override // android.os.Parcelable.Creator
        public AegisSetFbBindOrUnBindResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // No value is read from source, so any state on the written object is not carried
            // over.
            return new AegisSetFbBindOrUnBindResp();
        }

        @Override // android.os.Parcelable.Creator
        public AegisSetFbBindOrUnBindResp[] newArray(int n) {
            return new AegisSetFbBindOrUnBindResp[n];
        }
    };
}
