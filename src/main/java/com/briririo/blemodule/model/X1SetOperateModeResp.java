/*
 * Serves as a field-less reply marker for an operate-mode setting, and the type itself carries the
 * meaning. writeToParcel writes nothing and skips the base class. CREATOR reads nothing and
 * returns a new instance built by the no-argument constructor, so a round trip through a Parcel
 * keeps no per-instance data.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class X1SetOperateModeResp extends BaseModel implements Parcelable  {

    public static final X1SetOperateModeResp.Companion Companion;
    public static final Parcelable.Creator<X1SetOperateModeResp> CREATOR;

    public X1SetOperateModeResp() {
        super(0, 1, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public static final class Companion  {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // The Companion instance has no members and only fills the static field.
        Companion = new X1SetOperateModeResp.Companion(null);
            CREATOR = new Parcelable.Creator<X1SetOperateModeResp>() {
         @Override
         public X1SetOperateModeResp createFromParcel(Parcel source) {
            return new X1SetOperateModeResp();
         }

         @Override
         public X1SetOperateModeResp[] newArray(int size) {
            return new X1SetOperateModeResp[size];
         }
      };
    }
}
