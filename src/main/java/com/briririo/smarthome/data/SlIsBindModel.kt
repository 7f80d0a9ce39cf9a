package com.briririo.smarthome.data

/**
 * 是否绑定授权
 */
data class SlIsBindModel(
    var isBind:Boolean
)
