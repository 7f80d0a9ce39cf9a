package lib.log.printer;

import android.util.Log;

/** Writes the lines of {@link lib.log.AppLogger} to logcat. */
public class LogPrinter {
    /**
     * Priority and tag go to logcat unchanged; override this and pass it to AppLogger.setPrinter
     * to send lines elsewhere.
     */
    public void print(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
