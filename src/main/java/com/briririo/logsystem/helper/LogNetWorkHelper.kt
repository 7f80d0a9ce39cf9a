/*
 * Logs two fixed kinds of device events, network state and hardware codec details, through one
 * shared instance. Each method passes the caller's map to LogSystemHelper.commitLogs with preset
 * command, code and type values, the current user id and the current time. The class holds no
 * state, so the two methods may be called in any order.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil

/**
 *  @description 网络情况
 */
class LogNetWorkHelper{
    companion object {
        private lateinit var instance: LogNetWorkHelper

        @JvmStatic
        fun getInstance(): LogNetWorkHelper {
            // The unlocked check skips the lock once the instance exists; the second check under
            // the lock stops two threads that both saw it missing from each building one.
            if (!this::instance.isInitialized) {
                synchronized(LogNetWorkHelper::class.java) {
                    if (!this::instance.isInitialized) {
                        instance = LogNetWorkHelper()
                    }
                }
            }
            return instance
        }
    }

    /**
     * 网络状态
     */
    fun updateNetworkInfo(
        contentJson: MutableMap<String, String>
    ) {
        // cmdPara is the Gson encoding of the map's toString() text, so it is stored as one quoted
        // JSON string rather than a JSON object.
        LogSystemHelper.commitLogs(
            0,
            "870101",
            "NETWORK INFORMATION",
            "",
            LogSystemHelper.getUserId(),
            "701",
            System.currentTimeMillis(),
            resMsg = "网络状态",
            cmdPara = GsonUtil.gson().toJson(contentJson.toString())
        )
    }

    /**
     * 设备信息（包含硬解信息）
     */
    fun updateDecodeInfo(
        contentJson: MutableMap<String, String>
    ) {
        LogSystemHelper.commitLogs(
            0,
            "870201",
            "HARD CODEC INFORMATION",
            "",
            LogSystemHelper.getUserId(),
            "702",
            System.currentTimeMillis(),
            resMsg = "设备信息（包含硬解信息）",
            cmdPara = GsonUtil.gson().toJson(contentJson.toString())
        )
    }
}
