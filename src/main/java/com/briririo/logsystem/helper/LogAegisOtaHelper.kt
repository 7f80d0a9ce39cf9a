/*
 * Records the door lock OTA steps of the AEGIS OTA module as log entries sent through
 * LogSystemHelper.commitLogs. It goes via subCommit, which fills in the module name, the user id,
 * the current time and relationId. The download start and the overall OTA start each store their
 * own timestamp, and their failure and success calls report the time since that stamp. A new
 * relationId is made only when a download starts, so all entries until the next download share it.
 * A null deviceId is sent as an empty string.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.smarthome.common.AppUtil

class LogAegisOtaHelper {
    companion object {
        private var instance: LogAegisOtaHelper? = null

        /**
         * Builds one shared instance on the first call while holding a class lock, and returns the
         * stored instance afterwards.
         */
        @JvmStatic
        fun getInstance(): LogAegisOtaHelper {
            if (instance == null) {
                synchronized(LogAegisOtaHelper::class.java) {
                    if (instance == null) {
                        instance = LogAegisOtaHelper()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Null until subAegisOtaStartDownload runs, so an OTA started before any download in this
     * process carries null.
     */
    private var relationId: String? = null
    private var isPause = false
    private var updateTimeMs = 0L
    private var downloadTimeMs = 0L
    private var unLockTimeMs = 0L

    private fun subCommit(
        deviceId: String?,
        contentJson: Map<String, String>?,
        status: Int,
        operatingType: String,
        operatingContent: String?,
        duringTime: Long
    ) {
        LogSystemHelper.commitLogs(
            status,
            operatingType,
            "AEGIS OTA",
            deviceId,
            LogSystemHelper.getUserId(),
            "405",
            System.currentTimeMillis(),
            duringTime,
            operatingContent,
            null,
            if (contentJson != null) GsonUtil.gson().toJson("$contentJson") else "",
            relationId
        )
    }

    //=============================   AEGIS OTA  START    ==================================//
    fun subAegisOtaStart(deviceId: String?, contentJson: Map<String, String>) {
        // Base of the OTA duration. A start at 2000 ms and a success at 32000 ms report 30000 ms.
        updateTimeMs = System.currentTimeMillis()
        subCommit(deviceId ?: "", contentJson, 0, "840501", "开始执行门锁OTA", 0)
    }

    fun subAegisOtaSuccess(deviceId: String?, contentJson: Map<String, String>) {
        subCommit(deviceId ?: "", contentJson, 0, "840503", "执行门锁OTA成功", System.currentTimeMillis() - updateTimeMs)
    }

    fun subAegisOtaFailed(deviceId: String?, contentJson: Map<String, String>) {
        subCommit(deviceId ?: "", contentJson, 1, "-840504", "执行门锁OTA失败", System.currentTimeMillis() - updateTimeMs)
    }

    fun subAegisOtaStartDownload(deviceId: String?, contentJson: Map<String, String>) {
        relationId = "1" + AppUtil.getRandomString(15)
        // Kept in its own field, so timing a download does not move the OTA start stored in
        // updateTimeMs.
        downloadTimeMs = System.currentTimeMillis()
        subCommit(deviceId ?: "", contentJson, 0, "840505", "开始下载ota", 0)
    }

    fun subAegisOtaStartDownloadFailed(deviceId: String?, contentJson: Map<String, String>) {
        subCommit(deviceId ?: "", contentJson, 1, "-840506", "ota 下载失败", System.currentTimeMillis() - downloadTimeMs)
    }

    fun subAegisOtaStartDownloadSuccess(deviceId: String?, contentJson: Map<String, String>) {
        subCommit(deviceId ?: "", contentJson, 0, "-840507", "ota 下载成功", System.currentTimeMillis() - downloadTimeMs)
    }

    fun subAegisOtaDoing(contentJson: Map<String, String>) {
        // Progress entry with no device id and a duration of 0. It leaves both timers unchanged.
        subCommit("", contentJson, 0, "840502", "门锁OTA执行中", 0)
    }
    //=============================   AEGIS OTA  END    ====================================//
}
