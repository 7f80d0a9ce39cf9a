/*
 * Represents a reply with no fields of its own; its only constructor passes fixed arguments to the
 * BaseModel constructor. Parceling is empty on both sides: writeToParcel writes no data and the
 * creator builds a new instance without reading, so the two agree on an empty payload.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 网关设置国家码
 */
public final class HubSetCountryCodeResp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }


    /** Creator */
    public static final Parcelable.Creator<HubSetCountryCodeResp> CREATOR = new Parcelable.Creator<HubSetCountryCodeResp>() {
        @Override
        public HubSetCountryCodeResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // The parcel is only checked for null and never read, which matches the empty
            // writeToParcel. Adding a field here would need a matching write and read.
            return new HubSetCountryCodeResp();
        }

        @Override
        public HubSetCountryCodeResp[] newArray(int size) {
            return new HubSetCountryCodeResp[size];
        }
    };


    public HubSetCountryCodeResp() {
        super(0, 1, null);
    }

    /**
     * Companion
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
