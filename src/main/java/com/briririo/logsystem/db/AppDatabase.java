/*
 * Keeps one process-wide Room database, stored in the file log_files.db, whose only DAO is
 * LogFileDao. getInstance builds the database lazily under a static lock and returns the same
 * object afterwards. destroyInstance clears that reference, so the next getInstance call builds a
 * new one.
 */
package com.briririo.logsystem.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;
    public static final Companion Companion = new Companion(null);
    /**
     * Guards the check-and-create step in Companion.getInstance, so concurrent first calls build
     * only one database.
     */
    private static Object lock = new Object();

    public abstract LogFileDao getLogsDao();

    public static AppDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static void destroyInstance() {
        Companion.destroyInstance();
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only the first call uses context to build the database; later calls ignore it and return
         * the cached object.
         */
        public final AppDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase appDatabase;
            synchronized (AppDatabase.lock) {
                if (AppDatabase.INSTANCE == null) {
                    AppDatabase.INSTANCE = Room.databaseBuilder(context, AppDatabase.class, "log_files.db").build();
                }
                appDatabase = AppDatabase.INSTANCE;
                Intrinsics.checkNotNull(appDatabase);
            }
            return appDatabase;
        }

        /**
         * Clears the cached reference only; the next getInstance call goes through the build path
         * again.
         */
        public final void destroyInstance() {
            AppDatabase.INSTANCE = null;
        }
    }
}
