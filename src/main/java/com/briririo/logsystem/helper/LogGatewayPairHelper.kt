/*
 * Records the stages of one gateway pairing attempt as log entries through
 * LogSystemHelper.commitLogs. Each entry carries a fixed event id, message and module code.
 * subGatewayPairStart should run first: it creates the relationId that links the later entries and
 * sets pairTimeMs, which the end, success, failure and press-gateway durations are measured from.
 * subGatewayPairPressGatewayEnd in turn starts the timer read by subGatewayPairPressAegisEnd. All
 * of this state lives in the single instance from getInstance, so overlapping attempts share it.
 */
package com.briririo.logsystem.helper

import androidx.annotation.WorkerThread
import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.smarthome.common.AppUtil

/**
 * gateway 配对
 */
class LogGatewayPairHelper private constructor() {

    /**
     * Set on each start to "1" followed by AppUtil.getRandomString(15); it is null until the first
     * start, so entries sent before that carry no relation id.
     */
    private var relationId:String? = null

    private var startPressAegisTimeMs:Long = 0L

    private var pairTimeMs:Long = 0L

    /**
     * Shared sender for every public call. A null contentJson becomes an empty string; otherwise
     * the map's toString() text is passed to Gson's toJson. The current time is used as the
     * entry's timestamp.
     */
    private fun subCommit(
        eventName: String,contentJson : Map<String, String>? = null,
        importantFlag:Int,eventId:String,eventMsg:String, duration:Long){
        LogSystemHelper.commitLogs(importantFlag,eventId,"GATEWAY PAIR",eventName,
            LogSystemHelper.getUserId(),"407",System.currentTimeMillis(),
            duration,eventMsg,null, contentJson?.let { GsonUtil.gson().toJson(contentJson.toString()) }?:"",
            relationId)
    }

    @WorkerThread
    fun subGatewayPairEnd(eventName: String?, contentJson : Map<String, String>) {
        subCommit(eventName?:"",contentJson,0,"840702","结束配对Gateway",System.currentTimeMillis()-pairTimeMs)
    }

    @WorkerThread
    fun subGatewayPairStart(eventName: String?, contentJson : Map<String, String>) {
        relationId = "1"+AppUtil.getRandomString(15)
        pairTimeMs = System.currentTimeMillis()
        subCommit(eventName?:"",contentJson,0,"840701","开始配对Gateway",0L)
    }

    @WorkerThread
    fun subGatewayPairFailed(eventName: String?, contentJson : Map<String, String>) {
        subCommit(eventName?:"",contentJson,1,"-840706","Gateway配对失败",System.currentTimeMillis()-pairTimeMs)
    }

    @WorkerThread
    fun subGatewayPairSuccess(eventName: String?, contentJson : Map<String, String>) {
        subCommit(eventName?:"",contentJson,0,"840705","Gateway配对成功",System.currentTimeMillis()-pairTimeMs)
    }

    @WorkerThread
    fun subGatewayPairPressGatewayEnd(eventName: String?, contentJson : Map<String, String>) {
        // The duration is taken before the Aegis timer is reset. For example, start at 1000 ms and
        // this call at 4000 ms logs 3000 and sets the Aegis start to 4000, so an Aegis end at 6500
        // logs 2500.
        val duration = System.currentTimeMillis() - pairTimeMs
        startPressAegisTimeMs = System.currentTimeMillis()
        subCommit(eventName?:"",contentJson,0,"840703","长按Gateway完成，即将跳转",duration)
    }

    @WorkerThread
    fun subGatewayPairPressAegisEnd(eventName: String?, contentJson : Map<String, String>) {
        subCommit(eventName?:"",contentJson,0,"840704","长按Aegis完成，即将跳转",System.currentTimeMillis()-startPressAegisTimeMs)
    }

    companion object{
        private lateinit var instance: LogGatewayPairHelper
        @JvmStatic
        fun getInstance(): LogGatewayPairHelper {
            if (!::instance.isInitialized) {
                synchronized(LogGatewayPairHelper::class.java) {
                    if (!::instance.isInitialized) {
                        instance = LogGatewayPairHelper()
                    }
                }
            }
            return instance
        }
    }
}
