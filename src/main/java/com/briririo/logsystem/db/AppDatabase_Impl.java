/*
 * Room's concrete database for AppDatabase, with schema version 1 holding the single table
 * log_info. createOpenHelper supplies a delegate that creates tables on a fresh file and checks on
 * open that the existing log_info matches the expected columns and index. It also forwards create,
 * open and destructive-migration events to the callbacks registered on the database. getLogsDao
 * creates one LogFileDao_Impl lazily and reuses it. clearAllTables empties log_info and then
 * compacts the file.
 */
package com.briririo.logsystem.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile lets getLogsDao read this without the lock and still see a fully built DAO
     * published by another thread.
     */
    private volatile LogFileDao _logFileDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The argument 1 is the schema version; the two hash strings passed after the delegate are
        // compared with the identity hash stored in room_master_table to detect a schema change.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // occurTime is the primary key, so two rows with the same occurTime value
                // conflict; only resType, occurTime and spendTime are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log_info` (`resType` INTEGER NOT NULL, `resCode` TEXT, `cmd` TEXT, `cmdTo` TEXT, `cmdFrom` TEXT, `cmdType` TEXT, `occurTime` INTEGER NOT NULL, `spendTime` INTEGER NOT NULL, `platform` TEXT, `platformVersion` TEXT, `carrier` TEXT, `operator` TEXT, `rssi` INTEGER, `identity` TEXT, `cmdToVersion` TEXT, `cmdPara` TEXT, `resMsg` TEXT, `version` TEXT, `mobileModelType` TEXT, `relationId` TEXT, PRIMARY KEY(`occurTime`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_log_info_occurTime` ON `log_info` (`occurTime`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema's identity hash in Room's bookkeeping row with id 42, so the
                // next open can verify the file against this code.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d6e790f0e2e2df79da0941c8bd98eef')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs during destructive migration: the table is dropped, then each registered
                // callback is notified.
                _db.execSQL("DROP TABLE IF EXISTS `log_info`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and invalidation tracker are set up before user callbacks run, so
                // their onOpen sees a usable database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's FTS sync triggers are removed before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes name, type, notNull, primary-key position, default value and
                // how it was created. occurTime has position 1 and every other column has 0, which
                // matches the CREATE TABLE above.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(20);
                hashMap.put("resType", new TableInfo.Column("resType", "INTEGER", true, 0, null, 1));
                hashMap.put("resCode", new TableInfo.Column("resCode", "TEXT", false, 0, null, 1));
                hashMap.put("cmd", new TableInfo.Column("cmd", "TEXT", false, 0, null, 1));
                hashMap.put("cmdTo", new TableInfo.Column("cmdTo", "TEXT", false, 0, null, 1));
                hashMap.put("cmdFrom", new TableInfo.Column("cmdFrom", "TEXT", false, 0, null, 1));
                hashMap.put("cmdType", new TableInfo.Column("cmdType", "TEXT", false, 0, null, 1));
                hashMap.put("occurTime", new TableInfo.Column("occurTime", "INTEGER", true, 1, null, 1));
                hashMap.put("spendTime", new TableInfo.Column("spendTime", "INTEGER", true, 0, null, 1));
                hashMap.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
                hashMap.put("platformVersion", new TableInfo.Column("platformVersion", "TEXT", false, 0, null, 1));
                hashMap.put("carrier", new TableInfo.Column("carrier", "TEXT", false, 0, null, 1));
                hashMap.put("operator", new TableInfo.Column("operator", "TEXT", false, 0, null, 1));
                hashMap.put("rssi", new TableInfo.Column("rssi", "INTEGER", false, 0, null, 1));
                hashMap.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, 1));
                hashMap.put("cmdToVersion", new TableInfo.Column("cmdToVersion", "TEXT", false, 0, null, 1));
                hashMap.put("cmdPara", new TableInfo.Column("cmdPara", "TEXT", false, 0, null, 1));
                hashMap.put("resMsg", new TableInfo.Column("resMsg", "TEXT", false, 0, null, 1));
                hashMap.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
                hashMap.put("mobileModelType", new TableInfo.Column("mobileModelType", "TEXT", false, 0, null, 1));
                hashMap.put("relationId", new TableInfo.Column("relationId", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(1);
                indices.add(new TableInfo.Index("index_log_info_occurTime", true, Arrays.asList("occurTime")));
                TableInfo expected = new TableInfo("log_info", hashMap, foreignKeys, indices);
                TableInfo read_value = TableInfo.read(_db, "log_info");
                // The check requires every column, the empty foreign-key set and the unique
                // occurTime index to match. For example, if resType were nullable in the file, the
                // result is false with both descriptions in the message.
                if (expected.equals(read_value)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "log_info(com.briririo.logsystem.bean.LogFileBean).\n Expected:\n" + expected + "\n Found:\n" + read_value);
            }
        }, "3d6e790f0e2e2df79da0941c8bd98eef", "3015dc3077f2c6dc22389a9f4556d211");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(_openCallback);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only log_info is tracked, with no shadow tables or views, so writes to it notify
        // observers such as the LiveData count.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "log_info");
    }

    public void clearAllTables() {
        // Called off the main thread only. Rows are deleted inside a transaction. endTransaction
        // in finally ends it even when the delete throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `log_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves pending changes into the main file before VACUUM
            // rebuilds it to reclaim space.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while _db is still in a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogFileDao getLogsDao() {
        LogFileDao logFileDao;
        // Fast path with no lock; the synchronized block repeats the null check so that racing
        // first calls still create one DAO.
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

    /**
     * Maps the DAO class to the type converters it needs, as reported by LogFileDao_Impl.
     */
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(LogFileDao.class, LogFileDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
