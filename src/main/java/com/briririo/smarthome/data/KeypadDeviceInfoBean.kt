/*
 * Holds a keypad's reported state (time, mute, battery, and entered or recorded counts) and can be
 * serialized.
 */
package com.briririo.smarthome.data

import java.io.Serializable

/**
 * All six fields are non-null strings, so numbers such as battery arrive as text.
 */
data class KeypadDeviceInfoBean(
    var currentTime: String,
    var mute: String,
    var fingerprintecordedNumber: String,
    var battery: String,
    var passwordEnteredNumber: String,
    var validTemporaryPassword: String
) : Serializable {
    override fun toString(): String {
        return "KeypadDeviceInfoBean(currentTime=$currentTime, mute=$mute, fingerprintecordedNumber=$fingerprintecordedNumber, battery=$battery, passwordEnteredNumber=$passwordEnteredNumber, validTemporaryPassword=$validTemporaryPassword)"
    }
}
