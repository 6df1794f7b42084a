/*
 * Drives the news reader, the Last Digit guessing screen and its results, the video list and the
 * video player under Robolectric, against the shared stub server. Each test first replays what
 * earlier screens would have done through earlier(), then starts the screen under test with the
 * extras its caller passes. The test subscribes to the event bus and records the code of each
 * answer and error in answered, so a test can wait on a specific request. await() pumps the main
 * looper until a condition holds, and every screen started through start() is kept in screens so
 * tearDown can end it.
 */
package torbetec.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brightcove.player.view.BrightcoveVideoView;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;
import torbetec.client.android.common.util.EventBusHelper;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.api.social.model.LogInProfile;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.news.activity.NewsActivity;
import torbetec.client.android.play.activity.PlayActivity;
import torbetec.client.android.playresult.activity.LastDigitResultActivity;
import torbetec.client.android.share.activity.ShareActivity;
import torbetec.client.android.sso.customview.SsoDialog;
import torbetec.client.android.videolist.activity.VideoListActivity;
import torbetec.client.android.videostream.activity.VideoStreamActivity;

/** News, the Last Digit game and its results, the video list and the player, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreensTest.Device.class)
public class ReaderPlayVideoScreensTest {
    /**
     * The request service is created before any screen starts, so requests posted by earlier() and
     * by the screens have a service to handle them; tearDown destroys it after the screens are
     * ended.
     */
    private ServiceController<RequestService> requests;
    /**
     * Controllers of every screen started through start(), handed to AccountScreensTest.endScreens
     * in tearDown so no activity outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Codes of answered and failed requests, in arrival order with duplicates kept; earlier()
     * clears it, and tests wait on it with await().
     */
    private final List<Integer> answered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The stub server is obtained before the service exists so the screens' requests have a
        // server to reach.
        StubServer.shared();
        // Registering here makes the two onEvent methods below receive the bus's answers and
        // errors for the whole test; tearDown unregisters it.
        EventBus.getDefault().register(this);
        requests = Robolectric.buildService(RequestService.class).create();
    }

    @After
    public void tearDown() throws Exception {
        // Screens are ended first, while the request service still exists, and only then is the
        // service destroyed.
        AccountScreensTest.endScreens(screens);
        requests.destroy();
        EventBus.getDefault().unregister(this);
        AccountScreensTest.newProcess();
    }

    /** The test listens too, so that results are not kept for screens of later tests. */
    public void onEvent(RequestEnvelope envelope) {
        // Duplicates are kept, so a test can count how often a code came back, as the geo-blocked
        // video test counts two 403 answers.
        answered.add(envelope.getCode());
    }

    /**
     * Failed requests are recorded the same way, so await() also ends when a request is answered
     * with an error.
     */
    public void onEvent(TaggedRequest error) {
        answered.add(error.getCode());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist as soon
        // as this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Polls the condition up to 1000 times, each time running the main looper's pending tasks and
     * then sleeping 10 ms, so it waits roughly ten seconds at most; the final assertion fails the
     * test if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int n = 0; n < 1000 && !done.getAsBoolean(); n++) {
            // Answers arrive on other threads and are delivered through the main looper, so
            // without idling it nothing posted there would ever run and the condition could not
            // change.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** What an earlier screen did: a request answered and its data stored. */
    private void earlier(torbetec.client.android.data.request.result.RequestResult request) throws Exception {
        // Clearing first means an answer left over from an earlier request with the same code
        // cannot end the wait early.
        answered.clear();
        // The request is posted as a sticky event and the wait below ends only once an answer or
        // error with its code has reached onEvent.
        EventBusHelper.postSticky(request);
        await(() -> answered.contains(request.getCode()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the stored forecasts for a game straight from the stub server with the given token, so
     * a test can check what the server kept rather than what the screen shows.
     */
    private static String guesses(String token, String gameId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.shared().url() + "/social/forecast?game_id=" + gameId).openConnection();
        connection.setRequestProperty("access_token", token);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The HTML that the pager's page with this title gave its WebView. */
    private static String articleShown(ViewPager pager, String title) {
        // Only pages the pager currently holds as children are searched, so the titled page must
        // be one the pager has laid out, such as the current page or a neighbour.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView shown = page.findViewById(R.id.pinoyhoops_fragment_news_article_textview_title);
            if (shown != null && title.contentEquals(shown.getText())) {
                WebView content = page.findViewById(R.id.pinoyhoops_fragment_news_article_webview_content);
                // Returns the data of the last loadDataWithBaseURL call on that page's WebView,
                // that is, the HTML as the screen handed it over.
                return shadowOf(content).getLastLoadDataWithBaseURL().data;
            }
        }
        throw new AssertionError("no page shows " + title);
    }

    @Test
    public void newsPagesThroughStoredHeadlinesLoadsTheNextPageAtTheEndAndShares() throws Exception {
        // Page 1 of league 226's headlines and a login are stored first, so the reader opens on
        // stored data with a signed-in user.
        earlier(RequestFactory.requestHeadlines("226", 1));
        earlier(RequestFactory.requestLogin("token-maria"));
        NewsActivity news = start(NewsActivity.class, new Intent()
                .putExtra("Intent Key League", "PBA").putExtra("Intent Key News Entry Position", 1));
        ViewPager pager = (ViewPager) news.findViewById(R.id.pinoyhoops_activity_news_viewpager);
        // Page 1 holds three headlines, and the reader must open on position 1 as passed in the
        // intent.
        await(() -> pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 1);
        // The article loses its ad link, and none of its text.
        String article = articleShown(pager, "Storm hold off Sharks behind a balanced attack");
        assertTrue(article, article.contains("second in the <abbr"));
        assertFalse(article, article.contains("Buy tickets"));

        // Moving to index 2, the last of three, makes the reader fetch page 2; the wait ends once
        // six headlines are loaded and the progress dialog has closed.
        pager.setCurrentItem(2);
        await(() -> pager.getAdapter().getCount() == 6 && !dialog().isShowing());
        // The settings record that page 2 of league 226 has been loaded.
        assertEquals(2, PinoyHoopsApplication.getSettings().getNewsPageNumber("226"));

        pager.setCurrentItem(3);
        // Maria has no linked account: linking comes first, then the share.
        news.onOptionsItemSelected(new RoboMenuItem(R.id.pinoyhoops_common_menu_share_facebook));
        // Facebook sharing first starts the linking screen for a result with request code 201.
        org.robolectric.shadows.ShadowActivity.IntentForResult link = shadowOf(news).getNextStartedActivityForResult();
        assertEquals(201, link.requestCode);
        // Returning RESULT_OK from the linking screen lets the share go on, so the share screen is
        // started next.
        shadowOf(news).receiveResult(link.intent, Activity.RESULT_OK, null);
        Intent share = shadowOf(news).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("Intent Key Social Media", 0));
        assertTrue(share.getStringExtra("Bundle Key Link").startsWith("http"));
    }

    @Test
    public void newsErrorsAndACancelledSharePromptKeepTheReaderOpen() throws Exception {
        // Both stored pages give six headlines, so index 5 is the last and moving there asks for
        // page 3.
        earlier(RequestFactory.requestHeadlines("226", 1));
        earlier(RequestFactory.requestHeadlines("226", 2));
        NewsActivity news = start(NewsActivity.class, new Intent().putExtra("Intent Key League", "PBA"));
        ViewPager pager = (ViewPager) news.findViewById(R.id.pinoyhoops_activity_news_viewpager);
        await(() -> pager.getAdapter().getCount() == 6);
        pager.setCurrentItem(5);
        // There is no third page: the server's error is shown and the dialog closes.
        await(() -> ShadowToast.getLatestToast() != null && !dialog().isShowing());

        // No login was stored in this test, so sharing to Twitter shows the sign-in dialog instead
        // of starting a screen.
        news.onOptionsItemSelected(new RoboMenuItem(R.id.pinoyhoops_common_menu_share_twitter));
        assertTrue(dialog() instanceof SsoDialog && dialog().isShowing());
        // Cancelling the sign-in dialog must leave the reader running.
        dialog().findViewById(R.id.pinoyhoops_view_sso_textview_cancel).performClick();
        assertFalse(news.isFinishing());
    }

    @Test
    public void firstGuessesAreStoredByTheServerAndKeptOnTheScreenAndResultsOpenWithTheCampaign() throws Exception {
        // Stored schedules let the screen find game G-PBA-4, and the login lets it load and send
        // guesses.
        earlier(RequestFactory.requestSchedules("PBA"));
        earlier(RequestFactory.requestLogin("token-maria"));
        PlayActivity play = start(PlayActivity.class, new Intent()
                .putExtra("Intent Key Game Id", "G-PBA-4").putExtra("Intent Key Campaign Name", "PBA"));
        // Waits for the answer with code 307 and for the first team's code to be filled in, so the
        // guess items are ready.
        await(() -> answered.contains(307) && text(play, R.id.pinoyhoops_view_last_digit_textview_team_1_code).length() > 0);
        int[] items = {R.id.pinoyhoops_view_last_digit_item_halftime, R.id.pinoyhoops_view_last_digit_item_final_score};
        for (int i = 0; i < items.length; i++) {
            View item = play.findViewById(items[i]);
            ((TextView) item.findViewById(R.id.pinoyhoops_view_last_digit_item_edittext_team_1)).setText("4");
            ((TextView) item.findViewById(R.id.pinoyhoops_view_last_digit_item_edittext_team_2)).setText("1");
            item.findViewById(R.id.pinoyhoops_view_last_digit_item_send_button).performClick();
            // The halftime guess is answered with code 308 and the final score with 309; the copy
            // into a local is needed because the lambda below can only capture an effectively
            // final value.
            int code = 308 + i;
            await(() -> answered.contains(code));
            assertEquals("Your guess was sent.", ShadowToast.getTextOfLatestToast());
            // The screen keeps the saved guess: the same digits typed again leave send off.
            ((TextView) item.findViewById(R.id.pinoyhoops_view_last_digit_item_edittext_team_2)).setText("1");
            assertFalse(item.findViewById(R.id.pinoyhoops_view_last_digit_item_send_button).isEnabled());
        }
        // Both guesses, 4 and 1 for halftime and final, must be stored by the server, not only
        // kept on screen.
        assertTrue(guesses("token-maria", "G-PBA-4").contains("\"data\":{\"half\":{\"a\":\"4\",\"b\":\"1\"},\"final\":{\"a\":\"4\",\"b\":\"1\"}}"));

        play.findViewById(R.id.pinoyhoops_fragment_last_digit_button_view_results).performClick();
        Intent results = shadowOf(play).getNextStartedActivity();
        assertEquals(LastDigitResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("G-PBA-4", results.getStringExtra("Intent Key Game Id"));
        // The campaign arrives as "Intent Key Campaign Name" but is passed on to the results
        // screen under "Intent Key Campaign".
        assertEquals("PBA", results.getStringExtra("Intent Key Campaign"));
    }

    @Test
    public void playAsksToSignInWithoutASessionAndAgainWhenItExpired() throws Exception {
        earlier(RequestFactory.requestSchedules("PBA"));
        Intent intent = new Intent().putExtra("Intent Key Game Id", "G-PBA-4").putExtra("Intent Key Campaign Name", "PBA");
        start(PlayActivity.class, intent);
        // Without any stored login the screen shows the sign-in dialog right after it starts.
        assertTrue(dialog() instanceof SsoDialog && dialog().isShowing());

        // A login with a token the server rejects is saved, so the next screen sends a request
        // that fails on the session.
        PinoyHoopsApplication.getRequestConfig().saveLogin("expired-token", new Gson().fromJson("{\"username\":\"juan\"}", LogInProfile.class));
        // The first dialog is kept so the wait below can tell the new dialog apart from the one
        // still reported as latest.
        Dialog first = dialog();
        start(PlayActivity.class, intent);
        await(() -> dialog() != first && dialog().isShowing());
        assertEquals("Your session has expired. Please sign in again.",
                ((TextView) dialog().findViewById(R.id.pinoyhoops_view_sso_textview_title)).getText().toString());
    }

    @Test
    public void resultsShowTheRealDigitsBesideTheUsersGuesses() throws Exception {
        // Schedules and juan's login are stored so the results for game G-PBA-1 can be loaded with
        // juan's guesses.
        earlier(RequestFactory.requestSchedules("PBA"));
        earlier(RequestFactory.requestLogin("token-juan"));
        LastDigitResultActivity results = start(LastDigitResultActivity.class, new Intent()
                .putExtra("Intent Key Game Id", "G-PBA-1").putExtra("Intent Key Campaign", "PBA"));
        View winning = results.findViewById(R.id.pinoyhoops_activity_last_digit_result_winning_entries);
        // The wait ends once the answer with code 310 has arrived and the winning entry shows 7
        // for the first team at halftime.
        await(() -> answered.contains(310) && "7".equals(((TextView) winning.findViewById(
                R.id.pinoyhoops_view_last_digit_result_item_textview_half_time_team_1)).getText().toString()));
        assertEquals("6", ((TextView) winning.findViewById(R.id.pinoyhoops_view_last_digit_result_item_textview_final_score_team_2)).getText().toString());
        // The campaign's banner stands in for the ad banner.
        assertEquals(View.VISIBLE, results.findViewById(R.id.pinoyhoops_activity_last_digit_result_layout_campaign_ad).getVisibility());
    }

    @Test
    public void videoListShowsThePlaylistAndATapPlaysTheVideo() throws Exception {
        // The playlist name from the intent becomes the action bar title, checked right after
        // start.
        VideoListActivity list = start(VideoListActivity.class, new Intent()
                .putExtra("Intent Key Playlist Id", "PL-OTHER").putExtra("Intent Key Playlist Name", "Other sports"));
        assertEquals("Other sports", list.getSupportActionBar().getTitle());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.pinoyhoops_activity_video_list_recyclerview);
        // Playlist PL-OTHER holds a single video, so one row is expected.
        await(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Volleyball finals", ((TextView) row.findViewById(R.id.pinoyhoops_view_video_list_item_textview_title)).getText().toString());
        // The duration is shown as hours, minutes and seconds.
        assertEquals("1:30:25", ((TextView) row.findViewById(R.id.pinoyhoops_view_video_list_item_textview_duration)).getText().toString());

        row.findViewById(R.id.pinoyhoops_view_video_list_item_layout_container).performClick();
        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoStreamActivity.class.getName(), player.getComponent().getClassName());
        // The player is started with the very intent the list sent, so it sees the same extras a
        // real tap would pass.
        VideoStreamActivity stream = start(VideoStreamActivity.class, player);
        BrightcoveVideoView view = (BrightcoveVideoView) stream.findViewById(R.id.pinoyhoops_activity_video_stream_videoview);
        // The video must actually start playing, not only have its view laid out.
        await(view::isPlaying);
    }

    @Test
    public void aGeoBlockedVideoShowsTheMessageAndDoesNotPlay() throws Exception {
        Activity stream = start(VideoStreamActivity.class, new Intent().putExtra("Intent Key Video Id", "V-102"));
        // The wait ends once two answers with code 403 have been recorded, then the screen's
        // message and the player are checked.
        await(() -> answered.stream().filter(code -> code == 403).count() == 2);
        assertEquals("This video is not available in your area.", text(stream, R.id.pinoyhoops_activity_video_stream_textview_message));
        assertFalse(((BrightcoveVideoView) stream.findViewById(R.id.pinoyhoops_activity_video_stream_videoview)).isPlaying());
    }

    @Test
    public void unknownPlaylistAndVideoShowTheError() throws Exception {
        // An unknown playlist ends loading with the progress bar gone and an error toast shown.
        VideoListActivity list = start(VideoListActivity.class, new Intent().putExtra("Intent Key Playlist Id", "PL-NONE"));
        await(() -> list.findViewById(R.id.pinoyhoops_fragment_video_list_progressbar).getVisibility() == View.GONE);
        assertTrue(ShadowToast.getLatestToast() != null);

        // An unknown video shows the screen's message view instead.
        Activity stream = start(VideoStreamActivity.class, new Intent().putExtra("Intent Key Video Id", "V-NONE"));
        TextView message = (TextView) stream.findViewById(R.id.pinoyhoops_activity_video_stream_textview_message);
        await(() -> message.getVisibility() == View.VISIBLE);
    }
}
