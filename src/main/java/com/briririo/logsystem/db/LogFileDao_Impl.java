/*
 * Stores and reads LogFileBean rows in the SQLite table log_info through Room's RoomDatabase.
 * Writes use two adapters and one shared statement, all built once in the constructor and held as
 * fields. Each blocking write runs inside a transaction that is begun, marked successful and ended
 * in a finally block, so a thrown error rolls the change back. getAll and getLogAmounts acquire a
 * RoomSQLiteQuery, run it through DBUtil, read the cursor, then close the cursor and release the
 * query. deleteAll runs on a coroutine instead of blocking, and getAllCountsSync re-queries
 * whenever log_info changes.
 */
package com.briririo.logsystem.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.briririo.logsystem.bean.LogFileBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogFileDao_Impl implements LogFileDao {
  // The database that every statement runs against; it also supplies transactions and the
  // invalidation tracker used by getAllCountsSync.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that clashes with an existing unique or primary key
  // replaces the old row instead of failing.
  private final EntityInsertionAdapter<LogFileBean> __insertionAdapterOfLogFileBean;

  // Matches rows on occurTime alone, so deleting one bean removes every row that shares its
  // occurTime.
  private final EntityDeletionOrUpdateAdapter<LogFileBean> __deletionAdapterOfLogFileBean;

  // One reusable DELETE statement; each acquire must be paired with a release, which deleteAll
  // does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LogFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogFileBean = new EntityInsertionAdapter<LogFileBean>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders, which bind fills by position from 1 to 20;
        // reordering a column here needs the same change in bind.
        return "INSERT OR REPLACE INTO `log_info` (`resType`,`resCode`,`cmd`,`cmdTo`,`cmdFrom`,`cmdType`,`occurTime`,`spendTime`,`platform`,`platformVersion`,`carrier`,`operator`,`rssi`,`identity`,`cmdToVersion`,`cmdPara`,`resMsg`,`version`,`mobileModelType`,`relationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogFileBean value) {
        // resType, occurTime and spendTime are primitives and bound directly. Every other field is
        // checked first, so a null resCode, for example, stores NULL in column 2.
        stmt.bindLong(1, value.getResType());
        if (value.getResCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResCode());
        }
        if (value.getCmd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCmd());
        }
        if (value.getCmdTo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCmdTo());
        }
        if (value.getCmdFrom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCmdFrom());
        }
        if (value.getCmdType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCmdType());
        }
        stmt.bindLong(7, value.getOccurTime());
        stmt.bindLong(8, value.getSpendTime());
        if (value.getPlatform() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlatform());
        }
        if (value.getPlatformVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlatformVersion());
        }
        if (value.getCarrier() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCarrier());
        }
        if (value.getOperator() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOperator());
        }
        // rssi is an Integer stored through bindLong, and getAll reads it back with getInt,
        // keeping null as null.
        if (value.getRssi() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRssi());
        }
        if (value.getIdentity() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIdentity());
        }
        if (value.getCmdToVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCmdToVersion());
        }
        if (value.getCmdPara() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCmdPara());
        }
        if (value.getResMsg() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getResMsg());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVersion());
        }
        if (value.getMobileModelType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMobileModelType());
        }
        if (value.getRelationId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRelationId());
        }
      }
    };
    this.__deletionAdapterOfLogFileBean = new EntityDeletionOrUpdateAdapter<LogFileBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `log_info` WHERE `occurTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogFileBean value) {
        // Only occurTime reaches the WHERE clause; the bean's other fields are ignored when
        // deleting.
        stmt.bindLong(1, value.getOccurTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM log_info";
        return _query;
      }
    };
  }

  // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
  // back. The assert stops the call from running inside a suspending transaction.
  @Override
  public void insert(final LogFileBean log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogFileBean.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every vararg row is written in one transaction, so either all of them are stored or none are.
  @Override
  public void insertAll(final LogFileBean... log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogFileBean.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLog(final LogFileBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLogFileBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the occurTime delete once per bean in a single transaction; a failure on any bean rolls
  // back all of them, and an empty list deletes nothing.
  @Override
  public void deleteLogs(final List<LogFileBean> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLogFileBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspends instead of blocking: CoroutinesRoom.execute with inTransaction set to true runs the
  // Callable and resumes p0 with Unit.
  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the shared statement even when the delete throws, so
          // later deleteAll calls can acquire it again.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Cursor getDataByCursor() {
    // The caller receives the open cursor and must close it.
    final String _sql = "SELECT * FROM log_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  @Override
  public LiveData<Integer> getAllCountsSync() {
    final String _sql = "SELECT COUNT(*) FROM log_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches log_info and re-runs call on each change while the LiveData is active;
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"log_info"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even for an empty table, so an empty table yields 0. The null
          // branches only matter if no row or a NULL value comes back.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object is re-run on every change, so it is released only when this Callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getLogAmounts() {
    // A blocking count. An empty table gives 0 from COUNT itself, and the else branch also falls
    // back to 0.
    final String _sql = "SELECT COUNT(1) FROM log_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogFileBean> getAll() {
    final String _sql = "SELECT * FROM log_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop, so the column order of SELECT
      // * does not matter; a missing column throws.
      final int _cursorIndexOfResType = CursorUtil.getColumnIndexOrThrow(_cursor, "resType");
      final int _cursorIndexOfResCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resCode");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfCmdTo = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdTo");
      final int _cursorIndexOfCmdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdFrom");
      final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
      final int _cursorIndexOfOccurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "occurTime");
      final int _cursorIndexOfSpendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spendTime");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfPlatformVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "platformVersion");
      final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfCmdToVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdToVersion");
      final int _cursorIndexOfCmdPara = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdPara");
      final int _cursorIndexOfResMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "resMsg");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfMobileModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileModelType");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      // Pre-sizes the list to the cursor's row count, since every row becomes exactly one bean.
      final List<LogFileBean> _result = new ArrayList<LogFileBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogFileBean _item;
        final int _tmpResType;
        _tmpResType = _cursor.getInt(_cursorIndexOfResType);
        final String _tmpResCode;
        if (_cursor.isNull(_cursorIndexOfResCode)) {
          _tmpResCode = null;
        } else {
          _tmpResCode = _cursor.getString(_cursorIndexOfResCode);
        }
        final String _tmpCmd;
        if (_cursor.isNull(_cursorIndexOfCmd)) {
          _tmpCmd = null;
        } else {
          _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        }
        final String _tmpCmdTo;
        if (_cursor.isNull(_cursorIndexOfCmdTo)) {
          _tmpCmdTo = null;
        } else {
          _tmpCmdTo = _cursor.getString(_cursorIndexOfCmdTo);
        }
        final String _tmpCmdFrom;
        if (_cursor.isNull(_cursorIndexOfCmdFrom)) {
          _tmpCmdFrom = null;
        } else {
          _tmpCmdFrom = _cursor.getString(_cursorIndexOfCmdFrom);
        }
        final String _tmpCmdType;
        if (_cursor.isNull(_cursorIndexOfCmdType)) {
          _tmpCmdType = null;
        } else {
          _tmpCmdType = _cursor.getString(_cursorIndexOfCmdType);
        }
        final long _tmpOccurTime;
        _tmpOccurTime = _cursor.getLong(_cursorIndexOfOccurTime);
        final long _tmpSpendTime;
        _tmpSpendTime = _cursor.getLong(_cursorIndexOfSpendTime);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        final String _tmpPlatformVersion;
        if (_cursor.isNull(_cursorIndexOfPlatformVersion)) {
          _tmpPlatformVersion = null;
        } else {
          _tmpPlatformVersion = _cursor.getString(_cursorIndexOfPlatformVersion);
        }
        final String _tmpCarrier;
        if (_cursor.isNull(_cursorIndexOfCarrier)) {
          _tmpCarrier = null;
        } else {
          _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier);
        }
        final String _tmpOperator;
        if (_cursor.isNull(_cursorIndexOfOperator)) {
          _tmpOperator = null;
        } else {
          _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
        }
        final Integer _tmpRssi;
        if (_cursor.isNull(_cursorIndexOfRssi)) {
          _tmpRssi = null;
        } else {
          _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        }
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        final String _tmpCmdToVersion;
        if (_cursor.isNull(_cursorIndexOfCmdToVersion)) {
          _tmpCmdToVersion = null;
        } else {
          _tmpCmdToVersion = _cursor.getString(_cursorIndexOfCmdToVersion);
        }
        final String _tmpCmdPara;
        if (_cursor.isNull(_cursorIndexOfCmdPara)) {
          _tmpCmdPara = null;
        } else {
          _tmpCmdPara = _cursor.getString(_cursorIndexOfCmdPara);
        }
        final String _tmpResMsg;
        if (_cursor.isNull(_cursorIndexOfResMsg)) {
          _tmpResMsg = null;
        } else {
          _tmpResMsg = _cursor.getString(_cursorIndexOfResMsg);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpMobileModelType;
        if (_cursor.isNull(_cursorIndexOfMobileModelType)) {
          _tmpMobileModelType = null;
        } else {
          _tmpMobileModelType = _cursor.getString(_cursorIndexOfMobileModelType);
        }
        final String _tmpRelationId;
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
        }
        // The argument order must match LogFileBean's constructor parameters, because the values
        // are passed by position.
        _item = new LogFileBean(_tmpResType,_tmpResCode,_tmpCmd,_tmpCmdTo,_tmpCmdFrom,_tmpCmdType,_tmpOccurTime,_tmpSpendTime,_tmpPlatform,_tmpPlatformVersion,_tmpCarrier,_tmpOperator,_tmpRssi,_tmpIdentity,_tmpCmdToVersion,_tmpCmdPara,_tmpResMsg,_tmpVersion,_tmpMobileModelType,_tmpRelationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to an int, long, Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
