/*
 * Runs an analytics agent's start-up against a stub server and checks the payloads that the
 * server's collector received, which a test reads back by token through collected. setUp starts a
 * server for each test, makes AsyncTask work run inline, posts the sticky battery broadcast, and
 * uses reflection to reset the static state of AnalyticsAgent, OfflineDataCache and a serial task
 * executor, since the JVM keeps that state across tests. Each test calls startAgent first. Because
 * the agent sends from background tasks, arrived polls the collector while idling the main looper,
 * until a matching payload appears or ten seconds pass.
 */
package com.valravik.agent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import com.jalravia.sdk.push.PushRegistrationService;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.jalravia.sdk.cache.OfflineDataCache;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgentStartTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A server for each test, stopped in tearDown, serving the files under stubs/data.
        server = StubServer.start(new File("stubs/data"), 0).pointAppAtThis();
        // AsyncTask bodies run on the calling thread, so background work happens during agent
        // calls and looper idles rather than on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // The device's sticky battery state, which Android always has.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // A new process: the agent's static state starts empty.
        AnalyticsAgent.started = false;
        // Each pair names a static field of AnalyticsAgent and the value it is given; prefs goes
        // back to null.
        for (String[] field : new String[][] {{"prefs", null}, {"lastSeen", "0-0-0-0-0-0"}, {"localHourActive", "0-0-0-0"}}) {
            Field f = AnalyticsAgent.class.getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(null, field[1]);
        }
        // The cache's upload flag starts false, as it would in a new process.
        Field syncing = OfflineDataCache.class.getDeclaredField("uploadInProgress");
        syncing.setAccessible(true);
        syncing.set(null, false);
        // Looked up by name; its pending count is set back to zero.
        Field pending = Class.forName("com.b.a.net.task.SerialTaskExecutor").getDeclaredField("pendingCount");
        pending.setAccessible(true);
        pending.set(null, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONArray collected(String token) throws Exception {
        // The collector's answer for the token is parsed as one JSON array.
        try (InputStream in = new URL(server.url() + "/analytics/collector?t=" + token).openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private int count(JSONArray payloads, String key, String value) throws Exception {
        int n = 0;
        for (int i = 0; i < payloads.length(); i++) {
            // optString gives an empty string for a missing key, so payloads without the key never
            // match a non-empty value; for example, three payloads of which two have ~ns equal to
            // l count 2.
            if (value.equals(payloads.getJSONObject(i).optString(key))) n++;
        }
        return n;
    }

    /**
     * What reached the collector under the token, once a payload with the key's value (any payload
     * for a null key) is there or 10 s have passed: the agent sends from background tasks.
     */
    private JSONArray arrived(String token, String key, String value) throws Exception {
        // Checks before each sleep of 20 ms; after the deadline the payloads are returned as they
        // are, which leaves the caller's assertion to fail.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
            JSONArray payloads = collected(token);
            // A null key accepts any payload; the first match returns at once, so a duplicate sent
            // later would not be counted.
            if ((key == null ? payloads.length() : count(payloads, key, value)) > 0 || System.currentTimeMillis() > end) {
                return payloads;
            }
            // Lets the work the agent posted to the main thread run between polls.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The application's start-up calls, in its order. */
    private void startAgent() {
        Bootstrap.initWithInfo(app);
        Bootstrap.init(app);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startSendsInstallAndOneLaunch() throws Exception {
        startAgent();

        // Exactly one install payload is expected, carrying the app key and the platform name,
        // together with one launch payload under s and one payload under t.
        JSONArray installs = arrived("i", null, null);
        assertEquals(1, installs.length());
        JSONObject install = installs.getJSONObject(0);
        assertEquals("YOUR_PYZE_APP_KEY", install.getString("pak"));
        assertEquals("Android", install.getString("os"));
        assertEquals(1, count(arrived("s", "~ns", "l"), "~ns", "l"));
        assertEquals(1, arrived("t", null, null).length());
        // The installed flag in the agent's preferences must be set once start-up is done.
        assertTrue(AnalyticsAgent.getPrefs(app).getBoolean("installed", false));
    }

    @Test
    public void eventMadeOfflineIsCachedAndSentByTheNextSync() throws Exception {
        startAgent();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network is reported as the active one, so the agent sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));

        EventTracker.track("went_offline");
        shadowOf(getMainLooper()).idle();
        // The event must be written to one file with the e--- prefix in the quillo folder of the
        // app's files directory, while nothing reaches the collector.
        File[] cached = new File(app.getFilesDir(), "quillo").listFiles((dir, name) -> name.startsWith("e---"));
        assertEquals(1, cached.length);
        assertEquals(0, collected("e").length());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The connectivity broadcast tells the agent the network is back; the cached event must
        // then be sent with ~r set to n and its file removed.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        JSONArray events = arrived("e", null, null);
        assertEquals(1, events.length());
        assertEquals("went_offline", events.getJSONObject(0).getString("~e"));
        assertEquals("n", events.getJSONObject(0).getString("~r"));
        assertFalse(cached[0].exists());
    }

    @Test
    public void leavingTheAppSendsTheEventFlow() throws Exception {
        startAgent();
        EventTracker.track("tap");
        // Hiding the UI through onTrimMemory must send a payload under s whose ~ef holds the
        // tapped event.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        shadowOf(getMainLooper()).idle();

        assertEquals(1, count(arrived("s", "~ef", "$$tap~~0"), "~ef", "$$tap~~0"));
    }

    @Test
    public void aScreenSeenOnceCountsOnceInTodaysUsage() throws Exception {
        startAgent();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // The agent times screens by the wall clock; whole seconds are counted.
        Thread.sleep(1000);
        screen.pause();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        shadowOf(getMainLooper()).idle();

        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        float seen = AnalyticsAgent.getPrefs(app).getFloat("aggregateSecondsScreenTime", 0);
        // At least one second must be counted; today's key, the GMT date as yyyyMMdd, holds the
        // whole seconds, so for example 1.4 is stored as 1.
        assertTrue(seen >= 1);
        assertEquals((int) seen, AnalyticsAgent.getPrefs(app).getInt(day.format(new Date()), 0));
    }

    @Test
    public void enablingPushStartsTheRegistrationService() {
        startAgent();
        // The sender id must reach the registration service as the senderId extra.
        AnalyticsAgent.enablePush("1234");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushRegistrationService.class.getName(), started.getComponent().getClassName());
        assertEquals("1234", started.getStringExtra("senderId"));
    }
}
