/*
 * Routes debug and warning output to android.util.Log only while a static flag is on, and the flag
 * starts off. Each tag gets the "VoyagerAnalytics." prefix. setEnabled logs its change of state
 * whether logging is on or off.
 */
package com.selvarex.analytics.util;

import android.util.Log;

public class Logger {
    private static boolean enabled = false;

    private static String prefixed(String message) {
        return "VoyagerAnalytics." + message;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        if(enabled == true) {
            Log.d("VoyagerAnalytics", "VoyagerAnalytics Logging Enabled");
        } else {
            Log.d("VoyagerAnalytics", "VoyagerAnalytics Logging Disabled");
        }
    }

    public static void d(String tag, String message) {
        if (Logger.enabled) {
            Log.d(Logger.prefixed(tag), message);
        }
    }

    /**
     * This is an alias of d, so it is also silent while logging is disabled.
     */
    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void w(String tag, String message) {
        if (Logger.enabled) {
            Log.w(Logger.prefixed(tag), message);
        }
    }
}
