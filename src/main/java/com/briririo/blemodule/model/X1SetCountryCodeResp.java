/*
 * Serves as a field-less reply marker whose type alone carries the meaning. writeToParcel puts no
 * bytes into the parcel and does not call the base class. CREATOR reads nothing and returns a new
 * instance from the no-argument constructor, so nothing set on an instance survives parcelling.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class X1SetCountryCodeResp extends BaseModel {

    public static final X1SetCountryCodeResp.Companion Companion;
    public static final Parcelable.Creator<X1SetCountryCodeResp> CREATOR;

    public X1SetCountryCodeResp() {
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
        // The Companion instance has no members to use and only fills the static field.
        Companion = new X1SetCountryCodeResp.Companion(null);
            CREATOR = new Parcelable.Creator<X1SetCountryCodeResp>() {
         @Override
         public X1SetCountryCodeResp createFromParcel(Parcel source) {
            return new X1SetCountryCodeResp();
         }

         @Override
         public X1SetCountryCodeResp[] newArray(int size) {
            return new X1SetCountryCodeResp[size];
         }
      };
    }
}
