/*
 * Serves as a field-less reply to a device reset, and the type is the only information it conveys.
 * writeToParcel writes nothing and does not call the base class. CREATOR reads nothing and returns
 * a fresh instance, so a parcel round trip always yields an object built by the no-argument
 * constructor.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Reset
 */
public final class X1ResetDeviceResp extends BaseModel {

    public static final X1ResetDeviceResp.Companion Companion;
    public static final Parcelable.Creator<X1ResetDeviceResp> CREATOR;

    public X1ResetDeviceResp() {
        super(0, 1, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags) {
    }


    public static final class Companion  {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Companion holds no state, and this single instance exists only to fill the static field.
        Companion = new X1ResetDeviceResp.Companion(null);
                CREATOR = new Parcelable.Creator<X1ResetDeviceResp>() {
         @Override
         public X1ResetDeviceResp createFromParcel(Parcel source) {
            return new X1ResetDeviceResp();
         }

         @Override
         public X1ResetDeviceResp[] newArray(int size) {
            return new X1ResetDeviceResp[size];
         }
      };
    }
}
