/*
 * Acts as a field-less reply to setting the Wi-Fi password, and its type carries the whole
 * meaning. writeToParcel writes no bytes and does not call the base class. CREATOR ignores the
 * source parcel and returns a new instance from the no-argument constructor, so every object read
 * back is identical.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 设置 WiFi 密码
 */
public final class X1SetWiFiPasswordResp extends BaseModel implements Parcelable  {

    public static final X1SetWiFiPasswordResp.Companion Companion;
    public static final Parcelable.Creator<X1SetWiFiPasswordResp> CREATOR;

    public X1SetWiFiPasswordResp() {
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
        // The Companion instance carries no state or methods and exists only to fill the static
        // field.
        Companion = new X1SetWiFiPasswordResp.Companion(null);
            CREATOR = new Parcelable.Creator<X1SetWiFiPasswordResp>() {
         @Override
         public X1SetWiFiPasswordResp createFromParcel(Parcel source) {
            return new X1SetWiFiPasswordResp();
         }

         @Override
         public X1SetWiFiPasswordResp[] newArray(int size) {
            return new X1SetWiFiPasswordResp[size];
         }
      };
    }
}
