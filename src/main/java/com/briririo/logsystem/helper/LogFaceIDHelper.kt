/*
 * Singleton that logs creation or update of the local face library through
 * LogSystemHelper.commitLogs, with the label LOCAL FACE ID, result code 801, the current user id
 * and the current time in milliseconds.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil

class LogFaceIDHelper {
    companion object {

        @JvmStatic
        fun getInstance(): LogFaceIDHelper {
            if (instance == null) {
                synchronized(LogFaceIDHelper::class.java) {
                    if (instance == null) {
                        instance = LogFaceIDHelper()
                    }
                }
            }
            return instance!!
        }

        private var instance: LogFaceIDHelper? = null

    }


    /**
     * 人脸库的创建/更新异常
     */
    fun faceIDCreateOrUpdateFailed(
        resCode: String,
        cmdTo: String,
        contentJson: Map<String, String?>,
    ) {

        // Failure uses resType 1 and the caller's resCode as the second argument; the map is sent
        // as the JSON string of its toString text, for example "{id=7}".
        LogSystemHelper.commitLogs(
            1,
            resCode,
            "LOCAL FACE ID",
            cmdTo,
            LogSystemHelper.getUserId(),
            "801",
            System.currentTimeMillis(),
            resMsg = "人脸库的创建/更新异常",
            content = GsonUtil.gson().toJson(contentJson.toString())
        )
    }


    /**
     * 人脸库的创建/更新成功
     */
    fun faceIDCreateSuccess(
        cmdTo: String,
        contentJson: Map<String, String?>,
    ) {

        // Success sends resType 0 with the fixed code 880100 instead of a code from the caller.
        LogSystemHelper.commitLogs(
            0,
            "880100",
            "LOCAL FACE ID",
            cmdTo,
            LogSystemHelper.getUserId(),
            "801",
            System.currentTimeMillis(),
            resMsg = "人脸库的创建/更新成功",
            content = GsonUtil.gson().toJson(contentJson.toString())
        )
    }

}
