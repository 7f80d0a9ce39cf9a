/*
 * Parcelable model with two ints: percent, documented as a collection percentage, and fid. Both
 * cross a Parcel as two ints, written by writeToParcel and read back in the same order by the
 * Parcel constructor that CREATOR calls. The no-argument constructor passes mask 3, which sets
 * both bits, so both values start at 0.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisFbScanPercentResp extends BaseModel implements Parcelable {
    /**
     * 采集百分比
     */
    public int percent;

    public int fid;

    public AegisFbScanPercentResp() {
        this(0, 0, 3, null);
    }

    public AegisFbScanPercentResp(int percent, int fid) {
        super(0, 1, null);
        // Nothing keeps percent within 0 to 100; any int, including negatives, is stored as given.
        this.percent = percent;
        this.fid = fid;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public AegisFbScanPercentResp(int percent, int fid, int mask, DefaultConstructorMarker defaultMarker) {
        // Bit 0 (mask 1) resets percent and bit 1 (mask 2) resets fid; for example, mask 2 with
        // (40, 7) gives percent 40 and fid 0.
        this((mask & 1) != 0 ? 0 : percent, (mask & 2) != 0 ? 0 : fid);
    }

    public final int getPercent() {
        return percent;
    }

    public final int getFid() {
        return fid;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(getPercent());
        dest.writeInt(getFid());
    }

    public AegisFbScanPercentResp(Parcel in) {
        // The first readInt goes to percent and the second to fid, matching the write order;
        // swapping either side would silently swap the two values.
        this(in.readInt(), in.readInt());
    }

    public static final Parcelable.Creator<AegisFbScanPercentResp> CREATOR = new Parcelable.Creator<AegisFbScanPercentResp>() {
        @Override
        public AegisFbScanPercentResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Rejects a null source with an exception, then lets the Parcel constructor do the
            // reading.
            return new AegisFbScanPercentResp(source);
        }

        @Override
        public AegisFbScanPercentResp[] newArray(int size) {
            return new AegisFbScanPercentResp[size];
        }
    };

    @Override
    public String toString() {
        return "AegisFbScanPercentResp(" +
                "percent=" + percent +
                ", fid=" + fid +
                ')';
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
