package com.briririo.p2p.setting

import android.content.Context
import com.briririo.base.userdata.BriririoFramework
import com.briririo.fw.basictype.FWString
import com.briririo.p2p.setting.bean.ReplyVoiceBean
import com.briririo.smarthome.data.DeviceModel
import com.briririo.utils.Packet
import java.io.File

/**
 * Parses raw command replies that have no struct bean.
 */
class DataParseUtil {
    companion object {
        /** One reply voice entry: the layout of the add request (0xB062), with the id in byte 1. */
        private const val REPLY_VOICE_ENTRY = 39

        /**
         * The reply voice list (0xB061): a count byte, then one entry per voice (type, id, length
         * LE u32, duration, 32-byte name). Entries are grouped by type; the one whose id is
         * defaultReplyId is marked the default reply, and each gets its file under the cache.
         */
        @JvmStatic
        fun parseMsgData(context: Context, bytes: ByteArray, defaultReplyId: Byte): Map<String, List<ReplyVoiceBean>> {
            val result = mutableMapOf<String, MutableList<ReplyVoiceBean>>()
            // Masking with 0xFF reads the count as 0 to 255; as a signed byte, counts above 127
            // would be negative and the loop would not run.
            val count = bytes[0].toInt() and 0xFF
            val folder = File(context.cacheDir, "replyvoice")
            for (i in 0 until count) {
                // Entry i starts at 1 + 39 * i; the third entry (i = 2) starts at byte 79.
                val start = 1 + i * REPLY_VOICE_ENTRY
                // A short array stops at the last whole entry, so fewer beans than count can come
                // back.
                if (start + REPLY_VOICE_ENTRY > bytes.size) break
                val bean = ReplyVoiceBean()
                bean.voiceReplyType = bytes[start].toInt() and 0xFF
                bean.replyId = bytes[start + 1].toInt() and 0xFF
                bean.len = Packet.byteArrayToInt_Little(bytes, start + 2)
                bean.duration = bytes[start + 6].toInt() and 0xFF
                bean.replyVoiceName = FWString.getStringValue(bytes.copyOfRange(start + 7, start + REPLY_VOICE_ENTRY))
                bean.replyVoiceSavePath = File(folder, "${bean.replyId}.aac").absolutePath
                // Both sides are raw signed bytes, so the comparison needs no masking.
                bean.defaultReply = if (bytes[start + 1] == defaultReplyId) ReplyVoiceBean.DEFAULT_REPLY_MSG_TAG else ReplyVoiceBean.NO_DEFAULT_REPLY_MSG_TAG
                // Keys are the type as decimal text, such as "1", and entries keep their list
                // order within a type.
                result.getOrPut(bean.voiceReplyType.toString()) { mutableListOf() }.add(bean)
            }
            return result
        }

        /**
         * The cloud bind request for a camera that the home station paired: the camera's MAC
         * without colons is its device id and its name ends with the MAC's last four characters,
         * as for cameras added over BLE; the home station is its gateway.
         */
        fun parseAddResultData(homeStation: DeviceModel, model: String?, mac: String?, version: String?, familyId: String?): Map<String, String> {
            // "AA:BB:CC:DD:EE:FF" gives device id "AABBCCDDEEFF" and name "Camera-EEFF"; a null
            // MAC gives "" and "Camera-".
            val deviceId = mac?.replace(":", "") ?: ""
            return mapOf(
                "token" to (BriririoFramework.getInstance().ticket?.token ?: ""),
                "modelCode" to (model ?: ""),
                "deviceId" to deviceId,
                "gatewayDeviceId" to (homeStation.pid ?: ""),
                "deviceName" to "Camera-" + deviceId.takeLast(4),
                "deviceVersion" to (version ?: ""),
                "familyId" to (familyId ?: "")
            )
        }
    }
}
