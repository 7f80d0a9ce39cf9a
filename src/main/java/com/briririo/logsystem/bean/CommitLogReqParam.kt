package com.briririo.logsystem.bean

/**
 * 提交日志接口请求参数
 */
data class CommitLogReqParam(
    val logs: List<LogFileBean>
)
