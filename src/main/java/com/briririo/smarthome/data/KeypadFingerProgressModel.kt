/*
 * Carries the progress of fingerprint entry for fbId as three integers: fbId, progress and
 * enterStatus.
 */
package com.briririo.smarthome.data

import java.io.Serializable

data class KeypadFingerProgressModel(var fbId: Int, var progress: Int, var enterStatus: Int) :
    Serializable {
    override fun toString(): String {
        return "KeypadFingerProgressModel(fbId=$fbId, progress=$progress, enterStatus=$enterStatus)"
    }
}
