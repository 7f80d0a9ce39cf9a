/*
 * Holds one push sound setting and passes it between Android components as a Parcelable that
 * carries a single string. The no-argument constructor goes through the bitmask constructor with
 * its only bit set, so a new model starts with pushSound as "" rather than null.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventNotificationRingModel implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);
    //推送音乐
    public String pushSound;

    public EventNotificationRingModel() {
        // Mask 1 sets the only bit, so the null passed here is replaced by "".
        this(null, 1, null);
    }

    public EventNotificationRingModel(String pushSound) {
        this.pushSound = pushSound;
    }

    // Bit 1 of defaultMask replaces pushSound with an empty string
    public /* synthetic */ EventNotificationRingModel(String pushSound, int defaultMask, DefaultConstructorMarker marker) {
        // The marker argument is never read; it only gives this constructor its own signature.
        this((defaultMask & 1) != 0 ? "" : pushSound);
    }

    public int describeContents() {
        return 0;
    }

    public final String getPushSound() {
        return this.pushSound;
    }

    public final void setPushSound(String pushSound) {
        this.pushSound = pushSound;
    }

    public String toString() {
        return "EventNotificationRingModel(pushSound=" + this.pushSound + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This is the only value written. A null pushSound is written as null and read back as
        // null, so the "" default comes only from the no-argument constructor.
        parcel.writeString(this.pushSound);
    }

    public EventNotificationRingModel(Parcel parcel) {
        this(parcel.readString());
    }

    public static final class CREATOR implements Parcelable.Creator<EventNotificationRingModel> {

        public CREATOR() {
        }

        public /* synthetic */ CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public EventNotificationRingModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new EventNotificationRingModel(parcel);
        }

        public EventNotificationRingModel[] newArray(int size) {
            return new EventNotificationRingModel[size];
        }
    }
}
