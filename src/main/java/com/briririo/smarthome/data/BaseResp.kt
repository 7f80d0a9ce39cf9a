/*
 * Wraps a response as an integer code, a message and untyped data.
 */
package com.briririo.smarthome.data

data class BaseResp(
    var code: Int,
    var msg: String,
    var data: Any,
) {}
