/*
 * Carries the result of a download as an integer status and a file that may be null.
 */
package com.briririo.smarthome.data

import java.io.File
import java.io.Serializable

data class FileDownloadDone(var status: Int, var file: File?) : Serializable {
    override fun toString(): String {
        return "FileDownloadDone(status=$status, file=$file)"
    }
}
