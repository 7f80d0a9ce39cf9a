package com.briririo.logsystem.bean

import android.os.Parcel
import android.os.Parcelable

import f.b.c.x.c_2

/**
 * Annotation names give the short wire keys, so renaming a property does not change the serialized
 * form, but changing a key does.
 */
data class LogFileBean constructor(

    /*
    * 结果类型
    * */
    @c_2("rt")
    var resType: Int,
    /*
    * 指令回复码
    * */
    @c_2("rc")
    var resCode: String?,
    /*
    * 指令
    * */
    @c_2("c")
    var cmd: String?,
    /*
    * 目的地址
    * */
    @c_2("t")
    var cmdTo: String?,
    /*
    * 源地址
    * */
    @c_2("f")
    var cmdFrom: String?,
    /*
    * 指令类型
    * */
    @c_2("ct")
    var cmdType: String?,
    /*
    * 发生时间
    * */
    @c_2("ot")
    var occurTime: Long,
    /*
    * 耗时
    * */
    @c_2("st")
    var spendTime: Long,
    /*
    * 主机平台
    * */
    @c_2("p")
    var platform: String? = "2",
    /*
    * 主机平台版本
    * */
    @c_2("pv")
    var platformVersion: String? = null,
    /*
    * 运营商
    * */
    @c_2("n")
    var carrier: String? = null,
    /*
    * 营运商平台
    * */
    @c_2("o")
    var operator: String? = null,
    /*
    *
    * 网络强度
    * */
    @c_2("rs")
    var rssi: Int? = -1,

    /*
    * 身份码
    * */
    @c_2("i")
    var identity: String? = null,
    /*
    * 目的地址版本号
    * */
    @c_2("tv")
    var cmdToVersion: String? = null,
    /*
    * 命令参数
    * */
    @c_2("cp")
    var cmdPara: String? = null,
    /*
    * 指令回复信息
    * */
    @c_2("rm")
    var resMsg: String? = null,
    /*
    * app版本号
    * */
    @c_2("v")
    var version: String? = null,

    /*
    * 手机型号
    * */

    @c_2("mt")
    var mobileModelType: String? = null,
    @c_2("r")
    var relationId: String? = null
) : Parcelable{

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field must change both sides together or values shift into the wrong properties.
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
     * Zero means the parcel carries no file descriptors.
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
        // rssi is nullable, so writeValue records a type tag that lets readValue restore null;
        // writeInt could not carry null.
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
     * Parcelable requires a static CREATOR; naming the companion object CREATOR exposes it as that
     * field.
     */
    companion object CREATOR : Parcelable.Creator<LogFileBean> {
        override fun createFromParcel(parcel: Parcel): LogFileBean {
            return LogFileBean(parcel)
        }

        override fun newArray(size: Int): Array<LogFileBean?> {
            return arrayOfNulls(size)
        }
    }


}
