/*
 * Represents a field-less reply to setting a session ID, where the type alone is the message.
 * writeToParcel is empty and does not call the base class, so the parcel receives no bytes.
 * CREATOR reads nothing and always returns a new instance from the no-argument constructor, so no
 * per-instance state survives parcelling.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 设置 Session ID
 */
public final class X1SetSessionIdResp extends BaseModel implements Parcelable {

    public static final X1SetSessionIdResp.Companion Companion;
    public static final Parcelable.Creator<X1SetSessionIdResp> CREATOR;

    public X1SetSessionIdResp() {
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
        // Companion holds no state, and this single instance only fills the static field.
        Companion = new X1SetSessionIdResp.Companion(null);
                CREATOR = new Parcelable.Creator<X1SetSessionIdResp>() {
         @Override
         public X1SetSessionIdResp createFromParcel(Parcel source) {
            return new X1SetSessionIdResp();
         }

         @Override
         public X1SetSessionIdResp[] newArray(int size) {
            return new X1SetSessionIdResp[size];
         }
      };
    }
}
