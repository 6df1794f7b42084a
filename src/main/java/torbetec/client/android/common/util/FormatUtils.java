/*
 * Turns numbers into display text: percentages truncated to a fixed number of decimals, and
 * ordinals with English suffixes.
 */
package torbetec.client.android.common.util;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatUtils {
    public static String formatPercent(float decimal, int precision) {
        DecimalFormat format = new DecimalFormat();

        format.setMinimumFractionDigits(precision);
        format.setMaximumFractionDigits(precision);
        // Truncates instead of rounding: 0.12345 with precision 1 becomes 12.345 and formats as
        // "12.3%", never "12.4%".
        format.setRoundingMode(RoundingMode.DOWN);

        float percent = decimal * 100;

        return format.format(percent) + "%";
    }

    public static String formatOrdinal(String value) {
        int i = 0;
        int mod100;
        int mod10;
        String suffix = "0th";

        if (TextUtils.isEmpty(value)) {
            return suffix;
        }

        try {
            // Non-numeric text such as "abc" throws NumberFormatException, caught below to return
            // "0th", as does empty or null input.
            i = Integer.parseInt(value);

            if (i == 1000) {
                return i + "th";
            }

            // Example: 112 has mod100 12 and returns "112th", while 22 has mod10 2 and returns
            // "22nd".
            mod100 = i % 100;
            mod10 = i % 10;

            // 11, 12 and 13 always take "th"
            if (mod100 == 11 || mod100 == 12 || mod100 == 13) {
                return i + "th";
            }

            if (mod10 == 1) {
                return i + "st";
            }

            if (mod10 == 2) {
                return i + "nd";
            }

            if (mod10 == 3) {
                return i + "rd";
            }
        }
        catch (Exception e) {
            return suffix;
        }

        return i + "th";
    }
}
