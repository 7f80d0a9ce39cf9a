/*
 * Singleton that reports the steps of a lock calibration flow to LogSystemHelper.commitLogs under
 * the fixed label LOCK CALIBRATION and result code 404. The start call opens a flow by drawing a
 * new relation id and recording the start time. Every later step sends that id, and success or
 * failure also report the time elapsed since start. Because this state lives in the single
 * instance, a second start overwrites the id and start time of any flow still running.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.smarthome.common.AppUtil

class LogCalibrateHelper {

    companion object {

        @JvmStatic
        fun getInstance(): LogCalibrateHelper {
            if (instance == null) {
                synchronized(LogCalibrateHelper::class.java) {
                    if (instance == null) {
                        instance = LogCalibrateHelper()
                    }
                }
            }
            return instance!!
        }

        private var instance: LogCalibrateHelper? = null

    }


    /**
     * Null until the first start call, so steps logged before it carry no relation id.
     */
    private var relationId: String? = null
    /**
     * Epoch milliseconds of the last start; if no start has happened, success and failure report
     * the whole current epoch time as costTime.
     */
    private var unLockTimeMs: Long = 0

    /**
     * 上传校准流程
     * CMD = 840401 : 开始门锁校准流程
     * CMD = -840402 : 门锁首页检查到校准异常
     * CMD = 840403 : 执行校准中
     * CMD = 840404 : 执行校准成功
     * CMD = -840405 : 执行校准失败
     */
    private fun subCommit(
        cmdFrom: String,
        contentJson: Map<String, String?>? = null,
        resType: Int,
        cmd: String,
        resMsg: String,
        costTime: Long,
    ) {
        val cmdTo = "LOCK CALIBRATION"
        val resCode = "404"
        val occurTime = System.currentTimeMillis() //获取本地时间，毫秒
        // Content stays empty when no map is given; a map is turned into its toString text and
        // then serialized as a JSON string, so {a=1} becomes "{a=1}".
        var content = "";
        if (contentJson != null) {
            content = GsonUtil.gson().toJson(contentJson.toString())
        }
        // The fixed label goes in as the third argument, and the time is passed in milliseconds.
        LogSystemHelper.commitLogs(
            resType,
            cmd,
            cmdTo,
            cmdFrom,
            LogSystemHelper.getUserId(),
            resCode,
            occurTime,
            costTime,
            resMsg,
            content = content,
            relationId = relationId
        )
    }

    /**
     * 门锁首页检查到校准异常
     */
    fun subAutoUnLockCalibrateCheck(cmdFrom: String?, contentJson: Map<String, String?>) {
        val cmd = "-840402"
        val resType = 0
        val resMsg = "门锁首页检查到校准异常"
        val costTime = 0L
        subCommit(
            cmdFrom ?: "",
            contentJson,
            resType,
            cmd,
            resMsg,
            costTime
        )
    }

    /**
     * 开始门锁校准流程
     */
    fun subAutoUnLockCalibrateStart(cmdFrom: String?, contentJson: Map<String, String?>) {
        val cmd = "840401"
        val resType = 0
        val resMsg = "开始门锁校准流程"
        val costTime = 0L
        // One fixed character plus 15 random ones, giving a 16-character id shared by every step
        // until the next start.
        relationId = "1" + AppUtil.getRandomString(15)
        unLockTimeMs = System.currentTimeMillis()
        subCommit(
            cmdFrom ?: "",
            contentJson,
            resType,
            cmd,
            resMsg,
            costTime
        )
    }

    /**
     * 执行校准中
     */
    fun subAutoUnLockCalibrateDoing(cmdFrom: String?, contentJson: Map<String, String?>) {
        val cmd = "840403"
        val resType = 0
        val resMsg = "执行校准中"
        val costTime = 0L
        subCommit(
            cmdFrom ?: "",
            contentJson,
            resType,
            cmd,
            resMsg,
            costTime
        )
    }

    /**
     * 执行校准成功
     */
    fun subAutoUnLockCalibrateSuccess(cmdFrom: String?, contentJson: Map<String, String?>) {
        val cmd = "840404"
        val resType = 0
        val resMsg = "执行校准成功"
        // Elapsed time since start: a start at 1000 ms and success at 4500 ms give 3500.
        val costTime = System.currentTimeMillis() - unLockTimeMs
        subCommit(
            cmdFrom ?: "",
            contentJson,
            resType,
            cmd,
            resMsg,
            costTime
        )
    }

    /**
     * 执行校准失败
     */
    fun subAutoUnLockCalibrateFailed(cmdFrom: String?, contentJson: Map<String, String?>) {
        val cmd = "-840405"
        // Failure is marked only by the negative cmd; resType stays 0, as in every step of this
        // flow.
        val resType = 0
        val resMsg = "执行校准失败"
        val costTime = System.currentTimeMillis() - unLockTimeMs
        subCommit(
            cmdFrom ?: "",
            contentJson,
            resType,
            cmd,
            resMsg,
            costTime
        )
    }


}
