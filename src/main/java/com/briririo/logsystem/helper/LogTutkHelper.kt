/*
 * Logs the stages of SDK setup, IOTC session creation, AV channel creation and command sending
 * through one shared instance. Every public method fills in fixed command, type and result-code
 * values and passes them to subCommit. subCommit adds the user id, the current time and the
 * current relationId before calling LogSystemHelper.commitLogs. subIOTCGetSessionStart replaces
 * relationId, so later entries carry the same id until the next session start, and entries logged
 * before any start carry null. Success calls pass status 0 with a preset code; failure calls pass
 * status 1 with the caller's numeric code as text.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.gson.GsonUtil
import com.briririo.logsystem.LogSystemHelper
import com.briririo.smarthome.common.AppUtil

class LogTutkHelper {
    companion object {
        internal lateinit var instance: LogTutkHelper


        @JvmStatic
        fun getInstance(): LogTutkHelper {
            // The first check avoids the lock once the instance exists; the check inside the lock
            // keeps racing threads from each creating one.
            if (!::instance.isInitialized) {
                synchronized(LogTutkHelper::class.java) {
                    if (!::instance.isInitialized) {
                        instance = LogTutkHelper()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Every entry this instance logs includes this value; it is public and mutable, so code
     * outside this class can change or clear it.
     */
    @JvmField
    var relationId : String? = null

    /**
     * 提交日志到日志保存
     */
    private fun subCommit(
        cmdTo: String,
        contentJson: MutableMap<String, String>? = null,
        cmd: String,
        cmdType: String,
        status: Int,
        resCode: String,
        resMsg: String,
        costTime: Long
    ) {
        // A null contentJson gives an empty cmdPara; otherwise the map's toString() text is
        // Gson-encoded as one JSON string.
        LogSystemHelper.commitLogs(
            status,
            resCode,
            cmd,
            cmdTo,
            LogSystemHelper.getUserId(),
            cmdType,
            System.currentTimeMillis(),
            costTime,
            resMsg,
            cmdPara = if (contentJson != null) GsonUtil.gson().toJson(contentJson.toString()) else "",
            relationId = relationId
        )
    }

    /**
     * 设备（SDK）初始化成功
     */
    fun subSDKInitializeSuccess(){
        subCommit(
            "",
            null,
            "SDK INIT",
            "101",
            0,
            "0",
            "SDK 初始化成功",
            0L
        )
    }

    /**
     * 初始化Session失败
     */
    fun subIOTCInitializeFailed(resCode: Int, costTime: Long? = 0,resMsg: String?){
        // A null costTime becomes 0 and a null resMsg becomes an empty message; a resCode of 5 is
        // stored as "5" with status 1.
        subCommit(
            "",
            null,
            "IOTC CREATE",
            "102",
            1,
            resCode.toString(),
            resMsg ?: "",
            costTime ?: 0
        )
    }

    /**
     * 初始化SDK失败
     */
    fun subSDKInitializeFailed(resCode: Int, msg: String){
        subCommit(
            "",
            null,
            "SDK INIT",
            "101",
            1,
            resCode.toString(),
            msg,
            0L
        )
    }

    /**
     * 创建session成功
     */
    fun subIOTCConnectSuccess(costTime: Long? = 0,resMsg: String?){
        subCommit(
            "",
            null,
            "IOTC CREATE",
            "102",
            0,
            "810203",
            resMsg ?: "",
            costTime ?: 0
        )
    }

    /**
     * 开始获取IOTC Session
     */
    fun subIOTCGetSessionStart(){
        // Each session attempt gets a new id made of "1" followed by AppUtil.getRandomString(15),
        // so the start, success, AV and command entries that follow can be grouped together.
        relationId = "1"+ AppUtil.getRandomString(15)
        subCommit(
            "",
            null,
            "IOTC CREATE",
            "102",
            0,
            "810201",
            "开始获取 IOTC Session",
            0L
        )
    }

    /**
     * 获取IOTC Session成功
     */
    fun subIOTCGetSessionSuccess(costTime: Long? = 0){
        subCommit(
            "",
            null,
            "IOTC CREATE",
            "102",
            0,
            "810202",
            "获取IOTC Session成功",
            costTime ?: 0
        )
    }

    /**
     * 创建avIndex成功
     */
    fun subAVConnectSuccess(costTime: Long? = 0,resMsg: String?){
        subCommit(
            "",
            null,
            "AV CREATE",
            "103",
            0,
            "810301",
            resMsg ?: "",
            costTime ?: 0
        )
    }

    /**
     * av初始化/音视频初始化失败
     */
    fun subAVInitializeFailed(resCode: Int, costTime: Long? = 0,resMsg: String?){
        subCommit(
            "",
            null,
            "AV CREATE",
            "103",
            1,
            resCode.toString(),
            resMsg ?: "",
            costTime ?: 0
        )
    }

    /**
     * 命令发送失败
     */
    fun subCommandSendFailed(resCode: Int, cmdType: String?, costTime: Long? = 0){
        // Here cmdType is the caller's command name, and it goes into the cmd field; the entry's
        // own type is always "105".
        subCommit(
            "",
            null,
            cmdType ?: "",
            "105",
            1,
            resCode.toString(),
            "命令发送失败",
            costTime ?: 0
        )
    }

    /**
     * 命令发送成功
     */
    fun subCommandSendSuccess(cmdType: String?, costTime: Long? = 0){
        subCommit(
            "",
            null,
            cmdType ?: "",
            "105",
            0,
            "810501",
            "命令发送成功",
            costTime ?: 0
        )
    }

    /**
     * 停止p2p
     */
    fun subP2PDisconnect(){
        subCommit(
            "",
            null,
            "IOTC CREATE",
            "103",
            0,
            "810201",
            "Disconnect success",
            0L
        )
    }

}
