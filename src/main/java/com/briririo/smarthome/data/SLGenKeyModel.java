package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lock's keys, kept locally per MAC address.
 */
public class SLGenKeyModel implements Parcelable {
    private String offlineKey;
    private String firmwareKey;
    private String tinyUid;
    private String macAddress;

    public SLGenKeyModel() {
    }

    protected SLGenKeyModel(Parcel in) {
        offlineKey = in.readString();
        firmwareKey = in.readString();
        tinyUid = in.readString();
        macAddress = in.readString();
    }

    public static final Creator<SLGenKeyModel> CREATOR = new Creator<SLGenKeyModel>() {
        @Override
        public SLGenKeyModel createFromParcel(Parcel in) {
            return new SLGenKeyModel(in);
        }

        @Override
        public SLGenKeyModel[] newArray(int size) {
            return new SLGenKeyModel[size];
        }
    };

    public String getOfflineKey() {
        return offlineKey;
    }

    public void setOfflineKey(String offlineKey) {
        this.offlineKey = offlineKey;
    }

    public String getFirmwareKey() {
        return firmwareKey;
    }

    public void setFirmwareKey(String firmwareKey) {
        this.firmwareKey = firmwareKey;
    }

    public String getTinyUid() {
        return tinyUid;
    }

    public void setTinyUid(String tinyUid) {
        this.tinyUid = tinyUid;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offlineKey);
        dest.writeString(firmwareKey);
        dest.writeString(tinyUid);
        dest.writeString(macAddress);
    }
}
