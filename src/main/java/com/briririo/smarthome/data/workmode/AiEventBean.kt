package com.briririo.smarthome.data.workmode

import java.io.Serializable

/**
 *自定义事件详情
 */
data class AiEventBean(
    var subDeviceId: String? = null,
    var subDeviceCode: String? = null,
    var personName: String? = null,
    var personType: String? = null,
    var precision: Float? = null
): Serializable
