/*
 * Carries one int actionType and moves it through an Android Parcel, implementing Parcelable
 * directly without BaseModel. writeToParcel writes that int, and CREATOR hands the parcel to the
 * Parcel constructor, which reads exactly one int back. The no-argument constructor calls the mask
 * constructor with bit 1 set, so a default instance has actionType 0.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 *  释放指纹结果返回
 */
public final class KeyPadReleaseFingerResp implements Parcelable {
    public static final Companion Companion = new Companion(null);


    // 操作类型
    public int actionType;

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getActionType() {
        return this.actionType;
    }

    public final void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String toString() {
        return "KeyPadReleaseFingerResp(actionType=" + this.actionType + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The single int written here is what the Parcel constructor's readInt picks up, so the
        // two must change together.
        parcel.writeInt(getActionType());
    }

    public KeyPadReleaseFingerResp(int actionType) {
        this.actionType = actionType;
    }

    /** 默认参数构造：mask对应位为1时使用默认值 */
    public /* synthetic */ KeyPadReleaseFingerResp(int actionType, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 of the mask replaces actionType with 0. For example, mask 1 with actionType 3
        // stores 0, and mask 0 stores 3.
        this((mask & 1) != 0 ? 0 : actionType);
    }



    /** Creator */
    public static final Parcelable.Creator<KeyPadReleaseFingerResp> CREATOR = new Parcelable.Creator<KeyPadReleaseFingerResp>() {
        @Override
        public KeyPadReleaseFingerResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new KeyPadReleaseFingerResp(parcel);
        }

        @Override
        public KeyPadReleaseFingerResp[] newArray(int size) {
            return new KeyPadReleaseFingerResp[size];
        }
    };

    /**
     * Constructor
     */
    public KeyPadReleaseFingerResp(Parcel parcel) {
        // Reads the one int that writeToParcel wrote; reading more or fewer values would misalign
        // the parcel.
        this(parcel.readInt());
    }

    public KeyPadReleaseFingerResp() {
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
