package logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static entry point: each level method forwards to one fan-out tree, which passes the call to
 * every planted tree.
 */
public final class Timber {
    /** Trees that have been planted. */
    static final List<Tree> a = new CopyOnWriteArrayList<Tree>();
    /** Tree that forwards every call to all planted trees. */
    private static final Tree b = new ForestTree();

    public static void plant(Tree tree) {
        if (tree == null) {
            throw new NullPointerException("tree == null");
        }
        // Planting the fan-out tree into its own list would make every log call recurse forever.
        if (tree == b) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        // The copy-on-write list lets trees be planted while another thread is logging.
        a.add(tree);
    }

    /** Log a debug message with optional format args. */
    public static void a(String message, Object... args) {
        b.debug(message, args);
    }

    /** Log an info message with optional format args. */
    public static void b(String message, Object... args) {
        b.info(message, args);
    }

    /** Log a warning message with optional format args. */
    public static void c(String message, Object... args) {
        b.warn(message, args);
    }

    /** Log an error message with optional format args. */
    public static void d(String message, Object... args) {
        b.error(message, args);
    }
}
