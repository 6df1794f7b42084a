/*
 * Checks the entries that Logger and Timber calls leave in Robolectric's ShadowLog once a
 * DebugTree is planted: their levels, messages and tags.
 */
package logging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggingTest {

    @Before
    public void plantDebugTree() {
        // Both are cleared before planting, so the counts below see only this test's entries.
        Timber.a.clear();
        ShadowLog.clear();
        Logger.plant(new DebugTree());
    }

    @Test
    public void timberLogsEachLevelUnderTheCallersName() {
        Timber.a("debug %d", 1);
        Timber.b("info");
        Timber.c("warn");
        // Passed with no arguments, the percent sign must stay in the message as written.
        Timber.d("100%");
        // Logged from an anonymous class, the entry must still carry the outer class's simple name
        // as its tag.
        new Runnable() {
            @Override public void run() {
                Timber.a("from an anonymous class");
            }
        }.run();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LoggingTest");
        assertEquals(5, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("debug 1", logs.get(0).msg);
        assertEquals(Log.INFO, logs.get(1).type);
        assertEquals(Log.WARN, logs.get(2).type);
        assertEquals(Log.ERROR, logs.get(3).type);
        assertEquals("100%", logs.get(3).msg);
        assertEquals("from an anonymous class", logs.get(4).msg);
    }

    @Test
    public void loggerKeepsTheCallersTagOrTheGivenOne() {
        Logger.logVerbose("verbose");
        // The first argument becomes the tag exactly as given, including the trailing colon and
        // space.
        Logger.logDebug("UpdaterService: ", "checkForUpdates");
        Logger.logError("download failed", new IllegalStateException("disk full"));

        List<ShadowLog.LogItem> own = ShadowLog.getLogsForTag("LoggingTest");
        assertEquals(2, own.size());
        assertEquals(Log.VERBOSE, own.get(0).type);
        assertEquals(Log.ERROR, own.get(1).type);
        // The error entry is the message, then a newline, then the exception's type and text,
        // which is how a stack trace begins.
        assertEquals(true, own.get(1).msg.startsWith("download failed\njava.lang.IllegalStateException: disk full"));
        List<ShadowLog.LogItem> tagged = ShadowLog.getLogsForTag("UpdaterService: ");
        assertEquals(1, tagged.size());
        assertEquals(Log.DEBUG, tagged.get(0).type);
        assertEquals("checkForUpdates", tagged.get(0).msg);
    }
}
