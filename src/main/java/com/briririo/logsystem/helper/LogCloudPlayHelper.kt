/*
 * Singleton that logs cloud video playback results through LogSystemHelper.commitLogs, with the
 * label CLOUD VIDEO, result code 602, the current user id and the current time in milliseconds.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil

/**
 * 云视频日志助手
 */
class LogCloudPlayHelper {

    companion object {

        @JvmStatic
        fun getInstance(): LogCloudPlayHelper {
            if (instance == null) {
                synchronized(LogCloudPlayHelper::class.java) {
                    if (instance == null) {
                        instance = LogCloudPlayHelper()
                    }
                }
            }
            return instance!!
        }

        private var instance: LogCloudPlayHelper? = null


    }


    //    播放异常
    fun subPlayFailed(resCode: String, cmdTo: String, contentJson: Map<String, String?>) {
        // resType 1 marks failure. The caller's resCode fills the second argument, where the
        // success path sends its fixed code. The map goes in as the JSON string of its toString
        // text.
        LogSystemHelper.commitLogs(
            1,
            resCode,
            "CLOUD VIDEO",
            cmdTo,
            LogSystemHelper.getUserId(),
            "602",
            System.currentTimeMillis(),
            resMsg = "播放异常",
            content = GsonUtil.gson().toJson(contentJson.toString())
        )
    }


    //    播放成功
    fun subPlaySuccess(cmdTo: String, contentJson: Map<String, String?>) {

        // No costTime or relationId is passed, so commitLogs uses its default values for them.
        LogSystemHelper.commitLogs(
            0,
            "-860304",
            "CLOUD VIDEO",
            cmdTo,
            LogSystemHelper.getUserId(),
            "602",
            System.currentTimeMillis(),
            resMsg = "播放成功",
            content = GsonUtil.gson().toJson(contentJson.toString())
        )
    }


}
