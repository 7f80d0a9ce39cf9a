/*
 * Represents a reply with no fields, implementing Parcelable directly. Nothing is written to the
 * parcel and nothing is read back. The creator calls the Parcel constructor, which ignores its
 * argument and delegates to the empty no-argument constructor. toString always returns the same
 * fixed text.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 *  停止指纹录入指令返回
 */
public final class KeyPadStopInputProcessResp implements Parcelable {
    public static final Companion Companion = new Companion(null);


    @Override
    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "KeyPadStopInputProcessResp()";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes no data, which the Parcel constructor relies on by reading nothing.
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }

    public KeyPadStopInputProcessResp() {
    }


    /** Creator */
    public static final Parcelable.Creator<KeyPadStopInputProcessResp> CREATOR = new Parcelable.Creator<KeyPadStopInputProcessResp>() {
        @Override
        public KeyPadStopInputProcessResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new KeyPadStopInputProcessResp(parcel);
        }

        @Override
        public KeyPadStopInputProcessResp[] newArray(int size) {
            return new KeyPadStopInputProcessResp[size];
        }
    };

    /**
     * Constructor
     */
    public KeyPadStopInputProcessResp(Parcel parcel) {
        // The parcel is ignored on purpose to match the empty writeToParcel. A field added here
        // would need a matching write first.
        this();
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
