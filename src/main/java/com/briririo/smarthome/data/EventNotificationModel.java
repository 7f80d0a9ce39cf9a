/*
 * Holds per-device event notification switches, one int per event kind plus the device pid, and
 * carries them between Android components as a Parcelable. writeToParcel writes the seventeen
 * values in declaration order. The Parcel constructor reads them back in that same order, and
 * CREATOR calls that constructor when Android rebuilds an object. The no-argument constructor goes
 * through the bitmask constructor with every bit set. A fresh model therefore has every int switch
 * except notification at -1, notification at 0 and pid null.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventNotificationModel implements Parcelable {
    /**
     * Android finds a Parcelable's factory through a public static field named CREATOR; the null
     * argument only selects the marker constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    //防撬
    public int antiTheft;
    //人体
    public int body;
    //人脸
    public int face;
    //动静检测
    public int motion;
    //通知总开关
    public int notification;
    //包裹
    public int parcel;
    //宠物
    public int animal;
    //设备id
    public String pid;
    //声音侦测
    public int sound;
    //逗留
    public int stay;
    //车辆
    public int vehicle;
    //开锁
    public int unlock;
    //关锁
    public int lock;
    //打开门
    public int doorOpen;
    //关闭门
    public int doorClose;
    //门长时间未关
    public int doorOpenLongTime;
    //门锁长时间未关锁
    public int unlockLongTime;

    public EventNotificationModel() {
        // 131071 is 2^17 - 1, seventeen 1 bits, one per parameter, so the zeros and null passed
        // here are all discarded. Every int switch becomes -1, except notification, which becomes
        // 0, and pid becomes null.
        this(0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 131071, null);
    }

    /**
     * Stores each argument as given, with no range or null check, so pid may be null.
     */
    public EventNotificationModel(int antiTheft, int body, int face, int motion, int notification, int parcel, int animal, String pid, int sound, int stay, int vehicle, int unlock, int lock, int doorOpen, int doorClose, int doorOpenLongTime, int unlockLongTime) {
        this.antiTheft = antiTheft;
        this.body = body;
        this.face = face;
        this.motion = motion;
        this.notification = notification;
        this.parcel = parcel;
        this.animal = animal;
        this.pid = pid;
        this.sound = sound;
        this.stay = stay;
        this.vehicle = vehicle;
        this.unlock = unlock;
        this.lock = lock;
        this.doorOpen = doorOpen;
        this.doorClose = doorClose;
        this.doorOpenLongTime = doorOpenLongTime;
        this.unlockLongTime = unlockLongTime;
    }

    // Each set bit in defaultMask replaces the matching argument with its default value
    public /* synthetic */ EventNotificationModel(int antiTheft, int body, int face, int motion, int notification, int parcel, int animal, String pid, int sound, int stay, int vehicle, int unlock, int lock, int doorOpen, int doorClose, int doorOpenLongTime, int unlockLongTime, int defaultMask, DefaultConstructorMarker marker) {
        // Bit k, worth 2^k, matches the k-th parameter, starting with antiTheft at bit 0. Each int
        // defaults to -1, except notification (bit 4, value 16), which defaults to 0. pid (bit 7,
        // value 128) defaults to null. For example, a mask of 144 = 128 + 16 resets only pid and
        // notification and keeps the rest as passed. The marker argument is never read.
        this((defaultMask & 1) != 0 ? -1 : antiTheft, (defaultMask & 2) != 0 ? -1 : body, (defaultMask & 4) != 0 ? -1 : face, (defaultMask & 8) != 0 ? -1 : motion, (defaultMask & 16) != 0 ? 0 : notification, (defaultMask & 32) != 0 ? -1 : parcel, (defaultMask & 64) != 0 ? -1 : animal, (defaultMask & 128) != 0 ? null : pid, (defaultMask & 256) != 0 ? -1 : sound, (defaultMask & 512) != 0 ? -1 : stay, (defaultMask & 1024) != 0 ? -1 : vehicle, (defaultMask & 2048) != 0 ? -1 : unlock, (defaultMask & 4096) != 0 ? -1 : lock, (defaultMask & 8192) != 0 ? -1 : doorOpen, (defaultMask & 16384) != 0 ? -1 : doorClose, (defaultMask & 32768) != 0 ? -1 : doorOpenLongTime, (defaultMask & 65536) != 0 ? -1 : unlockLongTime);
    }

    /**
     * 0 declares that the written data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final int getAnimal() {
        return this.animal;
    }

    public final int getAntiTheft() {
        return this.antiTheft;
    }

    public final int getBody() {
        return this.body;
    }

    public final int getDoorClose() {
        return this.doorClose;
    }

    public final int getDoorOpen() {
        return this.doorOpen;
    }

    public final int getDoorOpenLongTime() {
        return this.doorOpenLongTime;
    }

    public final int getFace() {
        return this.face;
    }

    public final int getLock() {
        return this.lock;
    }

    public final int getMotion() {
        return this.motion;
    }

    public final int getNotification() {
        return this.notification;
    }

    public final int getParcel() {
        return this.parcel;
    }

    public final String getPid() {
        return this.pid;
    }

    public final int getSound() {
        return this.sound;
    }

    public final int getStay() {
        return this.stay;
    }

    public final int getUnlock() {
        return this.unlock;
    }

    public final int getUnlockLongTime() {
        return this.unlockLongTime;
    }

    public final int getVehicle() {
        return this.vehicle;
    }

    public final void setAnimal(int animal) {
        this.animal = animal;
    }

    public final void setAntiTheft(int antiTheft) {
        this.antiTheft = antiTheft;
    }

    public final void setBody(int body) {
        this.body = body;
    }

    public final void setDoorClose(int doorClose) {
        this.doorClose = doorClose;
    }

    public final void setDoorOpen(int doorOpen) {
        this.doorOpen = doorOpen;
    }

    public final void setDoorOpenLongTime(int doorOpenLongTime) {
        this.doorOpenLongTime = doorOpenLongTime;
    }

    public final void setFace(int face) {
        this.face = face;
    }

    public final void setLock(int lock) {
        this.lock = lock;
    }

    public final void setMotion(int motion) {
        this.motion = motion;
    }

    public final void setNotification(int notification) {
        this.notification = notification;
    }

    public final void setParcel(int parcel) {
        this.parcel = parcel;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }

    public final void setSound(int sound) {
        this.sound = sound;
    }

    public final void setStay(int stay) {
        this.stay = stay;
    }

    public final void setUnlock(int unlock) {
        this.unlock = unlock;
    }

    public final void setUnlockLongTime(int unlockLongTime) {
        this.unlockLongTime = unlockLongTime;
    }

    public final void setVehicle(int vehicle) {
        this.vehicle = vehicle;
    }

    public String toString() {
        return "EventNotificationModel(antiTheft=" + this.antiTheft + ", body=" + this.body + ", " +
                "face=" + this.face + ", motion=" + this.motion + ", notification=" + this.notification + ", parcel=" + this.parcel + ", animal=" + this.animal + ", pid=" + this.pid + ", " + "sound=" + this.sound + ", stay=" + this.stay + ", vehicle=" + this.vehicle + ", unlock=" + this.unlock + ", lock=" + this.lock + ", doorOpen=" + this.doorOpen + ", doorClose=" + this.doorClose + ", doorOpenLongTime=" + this.doorOpenLongTime + ", unlockLongTime=" + this.unlockLongTime + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Throws before writing anything if parcel is null; flags is not used.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.antiTheft);
        parcel.writeInt(this.body);
        parcel.writeInt(this.face);
        parcel.writeInt(this.motion);
        parcel.writeInt(this.notification);
        // this.parcel is the int field, not the Parcel parameter that shares its name.
        parcel.writeInt(this.parcel);
        parcel.writeInt(this.animal);
        // pid is written eighth, as a string, to match the readString in eighth position of the
        // Parcel constructor. Moving any write here needs the same move there.
        parcel.writeString(this.pid);
        parcel.writeInt(this.sound);
        parcel.writeInt(this.stay);
        parcel.writeInt(this.vehicle);
        parcel.writeInt(this.unlock);
        parcel.writeInt(this.lock);
        parcel.writeInt(this.doorOpen);
        parcel.writeInt(this.doorClose);
        parcel.writeInt(this.doorOpenLongTime);
        parcel.writeInt(this.unlockLongTime);
    }

    public EventNotificationModel(Parcel parcel) {
        // Java evaluates arguments left to right, so these reads take values in exactly the order
        // writeToParcel wrote them. A field added at the end needs both a write and a read added
        // at the end.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    public static final class CREATOR implements Parcelable.Creator<EventNotificationModel> {

        public CREATOR() {
        }

        /**
         * Lets the static CREATOR field be built with a null marker; it just delegates to the
         * no-argument constructor.
         */
        public /* synthetic */ CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public EventNotificationModel createFromParcel(Parcel parcel) {
            // Rejects a null parcel, then rebuilds the model through the Parcel constructor.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new EventNotificationModel(parcel);
        }

        public EventNotificationModel[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for Android to use when
            // unparcelling arrays of this type.
            return new EventNotificationModel[size];
        }
    }
}
