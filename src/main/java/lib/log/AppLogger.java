/*
 * Every public method funnels into one private println, which checks a cached debug flag and hands
 * the line to a replaceable printer under one fixed tag. The flag is read from the shared config
 * when the class loads and again only when applyConfig runs, so a change made through getConfig()
 * does not affect filtering until applyConfig is called. setPrinter can swap the printer, whose
 * print receives the priority, the tag and the message converted with String.valueOf.
 */
package lib.log;

import android.util.Log;

import lib.log.config.LogConfig;
import lib.log.printer.LogPrinter;

/**
 * The project's logger. Debug, info and verbose lines are printed only while the applied
 * config has debug on; warnings and errors always are.
 */
public final class AppLogger {
    private static final String TAG = "AppLogger";
    private static final LogConfig config = new LogConfig();
    /**
     * Cached copy of the config's flag. It starts true because a fresh LogConfig has debug on, and
     * only applyConfig refreshes it.
     */
    private static boolean debug = config.isDebug();
    private static LogPrinter printer = new LogPrinter();

    private AppLogger() {
    }

    public static LogConfig getConfig() {
        return config;
    }

    public static void applyConfig() {
        debug = config.isDebug();
    }

    public static void setPrinter(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    private static void println(int priority, Object msg) {
        // VERBOSE, DEBUG and INFO (2, 3 and 4) sit below WARN (5), so they need the flag.
        // String.valueOf prints a null message as the text null instead of throwing.
        if (debug || priority >= Log.WARN) {
            printer.print(priority, TAG, String.valueOf(msg));
        }
    }

    public static void log(Object msg) {
        println(Log.VERBOSE, msg);
    }

    public static void d(String msg) {
        println(Log.DEBUG, msg);
    }

    public static void debug(Object msg) {
        println(Log.DEBUG, msg);
    }

    public static void info(String msg) {
        println(Log.INFO, msg);
    }

    public static void logInfo(String msg) {
        println(Log.INFO, msg);
    }

    public static void logMessage(String msg) {
        println(Log.INFO, msg);
    }

    public static void logObject(Object obj) {
        println(Log.DEBUG, obj);
    }

    public static void logTimestamp(long timestamp) {
        println(Log.DEBUG, "timestamp: " + timestamp);
    }

    public static void print(String msg) {
        println(Log.DEBUG, msg);
    }

    public static void warn(String msg) {
        println(Log.WARN, msg);
    }

    public static void error(String msg) {
        println(Log.ERROR, msg);
    }

    public static void logError(Object msg) {
        println(Log.ERROR, msg);
    }

    public static void exception(Throwable e) {
        // The whole stack trace goes out as a single ERROR line.
        println(Log.ERROR, Log.getStackTraceString(e));
    }

    public static void logException(Throwable e) {
        println(Log.ERROR, Log.getStackTraceString(e));
    }
}
