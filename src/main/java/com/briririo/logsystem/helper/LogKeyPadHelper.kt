/*
 * Logs four keypad OTA events (OTA mode detected, execution, success, failure) through
 * LogSystemHelper.commitLogs. It keeps no state: every entry has a null duration and a null
 * relation id, so entries from one update are not linked and no call order is needed. A null
 * eventName is sent as an empty string. The map's toString() text is passed to Gson's toJson as
 * content.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper
import com.briririo.logsystem.gson.GsonUtil

class LogKeyPadHelper private constructor() {

    //检测到OTA状态
    fun updateKeyPadDetectOtaInfo(eventName: String?, contentJson:Map<String,String>){
        // Sent with importantFlag 1 and a minus-prefixed id, like the failure entry below.
        LogSystemHelper.commitLogs(1,"-850101","KEYPAD OTA",eventName?:"",
            LogSystemHelper.getUserId(),"501",System.currentTimeMillis(),null,
            "检测到设备处于OTA模式",null, GsonUtil.gson().toJson(contentJson.toString()),null)
    }

    //开始执行OTA
    fun updateKeyPadExecuteInfo(eventName: String?, contentJson:Map<String,String>){
        LogSystemHelper.commitLogs(0,"850102","KEYPAD OTA",eventName?:"",
            LogSystemHelper.getUserId(),"501",System.currentTimeMillis(),null,
            "执行设备OTA",null, GsonUtil.gson().toJson(contentJson.toString()),null)
    }

    //OTA成功
    fun updateKeyPadOtaSuccessInfo(eventName: String?, contentJson:Map<String,String>){
        LogSystemHelper.commitLogs(0,"850103","KEYPAD OTA",eventName?:"",
            LogSystemHelper.getUserId(),"501",System.currentTimeMillis(),null,
            "执行设备OTA成功",null, GsonUtil.gson().toJson(contentJson.toString()),null)
    }
    //OTA失败
    fun updateKeyPadFailInfo(eventName: String?, contentJson:Map<String,String>){
        LogSystemHelper.commitLogs(1,"-850104","KEYPAD OTA",eventName?:"",
            LogSystemHelper.getUserId(),"501",System.currentTimeMillis(),null,
            "执行设备OTA失败",null, GsonUtil.gson().toJson(contentJson.toString()),null)
    }

    /**
     * Single instance, created on first use under the class-level lock.
     */
    companion object{
        private lateinit var instance: LogKeyPadHelper
        @JvmStatic
        fun getInstance(): LogKeyPadHelper {
            if (!::instance.isInitialized) {
                synchronized(LogKeyPadHelper::class.java) {
                    if (!::instance.isInitialized) {
                        instance = LogKeyPadHelper()
                    }
                }
            }
            return instance
        }
    }
}
