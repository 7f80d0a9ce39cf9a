/*
 * Drives the log pipeline end to end: a LogTutkHelper event is written as a row through
 * LogSystemHelper, then read back through LogFileDao and a cursor. Once LOG_NUM_MAX rows exist,
 * LogInspectionService uploads them as one object to the cloud from StandInCloud.start() and
 * empties the store. The cloud starts once for the class, while each test signs in as user-7 and
 * deletes every row first, so row counts start at zero. Database calls go through offMain on a
 * worker thread. waitFor polls while idling the main looper, because rows and uploads arrive
 * asynchronously.
 */
package com.briririo.logsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import com.briririo.StandInCloud;
import com.briririo.base.userdata.BriririoFramework;
import com.briririo.logsystem.db.AppDatabase;
import com.briririo.logsystem.db.LogFileDao;
import com.briririo.logsystem.helper.LogTutkHelper;
import com.briririo.logsystem.services.LogInspectionService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import standin.cloud.CloudStandIn;

/** Feature log events become rows of the log database, and the inspection service uploads them. */
@RunWith(RobolectricTestRunner.class)
public class LogSystemTest {
    /**
     * Shared by all tests; its s3Objects map is where uploaded log files appear.
     */
    private static CloudStandIn cloud;
    private LogFileDao dao;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StandInCloud.start();
    }

    @Before
    public void signIn() throws Exception {
        assertTrue(StandInCloud.signIn("user-7"));
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getLogsDao();
        offMain(() -> {
            // runBlocking on the IO dispatcher lets the suspend deleteAll be awaited from Java;
            // the lambda passes its continuation straight through.
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> LogSystemHelper.INSTANCE.deleteAll(cont));
            return null;
        });
    }

    @Test
    public void eventBecomesRowThatCanBeReadAndCleared() throws Exception {
        LogTutkHelper.Companion.getInstance().subSDKInitializeSuccess();
        // The event is stored asynchronously, so the count is polled rather than read once.
        waitFor(() -> offMain(dao::getLogAmounts) == 1);
        // Each row's cmdFrom is expected to be the signed-in user, the same id getUserId(null)
        // returns.
        assertEquals("user-7", LogSystemHelper.INSTANCE.getUserId(null));
        String cmd = offMain(() -> {
            // try-with-resources closes the cursor even if the column lookup throws.
            try (Cursor cursor = LogSystemHelper.INSTANCE.queryAllByCursor()) {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndexOrThrow("cmd"));
            }
        });
        assertEquals("SDK INIT", cmd);
        assertEquals("user-7", offMain(dao::getAll).get(0).getCmdFrom());
        assertEquals("1.0.0", offMain(dao::getAll).get(0).getVersion());

        offMain(() -> BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> LogSystemHelper.INSTANCE.deleteAll(cont)));
        assertEquals(0, (int) offMain(dao::getLogAmounts));
    }

    @Test
    public void fullStoreIsUploadedAndCleared() throws Exception {
        // The service is not started here: an earlier start of LogInspectionService is expected to
        // be recorded, and its intent is reused to run it.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LogInspectionService.class.getName(), started.getComponent().getClassName());
        for (int i = 0; i < LogInspectionService.Companion.getLOG_NUM_MAX(); i++) {
            LogTutkHelper.Companion.getInstance().subCommandSendSuccess("cmd" + i, 5L);
            Thread.sleep(2); // rows are keyed by their millisecond: events of one millisecond replace each other
        }
        waitFor(() -> offMain(dao::getLogAmounts) == LogInspectionService.Companion.getLOG_NUM_MAX());
        // Objects already uploaded are counted so the new upload can be found at index before;
        // this relies on s3Objects iterating in insertion order.
        int before = cloud.s3Objects.size();

        Robolectric.buildService(LogInspectionService.class, started).create().startCommand(0, 1);
        waitFor(() -> cloud.s3Objects.size() > before && offMain(dao::getLogAmounts) == 0);
        String file = new String(cloud.s3Objects.values().toArray(new byte[0][])[before]);
        // The uploaded body is text that starts with [ and holds the first command, stored under
        // the logs/app/ key prefix.
        assertTrue(file.contains("cmd0") && file.startsWith("["));
        assertTrue(cloud.s3Objects.keySet().toArray(new String[0])[before].startsWith("logs/app/"));
    }

    private static <T> T offMain(Callable<T> work) throws Exception {
        // Runs the work on a fresh single-thread executor and blocks for its result; a failure
        // comes back wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives the condition 20 seconds; each round idles the main looper so work posted to it
        // can run, then sleeps 50 ms.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
