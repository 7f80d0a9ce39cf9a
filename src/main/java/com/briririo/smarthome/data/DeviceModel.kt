/*
 * Holds one smart-home device record as a mutable data class and carries it between Android
 * components through a Parcel. writeToParcel writes the properties in a fixed sequence, and the
 * Parcel constructor reads them back in that same sequence. The CREATOR companion is the entry
 * point Android uses to rebuild single instances and arrays. Nullable numbers go through
 * writeValue/readValue so a null survives the trip, while strings use writeString/readString.
 * Equality and hashing look only at pid, deviceId and btAddress, and the companion also holds
 * integer codes for ownership type, push state and sharing state.
 */
package com.briririo.smarthome.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

/**
 * Every property is a var with a default, so DeviceModel() can be built empty and filled in field
 * by field; id defaults to 0 and deviceVersion to an empty string rather than null. The generated
 * copy and componentN functions still cover all properties, while equals and hashCode are replaced
 * further down.
 */
data class DeviceModel(
    var id: Long = 0,
    var pid: String? = null,
    var userId: String? = null,
    var prodId: String? = null,
    var deviceName: String? = null,
    var modelCode: String? = null,
    var modelName: String? = null,
    var deviceId: String? = null,
    var qrCode: String? = null,
    var bindTime: Long? = null,
    var city: String? = null,
    var region: String? = null,
    var country: String? = null,
    var timezone: Float? = null,
    var dst: String? = null,
    var status: Int? = null,
    var devicePassword: String? = null,  //子设备密码
    var gatewayPid: String? = null,  //如果是子设备，关联的网关
    var gatewayDeviceId: String? = null,  //如果是子设备，关联的网关
    var unbindTime: Long? = null,
    var deviceVersion: String? = "",
    var unbindUuid: String? = null,
    var unbindeviceVersiondUuid: String? = null,
    var pushIntervar: Int? = null,
    var featureCode: String? = null,
    var btAddress: String? = null,   //蓝牙地址
    var invitations: String? = null,
    var email: String? = null,
    var mobile: String? = null,
    var nickname: String? = null,
    var snapshot: String? = null,
    var guestFlag: Int? = null,
    var invitationId: String? = null,
    var inviteDate: String? = null,
    var onlineFlag: Int? = null,
    var invitationCount: String? = null,
    var inviterId: String? = null,
    var scenePid: String? = null,
    var corp: String? = null,
    var appPackage: String? = null,
    var familyId: String? = null,
    var notification: Int? = null,
    var homepage: Int? = null,
    var gprs: String? = null,
    var firmwarekey: String? = null,
    var fmlName: String? = null,
    var type: Int? = null,  // 区分是属于我还是分享给我的设备
    var num: Int? = null,
    var lockPid: String? = null,
    var streamName: String? = null,
    var streamRegion: String? = null,
    var streamHours: Int? = null,
    var modelCodeMain: String? = null,
    var modelCodeSub: String? = null,
    var modelCodeDetail: String? = null,
    var notifyInterval: Int? = null,
    var hubMac: String? = null,
    var hubVersion: String? = null,
    var ownerTinyuid: String? = null,
    var cloudStoreFlag: Int? = null,  //0:不支持   >=1 支持
    var mac: String? = null,  //mac地址
    var battery: Int? = null,  //电量
    var chargeFlag: Int? = null,  //是否有充电标志,0x00表示没有在充电;0x01表示开始充电
    var powerStatus: Int? = null
) : Parcelable {

    // Naming the companion CREATOR makes Kotlin expose it as a static CREATOR field on
    // DeviceModel, which is where Android looks for the Parcelable.Creator when unparceling.
    companion object CREATOR : Parcelable.Creator<DeviceModel> {
        /**
         * Delegates to the secondary constructor, which consumes the parcel from its current read
         * position.
         */
        override fun createFromParcel(parcel: Parcel): DeviceModel {
            return DeviceModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DeviceModel?> {
            return arrayOfNulls(size)
        }

        // 设备类型
        const val TYPE_MY_DEVICE = 0  // 我的设备(包含了分享出去的设备)
        /**
         * Codes for the type property, whose own comment says it separates owned devices from
         * shared-in ones; 0 also covers own devices that were shared out, and 2 marks
         * family-shared ones.
         */
        const val TYPE_SHARE_DEVICE = 1  // 分享进来的设备
        const val TYPE_FAMILY_DEVICE = 2  // 家庭分享设备

        // 推送开关
        const val NOTIFICATION_PUSH_OPEN = 1  // 推送打开
        /**
         * Values for the notification property: 1 is push on and 0 is push off; since the property
         * is Int?, null matches neither.
         */
        const val NOTIFICATION_PUSH_CLOSE = 0  // 推送关闭

        // 分享状态
        const val NOTSHARE = 0 // 去分享
        /**
         * Share-state codes: 0 is not shared yet, and 1 and 2 both mean shared, told apart by
         * whether binding is done (1) or still pending (2).
         */
        const val SHAREDIN = 1 // 已分享（已绑定）
        const val SHAREDWAIT = 2 // 已分享（待绑定）
    }

    // Reads values in exactly the order writeToParcel writes them, one per constructor parameter.
    // Adding, removing or reordering a property must be mirrored in both places, or every later
    // value shifts into the wrong property. The as? casts turn a null or mismatched value into
    // null instead of throwing. For example, a null bindTime is written by writeValue as a null
    // marker, readValue returns null, and as? Long keeps it null.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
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
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    // Returns 0 because the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Replaces the data-class equality, which would compare all properties, with a check on three
    // identity fields only. Two models with the same pid, deviceId and btAddress are equal even if
    // name, battery or status differ. Two models with all three null are also equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceModel

        // Because these three are vars, changing one after the object is stored in a HashSet or
        // used as a HashMap key leaves it under a stale hash, and lookups miss it.
        if (pid != other.pid) return false
        if (deviceId != other.deviceId) return false
        if (btAddress != other.btAddress) return false

        return true
    }

    // Hashes the same three fields that equals compares, so equal models get equal hashes;
    // Objects.hash accepts nulls.
    override fun hashCode(): Int {
        return Objects.hash(pid, deviceId, btAddress)
    }

    // Written out by hand, so a new property shows up here only if it is added to this string.
    override fun toString(): String {
        return "DeviceModel(id=$id, pid=$pid, userId=$userId, prodId=$prodId, deviceName=$deviceName, modelCode=$modelCode, modelName=$modelName, deviceId=$deviceId, qrCode=$qrCode, bindTime=$bindTime, city=$city, region=$region, country=$country, timezone=$timezone, dst=$dst, status=$status, devicePassword=$devicePassword, gatewayPid=$gatewayPid, gatewayDeviceId=$gatewayDeviceId, unbindTime=$unbindTime, deviceVersion=$deviceVersion, unbindUuid=$unbindUuid, unbindeviceVersiondUuid=$unbindeviceVersiondUuid, pushIntervar=$pushIntervar, featureCode=$featureCode, btAddress=$btAddress, invitations=$invitations, email=$email, mobile=$mobile, nickname=$nickname, snapshot=$snapshot, guestFlag=$guestFlag, invitationId=$invitationId, inviteDate=$inviteDate, onlineFlag=$onlineFlag, invitationCount=$invitationCount, inviterId=$inviterId, scenePid=$scenePid, corp=$corp, appPackage=$appPackage, familyId=$familyId, notification=$notification, homepage=$homepage, gprs=$gprs, firmwarekey=$firmwarekey, fmlName=$fmlName, type=$type, num=$num, lockPid=$lockPid, streamName=$streamName, streamRegion=$streamRegion, streamHours=$streamHours, modelCodeMain=$modelCodeMain, modelCodeSub=$modelCodeSub, modelCodeDetail=$modelCodeDetail, notifyInterval=$notifyInterval, hubMac=$hubMac, hubVersion=$hubVersion, ownerTinyuid=$ownerTinyuid, cloudStoreFlag=$cloudStoreFlag, mac=$mac, battery=$battery, chargeFlag=$chargeFlag, powerStatus=$powerStatus)"
    }

    // id goes through writeLong because it is non-null. The nullable Long, Int and Float
    // properties use writeValue, which tags the type and can carry null. Strings use writeString,
    // which keeps null distinct from an empty string, so a deviceVersion of "" comes back as "",
    // not null. flags is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(pid)
        parcel.writeString(userId)
        parcel.writeString(prodId)
        parcel.writeString(deviceName)
        parcel.writeString(modelCode)
        parcel.writeString(modelName)
        parcel.writeString(deviceId)
        parcel.writeString(qrCode)
        parcel.writeValue(bindTime)
        parcel.writeString(city)
        parcel.writeString(region)
        parcel.writeString(country)
        parcel.writeValue(timezone)
        parcel.writeString(dst)
        parcel.writeValue(status)
        parcel.writeString(devicePassword)
        parcel.writeString(gatewayPid)
        parcel.writeString(gatewayDeviceId)
        parcel.writeValue(unbindTime)
        parcel.writeString(deviceVersion)
        parcel.writeString(unbindUuid)
        parcel.writeString(unbindeviceVersiondUuid)
        parcel.writeValue(pushIntervar)
        parcel.writeString(featureCode)
        parcel.writeString(btAddress)
        parcel.writeString(invitations)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(nickname)
        parcel.writeString(snapshot)
        parcel.writeValue(guestFlag)
        parcel.writeString(invitationId)
        parcel.writeString(inviteDate)
        parcel.writeValue(onlineFlag)
        parcel.writeString(invitationCount)
        parcel.writeString(inviterId)
        parcel.writeString(scenePid)
        parcel.writeString(corp)
        parcel.writeString(appPackage)
        parcel.writeString(familyId)
        parcel.writeValue(notification)
        parcel.writeValue(homepage)
        parcel.writeString(gprs)
        parcel.writeString(firmwarekey)
        parcel.writeString(fmlName)
        parcel.writeValue(type)
        parcel.writeValue(num)
        parcel.writeString(lockPid)
        parcel.writeString(streamName)
        parcel.writeString(streamRegion)
        parcel.writeValue(streamHours)
        parcel.writeString(modelCodeMain)
        parcel.writeString(modelCodeSub)
        parcel.writeString(modelCodeDetail)
        parcel.writeValue(notifyInterval)
        parcel.writeString(hubMac)
        parcel.writeString(hubVersion)
        parcel.writeString(ownerTinyuid)
        parcel.writeValue(cloudStoreFlag)
        parcel.writeString(mac)
        parcel.writeValue(battery)
        parcel.writeValue(chargeFlag)
        // powerStatus is written last; a property appended here must also be read last in the
        // Parcel constructor, using the same read call that matches the write.
        parcel.writeValue(powerStatus)
    }
}
