/*
 * Singleton that records user behavior events by passing them to LogSystemHelper.commitLogs with
 * the behavior text as the message, the current user id, the current time in milliseconds and
 * empty codes.
 */
package com.briririo.logsystem.helper

import com.briririo.logsystem.LogSystemHelper

class LogBehaviorHelper {

    companion object {

        @JvmStatic
        fun getInstance(): LogBehaviorHelper {
            if (instance == null) {
                synchronized(LogBehaviorHelper::class.java) {
                    if (instance == null) {
                        instance = LogBehaviorHelper()
                    }
                }
            }
            return instance!!
        }

        /**
         * Exposed to Java as a field, so Java callers can read or overwrite the instance that
         * getInstance otherwise creates once under the class lock.
         */
        @JvmField
        var instance: LogBehaviorHelper? = null

    }


    /**
     * 行为日志
     */
    fun subBehavior(behavior: String, cmdFrom: String? = "", content: String? = "") {
        // Null cmdFrom or content become empty strings; cmd, cmdType and resCode are empty, and
        // resType and costTime are zero.
        subCommit(cmdFrom ?: "", "", "", 0, "", behavior, content ?: "", 0)
    }

    private fun subCommit(
        cmdFrom: String,
        cmdType: String,
        resCode: String,
        resType: Int,
        cmd: String,
        resMsg: String,
        content: String,
        costTime: Long,
    ) {
        LogSystemHelper.commitLogs(
            resType,
            cmd,
            cmdType,
            cmdFrom,
            LogSystemHelper.getUserId(),
            resCode,
            System.currentTimeMillis(),
            costTime,
            resMsg,
            content = content
        )
    }


}
