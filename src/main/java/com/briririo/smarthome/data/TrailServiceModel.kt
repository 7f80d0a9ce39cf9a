/*
 * Carries two nullable counters and makes them Parcelable; both fields go through writeValue and
 * readValue, so a null value is kept across the parcel.
 */
package com.briririo.smarthome.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 试用资格申请
 */
data class TrailServiceModel(
    var targetFlag: Int? = 0,
    var refuseTimes: Int? = 0                       //拒绝次数
): Parcelable
{
    // Reads targetFlag first, then refuseTimes, matching writeToParcel; swapping the order on one
    // side would silently swap the two values.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(targetFlag)
        parcel.writeValue(refuseTimes)
    }

    override fun describeContents(): Int {
        return 0
    }

    // createFromParcel only delegates to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<TrailServiceModel> {
        override fun createFromParcel(parcel: Parcel): TrailServiceModel {
            return TrailServiceModel(parcel)
        }

        override fun newArray(size: Int): Array<TrailServiceModel?> {
            return arrayOfNulls(size)
        }
    }

}
