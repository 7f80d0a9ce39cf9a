/*
 * Pairs a subCMD string with a msgId string for a keypad message and can be serialized.
 */
package com.briririo.smarthome.data

import java.io.Serializable

data class KeypadMoveDownward(var subCMD: String, var msgId: String) : Serializable {
    override fun toString(): String {
        return "KeypadMoveDownward(subCMD=$subCMD, msgId=$msgId)"
    }
}
