/*
 * Defines the data-access contract for LogFileBean rows in log_info: insert, delete and list them.
 * It also exposes the row count both as an int and as observable LiveData, and raw access through
 * a Cursor.
 */
package com.briririo.logsystem.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.briririo.logsystem.bean.LogFileBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface LogFileDao {
    /**
     * Takes a Kotlin Continuation and returns Object, the JVM shape of a suspending call.
     */
    Object deleteAll(Continuation<? super Unit> continuation);

    void deleteLog(LogFileBean logFileBean);

    void deleteLogs(List<LogFileBean> list);

    List<LogFileBean> getAll();

    LiveData<Integer> getAllCountsSync();

    Cursor getDataByCursor();

    int getLogAmounts();

    void insert(LogFileBean logFileBean);

    void insertAll(LogFileBean... logFileBeanArr);
}
