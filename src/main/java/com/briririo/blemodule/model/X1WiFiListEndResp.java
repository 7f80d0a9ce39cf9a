/*
 * Marks the end of a Wi-Fi list transfer and carries no fields, so the type itself is the signal.
 * writeToParcel writes no bytes and does not call the base class. CREATOR ignores the parcel
 * contents and returns a new instance built by the no-argument constructor, so every unparcelled
 * object is identical.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 获取 WiFi 列表结束
 */
public final class X1WiFiListEndResp extends BaseModel implements Parcelable {

    public static final X1WiFiListEndResp.Companion Companion;
    public static final Parcelable.Creator<X1WiFiListEndResp> CREATOR;

    public X1WiFiListEndResp() {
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
        // The Companion instance has no state or methods and only fills the static field.
        Companion = new X1WiFiListEndResp.Companion(null);
                CREATOR = new Parcelable.Creator<X1WiFiListEndResp>() {
         @Override
         public X1WiFiListEndResp createFromParcel(Parcel source) {
            return new X1WiFiListEndResp();
         }

         @Override
         public X1WiFiListEndResp[] newArray(int size) {
            return new X1WiFiListEndResp[size];
         }
      };
    }
}
