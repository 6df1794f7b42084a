package logging;

import android.util.Log;

public abstract class Tree {
    /**
     * Per-thread tag, read by nextTag and then cleared, so it applies to one message only.
     */
    final ThreadLocal<String> explicitTag = new ThreadLocal<String>();

    void prepareLog(int priority, Throwable t, String message, Object... args) {
        if (!isLoggable(priority)) {
            return;
        }

        // An empty message is treated like null. With no throwable, nothing is logged.
        if (message != null && message.length() == 0) message = null;
        if (message == null) {
            if (t == null) {
                return; // Swallow message if it's null and there's no throwable.
            }
            message = Log.getStackTraceString(t);
        } else {
            // Formatting runs only when args are given, so a message with '%' and no args is
            // logged literally.
            if (args.length > 0) {
                message = String.format(message, args);
            }
            // The stack trace is appended after the formatted text, on its own line.
            if (t != null) {
                message = message + "\n" + Log.getStackTraceString(t);
            }
        }

        String tag;
        tag = nextTag();

        log(priority, tag, message, t);
    }

    String nextTag() {
        String tag = explicitTag.get();
        if (tag != null) {
            explicitTag.remove();
        }
        return tag;
    }

    /**
     * Write a log message to its destination. Called for all level-specific methods by default.
     *
     * @param priority Log level. See {@link Log} for constants.
     * @param tag Explicit or inferred tag. May be {@code null}.
     * @param message Formatted log message.
     * @param t Accompanying exceptions. May be {@code null}.
     */
    protected abstract void log(int priority, String tag, String message, Throwable t);

    /** Log a debug message with optional format args. */
    public void debug(String message, Object... args) {
        prepareLog(Log.DEBUG, null, message, args);
    }

    /**
     * Return whether a message at {@code priority} should be logged.
     */
    protected boolean isLoggable(int priority) {
        // By default every priority is logged.
        return true;
    }

    /** Log an info message with optional format args. */
    public  void info(String message, Object... args) {
        prepareLog(Log.INFO, null, message, args);
    }

    /** Log a warning message with optional format args. */
    public void warn( String message, Object... args) {
        prepareLog(Log.WARN, null, message, args);
    }

    public void error(String message, Object... args) {
        prepareLog(Log.ERROR, null, message, args);
    }
}
