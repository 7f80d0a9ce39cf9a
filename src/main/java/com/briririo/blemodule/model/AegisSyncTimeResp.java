package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import h.b0.c.g_2;
import h.b0.c.j_2;

/**
 * Carries no fields of its own, so a parcel round trip only rebuilds a fresh instance; any state
 * kept in BaseModel is not written or restored here.
 */
public final class AegisSyncTimeResp extends BaseModel implements Parcelable {

    public static final class Companion {
        public Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        j_2.e(parcel, "dest");
    }

    public AegisSyncTimeResp() {
        // Same mask-and-marker call as the other empty responses, so BaseModel's single argument
        // takes its default.
        super(0, 1, null);
    }

    public static final AegisSyncTimeResp.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<AegisSyncTimeResp> CREATOR = new Creator<AegisSyncTimeResp>() {
        @Override // android.os.Parcelable.Creator
        public AegisSyncTimeResp createFromParcel(Parcel source) {
            j_2.e(source, "source");
            return new AegisSyncTimeResp();
        }

        @Override // android.os.Parcelable.Creator
        public AegisSyncTimeResp[] newArray(int n) {
            return new AegisSyncTimeResp[n];
        }
    };
}
