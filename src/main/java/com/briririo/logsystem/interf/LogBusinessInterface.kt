package com.briririo.logsystem.interf

import android.database.Cursor

import androidx.lifecycle.LiveData

/**
 * The local log store: rows are written, counted, read and cleared through it.
 */
interface LogBusinessInterface {

    fun commitLogs(
        status: Int,
        resCode: String,
        cmd: String,
        cmdTo: String,
        cmdFrom: String,
        cmdType: String,
        createTimeStamp: Long,
        costTime: Long,
        resMsg: String?,
        cmdToVersion: String?,
        cmdPara: String?,
        relationId: String?
    )

    /**
     * Clears every stored row; it suspends, so it needs a coroutine.
     */
    suspend fun deleteAll()

    fun getAllCountsSync(): LiveData<Int>

    /**
     * Null when no cursor can be given; check before reading.
     */
    fun queryAllByCursor(): Cursor?
}
