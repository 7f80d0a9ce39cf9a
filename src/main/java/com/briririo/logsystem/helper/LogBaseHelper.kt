/*
 * Base type for log helpers: it builds LogReqModel request bodies stamped with the current time in
 * seconds and uploads lists of them through a LogSystemService created once per instance. Uploads
 * go through the member launch, which runs the work on the IO dispatcher in GlobalScope and only
 * logs failures. The MainScope behind coroutineContext therefore neither owns nor cancels those
 * jobs.
 */
package com.briririo.logsystem.helper

import com.briririo.api.lab.BriririoHttp
import com.briririo.logsystem.gson.GsonUtil
import com.briririo.smarthome.data.LogReqModel
import com.briririo.smarthome.network.api.LogSystemService
import lib.log.AppLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open abstract class LogBaseHelper : CoroutineScope {
    private val scope = MainScope()
    internal val aegisService: LogSystemService = BriririoHttp.getInstance().create(LogSystemService::class.java)

    fun <T> getCommonBody(
        cmd: String,
        resType: Int,
        cmdType: String,
        cmdFrom: String,
        cmdTo: String,
        resMsg: String,
        resCode: String
    ): LogReqModel<T> {
        val logReqBean = LogReqModel<T>()
        logReqBean.cmd = cmd
        logReqBean.resType = resType
        logReqBean.cmdType = cmdType
        logReqBean.cmdFrom = cmdFrom
        // Whole seconds, truncated: 12345 ms becomes 12.
        logReqBean.occurTimeInSeconds = System.currentTimeMillis() / 1000L
        logReqBean.resMsg = resMsg
        logReqBean.cmdTo = cmdTo
        logReqBean.resCode = resCode
        return logReqBean
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    /**
     * 在IO线程执行，异常只记录日志
     */
    fun launch(block: suspend () -> Unit): Job {
        // Uses GlobalScope, not this scope, so the job outlives cancellation of the MainScope; any
        // Throwable is caught and logged, never rethrown.
        return GlobalScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Throwable) {
                AppLogger.logError(e.toString())
            }
        }
    }

    fun submitLogs(logsModel: List<LogReqModel<Map<String, String>>>) {
        // Inside this class launch resolves to the member above, so the blocking execute() runs on
        // the IO dispatcher.
        launch {
            AppLogger.logInfo("提交日志：${GsonUtil.gson().toJson(logsModel)}")
            AppLogger.logInfo("提交日志返回：${aegisService.uploadLogs(logsModel).execute().body()}")
        }
    }
}
