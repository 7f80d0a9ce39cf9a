/*
 * Serves as a field-less reply marker for setting the Wi-Fi SSID, where the type alone conveys the
 * result. writeToParcel writes nothing and does not call the base class. CREATOR reads nothing and
 * builds a new instance with the no-argument constructor, so parcelling preserves no per-instance
 * data.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class X1SetWiFiSSidResp extends BaseModel implements Parcelable {

    public static final X1SetWiFiSSidResp.Companion Companion;
    public static final Parcelable.Creator<X1SetWiFiSSidResp> CREATOR;

    public X1SetWiFiSSidResp() {
        super(0, 1, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Companion has no members, and this single instance only fills the static field.
        Companion = new X1SetWiFiSSidResp.Companion(null);
        CREATOR = new Parcelable.Creator<X1SetWiFiSSidResp>() {
            @Override
            public X1SetWiFiSSidResp createFromParcel(Parcel source) {
                return new X1SetWiFiSSidResp();
            }

            @Override
            public X1SetWiFiSSidResp[] newArray(int size) {
                return new X1SetWiFiSSidResp[size];
            }
        };
    }
}
