/*
 * Sends each level call to every tree in Timber's planted list, so one shared instance can stand
 * for all of them; it never formats or writes a message itself.
 */
package logging;

/** A {@link Tree} that delegates to all planted trees in {@link Timber#a}. */
final class ForestTree extends Tree {
    /**
     * Not reached through the four level methods, because they all forward to the planted trees
     * instead of calling prepareLog.
     */
    @Override protected void log(int priority, String tag, String message, Throwable t) {
        throw new AssertionError("Missing override for log method.");
    }

    @Override public void debug(String message, Object... args) {
        for (Tree tree : Timber.a) {
            tree.debug(message, args);
        }
    }


    @Override  public void info(String message, Object... args) {
        for (Tree tree : Timber.a) {
            tree.info(message, args);
        }
    }

    @Override public void warn(String message, Object... args) {
        for (Tree tree : Timber.a) {
            tree.warn(message, args);
        }
    }


    @Override public void error(String message, Object... args) {
        for (Tree tree : Timber.a) {
            tree.error(message, args);
        }
    }
}
