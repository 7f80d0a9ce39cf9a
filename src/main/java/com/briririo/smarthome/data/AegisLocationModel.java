/*
 * Carries a location for a device pid: a radius plus latitude and longitude, all kept as strings,
 * along with a deviceName. It moves between Android components as a Parcelable. writeToParcel
 * writes the five strings in field order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Equality and hash both depend on pid only.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AegisLocationModel implements Parcelable {
    public String pid;
    public String radius;
    public String latitude;
    public String longitude;
    public String deviceName;

    /**
     * Reads pid, radius, latitude, longitude and deviceName in exactly the order writeToParcel
     * writes them; changing the order on one side would put values into the wrong fields.
     */
    public AegisLocationModel(Parcel in) {
        this(in.readString(), in.readString(), in.readString(),
            in.readString(), in.readString());
    }

    public AegisLocationModel(String pid, String radius, String latitude,
                              String longitude, String deviceName) {
        this.pid = pid;
        this.radius = radius;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceName = deviceName;
    }

    // Each set bit in mask replaces the matching argument with null; pid has no default.
    public AegisLocationModel(String pid, String radius, String latitude,
                              String longitude, String deviceName, int mask, DefaultConstructorMarker marker) {
        // Bit 2 nulls radius, 4 latitude, 8 longitude and 0x10 deviceName. For example, mask 0x0C
        // keeps radius and deviceName but nulls both coordinates. The marker is unused.
        this(pid, (mask & 2) != 0 ? null : radius, (mask & 4) != 0 ? null : latitude,
            (mask & 8) != 0 ? null : longitude, (mask & 0x10) != 0 ? null : deviceName);
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getPid() {
        return this.pid;
    }

    public final String getRadius() {
        return this.radius;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }

    public final void setRadius(String radius) {
        this.radius = radius;
    }

    public String toString() {
        return "AegisLocationModel(pid='" + this.pid + "', radius=" + this.radius + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", deviceName=" + this.deviceName + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.pid);
        parcel.writeString(this.radius);
        parcel.writeString(this.latitude);
        parcel.writeString(this.longitude);
        parcel.writeString(this.deviceName);
    }

    public boolean equals(Object obj) {
        // An object of another type, or null, falls through to false. A matching object is
        // compared on pid with a null-safe check, so two models with null pid are equal.
        if (obj instanceof AegisLocationModel) {
            if (this == obj) {
                return true;
            }
            return Intrinsics.areEqual(this.pid, ((AegisLocationModel)obj).pid);
        }

        return false;
    }

    public int hashCode() {
        String pid = this.pid;
        // Adds 527 to the pid hash, so a null pid yields 527. This stays consistent with equals
        // because both use only pid.
        return (pid != null ? pid.hashCode() : 0) + 527;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final AegisLocationModel.CREATOR CREATOR = new AegisLocationModel.CREATOR(null);


    public static final class CREATOR implements Parcelable.Creator<AegisLocationModel> {
        public CREATOR() {
        }

        /**
         * Takes the marker and ignores it, doing nothing beyond the no-argument constructor.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public AegisLocationModel createFromParcel(Parcel parcel) {
            return new AegisLocationModel(parcel);
        }

        public AegisLocationModel[] newArray(int size) {
            return new AegisLocationModel[size];
        }
    }
}
