package com.briririo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Waits on a condition while running the main looper (until(): for up to 30 s of wall time). */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier done) {
        until("condition not met in time", done);
    }

    public static void until(Object failure, BooleanSupplier done) {
        assertTrue(String.valueOf(failure), within(30_000, done));
    }

    /** Whether the condition is met within the time (checked once more at the end). */
    public static boolean within(long millis, BooleanSupplier done) {
        // counted in real 10 ms sleeps: Robolectric's clock moves with the looper
        for (long waited = 0; waited < millis; waited += 10) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check, after the final round has run the looper.
        return done.getAsBoolean();
    }
}
