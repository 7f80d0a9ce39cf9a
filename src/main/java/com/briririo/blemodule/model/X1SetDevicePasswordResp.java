/*
 * Acts as a field-less reply to setting the login password, and its type is the whole message.
 * Parcelling writes nothing, because writeToParcel is empty and does not call the base class.
 * CREATOR ignores its source and builds a new instance with the no-argument constructor, so every
 * unparcelled object is identical.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 设置登录密码设置
 */
public final class X1SetDevicePasswordResp extends BaseModel {

    public static final X1SetDevicePasswordResp.Companion Companion;
    public static final Parcelable.Creator<X1SetDevicePasswordResp> CREATOR;

    public X1SetDevicePasswordResp() {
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
        // Companion carries no state or methods, and this instance only fills the static field.
        Companion = new X1SetDevicePasswordResp.Companion(null);
                CREATOR = new Parcelable.Creator<X1SetDevicePasswordResp>() {
         @Override
         public X1SetDevicePasswordResp createFromParcel(Parcel source) {
            return new X1SetDevicePasswordResp();
         }

         @Override
         public X1SetDevicePasswordResp[] newArray(int size) {
            return new X1SetDevicePasswordResp[size];
         }
      };
    }
}
