/*
 * Records the automatic unlock service as log entries sent through LogSystemHelper.commitLogs. The
 * entries cover turning the feature on or off, Bluetooth search and connection, entering or
 * leaving the unlock area, and the unlock result. Each public method hands a fixed operating type,
 * status and message to subCommit, which adds the module name, the user id, the current time and
 * relationId. Three start stamps (search, connect and area entry) serve as the bases for the
 * durations of the later result calls, so those start calls have to come first. Service-level
 * events send an empty device id, and only turning the feature on creates a new relationId.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.smarthome.common.AppUtil

class LogAutoUnlockHelper {

    companion object {

        private var instance: LogAutoUnlockHelper? = null

        /**
         * Builds one shared instance on the first call while holding a class lock, and returns the
         * stored instance afterwards.
         */
        @JvmStatic
        fun getInstance(): LogAutoUnlockHelper {
            if (instance == null) {
                synchronized(LogAutoUnlockHelper::class.java) {
                    if (instance == null) {
                        instance = LogAutoUnlockHelper()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Null until subAutoUnLockOpen runs. After that, every entry of the service, including the
     * search and unlock steps, carries the same value until the feature is opened again.
     */
    private var relationId: String? = null
    private var isPause = false
    private var searchTimeMs = 0L
    private var connectTimeMs = 0L
    /**
     * Set when the phone enters the unlock area, not when the unlock starts, so the unlock result
     * duration counts from the area entry.
     */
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
            "AUTO UNLOCK RESULT",
            deviceId,
            LogSystemHelper.getUserId(),
            "403",
            System.currentTimeMillis(),
            duringTime,
            operatingContent,
            null,
            if (contentJson != null) GsonUtil.gson().toJson("$contentJson") else "",
            relationId
        )
    }

    //=============================   AUTO UNLOCK RESULT  START    ==================================//
    fun subAutoUnLockOpen(deviceId: String?, contentJson: Map<String, String>) {
        relationId = "1" + AppUtil.getRandomString(15)
        subCommit(deviceId ?: "", contentJson, 0, "840101", "开启自动开锁服务功能", 0)
    }

    fun subAutoUnLockClose(deviceId: String?, contentJson: Map<String, String>) {
        subCommit(deviceId ?: "", contentJson, 0, "840100", "关闭自动开锁服务功能", 0)
    }

    fun subAutoUnLockServiceExit() {
        subCommit("", null, 0, "840102", "自动开锁服务关闭", 0)
    }

    fun subAutoUnLockServiceStart(contentJson: Map<String, String>?) {
        subCommit("", contentJson, 0, "840103", "自动开锁Android后台服务重启正常", 0)
    }

    fun subAutoUnLockServiceBleStartSearch() {
        // Shared base for the found, not found and search error entries. A search start at 1000 ms
        // and a find at 3500 ms report 2500 ms.
        searchTimeMs = System.currentTimeMillis()
        subCommit("", null, 0, "840310", "开始蓝牙搜索", 0)
    }

    fun subAutoUnLockServiceBleFound(deviceId: String?, contentJson: Map<String, String>) {
        subCommit(
            deviceId ?: "",
            contentJson,
            0,
            "840312",
            "搜索到目标设备",
            System.currentTimeMillis() - searchTimeMs
        )
    }

    fun subAutoUnLockServiceBleNotFound(contentJson: Map<String, String>) {
        subCommit(
            "", contentJson, 0, "-840313", "",
            System.currentTimeMillis() - searchTimeMs
        )
    }

    fun subAutoUnLockServiceBleSearchDoing(contentJson: Map<String, String>) {
        subCommit("", contentJson, 0, "840311", "", 0)
    }

    fun subAutoUnLockServiceBleSearchError(contentJson: Map<String, String>) {
        subCommit("", contentJson, 1, "-840315", "",
            System.currentTimeMillis() - searchTimeMs)
    }

    fun subAutoUnLockServiceHome(deviceId: String?, contentJson: Map<String, String>) {
        // Example: entering the area at 5000 ms and an unlock success at 7200 ms report 2200 ms.
        unLockTimeMs = System.currentTimeMillis()
        subCommit(deviceId ?: "", contentJson, 0, "840201", "进入开锁区域", 0)
    }

    fun subAutoUnLockServiceAway(deviceId: String?, contentJson: Map<String, String>) {
        subCommit(deviceId ?: "", contentJson, 0, "840202", "离开开锁区域", 0)
    }

    fun subAutoUnLockServiceBleConnectStart(deviceId: String?) {
        // Base for the connect failure and success entries. Connecting progress entries leave it
        // unchanged.
        connectTimeMs = System.currentTimeMillis()
        subCommit(deviceId ?: "", null, 0, "840319", "开始连接", 0)
    }

    fun subAutoUnLockServiceBleConnecting(contentJson: Map<String, String>) {
        subCommit("", contentJson, 0, "840320", "", 0)
    }

    fun subAutoUnLockServiceBleConnectFailed(deviceId: String?, contentJson: Map<String, String>) {
        subCommit(deviceId ?: "", contentJson, 1, "-840322", "连接设备失败",
            System.currentTimeMillis() - connectTimeMs)
    }

    fun subAutoUnLockServiceBleConnectSuccess(deviceId: String?) {
        subCommit(deviceId ?: "", null, 0, "840321", "连接设备成功",
            System.currentTimeMillis() - connectTimeMs)
    }

    fun subAutoUnLockServiceBleDisable(contentJson: Map<String, String>) {
        subCommit("", contentJson, 0, "-840301", "蓝牙权限没有打开", 0)
    }

    fun subAutoUnLockServiceUnLockStart(deviceId: String?, contentJson: Map<String, String>? = null) {
        subCommit(deviceId ?: "", contentJson, 0, "840332", "", 0)
    }

    fun subAutoUnLockServiceUnLockSuccess(deviceId: String?) {
        // If no area entry has been logged yet, unLockTimeMs is still 0 and the duration equals
        // the current epoch time.
        subCommit(deviceId ?: "", null, 0, "840330", "执行开锁成功",
            System.currentTimeMillis() - unLockTimeMs)
    }

    fun subAutoUnLockServiceUnLockFailed(deviceId: String?, contentJson: Map<String, String>?) {
        subCommit(deviceId ?: "", contentJson, 1, "-840331", "执行开锁失败",
            System.currentTimeMillis() - unLockTimeMs)
    }

    fun subAutoUnLockDoing(msg: String, contentJson: Map<String, String>? = null) {
        // The caller supplies the message text. The entry has no device id and a duration of 0.
        subCommit("", contentJson, 0, "840104", msg, 0)
    }
    //=============================   AUTO UNLOCK RESULT  END    ====================================//
}
