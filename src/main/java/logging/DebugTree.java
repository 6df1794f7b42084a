package logging;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A {@link Tree Tree} that infers the tag from the calling class. */
public class DebugTree extends Tree {
    private static final Pattern ANONYMOUS_CLASS_PATTERN = Pattern.compile("(\\$\\d+)+$");

    /**
     * Index 5 counts frames: nextTag, prepareLog, Tree level method, ForestTree level method,
     * Timber method, then the caller. It only holds when called through Timber.
     */
    @Override final String nextTag() {
        String tag = super.nextTag();
        if (tag != null) {
            return tag;
        }

        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length <= 5) {
            throw new IllegalStateException(
                "Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }
        return createStackElementTag(stackTrace[5]);
    }

    /**
     * Extract the tag which should be used for the message from the {@code element}. By default
     * this will use the simple class name without any anonymous class suffixes (e.g., {@code Foo$1}
     * becomes {@code Foo}).
     */
    protected String createStackElementTag(StackTraceElement element) {
        String tag = element.getClassName();
        Matcher m = ANONYMOUS_CLASS_PATTERN.matcher(tag);
        // For example, "com.x.Foo$1$2" becomes "com.x.Foo" here, then "Foo" below. A named inner
        // "Outer$Inner" keeps its '$'.
        if (m.find()) {
            tag = m.replaceAll("");
        }
        return tag.substring(tag.lastIndexOf('.') + 1);
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        // Messages under 4000 chars go out whole. Longer ones are split at newlines, then into
        // 4000-char chunks.
        if (message.length() < 4000) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; i++) {
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + 4000);
                String part = message.substring(i, end);
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(priority, tag, part);
                }
                // After the inner loop i equals newline, so the loop's i++ skips the newline
                // itself. For example, a newline at 9000 gives parts 0-4000, 4000-8000 and
                // 8000-9000.
                i = end;
            } while (i < newline);
        }
    }
}
