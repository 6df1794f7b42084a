/*
 * Formats and parses times with SimpleDateFormat in the default locale and time zone. The
 * normalize methods format a time with a coarser pattern and parse it back, which drops the
 * smaller fields.
 */
package torbetec.client.android.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    public static long normalizeMonth(long time) {
        // Example: a time on the 15th at 14:30 becomes 00:00 on the 1st of that month, local time.
        return parseDate(formatDate(time, "MM yyyy"), "MM yyyy");
    }

    public static long normalizeDay(long time) {
        return parseDate(formatDate(time, "MM dd yyyy"), "MM dd yyyy");
    }

    public static long parseDate(String date, String pattern) {
        long time;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            time = format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Failure gives -1, which normalizeMonth and normalizeDay also pass straight back to
            // their callers.
            time = -1;
        }
        return time;
    }

    public static String formatDate(long time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            // An empty or null pattern gives an empty string instead of formatting.
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(time));
    }
}
