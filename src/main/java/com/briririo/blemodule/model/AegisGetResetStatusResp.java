/*
 * Holds a panel reset status reply of six ints (resetStatus, four ver fields and impact) and moves
 * them through an Android Parcel. writeToParcel writes all six in declaration order, and the
 * Parcel constructor reads them back by position, so the two must change together. Every default
 * is 0.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc:获取面板重置状态返回
 *
 */
public final class AegisGetResetStatusResp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public int resetStatus;
    /**
     * ver01 through ver04 are kept as separate ints; nothing here combines them into one value.
     */
    public int ver01;
    public int ver02;
    public int ver03;
    public int ver04;
    public int impact;
    public static final Creator<AegisGetResetStatusResp> CREATOR = new Creator<AegisGetResetStatusResp>() {
        @NotNull
        public AegisGetResetStatusResp createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisGetResetStatusResp(source);
        }

        @NotNull
        public AegisGetResetStatusResp[] newArray(int size) {
            return new AegisGetResetStatusResp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public final int getResetStatus() {
        return this.resetStatus;
    }

    public final int getVer01() {
        return this.ver01;
    }

    public final int getVer02() {
        return this.ver02;
    }

    public final int getVer03() {
        return this.ver03;
    }

    public final int getVer04() {
        return this.ver04;
    }

    public final int getImpact() {
        return this.impact;
    }

    public final void setResetStatus(int resetStatus) {
        this.resetStatus = resetStatus;
    }

    public final void setVer01(int ver01) {
        this.ver01 = ver01;
    }

    public final void setVer02(int ver02) {
        this.ver02 = ver02;
    }

    public final void setVer03(int ver03) {
        this.ver03 = ver03;
    }

    public final void setVer04(int ver04) {
        this.ver04 = ver04;
    }

    public final void setImpact(int impact) {
        this.impact = impact;
    }

    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The order resetStatus, ver01 to ver04, then impact must match the six reads in the
        // Parcel constructor.
        dest.writeInt(this.getResetStatus());
        dest.writeInt(this.getVer01());
        dest.writeInt(this.getVer02());
        dest.writeInt(this.getVer03());
        dest.writeInt(this.getVer04());
        dest.writeInt(this.getImpact());
    }

    public AegisGetResetStatusResp(int resetStatus, int ver01, int ver02, int ver03, int ver04, int impact) {
        this.resetStatus = resetStatus;
        this.ver01 = ver01;
        this.ver02 = ver02;
        this.ver03 = ver03;
        this.ver04 = ver04;
        this.impact = impact;
    }

    // Default-argument constructor: a set bit in mask selects the default value
    public AegisGetResetStatusResp(int resetStatus, int ver01, int ver02, int ver03, int ver04, int impact, int mask, DefaultConstructorMarker marker) {
        // Bit values 1, 2, 4, 8, 16 and 32 map to the six fields in order, each defaulting to 0.
        // Example: mask 6 zeroes ver01 and ver02 and keeps the other four.
        this((mask & 1) != 0 ? 0 : resetStatus,
                (mask & 2) != 0 ? 0 : ver01,
                (mask & 4) != 0 ? 0 : ver02,
                (mask & 8) != 0 ? 0 : ver03,
                (mask & 16) != 0 ? 0 : ver04,
                (mask & 32) != 0 ? 0 : impact);
    }

    public AegisGetResetStatusResp() {
        // Mask 63 sets all six bits, so every field is 0.
        this(0, 0, 0, 0, 0, 0, 63, null);
    }

    public AegisGetResetStatusResp(@NotNull Parcel source) {
        // Arguments are evaluated left to right, so the six reads land in declaration order.
        this(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
