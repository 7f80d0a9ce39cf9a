/*
 * Describes one Wi-Fi network entry in a list reply: the network name plus four int attributes for
 * mode, encryption type, signal and connection status. It lets entries cross Parcel boundaries.
 * The layout is one string followed by four ints, in the order set by writeToParcel and shared by
 * the Parcel constructor and CREATOR. Built with no arguments, an entry has a null name and -1 in
 * every int field, so an unfilled entry reads as -1 rather than 0. toString prints all five
 * fields.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 获取 WiFi 列表 success 回复
 */
public final class X1WiFiListResp extends BaseModel implements Parcelable  {

    public static final X1WiFiListResp.Companion Companion;
    public static final Parcelable.Creator<X1WiFiListResp> CREATOR;

    /**
     * wifi name
     */
    public String sSid;
    public int mode;

   /**
     * The encryption type
     */
    public int encType;
    public int signal;
    public int connectStatus;

    public X1WiFiListResp() {
        // Mask 31 is binary 11111, so all five defaults apply: sSid is null and mode, encType,
        // signal and connectStatus are each -1, even though 0 is passed for them.
        this(null, 0, 0, 0, 0, 31, null);
    }

    public X1WiFiListResp(Parcel source) {
        // Reads one string and then four ints, matching writeToParcel. The string may come back
        // null, because writeString accepts null.
        this(source.readString(), source.readInt(), source.readInt(), source.readInt(), source.readInt());
    }

    public X1WiFiListResp(String sSid, int mode, int encType, int signal, int connectStatus) {
        super(0, 1, null);
        this.sSid = sSid;
        this.mode = mode;
        this.encType = encType;
        this.signal = signal;
        this.connectStatus = connectStatus;
    }

    // Default-argument constructor: each set bit of mask selects the default (null or -1) for that parameter
    public X1WiFiListResp(String sSid, int mode, int encType, int signal, int connectStatus, int mask, DefaultConstructorMarker marker) {
        // Bit 0x10 (16) is the fifth flag and covers connectStatus. For example, mask 6 sets bits
        // 2 and 4, so sSid, signal and connectStatus keep their arguments while mode and encType
        // become -1.
        this((mask & 1) != 0 ? null : sSid, (mask & 2) != 0 ? -1 : mode, (mask & 4) != 0 ? -1 : encType, (mask & 8) != 0 ? -1 : signal,
                (mask & 0x10) != 0 ? -1 : connectStatus);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("X1WiFiListResp(");
        stringBuilder.append("sSid=");
        // A null sSid prints as sSid=null, not as an empty name.
        stringBuilder.append(this.sSid);
        stringBuilder.append(", mode=");
        stringBuilder.append(this.mode);
        stringBuilder.append(", encType=");
        stringBuilder.append(this.encType);
        stringBuilder.append(", signal=");
        stringBuilder.append(this.signal);
        stringBuilder.append(", connectStatus=");
        stringBuilder.append(this.connectStatus);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public final String getSSid() {
        return this.sSid;
    }

    public final void setSSid( String sSid) {
        this.sSid =  sSid;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getEncType() {
        return this.encType;
    }

    public final void setEncType(int encType) {
        this.encType = encType;
    }

    public final int getSignal() {
        return this.signal;
    }

    public final void setSignal(int signal) {
        this.signal = signal;
    }

    public final int getConnectStatus() {
        return this.connectStatus;
    }

    public final void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // These five writes define the layout that both readers rely on, so a new field has to be
        // appended at the same position here, in the Parcel constructor and in CREATOR.
        parcel.writeString(getSSid());
        parcel.writeInt(getMode());
        parcel.writeInt(getEncType());
        parcel.writeInt(getSignal());
        parcel.writeInt(getConnectStatus());
    }



    public static final class Companion  {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Companion = new X1WiFiListResp.Companion(null);
            CREATOR = new Parcelable.Creator<X1WiFiListResp>() {
         @Override
         public X1WiFiListResp createFromParcel(Parcel source) {
               // Reads the fields inline, in the same order as the Parcel constructor, rather than
               // calling it, so both readers must be kept in step.
               return new X1WiFiListResp(source.readString(), source.readInt(), source.readInt(), source.readInt(), source.readInt());
         }

         @Override
         public X1WiFiListResp[] newArray(int size) {
            return new X1WiFiListResp[size];
         }
      };
    }
}
