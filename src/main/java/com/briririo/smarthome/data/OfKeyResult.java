/*
 * Pairs a device pid with a key string as a Parcelable. It writes devicePid and then key, and
 * reads them back in the same order through CREATOR and the Parcel constructor. The no-argument
 * constructor leaves both fields null.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class OfKeyResult implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR to rebuild the object from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();
    public String devicePid;
    public String key;

    public static final class CREATOR implements Parcelable.Creator<OfKeyResult> {
        public CREATOR() {
        }

        public OfKeyResult createFromParcel(Parcel parcel) {
            return new OfKeyResult(parcel);
        }

        public OfKeyResult[] newArray(int size) {
            return new OfKeyResult[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public OfKeyResult() {
        this(null, null);
    }

    public OfKeyResult(String devicePid, String key) {
        this.devicePid = devicePid;
        this.key = key;
    }

    public final String getDevicePid() {
        return this.devicePid;
    }

    public final void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public OfKeyResult(Parcel parcel) {
        // Reads devicePid first, matching writeToParcel. Because both fields are strings, swapping
        // the order on either side would swap the two values without any error.
        this(parcel.readString(), parcel.readString());
    }

    public String toString() {
        return "OfKeyResult(devicePid=" + this.devicePid + ", key=" + this.key + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.devicePid);
        parcel.writeString(this.key);
    }
}
