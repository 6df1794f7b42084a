/*
 * Opens GameActivity from the game-on notification and from Home's panels, checking against the
 * shared stub server. It relies on MainScreenTest's static helpers and state: its listener resets
 * and tears down singletons, await runs until a condition holds, and answered, services and
 * screens collect what the host saw and built. open clears answered, sets up the activity, records
 * its controller and waits for the first loads, a SocketService and the live tweets. feed posts
 * JSON to the stub server's /api/feed/<target>, and feedUntil repeats it until the screen shows
 * the change. Tests read a tab by flattening its texts with StartApp.collect, joined by " | ".
 */
package torbetec.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import torbetec.client.android.common.receiver.GameOnAlarmReceiver;
import torbetec.client.android.common.util.BitmapUtils;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.EventBusHelper;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.data.socket.service.SocketService;
import torbetec.client.android.game.activity.GameActivity;
import torbetec.client.android.game.fragment.BoxScoreFragment;
import torbetec.client.android.game.fragment.LiveTweetsFragment;
import torbetec.client.android.game.fragment.MatchupFragment;
import torbetec.client.android.main.activity.MainActivity;
import torbetec.client.android.play.activity.PlayActivity;
import torbetec.client.android.playresult.activity.LastDigitResultActivity;
import torbetec.client.android.share.activity.ShareActivity;
import torbetec.client.android.socials.activity.SocialLinkActivity;
import torbetec.client.android.sso.customview.SsoDialog;
import torbetec.client.android.videostream.activity.VideoStreamActivity;

/** The game screen, opened from Home and from the game-on notification, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreensTest.Device.class, qualifiers = "w480dp-h1600dp")
public class GameScreenTest {

    /**
     * The server is started before any test; the helpers below call shared() again to reach it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        // Singletons are reset before each test so it builds its own on the current application.
        MainScreenTest.listener.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        // Cleanup is shared with MainScreenTest, which also holds the screens and services this
        // class adds.
        MainScreenTest.listener.tearDown();
    }

    /** Starts the screen as Android would for the intent, and runs until its first loads are shown. */
    private static GameActivity open(Intent intent) throws Exception {
        // Cleared so the wait below sees only answers to this screen's loads.
        MainScreenTest.answered.clear();
        org.robolectric.android.controller.ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class, intent).setup();
        // Added to MainScreenTest.screens so the shared teardown ends it.
        MainScreenTest.screens.add(screen);
        // open returns only after answers 100, 106, 107 and 108 are in, a SocketService is among
        // the services, and the live tweets tab contains "Courtside".
        GameActivity game = screen.get();
        // The screen started the socket service, which the host creates.
        MainScreenTest.await(() -> MainScreenTest.answered.containsAll(Arrays.asList(100, 106, 107, 108))
                && MainScreenTest.services.stream().anyMatch(service -> service.get() instanceof SocketService) && texts(tab(game, LiveTweetsFragment.class)).contains("Courtside"));
        return game;
    }

    /** Opens the game through Home's panel or banner. */
    private static GameActivity openFromHome(int panel) throws Exception {
        MainActivity main = MainScreenTest.launch();
        // The panel is looked up in the first child of Home's list, so Home must already show its
        // header there.
        MainScreenTest.home(main).getChildAt(0).findViewById(panel).performClick();
        // The intent Home started is opened as Android would open it.
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static View tab(GameActivity game, Class<? extends Fragment> type) {
        for (Fragment fragment : game.getSupportFragmentManager().getFragments()) {
            // The first fragment of the type is used; throwing AssertionError names the missing
            // type in the failure.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collect(view, texts);
        // For example, two texts "A" and "B" become "A | B", in the order collect visits them.
        return String.join(" | ", texts);
    }

    private static TextView text(View view, int id) {
        return (TextView) view.findViewById(id);
    }

    /** The next screen the activity started of the given type, skipping others. */
    private static Intent started(Activity activity, Class<?> type) {
        // Started intents of other types are taken off the queue and cannot be read again; returns
        // null when none matches.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }

    private static void feed(String target, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.shared().url() + "/api/feed/" + target).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Anything but status 200 fails the test at once.
        assertEquals(200, connection.getResponseCode());
    }

    /** Feeds the update until the stored game shows it. */
    private static void feedUntil(String target, String json, java.util.function.BooleanSupplier shown) throws Exception {
        // Up to 100 posts, each followed by up to 20 rounds of idling and 10 ms sleeps, so the
        // same JSON may be applied more than once before it shows.
        for (int n = 0; n < 100 && !shown.getAsBoolean(); n++) {
            feed(target, json);
            for (int i = 0; i < 20 && !shown.getAsBoolean(); i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        assertTrue(shown.getAsBoolean());
    }

    private static void signIn(String token) throws Exception {
        EventBusHelper.postSticky(RequestFactory.requestLogin(token));
        // Unlike logIn in AccountScreensTest, this waits only for the logged-in flag, not for a
        // particular token.
        MainScreenTest.await(() -> PinoyHoopsApplication.getRequestConfig().isLoggedIn());
    }

    /** Taps Sign in on the prompt, signs in and answers the screen as the sign-in screen would. */
    private static void signInFromPrompt(Activity screen, String token) throws Exception {
        assertTrue(ShadowDialog.getLatestDialog() instanceof SsoDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.pinoyhoops_view_sso_textview_signin).performClick();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        // 101 is the request code the prompt's Sign in uses.
        assertEquals(101, login.requestCode);
        signIn(token);
        // The result is delivered as if the sign-in screen had finished with RESULT_OK.
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void upcomingGameFromTheNotificationShowsRecordsDetailsRosterWithZerosAndTweets() throws Exception {
        // No screen is open yet, so the request service is created here and added to the shared
        // list.
        MainScreenTest.services.add(Robolectric.buildService(RequestService.class).create());
        EventBusHelper.postSticky(RequestFactory.requestSchedules("UAAP"));
        EventBusHelper.postSticky(RequestFactory.requestTeamStats("UAAP"));
        // Schedules and team stats must be stored before the alarm fires, since the notification
        // is built from them.
        MainScreenTest.await(() -> MainScreenTest.answered.containsAll(Arrays.asList(100, 102)));
        Context app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the game and both team ids, as the alarm would
        // deliver them.
        new GameOnAlarmReceiver().onReceive(app, new Intent(app, GameOnAlarmReceiver.class).putExtra("Intent Key Game Id", "G-UAAP-2")
                .putExtra("Intent Key League", "UAAP").putExtra("Intent Key Team 1 Id", "T-UAAP-2").putExtra("Intent Key Team 2 Id", "T-UAAP-1"));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The notification's PendingIntent carries a stack of intents; the last one is the screen
        // it opens.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        GameActivity game = open(stack[stack.length - 1]);

        // Expected values are read from the stored schedule instead of being written out.
        ScheduleSnapshot upcoming = PinoyHoopsApplication.getDatabase().getSchedule("G-UAAP-2");
        String matchup = texts(tab(game, MatchupFragment.class));
        System.out.println("Upcoming, Matchup: " + matchup);
        assertTrue(matchup.startsWith(upcoming.getTeamAFullName() + " | "
                + DateUtils2.formatDate(upcoming.getScheduleTime(), "MMM dd, EEE hh:mm aa") + " | " + upcoming.getTeamBFullName() + " | GAME DETAILS | University Gym"));
        // Team 2 won the one finished game (in overtime).
        assertTrue(matchup.endsWith("TEAM STATS | " + upcoming.getTeamBCode() + " | 0-1 | Record | 1-0 | -1 | Streak | +1"));
        // An upcoming game shows none of the play, watch or results buttons.
        assertFalse(matchup.contains("PLAY") || matchup.contains("WATCH") || matchup.contains("RESULTS"));
        View box = tab(game, BoxScoreFragment.class);
        System.out.println("Upcoming, Box score: " + texts(box));
        // The name list has 6 rows.
        assertEquals(6, ((ListView) box.findViewById(R.id.pinoyhoops_view_box_score_listview_name)).getAdapter().getCount());
        // The stats text must be FG, exactly 8 more non-empty cells, then exactly 45 cells that
        // are each 0/0 or 0.
        assertTrue(texts(box.findViewById(R.id.pinoyhoops_view_box_score_listview_stats)).matches("FG( \\| [^|]+){8}( \\| (0/0|0)){45}"));
        String tweets = texts(tab(game, LiveTweetsFragment.class));
        System.out.println("Upcoming, Live tweets: " + tweets);
        assertTrue(tweets.startsWith("Next Game | " + upcoming.getTeamACode() + " | VS | " + upcoming.getTeamBCode()));
        assertTrue(tweets.contains("Courtside | ") && tweets.contains("Storm up by three at the half."));
    }

    @Test
    public void liveGameFromHomeFollowsTheSocketFeedAndItsButtonsOpenPlayAndTheStreamAfterSignIn() throws Exception {
        // Home's play banner leads to the live game.
        GameActivity game = openFromHome(R.id.pinoyhoops_view_home_header_play_banner);
        View matchup = tab(game, MatchupFragment.class);
        ScheduleSnapshot live = PinoyHoopsApplication.getDatabase().getSchedule("G-PBA-3");
        assertTrue(texts(matchup).startsWith(live.getTeamAFullName() + " | " + live.getTeamAPoints() + " | "
                + live.getMinute() + ":" + live.getSecond() + " Q"));
        // A live game shows both the play and the watch-live buttons.
        assertTrue(texts(matchup).contains(" | PLAY | WATCH LIVE | "));
        // The live streams asked for on the way in are kept for a tap, not opened.
        assertNull(shadowOf(game).getNextStartedActivity());

        // The screen joins the game's room; an update fed to it reaches the stored game and the tabs.
        String quarter = "score-third".equals(live.getQuarter()) ? "score-fourth" : "score-third";
        // Five is added so the new rebound total cannot equal the shown one.
        int rebounds = live.getTeamATotalRebounds() + 5;
        // The update also names a player not on the roster, "nobody", and a first five made of a
        // rostered player and that player.
        feedUntil("G-PBA-3", "{\"quarter\":\"" + quarter + "\",\"a\":{\"score\":{\"rebound\":{\"total\":" + rebounds + "}},"
                + "\"players\":{\"nobody\":{\"score\":{\"total\":3}}},\"first_five\":[{\"id\":\"T-PBA-3-P1\",\"position\":{\"post\":\"PG\"}},"
                + "{\"id\":\"nobody\",\"position\":{\"post\":\"C\"}}]}}",
                () -> texts(matchup).contains(" Q" + ("score-third".equals(quarter) ? 3 : 4)) && texts(matchup).contains(rebounds + " | Rebounds"));
        System.out.println("Live, Matchup: " + texts(matchup));
        // The quarter change's interstitial comes on its own status (1003), after the update.
        MainScreenTest.await(() -> {
            View ad = ShadowDialog.getLatestDialog() == null ? null
                    : ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            return ad instanceof TextView && "Ad".equals(((TextView) ad).getText().toString());
        });
        // The ad dialog is dismissed so the box score can be read.
        ShadowDialog.getLatestDialog().dismiss();
        ListView names = (ListView) tab(game, BoxScoreFragment.class).findViewById(R.id.pinoyhoops_view_box_score_listview_name);
        // The first five (now one player) stand out.
        int[] colors = {0xFF1A3A6B, 0xFF212121};
        MainScreenTest.await(() -> colors[1] == text(names.getChildAt(2), R.id.pinoyhoops_view_box_score_name_content_item_textview_name).getCurrentTextColor());
        assertEquals(colors[0], text(names.getChildAt(1), R.id.pinoyhoops_view_box_score_name_content_item_textview_name).getCurrentTextColor());
        System.out.println("Live, Box score: " + texts(tab(game, BoxScoreFragment.class)));
        // A tweet is fed to the social stream and must show in the live tweets tab.
        feedUntil("socialstream", "{\"id_str\":\"3001\",\"msg\":\"Eagles answer with a triple\",\"sender\":\"fan\","
                + "\"senderimg\":\"\",\"sendername\":\"Fan\",\"tweettime\":\"Wed Dec 16 10:00:00 +0000 2026\"}",
                () -> texts(tab(game, LiveTweetsFragment.class)).contains("Eagles answer with a triple"));
        System.out.println("Live, Live tweets: " + texts(tab(game, LiveTweetsFragment.class)));

        matchup.findViewById(R.id.pinoyhoops_fragment_matchup_button_play).performClick();
        Intent play = started(game, PlayActivity.class);
        // The play screen gets the game id and the league as its campaign.
        assertEquals("G-PBA-3", play.getStringExtra("Intent Key Game Id"));
        assertEquals("PBA", play.getStringExtra("Intent Key Campaign Name"));
        // Idling lets the play tap finish before the live-stream tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        matchup.findViewById(R.id.pinoyhoops_fragment_matchup_button_live_stream).performClick();
        // Watching needs a sign-in, so the prompt comes first and the stream opens only after the
        // result.
        signInFromPrompt(game, "token-juan");
        assertEquals("V-LIVE-1", started(game, VideoStreamActivity.class).getStringExtra("Intent Key Video Id"));
    }

    @Test
    public void finishedGameFromHomeShowsFinalScoresAndStatsRefreshesAndOpensResults() throws Exception {
        // The game-result panel opens a finished game.
        GameActivity game = openFromHome(R.id.pinoyhoops_view_home_header_game_panel_game_result);
        View matchup = tab(game, MatchupFragment.class);
        // The RESULTS button appears only after a later load, so it is awaited.
        MainScreenTest.await(() -> texts(matchup).contains("RESULTS"));
        System.out.println("Finished, Matchup: " + texts(matchup));
        assertTrue(texts(matchup).startsWith("Cebu Sharks | 86 | FINAL | Davao Storm | 88 | 1 | 2 | 3 | 4 | T | CBS | 18 | 22 | 25 | 21 | 86 | DVS | 24 | 20 | 19 | 25 | 88 | RESULTS"));
        assertTrue(texts(matchup).contains("38 | Rebounds | 44 | 8 | Off. Rebounds | 11 | 19 | Assists | 23"));
        // The winner's score is highlighted.
        assertTrue(score(matchup, R.id.pinoyhoops_fragment_matchup_team_item_team_1, "86").getCurrentTextColor()
                != score(matchup, R.id.pinoyhoops_fragment_matchup_team_item_team_2, "88").getCurrentTextColor());
        // The league's campaign colours the buttons.
        View results = matchup.findViewById(R.id.pinoyhoops_fragment_matchup_button_results);
        // The button colour comes from the league's campaign, which arrives asynchronously.
        MainScreenTest.await(() -> texts(results).length() > 0 && Color.parseColor("#FFD200") == firstText(results).getCurrentTextColor());

        View box = tab(game, BoxScoreFragment.class);
        // Choosing team 2 switches the box score's name list to that team.
        box.findViewById(R.id.pinoyhoops_fragment_box_score_radiobutton_team_2).performClick();
        MainScreenTest.await(() -> texts(box.findViewById(R.id.pinoyhoops_view_box_score_listview_name)).startsWith("Davao Storm | "));

        // SwipeRefreshLayout has no public getter for its listener, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Cleared so the wait sees only the refresh's answer 100.
        MainScreenTest.answered.clear();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(matchup.findViewById(R.id.pinoyhoops_fragment_matchup_swiperefreshlayout))).onRefresh();
        MainScreenTest.await(() -> MainScreenTest.answered.contains(100));

        results.performClick();
        // The results screen gets the game id and the league as its campaign.
        Intent result = started(game, LastDigitResultActivity.class);
        assertEquals("G-PBA-2", result.getStringExtra("Intent Key Game Id"));
        assertEquals("PBA", result.getStringExtra("Intent Key Campaign"));
    }

    private static TextView score(View matchup, int team, String points) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains points, ignoring case; get(0) takes
        // the first and throws if none matched.
        matchup.findViewById(team).findViewsWithText(found, points, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    private static TextView firstText(View view) {
        // Depth first: the view itself if it is a TextView, else the first found among its
        // children in order, else null.
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void shareAsksToSignInThenToLinkAndSendsTheMatchupPicture() throws Exception {
        GameActivity game = openFromHome(R.id.pinoyhoops_view_home_header_game_panel_game_result);
        // The share menu item is selected directly, with the user signed out.
        game.onOptionsItemSelected(new RoboMenuItem(R.id.pinoyhoops_common_menu_share_facebook));
        // Maria has linked no account: linking comes after the sign-in, then the share.
        signInFromPrompt(game, "token-maria");
        ShadowActivity.IntentForResult link = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(SocialLinkActivity.class.getName(), link.intent.getComponent().getClassName());
        // 201 is the request code under which the linking result comes back.
        assertEquals(201, link.requestCode);
        shadowOf(game).receiveResult(link.intent, Activity.RESULT_OK, null);
        Intent share = started(game, ShareActivity.class);
        // 1 selects the Facebook share.
        assertEquals(1, share.getIntExtra("Intent Key Social Media", 0));
        // The whole matchup, at its width, with the header above it and the watermark below.
        android.graphics.Bitmap picture = BitmapUtils.decodeBitmap(share.getStringExtra("Bundle Key Image"));
        View matchup = game.findViewById(R.id.pinoyhoops_fragment_matchup_screenshot_container);
        // The picture is compared only once the matchup has been laid out.
        MainScreenTest.await(() -> !matchup.isLayoutRequested());
        assertEquals(matchup.getWidth(), picture.getWidth());
        // The picture is taller than the matchup because a header and a watermark are added to it.
        assertTrue(picture.getHeight() + " > " + matchup.getHeight(), picture.getHeight() > matchup.getHeight());
    }
}
