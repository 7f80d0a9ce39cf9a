/*
 * Carries one int result and moves it through an Android Parcel. writeToParcel writes that int,
 * and CREATOR hands the parcel to the Parcel constructor, which reads it back with a single
 * readInt. The no-argument constructor goes through the mask constructor with bit 1 set, so a
 * default instance starts with result 0. The BaseModel constructor is always called with the same
 * fixed arguments.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * wifi是否成功消息返回
 */
public final class HubSetWiFiResultResp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);


    // 是否成功
    public int result;

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public String toString() {
        return "HubSetWiFiResultResp(result=" + this.result + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The single int written here is the only value the Parcel constructor reads back, so the
        // two must stay in step.
        parcel.writeInt(getResult());
    }

    public HubSetWiFiResultResp(int result) {
        super(0, 1, null);
        this.result = result;
    }

    /** 默认参数构造：mask对应位为1时使用默认值 */
    public /* synthetic */ HubSetWiFiResultResp(int result, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 of the mask swaps the given result for 0. The no-argument constructor passes 1, so
        // new HubSetWiFiResultResp() has result 0, while mask 0 would keep the caller's value.
        this((mask & 1) != 0 ? 0 : result);
    }



    /** Creator */
    public static final Parcelable.Creator<HubSetWiFiResultResp> CREATOR = new Parcelable.Creator<HubSetWiFiResultResp>() {
        @Override
        public HubSetWiFiResultResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new HubSetWiFiResultResp(parcel);
        }

        @Override
        public HubSetWiFiResultResp[] newArray(int size) {
            return new HubSetWiFiResultResp[size];
        }
    };


    /**
     * Constructor
     */
    public HubSetWiFiResultResp(Parcel parcel) {
        this(parcel.readInt());
    }

    public HubSetWiFiResultResp() {
        this(0, 1, null);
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
