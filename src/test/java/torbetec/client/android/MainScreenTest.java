/*
 * Drives the app's start and main screen under Robolectric and holds the static state and helpers
 * that the other screen tests share. launch builds the launcher activity; await runs the main
 * looper and creates each service the app started, until a condition holds. Meanwhile the listener
 * registered on EventBus collects the codes of posted results and errors. Activity and service
 * controllers go into static lists so tearDown can end them, and resetSingletons clears the codes
 * and renews the app's singletons before each test. Tests then tap views and check titles, rows,
 * started intents, dialogs, toasts, stored schedules, alarms and notifications.
 */
package torbetec.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.EventBusHelper;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.common.receiver.GameOnAlarmReceiver;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.game.activity.GameActivity;
import torbetec.client.android.home.fragment.HomeFragment;
import torbetec.client.android.news.activity.NewsActivity;
import torbetec.client.android.settings.activity.SettingsActivity;
import torbetec.client.android.sso.activity.PinoyHoopsWebLoginActivity;
import torbetec.client.android.sso.activity.PinoyHoopsWebRegisterActivity;
import torbetec.client.android.sso.customview.SsoDialog;
import torbetec.client.android.team.activity.TeamActivity;
import torbetec.client.android.main.activity.MainActivity;

/** The start and the main screen: drawer, tabs, Home and its taps, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreensTest.Device.class, qualifiers = "w480dp-h1600dp")
public class MainScreenTest {
    /** The codes of the results and errors posted so far. */
    static final Set<Integer> answered = new HashSet<>();
    /**
     * Every activity controller a test built, in order: the launch screen is index 0, and tests
     * reach later screens by index; tearDown ends and clears them.
     */
    static final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Controllers of the services await created or a test built, destroyed in tearDown.
     */
    static final List<ServiceController<?>> services = new ArrayList<>();
    /**
     * The one instance registered on EventBus, so onEvent calls land in the static set whichever
     * test class runs.
     */
    static final MainScreenTest listener = new MainScreenTest();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared();
    }

    /**
     * EventBus 2 delivers events to public methods named onEvent by parameter type; results and
     * errors both add their code, and a code seen twice is kept once.
     */
    public void onEvent(RequestEnvelope envelope) {
        answered.add(envelope.getCode());
    }

    public void onEvent(TaggedRequest error) {
        answered.add(error.getCode());
    }

    /**
     * Android's part of a start: the services the app started are created, the launcher activity
     * is started, and the main thread runs until the first loads (100, 102, 200) are answered and
     * shown; then the splash's two seconds pass.
     */
    static MainActivity launch() throws Exception {
        // The launcher intent starts it as from the home screen; setup runs create, start and
        // resume and makes it visible.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Added first, so a test reaches it as screens.get(0).
        screens.add(screen);
        MainActivity main = screen.get();
        // More than one item means the home list holds rows besides its header.
        await(() -> answered.containsAll(Arrays.asList(100, 102, 200)) && home(main).getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    /** Runs the main thread, creating each service that was started, until done. */
    static void await(BooleanSupplier done) throws Exception {
        // Registered on first use after each tearDown, so codes posted during any wait are
        // recorded.
        if (!EventBus.getDefault().isRegistered(listener)) EventBus.getDefault().register(listener);
        Application app = RuntimeEnvironment.getApplication();
        // At most 1000 rounds of a main-looper idle and a 10 ms sleep, so a wait gives up after
        // about ten seconds plus the work done; the sleep leaves time for background threads and
        // the server.
        for (int n = 0; n < 1000 && !done.getAsBoolean(); n++) {
            // Robolectric only queues startService calls; each is turned into a created service
            // with startCommand, flags 0 and the round number as start id, and kept for tearDown.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                services.add(Robolectric.buildService(type, intent).create().startCommand(0, n));
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView home(MainActivity main) {
        // Returns the list of the first HomeFragment found; throws if none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (RecyclerView) fragment.getView().findViewById(R.id.pinoyhoops_fragment_refresh_recyclerview);
            }
        }
        throw new AssertionError("no Home page");
    }

    /** What a test started, ended after it, and the app's singletons, made again by the next. */
    @After
    public void tearDown() throws Exception {
        // Screens go through pause, stop and destroy in that order, as Android ends them; the
        // lists are cleared so the next test starts at index 0 again.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        for (ServiceController<?> service : services) service.destroy();
        screens.clear();
        services.clear();
        // Unregistered so the next await registers it afresh.
        EventBus.getDefault().unregister(listener);
        resetSingletons();
    }

    /** The app's singletons, which earlier tests (of any class) made for their own application. */
    @Before
    public void resetSingletons() throws Exception {
        // Cleared before each test so no code from an earlier test satisfies a wait.
        answered.clear();
        AccountScreensTest.newProcess();
    }

    private static void signIn() throws Exception {
        // Posted sticky so the request still reaches a subscriber that registers later; the wait
        // runs the services until the config reports a signed-in user.
        EventBusHelper.postSticky(RequestFactory.requestLogin("token-juan"));
        await(() -> PinoyHoopsApplication.getRequestConfig().isLoggedIn());
    }

    private static String texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collect(view, texts);
        return String.join(" | ", texts);
    }

    private static View header(MainActivity main, int id) {
        // Child 0 of the home list is its header; the header's views are looked up inside it.
        return home(main).getChildAt(0).findViewById(id);
    }

    private static String dialogText() {
        // Fails unless the latest dialog is showing, then reads its message view.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static Intent next(MainActivity main) {
        // Takes the next started intent off the queue, or null when there is none.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startShowsTheLeaguesGamesAndNewsOnHomeAndSetsTheGameOnAlarm() throws Exception {
        MainActivity main = launch();
        assertEquals("PBA Home", main.getSupportActionBar().getTitle());
        ScheduleSnapshot next = PinoyHoopsApplication.getDatabase().getSchedule("G-PBA-4");
        // The expected text is built from the stored G-PBA-4 snapshot with the same date pattern,
        // so it holds whatever time the snapshot carries.
        assertEquals("Next Game | " + next.getTeamACode() + " | VS | " + next.getTeamBCode() + " | "
                + DateUtils2.formatDate(next.getScheduleTime(), "MMM dd hh:mm aa"),
                texts(header(main, R.id.pinoyhoops_view_home_header_game_panel_next_game)));
        // Row 1 is the first headline after the header.
        assertTrue(texts(home(main).getChildAt(1)).startsWith("Eagles edge Sharks in a fourth-quarter run | By Sports Desk"));
        ShadowAlarmManager.ScheduledAlarm alarm = gameOnAlarm(main);
        // The game-on alarm must fire at the next game's start time.
        assertEquals(PinoyHoopsApplication.getDatabase().getSchedule("G-PBA-4").getScheduleTime(), alarm.getTriggerAtMs());
        assertEquals("G-PBA-4", shadowOf(alarm.operation).getSavedIntent().getStringExtra("Intent Key Game Id"));
    }

    @Test
    public void drawerSignsInRegistersSwitchesLeagueOpensSettingsHelpAboutAndLogsOut() throws Exception {
        MainActivity main = launch();
        int[] opens = {R.id.pinoyhoops_view_drawer_button_sign_in, R.id.pinoyhoops_view_drawer_button_register,
                R.id.pinoyhoops_view_drawer_textview_settings};
        // This local array shadows the static screens field, which is why the field is written
        // MainScreenTest.screens further down.
        Class<?>[] screens = {PinoyHoopsWebLoginActivity.class, PinoyHoopsWebRegisterActivity.class, SettingsActivity.class};
        // Each button is tapped and must start the screen at the same index.
        for (int i = 0; i < opens.length; i++) {
            main.findViewById(opens[i]).performClick();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
        main.findViewById(R.id.pinoyhoops_view_drawer_textview_help).performClick();
        assertTrue(dialogText().startsWith("Pick a league in this menu."));
        main.findViewById(R.id.pinoyhoops_view_drawer_textview_about).performClick();
        assertTrue(dialogText().startsWith("Schedules, live games, standings"));

        main.findViewById(R.id.pinoyhoops_view_drawer_radiobutton_uaap).performClick();
        assertEquals("UAAP Home", main.getSupportActionBar().getTitle());
        // Waits for UAAP rows on Home and for a UAAP schedule to be stored.
        await(() -> texts(home(main)).contains("UAAP | ") && PinoyHoopsApplication.getDatabase().getSchedule("G-UAAP-2") != null);

        signIn();
        // Setting 2 before logging out, so the check after it shows the log out put it back to 1.
        PinoyHoopsApplication.getSettings().setAlertSetting(2);
        // The pause and resume of the main screen make the drawer show the signed-in name.
        MainScreenTest.screens.get(0).pause().resume();
        assertEquals("Juan Dela Paz", ((TextView) main.findViewById(R.id.pinoyhoops_view_drawer_textview_name)).getText().toString());
        main.findViewById(R.id.pinoyhoops_view_drawer_textview_log_out).performClick();
        await(() -> "You have logged out.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pinoyhoops_view_drawer_button_sign_in).getVisibility());
        assertEquals(1, PinoyHoopsApplication.getSettings().getAlertSetting());
    }

    @Test
    public void aLeagueWithoutAFinishedGameShowsNoOtherLeaguesResult() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.pinoyhoops_view_drawer_radiobutton_ncaa).performClick();
        // The next-game panel must show a game without MNE, a PBA code, so the NCAA game has
        // replaced the PBA one; then the result panel must show only its label.
        await(() -> texts(header(main, R.id.pinoyhoops_view_home_header_game_panel_next_game)).contains("| VS |")
                && !texts(header(main, R.id.pinoyhoops_view_home_header_game_panel_next_game)).contains("MNE"));
        assertEquals("Last Result", texts(header(main, R.id.pinoyhoops_view_home_header_game_panel_game_result)));
    }

    @Test
    public void homeKeepsTheSecondPageOfHeadlinesWhenTheFirstIsAnsweredAfterIt() throws Exception {
        // Page 1 is answered only once page 2, asked for beside it, is stored.
        StubServer.shared().hold("/headlines/226/1.xml");
        MainActivity main = launch();
        // Page 2 is stored while page 1 is still held, so the stored page number reads 2.
        await(() -> PinoyHoopsApplication.getSettings().getNewsPageNumber("226") == 2);
        // Once page 1 is answered late, both pages' headlines must be on Home.
        StubServer.shared().release("/headlines/226/1.xml");
        await(() -> texts(home(main)).contains("Coaches name their starting fives") && texts(home(main)).contains("Eagles edge Sharks"));
    }

    @Test
    public void screenViewsAndEventsReachTheAnalyticsBackends() throws Exception {
        MainActivity main = launch();
        // Counted before the tap so the later wait sees only new payloads.
        int sent = collected("games_pageview");
        ((RadioGroup) main.findViewById(R.id.pinoyhoops_activity_main_radiogroup_tabs)).getChildAt(2).performClick();
        // Analyzer keeps them in its database until its alarm uploads them.
        try (android.database.Cursor events = android.database.sqlite.SQLiteDatabase.openDatabase(
                main.getDatabasePath("voyagerAnalytics.db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)
                .rawQuery("SELECT properties FROM events WHERE event_name = ?", new String[] {"games_pageview"})) {
            // At least one stored games_pageview event, whose properties name the league.
            assertTrue(events.moveToFirst());
            assertTrue(events.getString(0).contains("PBA"));
        }
        // The analytics agent sends them to its collector.
        await(() -> collected("games_pageview") > sent);
    }

    /** How many of the agent's event payloads at the collector stand-in name the event. */
    private static int collected(String event) {
        // Reads the whole body the collector path returns on the shared server.
        try (java.io.InputStream in = new java.net.URL(StubServer.shared().url() + "/analytics/collector?t=e").openStream()) {
            // Limit -1 keeps trailing empty pieces, so the count is pieces minus one; e.g. a body
            // x"games_pageview" splits into "x" and "" for a count of 1, where the default limit
            // would drop the empty piece and count 0.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).split("\"" + event + "\"", -1).length - 1;
        } catch (java.io.IOException e) {
            // Rethrown unchecked so the method can be called inside the BooleanSupplier given to
            // await.
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    public void tabsAndPagesFollowEachOtherAndSetTheTitle() throws Exception {
        MainActivity main = launch();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pinoyhoops_activity_main_viewpager);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.pinoyhoops_activity_main_radiogroup_tabs);
        String[] titles = {"Home", "Watch", "Games", "Teams"};
        // From 3 down to 0 so every tap moves away from the page shown, Home being shown after
        // launch.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals("PBA " + titles[i], main.getSupportActionBar().getTitle());
        }
        // The other direction: setting the page must check the matching tab and set the title.
        pager.setCurrentItem(2);
        assertEquals(R.id.pinoyhoops_activity_main_radiobutton_games, tabs.getCheckedRadioButtonId());
        assertEquals("PBA Games", main.getSupportActionBar().getTitle());
    }

    @Test
    public void homeTapsOpenGameNewsSignInMyTeamsTeamAndTheGamesTab() throws Exception {
        MainActivity main = launch();
        // The result panel opens the finished game G-PBA-2, the play banner the live G-PBA-3.
        header(main, R.id.pinoyhoops_view_home_header_game_panel_game_result).performClick();
        Intent game = next(main);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("G-PBA-2", game.getStringExtra("Intent Key Game Id"));
        header(main, R.id.pinoyhoops_view_home_header_play_banner).performClick();
        assertEquals("G-PBA-3", next(main).getStringExtra("Intent Key Game Id"));
        home(main).getChildAt(1).performClick();
        assertEquals(NewsActivity.class.getName(), next(main).getComponent().getClassName());
        // Signed out, the team banner shows a sign-in dialog instead of opening a screen.
        header(main, R.id.pinoyhoops_view_home_header_team_select_banner).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SsoDialog);
        // The next-game panel switches to the Games page, index 2.
        header(main, R.id.pinoyhoops_view_home_header_game_panel_next_game).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pinoyhoops_activity_main_viewpager)).getCurrentItem());

        signIn();
        // After signing in, the header must show the followed team, either by its id in the text
        // or by its card pager being shown.
        await(() -> texts(home(main).getChildAt(0)).contains("T-PBA-1") || header(main, R.id.pinoyhoops_view_home_header_viewpager_team).isShown());
        ViewPager cards = (ViewPager) header(main, R.id.pinoyhoops_view_home_header_viewpager_team);
        // The first card opens that team's screen.
        cards.getChildAt(0).performClick();
        Intent team = next(main);
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("T-PBA-1", team.getStringExtra("Intent Key Team ID"));
    }

    @Test
    public void gameOnAlarmNotifiesPerAlertSetting() throws Exception {
        // Only the request service is built, without any screen; keeping it in services lets
        // tearDown destroy it.
        services.add(Robolectric.buildService(RequestService.class).create());
        EventBusHelper.postSticky(RequestFactory.requestSchedules("PBA"));
        await(() -> PinoyHoopsApplication.getDatabase().getSchedule("G-PBA-2") != null);
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Logged out: every game; logged in: all games (1), or those of followed teams only (2).
        PinoyHoopsApplication.getSettings().setAlertSetting(2);
        // Signed out, setting 2 still gives a notification for a game of teams not followed.
        assertEquals(1, alarm(app, "G-PBA-2", "T-PBA-2", "T-PBA-3"));
        signIn();
        PinoyHoopsApplication.getSettings().setAlertSetting(1);
        assertEquals(1, alarm(app, "G-PBA-2", "T-PBA-2", "T-PBA-3"));
        PinoyHoopsApplication.getSettings().setAlertSetting(2);
        // Signed in with setting 2, G-PBA-2's teams are not followed, so nothing is posted, while
        // G-PBA-4 includes T-PBA-1 and posts one.
        assertEquals(0, alarm(app, "G-PBA-2", "T-PBA-2", "T-PBA-3"));
        assertEquals(1, alarm(app, "G-PBA-4", "T-PBA-1", "T-PBA-3"));
        // alarm cancels all notifications first, so the only one left is from G-PBA-4.
        Notification last = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Game on!", shadowOf(last).getContentTitle());
        assertTrue(shadowOf(last).getContentText().toString().endsWith("starts now. Guess the winning score!"));
        // Each alarm sets the league's next one.
        assertEquals("G-PBA-4", shadowOf(gameOnAlarm(app).operation).getSavedIntent().getStringExtra("Intent Key Game Id"));
    }

    private static ShadowAlarmManager.ScheduledAlarm gameOnAlarm(Context context) {
        // Returns the first scheduled alarm whose saved intent targets GameOnAlarmReceiver; throws
        // if none is scheduled.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (GameOnAlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) return alarm;
        }
        throw new AssertionError("no game-on alarm");
    }

    /** Delivers the game-on alarm of a PBA game and returns the number of notifications it posted. */
    private static int alarm(Context app, String gameId, String team1, String team2) {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared first so the returned size counts only this delivery.
        notifications.cancelAll();
        // onReceive is called directly with the extras the alarm carries, not sent as a broadcast.
        new GameOnAlarmReceiver().onReceive(app, new Intent(app, GameOnAlarmReceiver.class).putExtra("Intent Key Game Id", gameId)
                .putExtra("Intent Key League", "PBA").putExtra("Intent Key Team 1 Id", team1).putExtra("Intent Key Team 2 Id", team2));
        return shadowOf(notifications).size();
    }
}
