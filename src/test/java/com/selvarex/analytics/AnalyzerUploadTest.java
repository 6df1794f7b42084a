/*
 * Robolectric tests of the analytics upload path. Views and events are tracked through Analyzer,
 * and the upload alarm is fired by hand. Results are checked in the stub server's record of
 * submissions and in the local event, session and user tables. The helpers deliver the alarm,
 * start SendAnalyticsIntentService and drain the loopers, so the service's work is finished before
 * the assertions run.
 */
package com.selvarex.analytics;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selvarex.analytics.analyzer.Analyzer;
import com.selvarex.analytics.database.EventDao;
import com.selvarex.analytics.database.SessionDao;
import com.selvarex.analytics.database.UserDao;
import com.selvarex.analytics.services.SendAnalyticsIntentService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyzerUploadTest {
    private StubServer server;
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/data"), 0).pointAppAtThis();
        // Async tasks run inline on the calling thread, so their work is done when execute
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // A started activity is needed because trackView takes one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void fireUploadAlarm() {
        startUploadService();
        idleLoopers();
    }

    /**
     * Idles every looper Robolectric knows, not only the main one, so work posted to background
     * handler threads also runs.
     */
    private static void idleLoopers() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    /** What the host does when the upload alarm fires: delivers it and starts the service. */
    private void startUploadService() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        alarms.fireAlarm(alarm);
        // Idling the main looper lets the alarm's receiver run and start the service before the
        // started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SendAnalyticsIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is created and
        // given a start command by hand.
        Robolectric.buildService(SendAnalyticsIntentService.class, started).create().startCommand(0, 1);
    }

    private JSONArray uploads() throws Exception {
        // The tests count this answer's entries as the uploads the server received.
        try (InputStream in = new URL(server.url() + "/analytics/submit").openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void trackedViewAndEventAreUploadedOnTheAlarmAndDeleted() throws Exception {
        Analyzer analyzer = new Analyzer(app, "APP_KEY", true);
        analyzer.trackView(activity, "ana");
        analyzer.trackEventWithProperties("tap", Collections.singletonMap("team", "A"));
        // Idling the main looper afterwards lets the tracked rows be written before the alarm
        // fires.
        analyzer.saveNextView();
        shadowOf(getMainLooper()).idle();

        fireUploadAlarm();

        JSONArray uploads = uploads();
        assertEquals(1, uploads.length());
        JSONObject upload = uploads.getJSONObject(0);
        assertEquals("APP_KEY", upload.getString("appKey"));
        assertEquals("ana", upload.getString("username"));
        JSONObject session = upload.getJSONArray("sessions").getJSONObject(0);
        // The view's page p is the simple class name of the activity passed to trackView.
        assertEquals("Activity", session.getJSONArray("v").getJSONObject(0).getString("p"));
        JSONObject event = session.getJSONArray("e").getJSONObject(0);
        assertEquals("tap", event.getString("e"));
        // Properties travel as a JSON-encoded string, not as a nested object.
        assertEquals("{\"team\":\"A\"}", event.getString("p"));

        // After a good upload the sent event and view rows are deleted, but the session row itself
        // stays.
        assertTrue(new EventDao(app).getEvents("ana").isEmpty());
        assertTrue(new SessionDao(app).getSessions("ana").get(0).views.isEmpty());
        // The alarm fires once; the receiver sets the next one.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    @Test
    public void failedUploadKeepsRowsAndAnEarlierUserIsRetiredAfterUpload() throws Exception {
        Analyzer analyzer = new Analyzer(app, "APP_KEY", true);
        analyzer.trackView(activity, "ana");
        analyzer.trackEvent("first");
        analyzer.trackView(activity, "ben");
        analyzer.trackEvent("second");
        shadowOf(getMainLooper()).idle();

        String url = System.getProperty("url.analytics");
        // Pointing the upload at a missing path makes the first upload fail, so ana's single event
        // must still be stored.
        System.setProperty("url.analytics", server.url() + "/analytics/missing");
        fireUploadAlarm();
        assertEquals(1, new EventDao(app).getEvents("ana").size());

        System.setProperty("url.analytics", url);
        fireUploadAlarm();
        // The failed attempt never reached the submit path, so both entries come from the second
        // alarm.
        assertEquals(2, uploads().length());
        // With its data sent, ana, no longer the current user, is removed along with its sessions,
        // while ben keeps its one session.
        for (String user : new UserDao(app).getUsernames()) {
            assertFalse("ana".equals(user));
        }
        assertTrue(new SessionDao(app).getSessions("ana").isEmpty());
        assertEquals(1, new SessionDao(app).getSessions("ben").size());
    }

    @Test
    public void anEventLoggedWhileTheUploadIsPostedIsKeptForTheNextUpload() throws Exception {
        Analyzer analyzer = new Analyzer(app, "APP_KEY", true);
        analyzer.trackView(activity, "ana");
        analyzer.trackEvent("first");
        shadowOf(getMainLooper()).idle();

        // Holding the submit path parks the upload request at the server, leaving a window in
        // which the post is in flight.
        server.hold("/analytics/submit");
        startUploadService();
        // The service works on its own thread, so the test polls until the request is waiting.
        while (!server.waiting("/analytics/submit")) {
            Thread.sleep(10);
        }
        // This event is logged while the post is parked, so it must survive the deletion that
        // follows the successful upload.
        analyzer.trackEvent("second");
        server.release("/analytics/submit");
        idleLoopers();

        assertEquals(1, uploads().length());
        assertEquals(1, new EventDao(app).getEvents("ana").size());
        assertEquals("second", new EventDao(app).getEvents("ana").get(0).eventName);
    }
}
