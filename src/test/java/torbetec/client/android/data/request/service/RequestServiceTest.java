/*
 * Each test publishes a RequestResult as a sticky bus event, lets a RequestService created by
 * Robolectric serve it against the stub server, and waits for the answer. Answers come back as
 * RequestEnvelope (data) or TaggedRequest (error) events; the two onEvent methods collect them in
 * inbox, and await picks them out by request code while pumping the main looper. The tests then
 * check the stored rows through content provider counts or DatabaseManager. Some tests post JSON
 * to the server's feed endpoint to drive the socket service. tearDown destroys the service and
 * nulls the singletons by reflection, so every test starts with new database and preference
 * objects bound to its own application.
 */
package torbetec.client.android.data.request.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.brightcove.player.model.Playlist;
import com.brightcove.player.model.Video;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;
import torbetec.client.android.common.util.EventBusHelper;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.api.social.model.LogInProfile;
import torbetec.client.android.data.api.social.model.MyTeamsItem;
import torbetec.client.android.data.api.social.model.play.forecast.GetForecastData;
import torbetec.client.android.data.api.social.model.play.forecast.GetForecastResultData;
import torbetec.client.android.data.brightcove.model.playlists.PlaylistsResponse;
import torbetec.client.android.data.database.cache.DatabaseManager;
import torbetec.client.android.data.database.provider.CampaignProvider;
import torbetec.client.android.data.database.provider.GameProvider;
import torbetec.client.android.data.database.provider.LiveTweetsProvider;
import torbetec.client.android.data.database.provider.MyTeamProvider;
import torbetec.client.android.data.database.provider.NewsFeedProvider;
import torbetec.client.android.data.database.provider.TeamPlayerProvider;
import torbetec.client.android.data.database.provider.TeamProvider;
import torbetec.client.android.data.database.provider.TeamStandingProvider;
import torbetec.client.android.data.database.schema.GameDatabaseHelper;
import torbetec.client.android.data.model.ScheduleRoster;
import torbetec.client.android.data.preferences.PreferenceManager;
import torbetec.client.android.data.preferences.AppSettings;
import torbetec.client.android.data.preferences.SessionManager;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.RequestResult;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.data.socket.service.SocketService;

/**
 * The data layer as the screens use it: a request published on the bus, RequestService asking the
 * stub server, the rows it stores and the envelope or error it posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestServiceTest {
    /**
     * Started once for the whole class in startServer and shared by every test, so server-side
     * state such as saved teams or forecasts can carry from one test to the next.
     */
    private static StubServer server;
    /**
     * A copy-on-write list lets onEvent add answers while await iterates over the list and removes
     * from it, without ConcurrentModificationException.
     */
    private final List<Object> inbox = new CopyOnWriteArrayList<>();
    /**
     * Stays null until a test's first request or an explicit startService; a test that never
     * starts the service, like the provider test, leaves it null for tearDown.
     */
    private ServiceController<RequestService> service;
    private DatabaseManager database;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/data"), 0).pointAppAtThis();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // Because tearDown clears the static instance, this builds a new manager for each test's
        // application instead of reusing the previous test's database.
        database = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            // Ends the service's lifecycle so it stops answering bus events before the next test
            // registers its own receiver.
            service.destroy();
        }
        EventBus.getDefault().unregister(this);
        // The singletons hold the finished test's context and database.
        for (Class<?> type : new Class<?>[] {DatabaseManager.class, GameDatabaseHelper.class, SessionManager.class,
                AppSettings.class, PreferenceManager.class}) {
            // Each listed class must have a static field named exactly instance, or
            // getDeclaredField throws and the teardown fails; setting it to null makes the next
            // getInstance build a new object.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * EventBus 2 dispatches by the method name onEvent and the parameter type, so only envelopes
     * and errors land in inbox and every other event type is ignored.
     */
    public void onEvent(RequestEnvelope envelope) {
        inbox.add(envelope);
    }

    public void onEvent(TaggedRequest error) {
        inbox.add(error);
    }

    private void startService() {
        // Only onCreate runs here, yet the service still serves requests posted earlier, as
        // requestsPublishedBeforeTheServiceStartsAreAllServed shows.
        service = Robolectric.buildService(RequestService.class).create();
    }

    private Object request(RequestResult request) {
        if (service == null) {
            // Only the first request of a test creates the service; later requests reuse it until
            // tearDown or an explicit destroy.
            startService();
        }
        // Posted sticky so the request is still delivered when the service is created after it was
        // published.
        EventBusHelper.postSticky(request);
        return await(request.getCode());
    }

    /** The next envelope's data, or the error, answering the code. */
    private Object await(int code) {
        // Gives every answer up to 20 seconds; after that the AssertionError lists whatever did
        // arrive, which helps tell a wrong code from silence.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Object event : inbox) {
                // Anything that is not an envelope is treated as a TaggedRequest, which holds
                // because the two onEvent methods admit only these two types.
                int eventCode = event instanceof RequestEnvelope ? ((RequestEnvelope) event).getCode() : ((TaggedRequest) event).getCode();
                if (eventCode == code) {
                    // Only the first match in arrival order is removed, so two answers with the
                    // same code, such as the two 102s below, are taken by two separate await
                    // calls.
                    inbox.remove(event);
                    // Success yields the envelope's data for the test to cast, while an error is
                    // returned whole so tag() can read its message.
                    return event instanceof RequestEnvelope ? ((RequestEnvelope) event).getData() : event;
                }
            }
            // Between scans the main looper is drained, so callbacks posted to the main thread by
            // background work run, and the short sleep lets those threads make progress.
            idle();
        }
        throw new AssertionError("Nothing answered " + code + "; got " + inbox);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static int count(Uri uri, String selection, String... args) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, args, null)) {
            // With a null projection and selection the query counts every row the provider
            // exposes; the cursor is closed by try-with-resources.
            return cursor.getCount();
        }
    }

    private static String tag(Object error) {
        // This is valid only for an error answer; if a request unexpectedly succeeds, the cast
        // throws and the test fails there.
        return ((TaggedRequest) error).getTag();
    }

    private static void feed(String target, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/api/feed/" + target).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode completes the exchange after the body is written, and requiring 200
        // makes a rejected feed fail at once instead of surfacing later as a timeout.
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void leagueSchedulesAreStoredWithRostersAndCampaign() {
        request(RequestFactory.requestSchedules("PBA"));
        // The schedule request brings a second answer with code 100, which is waited for before
        // the stored games are checked.
        await(100);
        assertEquals(4, count(GameProvider.GAME_URI, "league=?", "PBA"));
        ScheduleRoster game = database.getGameRoster("G-PBA-1");
        assertEquals("stopped", game.getGameStatus());
        assertEquals(91, game.getTeamAPoints());
        assertEquals(1, game.getGameStatusCode());
        assertEquals("Manila Eagles", game.getTeamAFullName());
        // Player points are read through the home roster map, keyed by player id.
        assertEquals(24, game.getHomePlayers().get("T-PBA-1-P1").getPoints());
        assertEquals(1, count(CampaignProvider.CONTENT_URI, null));
    }

    @Test
    public void standingsAreComputedAndStored() {
        List<?> rows = (List<?>) request(RequestFactory.requestTeamStats("PBA"));
        assertEquals(3, rows.size());
        assertEquals(3, count(TeamStandingProvider.CONTENT_URI, null));
        // Of the 3 stored standings rows, exactly one belongs to T-PBA-1, with 1 win and 0 losses.
        assertEquals(1, count(TeamStandingProvider.CONTENT_URI, "team_id=? AND win=1 AND loss=0", "T-PBA-1"));
    }

    @Test
    public void allTeamsReplaceTheStoredOnes() {
        assertEquals(9, ((List<?>) request(RequestFactory.requestTeams())).size());
        assertEquals(9, count(TeamProvider.CONTENT_URI, null));
    }

    @Test
    public void teamPlayersAreStored() {
        request(RequestFactory.requestPlayers("PBA", "T-PBA-2"));
        assertEquals(5, count(TeamPlayerProvider.CONTENT_URI, null));
    }

    @Test
    public void currentSchedulesAreTheLiveStreams() {
        List<?> live = (List<?>) request(RequestFactory.requestCurrentSchedules());
        assertEquals(1, live.size());
        assertEquals("V-LIVE-1", ((CurrentSchedule) live.get(0)).getVideoId());
    }

    @Test
    public void newsPagesAddUpAndThePageIsKept() {
        request(RequestFactory.requestHeadlines("226", 1));
        assertEquals(3, count(NewsFeedProvider.CONTENT_URI, null));
        // Among the first page's 3 articles, article 5105 is stored with an empty image string,
        // not null, since the selection matches ''.
        assertEquals(1, count(NewsFeedProvider.CONTENT_URI, "_id=5105 AND article_image=''"));
        request(RequestFactory.requestHeadlines("226", 2));
        // Page 2 adds 3 more rows to page 1's 3, giving 6, so pages accumulate rather than
        // replace.
        assertEquals(6, count(NewsFeedProvider.CONTENT_URI, null));
        assertEquals(2, AppSettings.getInstance(RuntimeEnvironment.getApplication()).getNewsPageNumber("226"));
        // Page 3 must come back as an error; a data answer would make the cast in tag() fail.
        assertTrue(tag(request(RequestFactory.requestHeadlines("226", 3))) != null);
    }

    @Test
    public void logInKeepsProfileAndTeamsAndLogOutClearsThem() {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        LogInProfile profile = (LogInProfile) request(RequestFactory.requestLogin("token-juan"));
        assertEquals("juan", profile.getUsername());
        assertTrue(session.isLoggedIn());
        assertTrue(session.isFacebookLinked());
        assertEquals(2, count(MyTeamProvider.CONTENT_URI, null));
        request(RequestFactory.requestLogout("token-juan"));
        assertFalse(session.isLoggedIn());
        // Logout leaves the stored email as an empty string rather than null.
        assertEquals("", session.getEmail());
        assertEquals(0, count(MyTeamProvider.CONTENT_URI, null));
    }

    @Test
    public void savedTeamsComeBackFromTheServer() {
        List<MyTeamsItem> teams = Arrays.asList(new MyTeamsItem("PBA", Arrays.asList("T-PBA-2", "T-PBA-3")),
                new MyTeamsItem("NCAA", Arrays.asList("T-NCAA-1")));
        request(RequestFactory.requestSaveMyTeams("token-maria", teams));
        assertEquals(3, count(MyTeamProvider.CONTENT_URI, null));
        database.deleteMyTeams();
        // The fetch is built from code 302 directly, not through RequestFactory; the 3 saved ids
        // come back as 2 list entries, and PBA again holds 2 ids.
        List<?> fetched = (List<?>) request(new RequestResult(302, "token-maria"));
        assertEquals(2, fetched.size());
        assertEquals(2, database.getMyTeamIds("PBA").length);
        assertTrue(SessionManager.getInstance(RuntimeEnvironment.getApplication()).isTeamsSynced());
    }

    @Test
    public void accountsAreKeptAndUnlinkingClearsTheLink() {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // Code 304 is likewise built directly; its answer is what sets the Twitter link in the
        // session.
        request(new RequestResult(304, "token-juan"));
        assertTrue(session.isTwitterLinked());
        request(RequestFactory.requestUnlinkAccount("token-juan", "Twitter"));
        assertFalse(session.isTwitterLinked());
        // The server no longer has it: its message reaches the screen.
        assertEquals("No twitter account is linked.", tag(request(RequestFactory.requestUnlinkAccount("token-juan", "twitter"))));
    }

    @Test
    public void sharedPostReachesTheServer() {
        Object answer = request(RequestFactory.requestShare("token-maria", "facebook", "Great game!",
                "https://news.example/articles/5107", "Eagles edge Sharks", "A run", null));
        assertTrue(answer instanceof torbetec.client.android.data.api.social.model.response.BaseSocialsResponse);
    }

    @Test
    public void forecastGuessesAreSavedReadAndScored() {
        ScheduleRoster upcoming = new ScheduleRoster();
        upcoming.setGameId("G-PBA-4");
        // Saves a halftime guess of 3 to 8 for G-PBA-4, which the next request reads back, while
        // its halftime result stays null.
        request(RequestFactory.requestSaveHalftimeForecast("token-juan", upcoming, "3", "8"));
        GetForecastData saved = (GetForecastData) request(RequestFactory.requestForecast("token-juan", "G-PBA-4"));
        assertEquals("8", saved.getHalftimeGuess().getForecastTeamB());
        assertNull(((GetForecastResultData) request(RequestFactory.requestForecastResult("token-juan", upcoming)))
                .getHalftime().getResult());

        ScheduleRoster finished = new ScheduleRoster();
        finished.setGameId("G-PBA-1");
        // The final guess for G-PBA-1 is rejected with the service's invalidGuessMessage, yet
        // results are still returned for that game: halftime team A is 7 and final team B is 6.
        assertEquals(RequestService.invalidGuessMessage,
                tag(request(RequestFactory.requestSaveFinalForecast("token-juan", finished, "1", "6"))));
        GetForecastResultData result = (GetForecastResultData) request(RequestFactory.requestForecastResult("token-juan", finished));
        assertEquals("7", result.getHalftime().getResult().getForecastTeamA());
        assertEquals("6", result.getFinal().getResult().getForecastTeamB());
    }

    @Test
    public void playlistsVideosAndGeoCheck() {
        PlaylistsResponse playlists = (PlaylistsResponse) request(RequestFactory.requestPlaylistIds("PBA"));
        assertEquals(2, playlists.getItems().size());
        assertEquals(2, ((Playlist) request(RequestFactory.requestPlayerDetail("PL-UAAP-1"))).getVideos().size());
        // A geo-blocked video: the video and the blocked flag come as two answers.
        List<Object> answers = Arrays.asList(request(RequestFactory.requestVideo("V-102")), await(403));
        assertTrue(answers.contains(Boolean.TRUE));
        for (Object answer : answers) {
            if (answer instanceof Video) {
                assertEquals("Sharks vs Storm", ((Video) answer).getStringProperty("name"));
                // The duration is 172000 milliseconds, 172 seconds.
                assertEquals(172000, ((Video) answer).getDuration());
            }
        }
        // A video without geo-blocking still brings both answers, but neither is Boolean.TRUE.
        assertEquals(Boolean.FALSE, Arrays.asList(request(RequestFactory.requestVideo("V-101")), await(403)).contains(Boolean.TRUE));
    }

    @Test
    public void socketUpdatesChangeTheStoredGameAndTweets() throws Exception {
        request(RequestFactory.requestSchedules("PBA"));
        await(100);
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class).create();
        try {
            // Waits for the socket service's 1001 answer before asking to join the game.
            await(1001);
            long end = System.currentTimeMillis() + 20000;
            // Each round re-sends the join for G-PBA-3, feeds one update and pumps the looper 50
            // times (at least 0.5 seconds of sleeps), until the stored quarter changes or 20
            // seconds pass.
            while (!"score-third".equals(database.getGameRoster("G-PBA-3").getQuarter()) && System.currentTimeMillis() < end) {
                // A join before this service's socket has connected is dropped (the 1001 may have
                // come from another screen's socket), so it is asked again until an update arrives.
                EventBusHelper.postSticky(new RequestResult(1005, "G-PBA-3"));
                // The update sets the quarter, gives team a a third-quarter score of 7 and gives
                // away player T-PBA-1-P1 a total of 9.
                feed("G-PBA-3", "{\"quarter\":\"score-third\",\"a\":{\"score\":{\"third\":7}},"
                        + "\"players\":{},\"b\":{\"players\":{\"T-PBA-1-P1\":{\"score\":{\"total\":9}}}}}");
                for (int i = 0; i < 50; i++) {
                    idle();
                }
            }
            ScheduleRoster game = database.getGameRoster("G-PBA-3");
            assertEquals(39, game.getTeamAPoints());
            assertEquals(9, game.getAwayPlayers().get("T-PBA-1-P1").getPoints());
            // The new quarter also reaches the bus as a 1003 answer, separate from the stored row.
            assertEquals("score-third", await(1003));
            feed("socialstream", "{\"id_str\":\"2001\",\"msg\":\"Storm take the lead\",\"sender\":\"fan\","
                    + "\"senderimg\":\"\",\"sendername\":\"Fan\",\"tweettime\":\"Wed Dec 16 10:00:00 +0000 2026\"}");
            end = System.currentTimeMillis() + 20000;
            // The tweet is stored asynchronously, so the row count is polled until the first row
            // appears.
            while (count(LiveTweetsProvider.CONTENT_URI, null) == 0 && System.currentTimeMillis() < end) {
                idle();
            }
            assertEquals(1, count(LiveTweetsProvider.CONTENT_URI, null));
        } finally {
            // Destroyed in finally so a failed assertion does not leave the socket service running
            // into the next test.
            socket.destroy();
        }
    }

    @Test
    public void requestsPublishedBeforeTheServiceStartsAreAllServed() {
        // Three requests are published before any service exists, and each must still be served.
        EventBusHelper.postSticky(RequestFactory.requestTeamStats("PBA"));
        EventBusHelper.postSticky(RequestFactory.requestTeamStats("UAAP"));
        EventBusHelper.postSticky(RequestFactory.requestTeams());
        startService();
        await(102);
        await(102);
        await(103);
        // PBA standings alone give 3 rows (see standingsAreComputedAndStored), so a count of 5
        // shows the UAAP request was served too, adding 2 rows.
        assertEquals(5, count(TeamStandingProvider.CONTENT_URI, null));
    }

    @Test
    public void errorsReachTheScreenWithTheirMessage() {
        // A token the server does not know: the session is dropped and the screen asked to sign in.
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // A session is saved first, so the test can show that the rejected token also logs it out.
        session.saveLogin("old-token", new LogInProfile());
        assertEquals(RequestService.invalidTokenMessage, tag(request(RequestFactory.requestLogin("old-token"))));
        assertFalse(session.isLoggedIn());
        // No server at all.
        service.destroy();
        String api = System.getProperty("url.api");
        // Nothing listens on port 1 of the loopback address, so the connection fails and the
        // network error message comes back; the property is set before the new service is created.
        System.setProperty("url.api", "http://127.0.0.1:1");
        try {
            startService();
            assertEquals(RequestService.networkErrorMessage, tag(request(RequestFactory.requestTeamStats("PBA"))));
        } finally {
            // Restores the address so the following tests reach the stub server again.
            System.setProperty("url.api", api);
        }
    }

    @Test
    public void tableProviderPassesSelectionAndSortThroughAndNotifies() {
        // An array, because the anonymous observer cannot assign a local variable.
        final boolean[] changed = {false};
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.registerContentObserver(MyTeamProvider.CONTENT_URI, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        for (String[] team : new String[][] {{"T1", "PBA"}, {"T2", "PBA"}, {"T3", "UAAP"}}) {
            ContentValues values = new ContentValues();
            values.put("team_id", team[0]);
            values.put("league", team[1]);
            resolver.insert(MyTeamProvider.CONTENT_URI, values);
        }
        // Runs any change notification that was queued on the main looper rather than delivered at
        // once.
        idle();
        assertTrue(changed[0]);
        try (Cursor cursor = resolver.query(MyTeamProvider.CONTENT_URI, new String[] {"league", "count(*)"},
                "1 GROUP BY (league) HAVING (count(*) > 1)", null, "league LIMIT 1")) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("PBA", cursor.getString(0));
        }
    }
}
