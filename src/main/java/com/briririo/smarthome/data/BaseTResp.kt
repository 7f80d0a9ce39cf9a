/*
 * Generic response wrapper whose data field keeps its declared type T.
 */
package com.briririo.smarthome.data

data class BaseTResp<T>(
    var code: Int,
    var msg: String,
    var data: T,
) {}
