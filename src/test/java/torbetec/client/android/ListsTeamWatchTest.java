/*
 * Drives the Games, Teams and Watch tabs of the main screen and the Team screen under Robolectric,
 * using MainScreenTest's static state and helpers. Each test starts the app with
 * MainScreenTest.launch and picks a tab with tab. It then reads rows as their views' texts joined
 * by " | " and matches them against expected strings or patterns. Activities a tap starts are
 * checked through their intents, and opened with open when the test goes on inside them. Screens
 * and services go into MainScreenTest's shared lists so that host.tearDown ends them after each
 * test.
 */
package torbetec.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import java.lang.reflect.Field;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.game.activity.GameActivity;
import torbetec.client.android.main.activity.MainActivity;
import torbetec.client.android.sso.activity.PinoyHoopsWebLoginActivity;
import torbetec.client.android.team.activity.TeamActivity;
import torbetec.client.android.team.fragment.StatsFragment;
import torbetec.client.android.videolist.activity.VideoListActivity;
import torbetec.client.android.videostream.activity.VideoStreamActivity;

/**
 * The Games, Teams and Watch tabs and the Team screen, opened as the app opens them, against the
 * stub server. A small screen, so that the game list has to scroll to today's game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreensTest.Device.class, qualifiers = "w480dp-h1600dp")
public class ListsTeamWatchTest {
    final MainScreenTest host = new MainScreenTest();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        // Clears the codes collected so far and renews the app's singletons, so nothing posted in
        // an earlier test can satisfy this test's waits.
        host.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        // Ends every screen and service this test added to MainScreenTest's lists, unregisters the
        // event listener and resets the singletons again.
        host.tearDown();
        StubServer.shared();
    }

    /**
     * Joins the texts StartApp.collect gathers under the view, in the order it adds them; e.g. the
     * texts "1st" and "Manila Eagles" give "1st | Manila Eagles".
     */
    static String texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collect(view, texts);
        return String.join(" | ", texts);
    }

    /** Taps a main tab and returns its page's list once it shows rows. */
    static RecyclerView tab(MainActivity main, int tab, int list) throws Exception {
        ((RadioGroup) main.findViewById(R.id.pinoyhoops_activity_main_radiogroup_tabs)).getChildAt(tab).performClick();
        // The list is looked up under the pager, whose pages hold each tab's fragment; tab indices
        // run Home 0, Watch 1, Games 2, Teams 3, as MainScreenTest's tab test checks.
        RecyclerView found = (RecyclerView) ((ViewPager) main.findViewById(R.id.pinoyhoops_activity_main_viewpager)).findViewById(list);
        // Waits until at least one row is laid out; the wait also creates the services the page
        // started, which load its data.
        MainScreenTest.await(() -> found.getChildCount() > 0);
        return found;
    }

    /** The text of the row at an adapter position, "" when it is not laid out. */
    static String row(RecyclerView list, int position) {
        // Null when no view is bound at that position, e.g. a row scrolled off the small screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : texts(holder.itemView);
    }

    /**
     * Polls because the row may be rebound by a later refill; startsWith lets a caller check only
     * the leading columns, e.g. "3 | Paolo Dizon" against a row that goes on with school and
     * position.
     */
    static void awaitRow(RecyclerView list, int position, String start) throws Exception {
        MainScreenTest.await(() -> row(list, position).startsWith(start));
    }

    static void click(RecyclerView list, int position, int id) {
        // The row must be laid out: a null holder here throws a NullPointerException rather than
        // failing an assertion.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** A pull on the list's refresh layout, as the user's swipe ends. */
    static void pull(Activity page, int id) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) page.findViewById(id);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // listener the page set is read from the layout's private field and called, as at the end
        // of a real swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set first so the spinner state matches a real pull, and the waits on isRefreshing can
        // see it go from true back to false.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static int firstShown(RecyclerView list) {
        // Assumes a LinearLayoutManager; the result is RecyclerView.NO_POSITION (-1) when no row
        // is shown, so "> 0" means the list has scrolled past its first row.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks the target first, so a wrong target fails with both class names instead of
        // building an activity from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible; adding
        // the controller lets tear-down end it and lets tests pause and resume it by index.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        MainScreenTest.screens.add(screen);
        return screen.get();
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void gameListShowsTheLeaguesGamesScrolledToTodaysRefreshesAndOpensAGame() throws Exception {
        MainActivity main = MainScreenTest.launch();
        // Index 2 is the Games tab; the small screen of this test leaves room for only a few rows,
        // so today's game is reached by scrolling.
        RecyclerView games = tab(main, 2, R.id.pinoyhoops_fragment_game_list_recyclerview);
        // Today's game (live) is scrolled to; the finished ones are above it.
        assertTrue(firstShown(games) > 0);
        // The optional first group is a month header, which a row shows only when its month
        // differs from the row above; e.g. a game in the same month as the previous row starts
        // directly with its day.
        assertTrue(row(games, 2).matches("(\\w+ \\d{4} \\| )?\\d\\d \\w+ \\| LIVE \\| DVS \\| 32 \\| 05:32 Q2 \\| 33 \\| MNE \\| PLAY \\| WATCH"));
        assertTrue(row(games, 3).matches("(\\w+ \\d{4} \\| )?\\d\\d \\w+ \\| UPCOMING \\| MNE \\| \\d\\d:\\d\\d [AP]M \\| DVS"));
        games.scrollToPosition(0);
        MainScreenTest.await(() -> firstShown(games) == 0);
        // Row 0 has no optional group, since the first row always carries its month header.
        assertTrue(row(games, 0).matches("\\w+ \\d{4} \\| \\d\\d \\w+ \\| FINAL \\| MNE \\| 91 \\| VS \\| 86 \\| CBS"));
        assertTrue(row(games, 1).matches("(\\w+ \\d{4} \\| )?\\d\\d \\w+ \\| FINAL \\| CBS \\| 86 \\| VS \\| 88 \\| DVS"));

        // Cleared so that code 100 in the wait below can only come from this pull, not from the
        // launch.
        MainScreenTest.answered.clear();
        pull(main, R.id.pinoyhoops_fragment_game_list_swiperefreshlayout);
        // The second condition checks that after the refill the list, scrolled to the top above,
        // is scrolled back down to today's game.
        MainScreenTest.await(() -> MainScreenTest.answered.contains(100) && firstShown(games) > 0);

        // Row 2 is the live game, so its intent must carry G-PBA-3 and the two teams in the order
        // the row shows them, DVS first.
        click(games, 2, R.id.pinoyhoops_view_game_list_item_with_headers_list_item);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next start, or null if there is none.
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(Arrays.asList("PBA", "G-PBA-3", "T-PBA-3", "T-PBA-1", "Davao Storm", "Manila Eagles", "PBA"), extras(game));

        // Another league's list, then this one again: each is scrolled to its game.
        games.scrollToPosition(0);
        // With the list scrolled to the top just before, switching league must refill it; the wait
        // accepts either the UAAP name or the KTO code in row 0.
        main.findViewById(R.id.pinoyhoops_view_drawer_radiobutton_uaap).performClick();
        MainScreenTest.await(() -> row(games, 0).contains("UAAP") || row(games, 0).contains("KTO"));
        main.findViewById(R.id.pinoyhoops_fragment_box_score_radiobutton_team_1).performClick();
        // Position 2 must show a LIVE row again and the list must be scrolled down from the top,
        // so it was scrolled to that game a second time.
        MainScreenTest.await(() -> row(games, 2).contains("LIVE") && firstShown(games) > 0);
    }

    static List<String> extras(Intent game) {
        List<String> values = new ArrayList<>();
        // The keys are read in a fixed order and a missing extra adds null, so one list comparison
        // checks every value and its place; e.g. an intent without a campaign would end with null
        // instead of "PBA".
        for (String key : new String[] {"League", "Game Id", "Team 1 Id", "Team 2 Id", "Team 1 Name", "Team 2 Name", "Campaign"}) {
            values.add(game.getStringExtra("Intent Key " + key));
        }
        return values;
    }

    @Test
    public void standingsRefreshAndOpenTheTeamScreenWithStatsRosterAndSchedule() throws Exception {
        MainActivity main = MainScreenTest.launch();
        // Index 3 is the Teams tab, whose rows show rank, name, record and point difference.
        RecyclerView teams = tab(main, 3, R.id.pinoyhoops_fragment_team_list_recyclerview);
        assertEquals("1st | Manila Eagles | 1W-0L | +1", row(teams, 0));
        assertEquals("3rd | Cebu Sharks | 0W-2L | -2", row(teams, 2));
        // Cleared so that code 102 below comes from this pull; also waiting for isRefreshing to be
        // false makes sure the page has finished handling the answer.
        MainScreenTest.answered.clear();
        pull(main, R.id.pinoyhoops_fragment_team_list_swiperefreshlayout);
        MainScreenTest.await(() -> MainScreenTest.answered.contains(102)
                && !((SwipeRefreshLayout) main.findViewById(R.id.pinoyhoops_fragment_team_list_swiperefreshlayout)).isRefreshing());

        click(teams, 0, R.id.pinoyhoops_view_team_list_item_base_list_item);
        // The Team screen is built for real so its fragments can be inspected; it becomes index 1
        // of the shared screens list, after the main screen.
        TeamActivity team = open(shadowOf(main).getNextStartedActivity(), TeamActivity.class);
        RecyclerView roster = (RecyclerView) team.findViewById(R.id.pinoyhoops_fragment_team_roster_recyclerview);
        // Waits for all five roster rows before the other pages are read.
        MainScreenTest.await(() -> roster.getChildCount() == 5);
        assertEquals("Manila Eagles", team.getSupportActionBar().getTitle());
        StatsFragment stats = null;
        // The stats page is found by type among the fragments; if none is a StatsFragment, stats
        // stays null and the next check throws.
        for (Fragment page : team.getSupportFragmentManager().getFragments()) {
            if (page instanceof StatsFragment) stats = (StatsFragment) page;
        }
        assertTrue(texts(stats.getView()).startsWith("1st | Manila Eagles | 1W-0L | +1 | Season averages | 91.0 | PTS | 42.0 | REBS | 21.0 | ASTS"
                + " | 8.0 | STL | 5.0 | BLK | 45.5% | FG% | 33.3% | 3PT% | 73.3% | FT%"));
        // Only the end is matched: the last of the latest games, against CBS, 91-86, a win.
        assertTrue(texts(team.findViewById(R.id.pinoyhoops_fragment_team_stats_linearlayout_latest_games)).endsWith("vs CBS | 91-86 W"));

        // Roster: sorted by name, and still so after the screen is paused and resumed.
        awaitRow(roster, 0, "3 | Paolo Dizon");
        // The default order puts Paolo Dizon first; sorting by name must move Miguel Aquino to the
        // top.
        team.findViewById(R.id.pinoyhoops_fragment_team_roster_radiobutton_sort_name).performClick();
        awaitRow(roster, 0, "8 | Miguel Aquino");
        // A one-element array, because the observer must change the count while the captured local
        // stays effectively final.
        int[] refills = {0};
        roster.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refills[0]++;
            }
        });
        // Index 1 is the Team screen opened above, index 0 being the main screen; pausing and
        // resuming it refills the roster.
        MainScreenTest.screens.get(1).pause().resume();
        // Waits for at least one onChanged and for the RecyclerView to have applied it and laid
        // out, so the row checks read the refilled list, not the rows from before the pause.
        MainScreenTest.await(() -> refills[0] > 0 && !roster.hasPendingAdapterUpdates() && !roster.isLayoutRequested());
        awaitRow(roster, 0, "8 | Miguel Aquino");
        // Paolo Dizon as the last of the five rows shows the name order survived the refill.
        awaitRow(roster, 4, "3 | Paolo Dizon");
        team.findViewById(R.id.pinoyhoops_fragment_team_roster_radiobutton_sort_position).performClick();
        // Back in position order the full row also shows the player's school and position.
        awaitRow(roster, 0, "3 | Paolo Dizon | Northfield | PG");

        // Schedule: the opponent's short and full names; a tap opens that game.
        RecyclerView schedule = (RecyclerView) team.findViewById(R.id.pinoyhoops_fragment_recyclerview);
        MainScreenTest.await(() -> schedule.getChildCount() == 3);
        assertTrue(row(schedule, 2).matches("\\w+ \\| \\w{3} \\d\\d \\| Sharks \\| Cebu Sharks \\| City Arena \\| 07:00 PM"));
        click(schedule, 2, R.id.pinoyhoops_view_team_schedule_item_base);
        Intent game = shadowOf(team).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // This row leads to G-PBA-1, with the screen's own team as team 1.
        assertEquals(Arrays.asList("PBA", "G-PBA-1", "T-PBA-1", "T-PBA-2", "Manila Eagles", "Cebu Sharks", "PBA"), extras(game));

        // A later result with fewer latest games hides the slots it no longer fills.
        ScheduleSnapshot last = PinoyHoopsApplication.getDatabase().getSchedule("G-PBA-1");
        // The same stored snapshot fills three slots and then one; the second call must hide slots
        // 2 and 3, which the first call filled.
        stats.showLatestGames(Arrays.asList(last, last, last));
        stats.showLatestGames(Arrays.asList(last));
        assertEquals(View.GONE, team.findViewById(R.id.pinoyhoops_fragment_team_stats_gameitem2).getVisibility());
        assertEquals(View.GONE, team.findViewById(R.id.pinoyhoops_fragment_team_stats_gameitem3).getVisibility());
    }

    @Test
    public void watchPlaysALiveStreamAfterSignInAndOpensAPlaylist() throws Exception {
        MainActivity main = MainScreenTest.launch();
        // Index 1 is the Watch tab.
        RecyclerView watch = tab(main, 1, R.id.pinoyhoops_fragment_watch_recyclerview);
        // Waits for all five items and for row 3 to be bound, since an item count alone does not
        // mean the rows are laid out.
        MainScreenTest.await(() -> watch.getAdapter().getItemCount() == 5 && row(watch, 3).length() > 0);
        assertEquals("Live Stream", row(watch, 0));
        assertTrue(row(watch, 1).matches("LIVE \\| DVS \\| 32 \\| 05:32 Q2 \\| 33 \\| MNE \\| WATCH"));
        assertEquals("Videos", row(watch, 2));
        assertEquals("PBA Highlights | The best plays of the week | 2 videos", row(watch, 3));

        // Playing needs a signed-in user, so the first start is the sign-in screen.
        click(watch, 1, R.id.pinoyhoops_view_game_list_item_with_headers_list_item);
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(PinoyHoopsWebLoginActivity.class.getName(), signIn.getComponent().getClassName());
        // Hands RESULT_OK for the sign-in intent back to the main screen, as a finished sign-in
        // would; only then is the stream started.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, null);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoStreamActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("V-LIVE-1", play.getStringExtra("Intent Key Video Id"));

        click(watch, 3, R.id.pinoyhoops_view_watch_playlist_item_layout_container);
        Intent playlist = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals("PBA Highlights", playlist.getStringExtra("Intent Key Playlist Name"));
    }

    @Test
    public void watchShowsTheNextLiveStreamWhenNoneIsOnAndItsRowOpensNothing() throws Exception {
        MainActivity main = MainScreenTest.launch();
        RecyclerView watch = tab(main, 1, R.id.pinoyhoops_fragment_watch_recyclerview);
        // Starts from the PBA list, where row 1 is the live game.
        MainScreenTest.await(() -> row(watch, 1).startsWith("LIVE"));
        // The league's schedules come after its current schedules: the row follows once they are stored.
        StubServer.shared().hold("/api/schedules/UAAP");
        // Cleared while the schedules answer is held, so code 108 can arrive on its own and the
        // row's change below is tied to the release.
        MainScreenTest.answered.clear();
        main.findViewById(R.id.pinoyhoops_view_drawer_radiobutton_uaap).performClick();
        MainScreenTest.await(() -> MainScreenTest.answered.contains(108));
        StubServer.shared().release("/api/schedules/UAAP");
        // The \d covers any single-digit number of days ahead.
        MainScreenTest.await(() -> row(watch, 1).matches("NEXT LIVE STREAM \\| ESL \\| In \\d days \\| KTO"));
        MainScreenTest.answered.clear();
        pull(main, R.id.pinoyhoops_fragment_watch_swiperefreshlayout);
        // Both codes must arrive after the clear, and the row must still be the next stream after
        // the refresh.
        MainScreenTest.await(() -> MainScreenTest.answered.containsAll(Arrays.asList(108, 400)));
        // The row's text is the assertion message, so a failure shows what the row held.
        assertTrue(row(watch, 1), row(watch, 1).matches("NEXT LIVE STREAM \\| ESL \\| In \\d days \\| KTO"));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.pinoyhoops_fragment_watch_swiperefreshlayout)).isRefreshing());
        // The recycled row no longer plays the PBA game it showed before.
        click(watch, 1, R.id.pinoyhoops_view_game_list_item_with_headers_list_item);
        // Null means the tap started nothing: the row now binds the next stream, not the PBA game
        // it showed before.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refreshesStopAndTellWhenTheServerIsDown() throws Exception {
        MainActivity main = MainScreenTest.launch();
        // All three tabs are visited first so each page's list and refresh layout exist before the
        // server address is changed.
        RecyclerView watch = tab(main, 1, R.id.pinoyhoops_fragment_watch_recyclerview);
        tab(main, 3, R.id.pinoyhoops_fragment_team_list_recyclerview);
        tab(main, 2, R.id.pinoyhoops_fragment_game_list_recyclerview);
        // The services already made keep their clients: new ones are made on the dead address.
        for (ServiceController<?> service : MainScreenTest.services) service.destroy();
        // Destroyed services are dropped from the list so tear-down does not end them twice; the
        // property is set before a new RequestService is started, so it builds its clients on the
        // new address.
        MainScreenTest.services.clear();
        System.setProperty("url.api", "http://127.0.0.1:1/api");
        // Only queued by Robolectric; the next await creates it.
        main.startService(new Intent(main, RequestService.class));
        int[] refreshes = {R.id.pinoyhoops_fragment_watch_swiperefreshlayout, R.id.pinoyhoops_fragment_team_list_swiperefreshlayout,
                R.id.pinoyhoops_fragment_game_list_swiperefreshlayout};
        // One pass per refresh layout; codes and toasts are cleared each time so the checks belong
        // to this pull.
        for (int id : refreshes) {
            MainScreenTest.answered.clear();
            ShadowToast.reset();
            pull(main, id);
            // Passes only once the page turns the spinner off after the failed request.
            MainScreenTest.await(() -> !((SwipeRefreshLayout) main.findViewById(id)).isRefreshing());
            assertTrue(ShadowToast.shownToastCount() > 0);
        }
        // Back to Watch so its rows are rebound; row 1 holds the Videos section only when the live
        // section shows just its empty text.
        tab(main, 1, R.id.pinoyhoops_fragment_watch_recyclerview);
        MainScreenTest.await(() -> row(watch, 1).startsWith("Videos"));
        assertEquals("Live Stream | No live stream right now.", row(watch, 0));
        assertEquals("Videos | No videos available.", row(watch, 1));
        // The latest toast is from the last pass, the Games refresh.
        assertEquals("No connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
    }
}
