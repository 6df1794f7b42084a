/*
 * Drives an app updater under Robolectric against a stub server that serves a temporary copy of
 * stubs/data, so tests can rewrite server files without touching the originals. startServer nulls
 * the static fields of the updater's classes and makes the copy. check starts UpdaterService with
 * a listener that collects statuses, creates the started service and returns the first status.
 * openUpdateList builds on a mandatory check: it binds the service, opens UpdaterActivity and
 * follows it to UpdaterListActivity, and download clicks the main app's download control and waits
 * until the update stops downloading. Tests check the statuses, the list screen, the install
 * intent after a download, and the notifications raised by the alarm and by a replaced package.
 */
package ph.com.calmebex.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import ph.com.calmebex.updater.utilities.SharedPreferencesHelper;
import ph.com.calmebex.updater.volley.VolleyHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JVM's TLS trusts the stub server's certificate (javax.net.ssl.trustStore)
public class UpdaterTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Application app;
    private File data;
    private StubServer server;
    /**
     * Every status received by the listener that check passes in; check clears it first.
     */
    private final List<Integer> statuses = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // a new process: the SDK's singletons start empty
        for (Class<?> type : new Class<?>[] {UpdaterService.class, NotificationUtil.class,
                SharedPreferencesHelper.class, VolleyHelper.class, UpdaterListActivity.class, DownloadWorkerThreadQueue.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only static, non-final reference fields are reset, because a final field cannot
                // be reassigned and a primitive cannot take null, so both keep their values.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
        data = temp.newFolder("data");
        Path source = new File("stubs/data").toPath();
        // Files.walk visits the root before its contents and a directory before its files, so each
        // copy's parent exists by the time the copy is made; the root maps onto data itself, which
        // already exists and is skipped.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = data.toPath().resolve(source.relativize(file).toString());
                if (!Files.exists(copy)) {
                    // Copying a directory this way creates an empty one, and its files follow in
                    // later rounds.
                    Files.copy(file, copy);
                }
            }
        }
        // A new server for each test, serving the copy and stopped in stopServer.
        server = StubServer.start(data, 0).pointAppAtThis();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void setMandatory(boolean mandatory) throws Exception {
        Path apps = data.toPath().resolve("updater/apps.json");
        String json = new String(Files.readAllBytes(apps), StandardCharsets.UTF_8);
        // Rewrites only the first is_mandatory value in apps.json, and only where a single space
        // and one digit follow the colon; for example, 0 becomes 1.
        Files.write(apps, json.replaceFirst("\"is_mandatory\": \\d", "\"is_mandatory\": " + (mandatory ? 1 : 0))
                .getBytes(StandardCharsets.UTF_8));
    }

    private void installApp(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        // Installing the app's own package at version 5 is what makes the first test's last check
        // report STATUS_UP_TO_DATE.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks the condition before each round and fails with timed out after 15 s, idling the
        // main looper between sleeps of 20 ms.
        for (long end = System.currentTimeMillis() + 15000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The host's part: creates the service that the app started, as Android would. */
    private UpdaterService runStartedService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdaterService.class.getName(), started.getComponent().getClassName());
        ServiceController<UpdaterService> service = Robolectric.buildService(UpdaterService.class, started);
        // Created and given a single start with id 1, as Android would deliver the app's start.
        return service.create().startCommand(0, 1).get();
    }

    private int check() throws Exception {
        statuses.clear();
        // The listener is a method reference that appends each status; only the first one is
        // returned.
        UpdaterService.start(app, statuses::add);
        runStartedService();
        waitFor(() -> !statuses.isEmpty());
        return statuses.get(0);
    }

    @Test
    public void checkTellsTheListenerTheStatusThatTheServerDataMakes() throws Exception {
        assertEquals(UpdaterService.STATUS_OPTIONAL_UPDATE_AVAILABLE, check());
        setMandatory(true);
        // The same data with is_mandatory set to 1 gives a mandatory update.
        assertEquals(UpdaterService.STATUS_MANDATORY_UPDATE_AVAILABLE, check());
        installApp(app.getPackageName(), 5);
        // With the app itself installed at version 5 no update is offered, yet the service still
        // knows the main update and two related ones.
        assertEquals(UpdaterService.STATUS_UP_TO_DATE, check());
        assertEquals("main", UpdaterService.getMainUpdate().type);
        assertEquals(2, UpdaterService.getRelatedUpdates().size());
    }

    /** Opens UpdaterActivity as the app does on a mandatory update, and lets it find the list. */
    private UpdaterListActivity openUpdateList() throws Exception {
        setMandatory(true);
        assertEquals(UpdaterService.STATUS_MANDATORY_UPDATE_AVAILABLE, check());
        // A separately created service supplies the binder, registered for the UpdaterService
        // component, so UpdaterActivity's bindService connects to it.
        UpdaterService bound = Robolectric.buildService(UpdaterService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UpdaterService.class), bound.onBind(new Intent()));
        UpdaterActivity updater = Robolectric.buildActivity(UpdaterActivity.class).setup().get();
        // Idling delivers the connection; the activity has also started the service, which is
        // created and run just below.
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
        // Waits until the updater screen opens the list screen, which is then built from that
        // intent.
        waitFor(() -> shadowOf(updater).peekNextStartedActivity() != null);
        Intent list = shadowOf(updater).getNextStartedActivity();
        assertEquals(UpdaterListActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(UpdaterListActivity.class, list).setup().get();
    }

    @Test
    public void updaterScreenListsTheMainAndRelatedAppsWithoutReopeningItself() throws Exception {
        UpdaterListActivity list = openUpdateList();
        assertEquals("listener told once, not again by the screen's own check", 1, statuses.size());

        TextView mainName = list.findViewById(R.id.updater_app_item_textview_name);
        assertEquals("Basketball", mainName.getText().toString());
        ListView related = list.findViewById(R.id.updater_update_center_listview_related_apps);
        // ListView creates its rows only during layout, so it is measured and laid out before
        // getChildAt reads any row.
        related.measure(0, 0);
        related.layout(0, 0, 480, 800);
        assertEquals(2, related.getAdapter().getCount());
        TextView description = related.getChildAt(0)
                .findViewById(R.id.updater_app_item_textview_related_app_description);
        assertEquals("A scoreboard for your own games.", description.getText().toString());
        TextView store = related.getChildAt(1).findViewById(R.id.updater_app_item_textview_in_google_play);
        // 0 is View.VISIBLE: the second related app shows the in-store label.
        assertEquals(0, store.getVisibility());

        // an app that is not whitelisted is fetched from the store
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        // Clicking the second row's download control must open the store page for its package
        // instead of downloading.
        related.getChildAt(1).findViewById(R.id.updater_app_item_textview_download_selector).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Uri.parse("market://details?id=ph.example.highlights"), shadowOf(app).getNextStartedActivity().getData());
    }

    private Intent download(UpdaterListActivity list) throws Exception {
        // The data directory is given 100000 blocks, of which 50000 are free and available, before
        // the download starts.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        // findViewById returns the first view with this id, which is the main app's control.
        list.findViewById(R.id.updater_app_item_textview_download_selector).performClick();
        // The wait ends once the main update no longer reports downloading; the corrupted-download
        // test relies on this as well.
        waitFor(() -> !UpdaterService.getMainUpdate().downloading);
        // Null when the list screen started nothing, as after a refused download.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void downloadWithMatchingChecksumIsOfferedForInstall() throws Exception {
        // As Android does for an app that targets API 24 or later: a file:// address handed to
        // another app throws.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            UpdaterListActivity list = openUpdateList();
            Intent install = download(list);
            // The file is saved in the app's files directory under the app name and version.
            File apk = new File(list.getFilesDir(), "Basketball-5.apk");
            assertTrue(apk.exists());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(FileProvider.getUriForFile(app, "torbetec.client.android.updater.files", apk), install.getData());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        }
    }

    @Test
    public void corruptedDownloadIsRefused() throws Exception {
        UpdaterListActivity list = openUpdateList();
        // Overwriting the server's copy of the APK makes its checksum differ from the one in the
        // server data, so the download must be refused, its file removed and a toast shown.
        Files.write(data.toPath().resolve("updater/files/basketball-5.apk"), "corrupted".getBytes(StandardCharsets.UTF_8));
        assertNull(download(list));
        assertFalse(new File(list.getFilesDir(), "Basketball-5.apk").exists());
        assertEquals("Download of Basketball failed.", ShadowToast.getTextOfLatestToast());
    }

    private Notification onlyNotification() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        // Fails unless exactly one notification has been posted.
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void alarmStartedCheckNotifiesOfUpdates() throws Exception {
        // A check runs first; after it, an alarm must be scheduled, which is read below.
        check();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // the host's part: the alarm goes off
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        // Idling delivers the alarm's intent; the service it starts is then created by
        // runStartedService.
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
        waitFor(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
        Notification notification = onlyNotification();
        assertEquals("Updates available", shadowOf(notification).getContentTitle());
        // The notification must be posted on the updater channel.
        assertEquals("updater", notification.getChannelId());
    }

    @Test
    public void packageReplacedNotifiesSuccess() throws Exception {
        check();
        // The replaced package is installed at version 12 before the broadcast arrives.
        installApp("ph.example.scoreboard", 12);
        // the host's part: the system tells the app that a package was replaced
        new PackageReplacedReceiver().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:ph.example.scoreboard")));
        // The single notification must report the successful install.
        assertEquals("Successfully installed", shadowOf(onlyNotification()).getContentText());
    }
}
