package com.briririo.logsystem.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.briririo.logsystem.bean.LogFileBean;

import h.v;
import h.y.d_2;

import java.util.List;

/**
 * Access to log_info rows. deleteAll takes a continuation, and getAllCountsSync returns the row
 * count as observable LiveData.
 */
public interface LogFileDao {
    Object deleteAll(d_2<? super v> continuation);

    void deleteLog(LogFileBean logFileBean);

    void deleteLogs(List<LogFileBean> list);

    List<LogFileBean> getAll();

    LiveData<Integer> getAllCountsSync();

    Cursor getDataByCursor();

    int getLogAmounts();

    void insert(LogFileBean logFileBean);

    void insertAll(LogFileBean... logFileBeanArr);
}
