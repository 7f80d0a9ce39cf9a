/*
 * Carries a status snapshot of four ints, a boolean and a string through an Android Parcel.
 * writeToParcel emits the fields in a fixed order, and the Parcel constructor reads them back by
 * position, with the boolean carried as an int. The no-arg constructor gives 0 or false to every
 * field except calibrateStatus, which it sets to the non-null string "00".
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AegisGetLockStatusResp extends BaseModel implements Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * The int fields are stored as received; no range is enforced here on lockStatus, battery or
     * doorStatus.
     */
    public int lockStatus;
    public int battery;
    public boolean isFbConnect;
    public int doorStatus;
    @Nullable
    public String calibrateStatus;
    public static final Creator<AegisGetLockStatusResp> CREATOR = new Creator<AegisGetLockStatusResp>() {
        @NotNull
        public AegisGetLockStatusResp createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AegisGetLockStatusResp(source);
        }

        @NotNull
        public AegisGetLockStatusResp[] newArray(int size) {
            return new AegisGetLockStatusResp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public final int getLockStatus() {
        return this.lockStatus;
    }

    public final int getBattery() {
        return this.battery;
    }

    public final boolean isFbConnect() {
        return this.isFbConnect;
    }

    public final int getDoorStatus() {
        return this.doorStatus;
    }

    @Nullable
    public final String getCalibrateStatus() {
        return this.calibrateStatus;
    }

    public final void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public final void setBattery(int battery) {
        this.battery = battery;
    }

    public final void setFbConnect(boolean isFbConnect) {
        this.isFbConnect = isFbConnect;
    }

    public final void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }

    public final void setCalibrateStatus(@Nullable String calibrateStatus) {
        this.calibrateStatus = calibrateStatus;
    }

    @NotNull
    public String toString() {
        // Unlike the other fields, calibrateStatus is printed inside single quotes, so a null
        // value shows as 'null'.
        return "AegisGetLockStatusResp(lockStatus=" + this.lockStatus + ", battery=" + this.battery + ", isFbConnect=" + this.isFbConnect + ", doorStatus=" + this.doorStatus + ", calibrateStatus='" + this.calibrateStatus + "')";
    }

    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.getLockStatus());
        dest.writeInt(this.getBattery());
        // The boolean is stored as int 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(this.isFbConnect() ? 1 : 0);
        dest.writeInt(this.getDoorStatus());
        // Written last, after the four ints, because the Parcel constructor reads it last.
        dest.writeString(this.getCalibrateStatus());
    }

    public AegisGetLockStatusResp(int lockStatus, int battery, boolean isFbConnect, int doorStatus, @Nullable String calibrateStatus) {
        this.lockStatus = lockStatus;
        this.battery = battery;
        this.isFbConnect = isFbConnect;
        this.doorStatus = doorStatus;
        this.calibrateStatus = calibrateStatus;
    }

    // Default-argument constructor: a set bit in mask selects the default value
    public AegisGetLockStatusResp(int lockStatus, int battery, boolean isFbConnect, int doorStatus, String calibrateStatus, int mask, DefaultConstructorMarker marker) {
        // Each set bit selects that field's default: bits 1, 2 and 8 give 0, bit 4 gives false,
        // and bit 16 gives "00". Example: mask 16 with a null calibrateStatus yields "00" and
        // keeps the other four arguments.
        this((mask & 1) != 0 ? 0 : lockStatus,
                (mask & 2) != 0 ? 0 : battery,
                (mask & 4) != 0 ? false : isFbConnect,
                (mask & 8) != 0 ? 0 : doorStatus,
                (mask & 16) != 0 ? "00" : calibrateStatus);
    }

    public AegisGetLockStatusResp() {
        // Mask 31 sets all five bits, so the object gets 0, 0, false, 0 and "00"; the null passed
        // for calibrateStatus is discarded.
        this(0, 0, false, 0, null, 31, null);
    }

    public AegisGetLockStatusResp(@NotNull Parcel source) {
        // Arguments evaluate left to right, so the reads follow the write order. Any int other
        // than 1 in the third slot decodes as false.
        this(source.readInt(), source.readInt(), 1 == source.readInt(), source.readInt(), source.readString());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
