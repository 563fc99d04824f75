package com.jalvidor.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a Unix time in seconds, given as text, e.g. "0" with "yyyy-MM-dd" gives 1970-01-01 in
     * the device's time zone.
     */
    public static String timedate(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * True when more than 30 seconds have passed since the given time in milliseconds.
     */
    public static boolean is30second(long since) {
        return System.currentTimeMillis() - since > 30 * 1000L;
    }
}
