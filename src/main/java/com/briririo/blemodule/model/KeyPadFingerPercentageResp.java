/*
 * Carries a percent value and an fid value and moves them through an Android Parcel; unlike the
 * BaseModel replies, it implements Parcelable directly. writeToParcel writes percent and then fid.
 * The Parcel constructor reads two ints in that same order and passes them positionally, so
 * swapping either side would swap the fields. The no-argument constructor uses mask 3, which
 * zeroes both fields.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 录入指纹进度
 */
public final class KeyPadFingerPercentageResp implements Parcelable {
    public static final Companion Companion = new Companion(null);


    // 百分比
    public int percent;

    /**
     * 指纹ID
     */
    public int fid;

    public final int getPercent() {
        return this.percent;
    }

    public final int getFid() {
        return this.fid;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }


    public final void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "KeyPadFingerPercentageResp(percent=" + this.percent + ", fid=" + this.fid + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Percent must be written before fid because the Parcel constructor takes its first
        // readInt as percent and its second as fid.
        parcel.writeInt(getPercent());
        parcel.writeInt(getFid());
    }

    public KeyPadFingerPercentageResp(int percent, int fid) {
        this.percent = percent;
        this.fid = fid;
    }

    /** 默认参数构造：mask对应位为1时使用默认值 */
    public /* synthetic */ KeyPadFingerPercentageResp(int percent, int fid, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 resets percent to 0 and bit 2 resets fid to 0. For example, mask 2 with (40, 5)
        // gives percent 40 and fid 0, and mask 3 gives both 0.
        this((mask & 1) != 0 ? 0 : percent, (mask & 2) != 0 ? 0 : fid);
    }



    /** Creator */
    public static final Parcelable.Creator<KeyPadFingerPercentageResp> CREATOR = new Parcelable.Creator<KeyPadFingerPercentageResp>() {
        @Override
        public KeyPadFingerPercentageResp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new KeyPadFingerPercentageResp(parcel);
        }

        @Override
        public KeyPadFingerPercentageResp[] newArray(int size) {
            return new KeyPadFingerPercentageResp[size];
        }
    };

    /**
     * Constructor
     */
    public KeyPadFingerPercentageResp(Parcel parcel) {
        // Java evaluates arguments left to right, so the first int read becomes percent and the
        // second becomes fid, matching the write order.
        this(parcel.readInt(), parcel.readInt());
    }

    public KeyPadFingerPercentageResp() {
        this(0, 0, 3, null);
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
