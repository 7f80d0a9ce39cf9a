package com.briririo.smarthome.data

/**
 * One log entry in the body of sdk/commonlog/batchSave.
 */
class LogReqModel<T> {
    var cmd: String? = null
    var resType: Int = 0
    var cmdType: String? = null
    var cmdFrom: String? = null
    var cmdTo: String? = null
    var occurTimeInSeconds: Long = 0
    var resMsg: String? = null
    var resCode: String? = null
}
