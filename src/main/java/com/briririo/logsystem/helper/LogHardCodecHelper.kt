/*
 * Logs two hardware-codec setup steps, encoder init and format creation, through
 * LogSystemHelper.commitLogs. Each entry has a fixed id, an empty event name, no duration and no
 * relation id, and the map's toString() text is passed to Gson's toJson as content.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.gson.GsonUtil
import com.briririo.logsystem.LogSystemHelper

class LogHardCodecHelper private constructor() {

    fun initEnCodec(contentJson: Map<String, String>) {
        LogSystemHelper.commitLogs(0,"810601","HARD CODEC","",
            LogSystemHelper.getUserId(),"106",System.currentTimeMillis(),null,
            "初始化硬解码",null, GsonUtil.gson().toJson(contentJson.toString()),null)
    }

    fun createFormat(contentJson: Map<String, String>) {
        LogSystemHelper.commitLogs(0,"810602","HARD CODEC","",
            LogSystemHelper.getUserId(),"106",System.currentTimeMillis(),null,
            "创建MediaCodec",null, GsonUtil.gson().toJson(contentJson.toString()),null)
    }

    /**
     * Lazily built single instance. The second isInitialized check inside the class lock keeps a
     * thread that waited on the lock from replacing an instance another thread has just made.
     */
    companion object{
        private lateinit var instance: LogHardCodecHelper
        @JvmStatic
        fun getInstance(): LogHardCodecHelper {
            if (!::instance.isInitialized) {
                synchronized(LogHardCodecHelper::class.java) {
                    if (!::instance.isInitialized) {
                        instance = LogHardCodecHelper()
                    }
                }
            }
            return instance
        }
    }
}
