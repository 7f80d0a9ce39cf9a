package com.briririo.logsystem.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Room implementation of AppDatabase, schema version 1, with the single table log_info.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile LogFileDao _logFileDao;

    @Override
    protected c.q.a.c_2 createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(c.q.a.b_2 _db) {
                // occurTime is the primary key, so two rows with the same occurTime cannot
                // coexist. The unique index enforces the same rule.
                _db.m("CREATE TABLE IF NOT EXISTS `log_info` (`resType` INTEGER NOT NULL, `resCode` TEXT, `cmd` TEXT, `cmdTo` TEXT, `cmdFrom` TEXT, `cmdType` TEXT, `occurTime` INTEGER NOT NULL, `spendTime` INTEGER NOT NULL, `platform` TEXT, `platformVersion` TEXT, `carrier` TEXT, `operator` TEXT, `rssi` INTEGER, `identity` TEXT, `cmdToVersion` TEXT, `cmdPara` TEXT, `resMsg` TEXT, `version` TEXT, `mobileModelType` TEXT, `relationId` TEXT, PRIMARY KEY(`occurTime`))");
                _db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_log_info_occurTime` ON `log_info` (`occurTime`)");
                _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below. Any schema
                // change must update both hashes together with the SQL and the validation map.
                _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d6e790f0e2e2df79da0941c8bd98eef')");
            }

            @Override
            public void dropAllTables(c.q.a.b_2 _db) {
                _db.m("DROP TABLE IF EXISTS `log_info`");
                // mCallbacks is null when no callbacks were registered.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void onCreate(c.q.a.b_2 _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void onOpen(c.q.a.b_2 _db) {
                // The database is stored and the invalidation tracker initialised before callbacks
                // run, so callbacks see a ready instance.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(c.q.a.b_2 _db) {
            }

            @Override
            public void onPreMigrate(c.q.a.b_2 _db) {
                androidx.room.t.c_2.a(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(c.q.a.b_2 _db) {
                // The expected columns must match the CREATE statement exactly in type, NOT NULL
                // and primary-key position. For example, occurTime is INTEGER, not null and
                // position 1. The capacity of 20 equals the column count.
                HashMap<String, androidx.room.t.g_2.a> hashMap = new HashMap<>(20);
                hashMap.put("resType", new androidx.room.t.g_2.a("resType", "INTEGER", true, 0, null, 1));
                hashMap.put("resCode", new androidx.room.t.g_2.a("resCode", "TEXT", false, 0, null, 1));
                hashMap.put("cmd", new androidx.room.t.g_2.a("cmd", "TEXT", false, 0, null, 1));
                hashMap.put("cmdTo", new androidx.room.t.g_2.a("cmdTo", "TEXT", false, 0, null, 1));
                hashMap.put("cmdFrom", new androidx.room.t.g_2.a("cmdFrom", "TEXT", false, 0, null, 1));
                hashMap.put("cmdType", new androidx.room.t.g_2.a("cmdType", "TEXT", false, 0, null, 1));
                hashMap.put("occurTime", new androidx.room.t.g_2.a("occurTime", "INTEGER", true, 1, null, 1));
                hashMap.put("spendTime", new androidx.room.t.g_2.a("spendTime", "INTEGER", true, 0, null, 1));
                hashMap.put("platform", new androidx.room.t.g_2.a("platform", "TEXT", false, 0, null, 1));
                hashMap.put("platformVersion", new androidx.room.t.g_2.a("platformVersion", "TEXT", false, 0, null, 1));
                hashMap.put("carrier", new androidx.room.t.g_2.a("carrier", "TEXT", false, 0, null, 1));
                hashMap.put("operator", new androidx.room.t.g_2.a("operator", "TEXT", false, 0, null, 1));
                hashMap.put("rssi", new androidx.room.t.g_2.a("rssi", "INTEGER", false, 0, null, 1));
                hashMap.put("identity", new androidx.room.t.g_2.a("identity", "TEXT", false, 0, null, 1));
                hashMap.put("cmdToVersion", new androidx.room.t.g_2.a("cmdToVersion", "TEXT", false, 0, null, 1));
                hashMap.put("cmdPara", new androidx.room.t.g_2.a("cmdPara", "TEXT", false, 0, null, 1));
                hashMap.put("resMsg", new androidx.room.t.g_2.a("resMsg", "TEXT", false, 0, null, 1));
                hashMap.put("version", new androidx.room.t.g_2.a("version", "TEXT", false, 0, null, 1));
                hashMap.put("mobileModelType", new androidx.room.t.g_2.a("mobileModelType", "TEXT", false, 0, null, 1));
                hashMap.put("relationId", new androidx.room.t.g_2.a("relationId", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.t.g_2.b_2> foreignKeys = new HashSet<>(0);
                HashSet<androidx.room.t.g_2.d_2> indices = new HashSet<>(1);
                indices.add(new androidx.room.t.g_2.d_2("index_log_info_occurTime", true, Arrays.asList("occurTime")));
                androidx.room.t.g_2 expected = new androidx.room.t.g_2("log_info", hashMap, foreignKeys, indices);
                androidx.room.t.g_2 read_value = androidx.room.t.g_2.a(_db, "log_info");
                // The schema on disk must match the expected columns and the unique occurTime
                // index. Otherwise the result is invalid and the message lists both versions.
                if (expected.equals(read_value)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "log_info(com.briririo.logsystem.bean.LogFileBean).\n Expected:\n" + expected + "\n Found:\n" + read_value);
            }
        }, "3d6e790f0e2e2df79da0941c8bd98eef", "3015dc3077f2c6dc22389a9f4556d211");
        c.q.a.c_2.b_2.a builder = c.q.a.c_2.b_2.a(config.b);
        builder.c(config.c);
        builder.b(_openCallback);
        return config.a.a(builder.a());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only log_info is tracked for change notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "log_info");
    }

    public void clearAllTables() {
        // Must not run on the main thread. Rows are deleted inside a transaction.
        super.assertNotMainThread();
        c.q.a.b_2 _db = super.getOpenHelper().S();
        try {
            super.beginTransaction();
            _db.m("DELETE FROM `log_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.T("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped when _db.k0() returns true.
            if (!_db.k0()) {
                _db.m("VACUUM");
            }
        }
    }

    @Override
    public LogFileDao getLogsDao() {
        LogFileDao logFileDao;
        // Double-checked lazy creation. The volatile field lets this unlocked read see a fully
        // built DAO, and the lock stops two DAOs from being created.
        if (this._logFileDao != null) {
            return this._logFileDao;
        }
        synchronized (this) {
            if (this._logFileDao == null) {
                this._logFileDao = new LogFileDao_Impl(this);
            }
            logFileDao = this._logFileDao;
        }
        return logFileDao;
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(LogFileDao.class, LogFileDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
