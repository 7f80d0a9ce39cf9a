/*
 * Records the lifecycle, Bluetooth and lock steps of the AEGIS HOME screen as log entries sent
 * through LogSystemHelper.commitLogs. Each public method passes a fixed status, operating type and
 * message to subCommit, which adds the module name, the user id, the current time and the shared
 * relationId. Start methods store a timestamp in a field. The matching failure or success method
 * reports the time since that stamp as the duration, so the start call has to come first.
 * relationId is renewed on create and on the first resume after a pause, so the entries of one
 * visit share it.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.smarthome.common.AppUtil

class LogAegisHomeHelper {

    companion object {

        private var instance: LogAegisHomeHelper? = null

        /**
         * Builds one shared instance on the first call while holding a class lock, and returns
         * that stored instance on every later call.
         */
        @JvmStatic
        fun getInstance(): LogAegisHomeHelper {
            if (instance == null) {
                synchronized(LogAegisHomeHelper::class.java) {
                    if (instance == null) {
                        instance = LogAegisHomeHelper()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Stays null until subAegisHomeCreate, or a resume after a pause, sets it. From then on it is
     * "1" plus 15 random characters, 16 characters in all.
     */
    private var relationId: String? = null
    /**
     * Set by pause and cleared by the next resume, which then also starts a new relationId.
     */
    private var isPause = false
    private var stayTimeMs = 0L
    /**
     * Shared start time of both search and connect, so the failure and success durations count
     * from whichever of the two ran last.
     */
    private var connectTimeMs = 0L
    private var unLockTimeMs = 0L

    /**
     * Modes 0, 1 and 2 get fixed texts. Any other value, such as 5, gets a text that ends with
     * ":5".
     */
    private fun getUnlockMsg(lockMode: Int): String {
        return when (lockMode) {
            0 -> "执行关锁操作"
            1 -> "执行开锁操作"
            2 -> "执行Test操作"
            else -> "未知的执行操作:$lockMode"
        }
    }

    private fun subCommit(
        deviceId: String?,
        contentJson: Map<String, String>?,
        status: Int,
        operatingType: String,
        operatingContent: String?,
        duringTime: Long
    ) {
        // A null map becomes an empty string; otherwise the map's text form is passed through
        // Gson. The module name and the source tag are fixed for every entry, and the timestamp is
        // taken at the moment of the call.
        LogSystemHelper.commitLogs(
            status,
            operatingType,
            "AEGIS HOME",
            deviceId,
            LogSystemHelper.getUserId(),
            "406",
            System.currentTimeMillis(),
            duringTime,
            operatingContent,
            null,
            if (contentJson != null) GsonUtil.gson().toJson("$contentJson") else "",
            relationId
        )
    }

    //=============================   AEGIS HOME  START    ==================================//
    fun subAegisHomeCreate(deviceId: String, contentJson: Map<String, String>? = null) {
        relationId = "1" + AppUtil.getRandomString(15)
        subCommit(deviceId, contentJson, 0, "840601", "Create AegisHome 页面", 0)
    }

    fun subAegisHomeResume(deviceId: String, contentJson: Map<String, String>? = null) {
        // Starts the stay timer that pause reads. A resume at 10000 ms and a pause at 70000 ms
        // give a 60000 ms duration.
        stayTimeMs = System.currentTimeMillis()
        if (isPause) {
            isPause = false
            relationId = "1" + AppUtil.getRandomString(15)
        }
        subCommit(deviceId, contentJson, 0, "840602", "Resume AegisHome 页面", 0)
    }

    fun subAegisHomePause(deviceId: String, contentJson: Map<String, String>? = null) {
        isPause = true
        subCommit(deviceId, contentJson, 0, "840603", "Pause AegisHome 页面", System.currentTimeMillis() - stayTimeMs)
    }

    fun subAegisHomeDestroy(deviceId: String, contentJson: Map<String, String>? = null) {
        subCommit(deviceId, contentJson, 0, "840604", "Destroy AegisHome 页面", 0)
    }

    fun subAegisHomeBleFailed(deviceId: String, contentJson: Map<String, String>? = null) {
        subCommit(deviceId, contentJson, 1, "-840605", "蓝牙未开启", 0)
    }

    fun subAegisHomeLocationFailed(deviceId: String, contentJson: Map<String, String>? = null) {
        subCommit(deviceId, contentJson, 1, "-840606", "未开启位置信息权限", 0)
    }

    fun subAegisHomeBleSearch(deviceId: String, contentJson: Map<String, String>? = null) {
        connectTimeMs = System.currentTimeMillis()
        subCommit(deviceId, contentJson, 0, "840607", "开始搜索蓝牙", 0)
    }

    fun subAegisHomeBleSearchFailed(deviceId: String, contentJson: Map<String, String>? = null) {
        // If neither search nor connect has run yet, connectTimeMs is still 0 and the duration
        // equals the current epoch time.
        subCommit(deviceId, contentJson, 1, "-840608", "搜索蓝牙失败", System.currentTimeMillis() - connectTimeMs)
    }

    fun subAegisHomeBleConnect(deviceId: String, contentJson: Map<String, String>? = null) {
        // Resets the timer that search also set. A search at 1000 ms, a connect at 4000 ms and a
        // success at 5500 ms report 1500 ms, not 4500 ms.
        connectTimeMs = System.currentTimeMillis()
        subCommit(deviceId, contentJson, 0, "840609", "开始连接蓝牙", 0)
    }

    fun subAegisHomeBleConnectFailed(deviceId: String, contentJson: Map<String, String>? = null) {
        subCommit(deviceId, contentJson, 1, "-840610", "连接蓝牙失败", System.currentTimeMillis() - connectTimeMs)
    }

    fun subAegisHomeBleConnectSuccess(deviceId: String, contentJson: Map<String, String>? = null) {
        subCommit(deviceId, contentJson, 0, "840611", "连接蓝牙成功", System.currentTimeMillis() - connectTimeMs)
    }

    fun subAegisHomeStartUnlock(lockMode: Int, deviceId: String, contentJson: Map<String, String>? = null) {
        val msg = getUnlockMsg(lockMode)
        // Shared base for the failure and success calls below, which append a suffix to the same
        // mode text.
        unLockTimeMs = System.currentTimeMillis()

        subCommit(deviceId, contentJson, 0, "840612", msg, 0)
    }

    fun subAegisHomeStartUnlockFailed(lockMode: Int, deviceId: String, contentJson: Map<String, String>? = null) {
        val msg = getUnlockMsg(lockMode)

        subCommit(deviceId, contentJson, 1, "-840613", "${msg}失败", System.currentTimeMillis() - unLockTimeMs)
    }

    fun subAegisHomeStartUnlockSuccess(lockMode: Int, deviceId: String, contentJson: Map<String, String>? = null) {
        val msg = getUnlockMsg(lockMode)

        subCommit(deviceId, contentJson, 0, "840614", "${msg}成功", System.currentTimeMillis() - unLockTimeMs)
    }
    //=============================   AEGIS HOME  END    ====================================//
}
