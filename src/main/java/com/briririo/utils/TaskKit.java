package com.briririo.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Delayed and periodic tasks on one background thread.
 */
public class TaskKit {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();
    private static final List<ScheduledFuture<?>> PENDING = new ArrayList<>();

    /**
     * Runs the task once after the delay in milliseconds; reset() cancels it while it waits.
     */
    public static synchronized ScheduledFuture<?> schedule(Runnable task, long delayMs) {
        ScheduledFuture<?> future = EXECUTOR.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        PENDING.add(future);
        return future;
    }

    /**
     * Runs the task every period milliseconds until the returned future is cancelled.
     */
    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long periodMs) {
        return EXECUTOR.scheduleAtFixedRate(task, periodMs, periodMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the one-shot tasks that have not run yet.
     */
    public static synchronized void reset() {
        for (ScheduledFuture<?> future : PENDING) {
            future.cancel(false);
        }
        PENDING.clear();
    }
}
