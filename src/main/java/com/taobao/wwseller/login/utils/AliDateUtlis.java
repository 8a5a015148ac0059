package com.taobao.wwseller.login.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time texts of chat rows, and the age test of cached files.
 */
public final class AliDateUtlis {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** "HH:mm:ss" for a time of today, "yyyy-MM-dd HH:mm:ss" for any other day. */
    public static String formatTime(long time) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        if (day.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())))
            return new SimpleDateFormat("HH:mm:ss").format(new Date(time));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** True when the time lies less than a day back. */
    public static boolean isRecent(long time) {
        long age = System.currentTimeMillis() - time;
        return age >= 0 && age < DAY;
    }
}
