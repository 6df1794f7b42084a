package com.selvarex.analytics.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Clock {

    /**
     * UTC_FORMAT is a compile-time constant, so naming it before its declaration still yields the
     * pattern.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat(Clock.UTC_FORMAT);
    private static final String UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    public static long now() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime().getTime();
    }

    // Expected argument: milliseconds Ex. System.currentTimeMillis()
    public static String formatUtc(long timeInMilliseconds) {
        // Reads offsets from a UTC calendar, which are zero, and formats in UTC, so the output
        // is UTC wall time for the given instant.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int zoneOffset = calendar.get(java.util.Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(java.util.Calendar.DST_OFFSET);
        timeInMilliseconds = timeInMilliseconds - (zoneOffset + dstOffset);

        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(timeInMilliseconds);
    }

    // Returns an empty string if no format is specified.
    public static String format(long timeInMilliseconds, String format) {
        if(TextUtils.isEmpty(format)) {
            return "";
        } else {
            // Formats in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Date date = new Date(timeInMilliseconds);
            return dateFormat.format(date);
        }
    }
}
