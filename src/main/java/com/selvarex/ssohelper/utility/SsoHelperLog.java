/*
 * Each call checks one static flag before passing its arguments unchanged to android.util.Log.
 */
package com.selvarex.ssohelper.utility;

import android.util.Log;

/**
 * The SDK's log: messages reach android.util.Log only while logging is enabled.
 */
public class SsoHelperLog {

    /**
     * Starts false, so nothing is logged until enableLogging(true) is called.
     */
    private static boolean enabled;

    public static void enableLogging(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled) Log.e(tag, msg, tr);
    }
}
