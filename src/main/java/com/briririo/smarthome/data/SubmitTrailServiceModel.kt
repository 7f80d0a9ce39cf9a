/*
 * Carries a nullable result code and error text for a trial application and makes them Parcelable
 * so Android can pass the object between components; the Parcel constructor reads fields in the
 * same order writeToParcel writes them.
 */
package com.briririo.smarthome.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 试用资格申请
 */
data class SubmitTrailServiceModel(
        var result: Int? = 0,
        var errorInfo: String?=null     //错误信息
):Parcelable
{
    // readValue hands back null when null was written, so a null result survives the round trip;
    // any non-Int value also becomes null through as?.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(result)
        parcel.writeString(errorInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this CREATOR by name when unparcelling; newArray only allocates an array of
    // nulls of the given size.
    companion object CREATOR : Parcelable.Creator<SubmitTrailServiceModel> {
        override fun createFromParcel(parcel: Parcel): SubmitTrailServiceModel {
            return SubmitTrailServiceModel(parcel)
        }

        override fun newArray(size: Int): Array<SubmitTrailServiceModel?> {
            return arrayOfNulls(size)
        }
    }

}
