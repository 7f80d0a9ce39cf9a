/*
 * Lock status snapshot with nine public mutable fields that can be built directly, built with
 * chosen defaults, or rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in one shared order: lockStatus, doorStatus, battery, unlockType, lockId, userId,
 * fbId, time, alarmTips. That order differs from the order in which the fields are declared.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisLockStatusAutoResp extends BaseModel implements Parcelable {
    public int alarmTips;

    public int battery;

    public int doorStatus;

    /**
     * Defaults to -1 rather than 0 when its mask bit is set, unlike every other int field here.
     */
    public int fbId;

    public String lockId;
    public int lockStatus;
    public long time;

    public String userId;
    public int unlockType;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public AegisLockStatusAutoResp() {
        // Mask 511 sets all nine bits (1+2+4+...+256), so every argument passed here is replaced
        // by its default: ints 0, strings null, fbId -1, time 0.
        this(0, 0, 0, 0, null, null, 0, 0, 0, 511, null);
    }

    public final int getAlarmTips() {
        return this.alarmTips;
    }

    public final int getBattery() {
        return this.battery;
    }

    public final int getDoorStatus() {
        return this.doorStatus;
    }

    public final int getFbId() {
        return this.fbId;
    }

    public final String getLockId() {
        return this.lockId;
    }

    public final int getLockStatus() {
        return this.lockStatus;
    }

    public final long getTime() {
        return this.time;
    }

    public final int getUnlockType() {
        return this.unlockType;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAlarmTips(int alarmTips) {
        this.alarmTips = alarmTips;
    }

    public final void setBattery(int battery) {
        this.battery = battery;
    }

    public final void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }

    public final void setFbId(int fbId) {
        this.fbId = fbId;
    }

    public final void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public final void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public AegisLockStatusAutoResp(int lockStatus, int doorStatus, int battery, int unlockType, String lockId, String userId, int fbId, long time, int alarmTips) {
        super(0, 1, null);
        this.lockStatus = lockStatus;
        this.doorStatus = doorStatus;
        this.battery = battery;
        this.unlockType = unlockType;
        this.lockId = lockId;
        this.userId = userId;
        this.fbId = fbId;
        this.time = time;
        this.alarmTips = alarmTips;
    }

    // Each set bit in mask selects the default value for the matching argument
    public AegisLockStatusAutoResp(int lockStatus, int doorStatus, int battery, int unlockType, String lockId, String userId, int fbId, long time, int alarmTips, int mask, DefaultConstructorMarker marker) {
        // Bits map to parameters in order, bit 1 to lockStatus up to bit 256 to alarmTips. For
        // example, mask 5 (1|4) sets lockStatus and battery to 0 and keeps the other seven values
        // as passed. The marker is never read.
        this((mask & 1) != 0 ? 0 : lockStatus, (mask & 2) != 0 ? 0 : doorStatus, (mask & 4) != 0 ? 0 : battery, (mask & 8) != 0 ? 0 : unlockType, (mask & 16) != 0 ? null : lockId, (mask & 32) != 0 ? null : userId, (mask & 64) != 0 ? -1 : fbId, (mask & 128) != 0 ? 0 : time, (mask & 256) != 0 ? 0 : alarmTips);
    }

    @Override
    public String toString() {
        // Lists fields in constructor order, not declaration order; null strings print as "null".
        return "AegisLockStatusAutoResp(lockStatus=" + this.lockStatus + ", doorStatus=" + this.doorStatus + ", battery=" + this.battery + ", unlockType=" + this.unlockType + ", lockId=" + this.lockId + ", userId=" + this.userId + ", fbId=" + this.fbId + ", time=" + this.time + ", alarmTips=" + this.alarmTips + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The write order must match the read order of the Parcel constructor exactly. Swapping
        // two int writes would not throw, but it would silently put values into the wrong fields.
        parcel.writeInt(getLockStatus());
        parcel.writeInt(getDoorStatus());
        parcel.writeInt(getBattery());
        parcel.writeInt(getUnlockType());
        // writeString accepts null, so a null lockId or userId comes back as null.
        parcel.writeString(getLockId());
        parcel.writeString(getUserId());
        parcel.writeInt(getFbId());
        parcel.writeLong(getTime());
        parcel.writeInt(getAlarmTips());
    }

    public AegisLockStatusAutoResp(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads run in parameter order and line up
        // with writeToParcel. time is the only long and sits between fbId and alarmTips.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readInt());
    }

    public static final AegisLockStatusAutoResp.Companion Companion = new Companion(null);
    public static final android.os.Parcelable.Creator<AegisLockStatusAutoResp> CREATOR = new Creator<AegisLockStatusAutoResp>() {
        @Override // android.os.Parcelable.Creator
        public AegisLockStatusAutoResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Delegates to the Parcel constructor, which reads all nine values in order.
            return new AegisLockStatusAutoResp(source);
        }

        @Override // android.os.Parcelable.Creator
        public AegisLockStatusAutoResp[] newArray(int n) {
            return new AegisLockStatusAutoResp[n];
        }
    };
}
