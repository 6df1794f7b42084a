/*
 * Gates Android logcat output behind a global on/off switch and a numeric level, both held in
 * static state shared by every caller. Info calls print whenever logging is enabled, debug calls
 * also need level 2 or higher, and error calls need level 3. Each method returns the
 * android.util.Log result, or 0 when the message is suppressed.
 */
package com.b.a.log;

import android.util.Log;

public final class AgentLog {
    /**
     * Off by default, so nothing is printed until setEnabled(true) is called.
     */
    private static boolean enabled = false;
    /**
     * 1 is info, 2 is debug and 3 is error.
     */
    private static int level = 1;

    public static void setEnabled(boolean enabled) {
        AgentLog.enabled = enabled;
    }

    public static int debugTagged(String tag, String message) {
        // Because the check is level >= 2, level 3 lets debug messages through as well; at level 1
        // only the info calls print.
        return enabled && level >= 2 ? Log.d(tag, message) : 0;
    }

    public static int debug(String message) {
        return enabled && level >= 2 ? Log.d("Acme Android Agent Library", message) : 0;
    }

    public static int info(String tag, String message) {
        return enabled ? Log.i(tag, message) : 0;
    }

    public static int info(String message) {
        return enabled ? Log.i("Acme Android Agent Library", message) : 0;
    }

    public static int errorTagged(String tag, String message) {
        return enabled && level >= 3 ? Log.e(tag, message) : 0;
    }

    public static int errorWithThrowable(String message, Throwable throwable) {
        return enabled && level >= 3 ? Log.e("Acme Android Agent Library", message, throwable) : 0;
    }

    public static int error(String message) {
        return enabled && level >= 3 ? Log.e("Acme Android Agent Library", message) : 0;
    }

    public static String getLevelName() {
        // Maps the level back to its name, and any value other than 1 or 2 reads as "error".
        return level == 1 ? "info" : (level == 2 ? "debug" : "error");
    }

    /**
     * Matches case-insensitively, so "DEBUG" sets 2. An unrecognised name or null leaves the level
     * unchanged.
     */
    public static void setLevel(String levelName) {
        if ("info".equalsIgnoreCase(levelName)) {
            level = 1;
        } else if ("debug".equalsIgnoreCase(levelName)) {
            level = 2;
        } else if ("error".equalsIgnoreCase(levelName)) {
            level = 3;
        }

    }
}
