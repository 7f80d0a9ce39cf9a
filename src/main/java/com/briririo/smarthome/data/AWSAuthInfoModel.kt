/*
 * Holds a typed set of AWS credentials (region, access key, secret key, session token) plus an
 * expiry, and passes them between Android components as a Parcelable.
 */
package com.briririo.smarthome.data

import android.os.Parcel
import android.os.Parcelable

// tp: type, rgn: region, ak: access key, sk: secret key, st: session token, exp: expiry
data class AWSAuthInfoModel(
    var tp: String? = "",
    var rgn: String? = "",
    var ak: String? = "",
    var sk: String? = "",
    var st: String? = "",
    var exp: Long
) : Parcelable {
    /**
     * Reads the five strings and then the long in the exact order writeToParcel writes them, so
     * changing either side requires the same change in the other; a string written as null reads
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tp)
        parcel.writeString(rgn)
        parcel.writeString(ak)
        parcel.writeString(sk)
        parcel.writeString(st)
        parcel.writeLong(exp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AWSAuthInfoModel> {
        override fun createFromParcel(parcel: Parcel): AWSAuthInfoModel {
            return AWSAuthInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<AWSAuthInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
