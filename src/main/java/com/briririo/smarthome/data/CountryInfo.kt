/*
 * Holds a country entry that is ordered by its nm field and passed between Android components as a
 * Parcelable, with the five strings read back in the order writeToParcel writes them.
 */
package com.briririo.smarthome.data

import android.os.Parcel
import android.os.Parcelable

data class CountryInfo(var id: String?, var cd: String?, var st: String?, var nm: String?, var yinpinName: String?) :
    Parcelable, Comparable<CountryInfo> {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Throws NullPointerException if either nm is null; the comparison is case-sensitive, so
     * "Zambia" sorts before "albania".
     */
    override fun compareTo(other: CountryInfo): Int {
        return nm!!.compareTo(other.nm!!)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cd)
        parcel.writeString(st)
        parcel.writeString(nm)
        parcel.writeString(yinpinName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryInfo> {
        override fun createFromParcel(parcel: Parcel): CountryInfo {
            return CountryInfo(parcel)
        }

        override fun newArray(size: Int): Array<CountryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
