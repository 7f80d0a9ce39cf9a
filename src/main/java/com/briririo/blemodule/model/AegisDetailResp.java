/*
 * Parcelable model of 19 public, mutable fields: twelve ints, four version strings, a lock id
 * string, a long millisecond timestamp and a boolean, each with a plain getter and setter.
 * Serialization is purely positional: writeToParcel emits the values in declaration order, and the
 * Parcel constructor, called by CREATOR, reads them back in that same order into the main
 * constructor. A mask constructor lets a caller reset any subset of arguments to 0, null or false,
 * and the no-argument constructor uses it to default every field.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AegisDetailResp extends BaseModel implements Parcelable {
    /**
     * 是否重置过
     */
    public int resetStatus;

    /**
     * 门锁程序版本1
     */
    public String ver01;

    /**
     * 门锁程序版本2
     */
    public String ver02;

    /**
     * 门锁程序版本3
     */
    public String ver03;

    /**
     * 门锁程序版本4
     */
    public String ver04;

    /**
     * 正反锁矫正状态
     */
    public int calibrateStatus;

    /**
     * 锁端电量
     */
    public int electric;

    /**
     * 时间戳，单位为毫秒
     */
    public long timestamp;

    /**
     * 撬锁动作
     */
    public int impact;

    /**
     * 正反锁
     */
    public int autoLockStatus;

    /**
     * 锁体状态
     */
    public int lockStatus;

    /**
     * 门状态
     */
    public int doorStatus;

    /**
     * 警报状态
     */
    public int alarmStatus;

    /**
     * 后台绑定状态
     */
    public int hubBindStatus;

    /**
     * 后台连接状态
     */
    public int hubConnectStatus;

    /**
     * 指纹连接状态
     */
    public int fpConnectStatus;

    /**
     * 门锁ID
     */
    public String lockId;

    /** 限时自动上锁开关 */
    public boolean enableTimeoutAutoLock;

    /** 限时超时时间 */
    public int timeoutValue;

    /**
     * Mask 524287 is 0x7FFFF, bits 0 to 18 set, one bit per parameter, so all 19 fields end as 0,
     * null or false whatever placeholders are passed.
     */
    public AegisDetailResp() {
        this(0, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, false, 0, 524287, null);
    }

    /**
     * Every other constructor ends here; arguments are stored as given with no range or null
     * checks, so null version strings or a null lock id stay null.
     */
    public AegisDetailResp(int resetStatus, String ver01, String ver02, String ver03, String ver04, int calibrateStatus, int electric, long timestamp, int impact, int autoLockStatus, int lockStatus, int doorStatus, int alarmStatus, int hubBindStatus, int hubConnectStatus, int fpConnectStatus, String lockId, boolean enableTimeoutAutoLock, int timeoutValue) {
        super(0, 1, null);
        this.resetStatus = resetStatus;
        this.ver01 = ver01;
        this.ver02 = ver02;
        this.ver03 = ver03;
        this.ver04 = ver04;
        this.calibrateStatus = calibrateStatus;
        this.electric = electric;
        this.timestamp = timestamp;
        this.impact = impact;
        this.autoLockStatus = autoLockStatus;
        this.lockStatus = lockStatus;
        this.doorStatus = doorStatus;
        this.alarmStatus = alarmStatus;
        this.hubBindStatus = hubBindStatus;
        this.hubConnectStatus = hubConnectStatus;
        this.fpConnectStatus = fpConnectStatus;
        this.lockId = lockId;
        this.enableTimeoutAutoLock = enableTimeoutAutoLock;
        this.timeoutValue = timeoutValue;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public AegisDetailResp(int resetStatus, String ver01, String ver02, String ver03, String ver04, int calibrateStatus, int electric, long timestamp, int impact, int autoLockStatus, int lockStatus, int doorStatus, int alarmStatus, int hubBindStatus, int hubConnectStatus, int fpConnectStatus, String lockId, boolean enableTimeoutAutoLock, int timeoutValue, int mask, DefaultConstructorMarker defaultMarker) {
        // Bit n matches the nth parameter counting from 0: mask 0x80 with timestamp 5000 stores
        // 0L, and mask 0x180 also zeroes impact; bits above 0x40000 have no effect.
        this((mask & 1) != 0 ? 0 : resetStatus, (mask & 2) != 0 ? null : ver01, (mask & 4) != 0 ? null : ver02, (mask & 8) != 0 ? null : ver03,
                (mask & 0x10) != 0 ? null : ver04, (mask & 0x20) != 0 ? 0 : calibrateStatus, (mask & 0x40) != 0 ? 0 : electric,
                (mask & 0x80) != 0 ? 0L : timestamp, (mask & 0x100) != 0 ? 0 : impact, (mask & 0x200) != 0 ? 0 : autoLockStatus,
                (mask & 0x400) != 0 ? 0 : lockStatus, (mask & 0x800) != 0 ? 0 : doorStatus, (mask & 0x1000) != 0 ? 0 : alarmStatus,
                (mask & 0x2000) != 0 ? 0 : hubBindStatus, (mask & 0x4000) != 0 ? 0 : hubConnectStatus, (mask & 0x8000) != 0 ? 0 : fpConnectStatus,
                (mask & 0x10000) != 0 ? null : lockId, (mask & 0x20000) != 0 ? false : enableTimeoutAutoLock, (mask & 0x40000) != 0 ? 0 : timeoutValue);
    }

    /**
     * The getters and setters below read and write the public fields directly with no validation,
     * so using them or the fields themselves gives the same result.
     */
    public final int getResetStatus() {
        return resetStatus;
    }

    public final String getVer01() {
        return ver01;
    }

    public final String getVer02() {
        return ver02;
    }

    public final String getVer03() {
        return ver03;
    }

    public final String getVer04() {
        return ver04;
    }

    public final int getCalibrateStatus() {
        return calibrateStatus;
    }

    public final int getElectric() {
        return electric;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int getImpact() {
        return impact;
    }

    public final int getAutoLockStatus() {
        return autoLockStatus;
    }

    public final int getLockStatus() {
        return lockStatus;
    }

    public final int getDoorStatus() {
        return doorStatus;
    }

    public final int getAlarmStatus() {
        return alarmStatus;
    }

    public final int getHubBindStatus() {
        return hubBindStatus;
    }

    public final int getHubConnectStatus() {
        return hubConnectStatus;
    }

    public final int getFpConnectStatus() {
        return fpConnectStatus;
    }

    public final String getLockId() {
        return lockId;
    }

    public final boolean getEnableTimeoutAutoLock() {
        return enableTimeoutAutoLock;
    }

    public final int getTimeoutValue() {
        return timeoutValue;
    }

    public final void setResetStatus(int resetStatus) {
        this.resetStatus = resetStatus;
    }

    public final void setVer01(String ver01) {
        this.ver01 = ver01;
    }

    public final void setVer02(String ver02) {
        this.ver02 = ver02;
    }

    public final void setVer03(String ver03) {
        this.ver03 = ver03;
    }

    public final void setVer04(String ver04) {
        this.ver04 = ver04;
    }

    public final void setCalibrateStatus(int calibrateStatus) {
        this.calibrateStatus = calibrateStatus;
    }

    public final void setElectric(int electric) {
        this.electric = electric;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setImpact(int impact) {
        this.impact = impact;
    }

    public final void setAutoLockStatus(int autoLockStatus) {
        this.autoLockStatus = autoLockStatus;
    }

    public final void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public final void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }

    public final void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public final void setHubBindStatus(int hubBindStatus) {
        this.hubBindStatus = hubBindStatus;
    }

    public final void setHubConnectStatus(int hubConnectStatus) {
        this.hubConnectStatus = hubConnectStatus;
    }

    public final void setFpConnectStatus(int fpConnectStatus) {
        this.fpConnectStatus = fpConnectStatus;
    }

    public final void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public final void setEnableTimeoutAutoLock(boolean enableTimeoutAutoLock) {
        this.enableTimeoutAutoLock = enableTimeoutAutoLock;
    }

    public final void setTimeoutValue(int timeoutValue) {
        this.timeoutValue = timeoutValue;
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the contents, so no special flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // This write order is the format that the Parcel constructor relies on: inserting,
        // removing or reordering a line here must be mirrored there, or every later value lands in
        // the wrong field.
        dest.writeInt(getResetStatus());
        // Null strings survive the trip, because Parcel records a null marker and readString then
        // returns null.
        dest.writeString(getVer01());
        dest.writeString(getVer02());
        dest.writeString(getVer03());
        dest.writeString(getVer04());
        dest.writeInt(getCalibrateStatus());
        dest.writeInt(getElectric());
        // timestamp is the only 64-bit value, so it must be read with readLong at this same
        // position.
        dest.writeLong(getTimestamp());
        dest.writeInt(getImpact());
        dest.writeInt(getAutoLockStatus());
        dest.writeInt(getLockStatus());
        dest.writeInt(getDoorStatus());
        dest.writeInt(getAlarmStatus());
        dest.writeInt(getHubBindStatus());
        dest.writeInt(getHubConnectStatus());
        dest.writeInt(getFpConnectStatus());
        dest.writeString(getLockId());
        // The boolean is written as 1 or 0; the reader treats only 1 as true, so a stray 2 would
        // become false.
        dest.writeInt(getEnableTimeoutAutoLock() ? 1 : 0);
        dest.writeInt(getTimeoutValue());
    }

    public AegisDetailResp(Parcel in) {
        // Java evaluates arguments left to right, which keeps these reads in the same order as the
        // writes in writeToParcel.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readInt(), in.readInt(), in.readLong(), in.readInt(), in.readInt(),
                in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readInt(), in.readString(), 1 == in.readInt(), in.readInt()
        );
    }

    public static final Parcelable.Creator<AegisDetailResp> CREATOR = new Parcelable.Creator<AegisDetailResp>() {
        @Override
        public AegisDetailResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Rejects a null source with an exception, then delegates all reading to the Parcel
            // constructor.
            return new AegisDetailResp(source);
        }

        @Override
        public AegisDetailResp[] newArray(int size) {
            return new AegisDetailResp[size];
        }
    };

    @Override
    public String toString() {
        // timestamp is shown through java.util.Date in the default time zone, so a value of 0
        // prints as the epoch start rather than as 0.
        return "AegisDetailResp(" +
                "resetStatus=" + resetStatus +
                ", ver01=" + ver01 +
                ", ver02=" + ver02 +
                ", ver03=" + ver03 +
                ", ver04=" + ver04 +
                ", calibrateStatus=" + calibrateStatus +
                ", electric=" + electric +
                ", timestamp=" + new Date(timestamp) +
                ", impact=" + impact +
                ", autoLockStatus=" + autoLockStatus +
                ", lockStatus=" + lockStatus +
                ", doorStatus=" + doorStatus +
                ", alarmStatus=" + alarmStatus +
                ", hubBindStatus=" + hubBindStatus +
                ", hubConnectStatus=" + hubConnectStatus +
                ", fpConnectStatus=" + fpConnectStatus +
                ", lockId=" + lockId +
                ", enableTimeoutAutoLock=" + enableTimeoutAutoLock +
                ", timeoutValue=" + timeoutValue +
                ')';
    }

    public static final Companion Companion = new Companion(null);

    /**
     * The holder class has no members; its marker constructor ignores its argument and only
     * forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
