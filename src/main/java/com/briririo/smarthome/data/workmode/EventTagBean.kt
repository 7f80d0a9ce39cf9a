package com.briririo.smarthome.data.workmode

import java.io.Serializable

/***
 *事件详情
 */
data class EventTagBean(
    var tagType: Int? = null,
    var tagTypeName: String? = null,
    var snapshot: String? = null,
    var count: Int? = null,
    var data: MutableList<AiEventBean>? = null
): Serializable
