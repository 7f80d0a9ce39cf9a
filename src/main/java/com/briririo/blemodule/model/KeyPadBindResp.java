/*
 * Carries one int result and moves it through an Android Parcel. writeToParcel writes the int, and
 * CREATOR builds an instance through the Parcel constructor, which reads one int back. The
 * no-argument constructor passes mask 1 to the default-argument constructor, so a default instance
 * has result 0. Every constructor path ends in the one that calls BaseModel with fixed arguments.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * keypad返回绑定
 */
public final class KeyPadBindResp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 返回结果
     */
    public int result;

    public final int getResult() {
        return result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GetHubWiFiListResp(result=" + this.result + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The only value written, and it must match the single readInt in the Parcel constructor.
        parcel.writeInt(getResult());
    }


    /** Creator */
    public static final Parcelable.Creator<KeyPadBindResp> CREATOR = new Parcelable.Creator<KeyPadBindResp>() {
        @Override
        public KeyPadBindResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new KeyPadBindResp(parcel);
        }

        @Override
        public KeyPadBindResp[] newArray(int size) {
            return new KeyPadBindResp[size];
        }
    };

    public KeyPadBindResp(int result) {
        super(0, 1, null);
        this.result = result;
    }

    /** 默认参数构造：mask对应位为1时使用默认值 */
    public KeyPadBindResp(int result, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 of the mask replaces result with 0. For example, mask 1 with result 7 stores 0,
        // and mask 0 stores 7.
        this((mask & 1) != 0 ? 0 : result);
    }

    /**
     * Constructor
     */
    public KeyPadBindResp(Parcel parcel) {
        this(parcel.readInt());
    }

    public KeyPadBindResp() {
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
