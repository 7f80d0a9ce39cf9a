package com.briririo.smarthome.data

/**
 * 门锁固件key和离线key
 */
data class SLFKAndOFKModel(
    var firmwareKey: String?,
    var offlineKey: String?,
    var tinyuid: String?
)
