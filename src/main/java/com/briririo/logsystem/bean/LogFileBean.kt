/*
 * Holds one log record of a command exchange: result type and code, the command, its source and
 * target, timing, and device and network details. Gson maps each property to a short JSON key
 * through its SerializedName, so renaming a property leaves the JSON unchanged, while changing a
 * key changes the wire format. The class also implements Parcelable. writeToParcel writes every
 * field in a fixed order, and CREATOR rebuilds an instance through the Parcel constructor, which
 * must read the fields in that same order.
 */
package com.briririo.logsystem.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Properties from platform onward have defaults, so callers may pass only the first eight, and
 * data class equality covers all 20.
 */
data class LogFileBean constructor(

    /*
    * 结果类型
    * */
    @SerializedName("rt")
    var resType: Int,
    /*
    * 指令回复码
    * */
    @SerializedName("rc")
    var resCode: String?,
    /*
    * 指令
    * */
    @SerializedName("c")
    var cmd: String?,
    /*
    * 目的地址
    * */
    @SerializedName("t")
    var cmdTo: String?,
    /*
    * 源地址
    * */
    @SerializedName("f")
    var cmdFrom: String?,
    /*
    * 指令类型
    * */
    @SerializedName("ct")
    var cmdType: String?,
    /*
    * 发生时间
    * */
    @SerializedName("ot")
    var occurTime: Long,
    /*
    * 耗时
    * */
    @SerializedName("st")
    var spendTime: Long,
    /*
    * 主机平台
    * */
    @SerializedName("p")
    var platform: String? = "2",
    /*
    * 主机平台版本
    * */
    @SerializedName("pv")
    var platformVersion: String? = null,
    /*
    * 运营商
    * */
    @SerializedName("n")
    var carrier: String? = null,
    /*
    * 营运商平台
    * */
    @SerializedName("o")
    var operator: String? = null,
    /*
    *
    * 网络强度
    * */
    @SerializedName("rs")
    var rssi: Int? = -1,

    /*
    * 身份码
    * */
    @SerializedName("i")
    var identity: String? = null,
    /*
    * 目的地址版本号
    * */
    @SerializedName("tv")
    var cmdToVersion: String? = null,
    /*
    * 命令参数
    * */
    @SerializedName("cp")
    var cmdPara: String? = null,
    /*
    * 指令回复信息
    * */
    @SerializedName("rm")
    var resMsg: String? = null,
    /*
    * app版本号
    * */
    @SerializedName("v")
    var version: String? = null,

    /*
    * 手机型号
    * */

    @SerializedName("mt")
    var mobileModelType: String? = null,
    @SerializedName("r")
    var relationId: String? = null
) : Parcelable{

    /**
     * Reads fields back in the exact order writeToParcel writes them, so reordering or adding a
     * field on only one side shifts every later read. rssi comes from readValue, so a null that
     * was written stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Returning 0 means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resType)
        parcel.writeString(resCode)
        parcel.writeString(cmd)
        parcel.writeString(cmdTo)
        parcel.writeString(cmdFrom)
        parcel.writeString(cmdType)
        parcel.writeLong(occurTime)
        parcel.writeLong(spendTime)
        parcel.writeString(platform)
        parcel.writeString(platformVersion)
        parcel.writeString(carrier)
        parcel.writeString(operator)
        // writeValue keeps a null rssi distinct from a number and matches the readValue in the
        // Parcel constructor.
        parcel.writeValue(rssi)
        parcel.writeString(identity)
        parcel.writeString(cmdToVersion)
        parcel.writeString(cmdPara)
        parcel.writeString(resMsg)
        parcel.writeString(version)
        parcel.writeString(mobileModelType)
        parcel.writeString(relationId)
    }

    /**
     * Named CREATOR so that Android finds the static CREATOR field it requires when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LogFileBean> {
        override fun createFromParcel(parcel: Parcel): LogFileBean {
            return LogFileBean(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<LogFileBean?> {
            return arrayOfNulls(size)
        }
    }


}
