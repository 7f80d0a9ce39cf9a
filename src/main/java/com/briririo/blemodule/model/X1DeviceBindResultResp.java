/*
 * Holds the outcome of binding credentials to an X1 device: a result code plus user, password and
 * device UID strings. It lets them cross Parcel boundaries as one int followed by three strings.
 * writeToParcel fixes that order, and both the Parcel constructor and CREATOR read the fields back
 * in the same order. The no-argument constructor goes through the mask constructor and gets 0 and
 * empty strings. toString renders all four fields, the password included.
 */
package com.briririo.blemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * X1 认证信息绑定
 */
public final class X1DeviceBindResultResp extends BaseModel implements Parcelable {

    public static final X1DeviceBindResultResp.Companion Companion;
    public static final Parcelable.Creator<X1DeviceBindResultResp> CREATOR;

    public int result;
    /**
     * 用户名
     */
    public String user;
    /**
     * 密码
     */
    public String password;
    /**
     * 设备 UID
     */
    public String uid;

    public X1DeviceBindResultResp() {
        // Mask 15 is binary 1111, so all four defaults apply: result is 0 and user, password and
        // uid are each "". The nulls passed here are discarded.
        this(0, null, null, null, 15, null);
    }

    public X1DeviceBindResultResp(int result, String user, String password, String uid) {
        super(0, 1, null);
        this.result = result;
        this.user = user;
        this.password = password;
        this.uid = uid;
    }

    // Default-argument constructor: each set bit of mask selects the default for that parameter
    public X1DeviceBindResultResp(int result, String user, String password, String uid, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : result, (mask & 2) != 0 ? "" : user, (mask & 4) != 0 ? "" : password, (mask & 8) != 0 ? "" : uid);
    }

    public X1DeviceBindResultResp(Parcel source) {
        // Reads int, string, string, string. Reordering writeToParcel without changing this
        // constructor and CREATOR would shift every field into the wrong slot.
        this(source.readInt(), source.readString(), source.readString(), source.readString());
    }

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    
    public final String getUser() {
        return this.user;
    }

    public final void setUser( String user) {
        this.user = user;
    }


    public final String getPassword() {
        return this.password;
    }

    public final void setPassword( String password) {
        this.password = password;
    }


    public final String getUid() {
        return this.uid;
    }

    public final void setUid( String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags) {
        // The order of these four writes is the parcel layout that both readers depend on, so a
        // new field has to be appended here and in both readers at the same position.
        parcel.writeInt(getResult());
        parcel.writeString(getUser());
        parcel.writeString(getPassword());
        parcel.writeString(getUid());
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Strings are wrapped in single quotes, so an empty user prints as user='' while a null
        // user prints as user='null'.
        stringBuilder.append("X1DeviceBindResultResp(result=");
        stringBuilder.append(this.result);
        stringBuilder.append(", user='");
        stringBuilder.append(this.user);
        stringBuilder.append("', password='");
        stringBuilder.append(this.password);
        stringBuilder.append("', uid='");
        stringBuilder.append(this.uid);
        stringBuilder.append("')");
        return stringBuilder.toString();
    }



    public static final class Companion  {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Companion = new X1DeviceBindResultResp.Companion(null);
                CREATOR = new Parcelable.Creator<X1DeviceBindResultResp>() {
         @Override
         public X1DeviceBindResultResp createFromParcel( Parcel source) {
                    // Reads the fields inline, in the same order as the Parcel constructor, rather
                    // than calling it, so both readers must be changed together.
                    return new X1DeviceBindResultResp(source.readInt(), source.readString(), source.readString(), source.readString());
         }

         @Override
         public X1DeviceBindResultResp[] newArray(int size) {
            return new X1DeviceBindResultResp[size];
         }
      };
    }
}
