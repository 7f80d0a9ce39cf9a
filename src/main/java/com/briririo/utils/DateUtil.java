package com.briririo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";

    /**
     * The current local time in the given pattern.
     */
    public static String getCurrent(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
