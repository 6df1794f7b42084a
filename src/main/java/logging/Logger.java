package logging;

import android.util.Log;

/**
 * One logging API for the SDKs' and the app's logger calls, written to every planted {@link Tree}.
 * A message without a tag is logged under the simple name of the calling class.
 */
public final class Logger {
    private Logger() {
    }

    public static void plant(Tree tree) {
        Timber.plant(tree);
    }

    public static void logVerbose(String message) {
        log(Log.VERBOSE, callerTag(), message, null);
    }

    public static void logVerbose(String tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    public static void logDebug(String message) {
        log(Log.DEBUG, callerTag(), message, null);
    }

    public static void logDebug(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void logInfo(String message) {
        log(Log.INFO, callerTag(), message, null);
    }

    public static void logInfo(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void logError(String message) {
        log(Log.ERROR, callerTag(), message, null);
    }

    public static void logError(String tag, String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static void logError(String message, Throwable t) {
        log(Log.ERROR, callerTag(), message, t);
    }

    private static void log(int priority, String tag, String message, Throwable t) {
        for (Tree tree : Timber.a) {
            tree.explicitTag.set(tag);
            tree.prepareLog(priority, t, message);
            tree.explicitTag.remove();
        }
    }

    /** Frame 0 is this method, 1 the Logger method, 2 its caller. */
    private static String callerTag() {
        String tag = new Throwable().getStackTrace()[2].getClassName().replaceAll("(\\$\\d+)+$", "");
        return tag.substring(tag.lastIndexOf('.') + 1);
    }
}
