/*
 * Carries the reply to the query for the reset sensing switch, which is a single boolean flag, and
 * lets it cross Android Parcel boundaries. The flag travels as one int: writeToParcel writes 1 for
 * true and 0 for false, and CREATOR reads it back through the Parcel constructor. Every
 * constructor that takes no flag leaves isReset false.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 查询“重置感应开关”success 回复
 */
public final class X1CheckResetStatusResp extends BaseModel  {

    public static final X1CheckResetStatusResp.Companion Companion;
    public static final Parcelable.Creator<X1CheckResetStatusResp> CREATOR;

    public boolean isReset;

    public X1CheckResetStatusResp() {
      // Mask 1 sets bit 0, so the three-argument constructor ignores the false passed here and
      // uses its default, which is also false.
      this(false, 1, null);
   }

    public X1CheckResetStatusResp(Parcel source) {
        // Only an exact 1 maps to true, so a stored 0, 2 or -1 all give false; this read must stay
        // in step with the single int that writeToParcel writes.
        this(1 == source.readInt());
    }

    public X1CheckResetStatusResp(boolean isReset) {
        super(0, 1, null);
        this.isReset = isReset;
    }

    // Default-argument constructor: bit 0 of mask selects the default for isReset
    public X1CheckResetStatusResp(boolean isReset, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : isReset);
    }

    public final boolean isReset() {
        return this.isReset;
    }

    public final void setReset(boolean isReset) {
        this.isReset = isReset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isReset() ?  1 : 0);
    }


    public static final class Companion  {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Companion has no members beyond its constructors, and this single instance only fills
        // the static field.
        Companion = new X1CheckResetStatusResp.Companion(null);
            CREATOR = new Parcelable.Creator<X1CheckResetStatusResp>() {
         @Override
         public X1CheckResetStatusResp createFromParcel(Parcel source) {
            return new X1CheckResetStatusResp(source);
         }

         @Override
         public X1CheckResetStatusResp[] newArray(int size) {
            return new X1CheckResetStatusResp[size];
         }
      };
    }
}
