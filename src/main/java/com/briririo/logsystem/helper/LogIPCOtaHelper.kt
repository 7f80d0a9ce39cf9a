/*
 * Logs an IPC over-the-air update as two timed phases, download and update, through
 * LogSystemHelper.commitLogs. subIPCOtaStartDownload creates the relationId and the download start
 * time, and the download success and failure calls measure from that time. subIPCOtaStart sets a
 * separate update timer used by the OTA success and failure calls. It does not renew relationId,
 * so update entries carry whichever id the last download start produced, or null if none ran.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.smarthome.common.AppUtil

class LogIPCOtaHelper private constructor() {
    private var relationId:String? = null

    private var updateTimeMs:Long = 0L

    private var downloadTimeMs:Long = 0L

    private fun subCommit(
        eventName: String,contentJson : Map<String, String>? = null,
        importantFlag:Int,eventId:String,eventMsg:String, duration:Long){
        LogSystemHelper.commitLogs(importantFlag,eventId,"IPC OTA",eventName,
            LogSystemHelper.getUserId(),"901",System.currentTimeMillis(),
            duration,eventMsg,null, contentJson?.let { GsonUtil.gson().toJson(contentJson.toString()) }?:"",
            relationId)
    }

    fun subIPCOtaStart(eventName: String?, contentJson : Map<String, String>) {
        updateTimeMs = System.currentTimeMillis()
        subCommit(eventName?:"",contentJson,0,"890101","开始执行IPC OTA",0L)
    }

    /**
     * Progress entry with no event name and zero duration, so it can be sent repeatedly without
     * touching either timer.
     */
    fun subIPCOtaDoing(contentJson: Map<String, String>) {
        subCommit("",contentJson,0,"890102","IPC OTA执行中",0L)
    }

    fun subIPCOtaSuccess(eventName: String?, contentJson : Map<String, String>) {
        // Duration runs from the last subIPCOtaStart; for example, start at 2000 ms and success at
        // 62000 ms gives 60000.
        subCommit(eventName?:"",contentJson,0,"890103","执行IPC OTA成功",System.currentTimeMillis()-updateTimeMs)
    }

    fun subIPCOtaFailed(eventName: String?, contentJson : Map<String, String>) {
        subCommit(eventName?:"",contentJson,1,"-890104","执行IPC OTA失败",System.currentTimeMillis()-updateTimeMs)
    }

    fun subIPCOtaStartDownload(eventName: String?, contentJson: Map<String, String>) {
        relationId = "1"+AppUtil.getRandomString(15)
        downloadTimeMs = System.currentTimeMillis()
        subCommit(eventName?:"",contentJson,0,"890105","开始下载ota",0L)
    }

    fun subIPCOtaStartDownloadFailed(eventName: String?, contentJson: Map<String, String>) {
        // Failure entries are sent with importantFlag 1 and a minus-prefixed id; duration runs
        // from the last download start.
        subCommit(eventName?:"",contentJson,1,"-890106","ota 下载失败",System.currentTimeMillis()-downloadTimeMs)
    }

    fun subIPCOtaStartDownloadSuccess(eventName: String?, contentJson: Map<String, String>) {
        subCommit(eventName?:"",contentJson,0,"-890107","ota 下载成功",System.currentTimeMillis()-downloadTimeMs)
    }

    companion object{
        private lateinit var instance: LogIPCOtaHelper
        @JvmStatic
        fun getInstance(): LogIPCOtaHelper {
            if (!::instance.isInitialized) {
                synchronized(LogIPCOtaHelper::class.java) {
                    if (!::instance.isInitialized) {
                        instance = LogIPCOtaHelper()
                    }
                }
            }
            return instance
        }
    }
}
