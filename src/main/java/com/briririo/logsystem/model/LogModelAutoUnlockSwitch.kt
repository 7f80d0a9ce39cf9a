/*
 * Holds device, location and enabled-state fields as mutable nullable strings; deviceMac has no
 * default, so each construction must pass it.
 */
package com.briririo.logsystem.model

data class LogModelAutoUnlockSwitch(
    var tinyuid: String? = null,
    var deviceMac: String?,
    var longitude: String? = null,
    var latitude: String? = null,
    var deviceVersion: String? = null,
    var deviceName: String? = null,
    var isBluetoothEnable: String? = null,
    var isLocationEnable: String? = null,
    var isBackGroundEnable: String? = null
)
