/*
 * Response model describing a hub: four int version parts, a country code, a MAC address, an int
 * status and an auto-update flag, plus the inherited confirm. It parcels its eight own fields in
 * declaration order and rebuilds them in the same order through the parcel constructor. confirm is
 * not parcelled and always reads back as 0. The masked constructor lets callers default any subset
 * of fields by bit.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HubDetailResp extends BaseModel implements Parcelable {

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<HubDetailResp> CREATOR = new Creator<HubDetailResp>() {
        @Override
        public HubDetailResp createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new HubDetailResp(source);
        }

        @Override
        public HubDetailResp[] newArray(int size) {
            return new HubDetailResp[size];
        }
    };

    public int ver01;
    public int ver02;
    public int ver03;
    public int ver04;
    /**
     * May be null; writeString and readString carry a null through the parcel unchanged.
     */
    public String countryCode;
    public String macAddress;
    public int hubStatus;
    public boolean isAutoUpdate;

    public HubDetailResp() {
        // Mask 255 sets all eight bits, so every field takes its default: zeros, nulls and false.
        this(0, 0, 0, 0, null, null, 0, false, 255, null);
    }

    public HubDetailResp(int ver01, int ver02, int ver03, int ver04, String countryCode, String macAddress, int hubStatus, boolean isAutoUpdate) {
        // confirm is fixed at 0 here; no constructor of this class takes a confirm value.
        super(0, 1, null);
        this.ver01 = ver01;
        this.ver02 = ver02;
        this.ver03 = ver03;
        this.ver04 = ver04;
        this.countryCode = countryCode;
        this.macAddress = macAddress;
        this.hubStatus = hubStatus;
        this.isAutoUpdate = isAutoUpdate;
    }

    public HubDetailResp(int ver01, int ver02, int ver03, int ver04, String countryCode, String macAddress,
                         int hubStatus, boolean isAutoUpdate, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask defaults the nth parameter, from 0x1 for ver01 through 0x80 for
        // isAutoUpdate. With mask 0x30, countryCode and macAddress become null while the other six
        // keep the values passed.
        this((mask & 1) != 0 ? 0 : ver01, (mask & 2) != 0 ? 0 : ver02,
                (mask & 4) != 0 ? 0 : ver03, (mask & 8) != 0 ? 0 : ver04,
                (mask & 0x10) != 0 ? null : countryCode, (mask & 0x20) == 0 ? macAddress : null,
                (mask & 0x40) != 0 ? 0 : hubStatus, (mask & 0x80) == 0 ? isAutoUpdate : false);
    }

    public HubDetailResp(Parcel source) {
        // Java evaluates arguments left to right, so the reads follow the order writeToParcel
        // used: four ints, two strings, the status and then the flag, where only 1 counts as true.
        this(source.readInt(), source.readInt(), source.readInt(), source.readInt(),
                source.readString(), source.readString(), source.readInt(), 1 == source.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final int getHubStatus() {
        return this.hubStatus;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final int getVer01() {
        return this.ver01;
    }

    public final int getVer02() {
        return this.ver02;
    }

    public final int getVer03() {
        return this.ver03;
    }

    public final int getVer04() {
        return this.ver04;
    }

    public final boolean isAutoUpdate() {
        return this.isAutoUpdate;
    }

    public final void setAutoUpdate(boolean isAutoUpdate) {
        this.isAutoUpdate = isAutoUpdate;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setHubStatus(int hubStatus) {
        this.hubStatus = hubStatus;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public final void setVer01(int ver01) {
        this.ver01 = ver01;
    }

    public final void setVer02(int ver02) {
        this.ver02 = ver02;
    }

    public final void setVer03(int ver03) {
        this.ver03 = ver03;
    }

    public final void setVer04(int ver04) {
        this.ver04 = ver04;
    }

    /**
     * confirm is left out of this text.
     */
    public String toString() {
        return "HubDetailResp(ver01=" + ver01 + ", ver02=" + ver02 + ", ver03=" + ver03 + ", ver04=" + ver04 + ", countryCode=" + countryCode + ", macAddress=" + macAddress + ", hubStatus=" + hubStatus + ", isAutoUpdate=" + isAutoUpdate + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(getVer01());
        dest.writeInt(getVer02());
        dest.writeInt(getVer03());
        dest.writeInt(getVer04());
        dest.writeString(getCountryCode());
        dest.writeString(getMacAddress());
        dest.writeInt(getHubStatus());
        // The flag goes out as 1 or 0, and it must stay the last int written to match the parcel
        // constructor.
        dest.writeInt(isAutoUpdate() ? 1 : 0);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
