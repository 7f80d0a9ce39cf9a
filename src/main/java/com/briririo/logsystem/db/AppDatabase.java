package com.briririo.logsystem.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import h.b0.c.g_2;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;
    public static final Companion Companion = new Companion(null);
    private static Object lock = new Object();

    public abstract LogFileDao getLogsDao();

    public final static class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }

        /**
         * The whole process shares one database, "log_files.db". It is built on first use while
         * holding the lock, so concurrent first calls cannot create two.
         */
        public final AppDatabase getInstance(Context context) {
            h.b0.c.j_2.e(context, "context");
            AppDatabase appDatabase;
            synchronized (AppDatabase.lock) {
                if (AppDatabase.INSTANCE == null) {
                    Companion companion = AppDatabase.Companion;
                    AppDatabase.INSTANCE = (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, "log_files.db").d();
                }
                appDatabase = AppDatabase.INSTANCE;
                h.b0.c.j_2.c(appDatabase);
            }
            return appDatabase;
        }

        /**
         * Only drops the reference. The next getInstance builds a new database object.
         */
        public final void destroyInstance() {
            AppDatabase.INSTANCE = null;
        }
    }
}
