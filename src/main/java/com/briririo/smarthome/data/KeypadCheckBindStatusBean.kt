/*
 * Carries a keypad's bind status as a single string and can be serialized.
 */
package com.briririo.smarthome.data

import java.io.Serializable

data class KeypadCheckBindStatusBean(var status: String) : Serializable {
    override fun toString(): String {
        return "KeypadCheckBindStatusBean(status=$status)"
    }
}
