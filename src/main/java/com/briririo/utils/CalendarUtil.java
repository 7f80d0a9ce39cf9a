package com.briririo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class CalendarUtil {

    /**
     * A zone with the fixed offset, in seconds east of UTC (28800 is GMT+08:00).
     */
    public static TimeZone getTimeZone(int offsetSeconds) {
        int minutes = Math.abs(offsetSeconds) / 60;
        String id = String.format("GMT%s%02d:%02d", offsetSeconds < 0 ? "-" : "+", minutes / 60, minutes % 60);
        return new SimpleTimeZone(offsetSeconds * 1000, id);
    }

    public static Calendar getInstance(TimeZone timeZone) {
        return Calendar.getInstance(timeZone);
    }

    /**
     * Formats the millis in the zone; a null zone keeps the format's own zone.
     */
    public static String getDateByMillis(TimeZone timeZone, long millis, SimpleDateFormat format) {
        SimpleDateFormat f = (SimpleDateFormat) format.clone();
        if (timeZone != null) {
            f.setTimeZone(timeZone);
        }
        return f.format(millis);
    }

    /**
     * Epoch millis of today's 00:00:00.000 in the zone.
     */
    public static long getUTCStartOfDay(TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Epoch millis of today's 23:59:59.000 in the zone.
     */
    public static long getUTCEndOfDay(TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
