/*
 * Logs a live-view page session and three timed phases through a shared subCommit: page stay, P2P
 * connection and video loading. Each phase has its own start-time field, set by a start-type call
 * and read by the matching end calls. Before P2P or load has started, its field is 0, so the
 * logged duration equals the current epoch time. relationId links entries: create starts a group,
 * and a resume that follows a pause starts a new one.
 */
package com.briririo.logsystem.helper

import androidx.annotation.WorkerThread
import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.smarthome.common.AppUtil

class LogLiveViewHelper private constructor() : LogBaseHelper() {


    /**
     * Start of the current visible stretch. Resume sets it, and pause or destroy set it only while
     * it is still 0; it is never cleared back to 0.
     */
    private var stayTimeMs:Long = 0L

    private var connectTimeMs:Long = 0L


    private var loadTimeMs:Long = 0L

    //是否暂停且未恢复
    private var isPause:Boolean = false


    /**
     * @param eventName 获取事件名称
     */
    private fun getErrorMsg(eventName: String): String {
        var msg = "Unknown Error: $eventName"
        when (eventName) {
            "860606" -> {
                msg = "设备P2P连接成功($eventName)"
            }
            "-860607" -> {
                msg = "设备P2P连接超时($eventName)"
            }
            "-860608" -> {
                msg = "设备P2P连接离线($eventName)"
            }
            "-860501" -> {
                msg = "设备P2P连接镜头关闭($eventName)"
            }
        }
        return msg
    }

    private var relationId:String? = null

    private fun subCommit(
        eventName: String,contentJson : Map<String, String>? = null,
        importantFlag:Int,eventId:String,eventMsg:String, duration:Long){
        LogSystemHelper.commitLogs(importantFlag,eventId, "LIVE VIDEO DOT",eventName,
            LogSystemHelper.getUserId(),"605",System.currentTimeMillis(),
            duration,eventMsg,null, contentJson?.let { GsonUtil.gson().toJson(contentJson.toString()) }?:"",
            relationId)
    }


    /**
     * @param deviceId liveView Live创建
     */
    @WorkerThread
    fun subLiveViewCreate(deviceId: String, contentJson : Map<String, String>? = null) {
        relationId = "1"+AppUtil.getRandomString(15)
        subCommit(deviceId,contentJson,0,"860601","Create LiveView页面",0L)
    }

    /**
     * @param  deviceId liveKit 即将暂停、恢复
     */
    @WorkerThread
    fun subLiveViewPause(deviceId: String, contentJson : Map<String, String>? = null) {
        isPause = true
        // If no resume has set the stay start yet, it is set to now, so this entry's duration is
        // 0. Otherwise the duration is the time since the last resume: resume at 10000 ms and
        // pause at 25000 ms logs 15000.
        if (stayTimeMs <= 0L){
            stayTimeMs = System.currentTimeMillis()
        }
        subCommit(deviceId,contentJson,0,"860603","Pause LiveView页面",System.currentTimeMillis()-stayTimeMs)
    }

    /**
     * @param  deviceId liveKit 即将暂停、恢复
     */
    @WorkerThread
    fun subLiveViewResume(deviceId: String, contentJson : Map<String, String>? = null) {
        stayTimeMs = System.currentTimeMillis()
        // Only a resume after a pause renews relationId, so the first resume keeps the id from
        // create while each later visit gets its own group.
        if (isPause){
            isPause = false
            relationId = "1"+AppUtil.getRandomString(15)
        }
        subCommit(deviceId,contentJson,0,"860602","Resume LiveView页面",0L)
    }

    /**
     * @param  deviceId liveKit 即将销毁
     */
    @WorkerThread
    fun subLiveViewDestroy(deviceId: String, contentJson : Map<String, String>? = null) {
        if (stayTimeMs <= 0L){
            stayTimeMs = System.currentTimeMillis()
        }
        // Pause does not update stayTimeMs, so destroying after a pause still measures from the
        // last resume: resume at 10000, pause at 25000 and destroy at 40000 logs 30000.
        subCommit(deviceId,contentJson,0,"860604","Destroy LiveView页面",System.currentTimeMillis()-stayTimeMs)
    }


    /**
     * @param  deviceId P2P连接异常
     */
    @WorkerThread
    fun subLiveViewP2PFailed(deviceId: String,errorCode:String, contentJson : Map<String, String>? = null) {
        val duration = System.currentTimeMillis()-connectTimeMs
        // errorCode serves as both the event id and, via getErrorMsg, the message, with
        // importantFlag 1; duration runs from the last subLiveViewP2PStart.
        subCommit(deviceId,contentJson,1,errorCode,getErrorMsg(errorCode),duration)
    }

    /**
     * @param  deviceId p2p连接
     */
    @WorkerThread
    fun subLiveViewP2PStart(deviceId: String,contentJson : Map<String, String>? = null) {
        connectTimeMs = System.currentTimeMillis()
        subCommit(deviceId,contentJson,0,"860605","开始P2P连接",0L)
    }

    /**
     * @param  deviceId P2P连接成功
     */
    @WorkerThread
    fun subLiveViewP2PSuccess(deviceId: String,contentJson : Map<String, String>? = null) {
        val duration = System.currentTimeMillis()-connectTimeMs
        // The success code is used for both the id and the message lookup, so the message is the
        // known success text with "(860606)" appended.
        subCommit(deviceId,contentJson,0,"860606",getErrorMsg("860606"),duration)
    }

    /***
     * @param  deviceId 开始加载流
     */
    @WorkerThread
    fun subLiveViewLoadVideoStart(deviceId: String,contentJson : Map<String, String>? = null){
        loadTimeMs = System.currentTimeMillis()
        subCommit(deviceId,contentJson,0,"860609","开始加载视频流",0L)
    }

    /***
     * @param  deviceId 加载超时
     */
    @WorkerThread
    fun subLiveViewLoadVideoFailed(deviceId: String,contentJson : Map<String, String>? = null){
        val duration = System.currentTimeMillis() - loadTimeMs
        subCommit(deviceId,contentJson,1,"860611","视频加载超时",duration)
    }

    /***
     * @param  deviceId 加载完成
     */
    @WorkerThread
    fun subLiveViewLoadVideoSuccess(deviceId: String,contentJson : Map<String, String>? = null){
        val duration = System.currentTimeMillis() - loadTimeMs
        subCommit(deviceId,contentJson,0,"860610","视频流加载成功",duration)
    }
    companion object{

        const val LIVE_LISTION = "LIVE LISTION"

        private lateinit var instance: LogLiveViewHelper
        @JvmStatic
        fun getInstance(): LogLiveViewHelper {
            if (!::instance.isInitialized) {
                synchronized(LogLiveViewHelper::class.java) {
                    if (!::instance.isInitialized) {
                        instance = LogLiveViewHelper()
                    }
                }
            }
            return instance
        }
    }
}
