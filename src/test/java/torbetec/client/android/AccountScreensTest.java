/*
 * Drives the sign-in, settings, My Teams, social-linking and share screens under Robolectric,
 * checking each against a shared stub HTTP server. Before each test, the test registers itself on
 * the EventBus and creates a RequestService. After each test, it ends every screen it started,
 * destroys that service, unregisters, and clears the app's singleton instances so the next test
 * builds them again. start records each ActivityController in screens for that cleanup. await runs
 * the sign-in SDK's started intents and the main looper until a condition holds. http and submit
 * call the stub server directly, either to read what the app saved or to stand in for the SSO
 * page's form post.
 */
package torbetec.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvarex.ssohelper.network.service.HttpRequestIntentService;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;
import torbetec.client.android.common.util.BitmapUtils;
import torbetec.client.android.common.util.EventBusHelper;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.api.social.model.LogInProfile;
import torbetec.client.android.data.preferences.SessionManager;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.myteams.activity.MyTeamsActivity;
import torbetec.client.android.myteams.fragment.MyTeamsLeagueFragment;
import torbetec.client.android.settings.activity.SettingsActivity;
import torbetec.client.android.share.activity.ShareActivity;
import torbetec.client.android.socials.activity.SocialLinkActivity;
import torbetec.client.android.sso.activity.PinoyHoopsWebLoginActivity;
import torbetec.client.android.socials.web.HtmlCaptureWebViewClient;
import torbetec.client.android.sso.activity.PinoyHoopsWebRegisterActivity;
import torbetec.client.android.sso.customview.SsoDialog;

/** The sign-in and account screens, started as their callers start them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreensTest.Device.class)
public class AccountScreensTest {
    /**
     * Fetched once per class from StubServer.shared(); any path given to http without a scheme is
     * resolved against its url().
     */
    private static StubServer server;
    /**
     * Built in setUp and destroyed in tearDown, so each test gets its own request service.
     */
    private ServiceController<RequestService> requests;
    /**
     * JUnit makes a new instance per test method, so this starts null in each test; await builds
     * it on the first HttpRequestIntentService start and reuses it for every later one.
     */
    private ServiceController<HttpRequestIntentService> sso;
    /**
     * start adds every controller it builds, and tearDown ends them all, including screens the
     * test has already finished itself.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The app on a device, whose sticky battery state (read by the analytics agent) is there first. */
    public static class Device extends PinoyHoopsApplication {
        @Override
        public void onCreate() {
            // The sticky ACTION_BATTERY_CHANGED broadcast, level 50 of scale 100, goes out before
            // super.onCreate, so anything that registers for it while the application starts
            // receives it at once.
            sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
            super.onCreate();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is kept in a static field for the helpers below.
        server = StubServer.shared();
    }

    /** The host's part: the service the application started, created as Android would. */
    @Before
    public void setUp() {
        // Registering makes this instance a subscriber through its two onEvent methods; tearDown
        // unregisters it so a finished test's instance stops receiving.
        EventBus.getDefault().register(this);
        // Only create() is run, matching a service the application has started; no start command
        // is delivered here.
        requests = Robolectric.buildService(RequestService.class).create();
    }

    @After
    public void tearDown() throws Exception {
        // Screens end first, while the request service and the bus subscription still exist;
        // newProcess comes last so nothing of this test's application runs after its singletons
        // are cleared.
        endScreens(screens);
        requests.destroy();
        EventBus.getDefault().unregister(this);
        newProcess();
    }

    /** Ends the screens a test started; one the test finished and destroyed is passed over. */
    static void endScreens(List<ActivityController<?>> screens) {
        // Each screen goes pause, stop, destroy in turn; a RuntimeException from one is caught so
        // the remaining screens are still ended.
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the test
            }
        }
    }

    /** The app's singletons, which hold a finished test's application, made again by the next. */
    static void newProcess() throws Exception {
        // Each entry is prefixed with torbetec.client.android., so
        // "data.preferences.SessionManager" loads
        // torbetec.client.android.data.preferences.SessionManager; a missing class or missing
        // instance field throws and fails tearDown.
        for (String type : new String[] {"data.database.cache.DatabaseManager", "data.database.schema.GameDatabaseHelper",
                "data.preferences.SessionManager", "data.preferences.AppSettings", "data.preferences.PreferenceManager",
                "common.events.AnalyticsTracker", "common.events.AlarmScheduler"}) {
            java.lang.reflect.Field instance = Class.forName("torbetec.client.android." + type).getDeclaredField("instance");
            // setAccessible lets the write succeed whatever the field's access.
            instance.setAccessible(true);
            // Passing null as the target works only because instance is static; the value written
            // is null, so the next use builds a new one.
            instance.set(null, null);
        }
    }

    /** The test listens too, so that results are not kept for screens of later tests. */
    public void onEvent(RequestEnvelope envelope) {
    }

    public void onEvent(TaggedRequest error) {
    }

    /**
     * Read through the application on every call instead of being cached, so after newProcess the
     * current session manager is used.
     */
    private static SessionManager session() {
        return PinoyHoopsApplication.getRequestConfig();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so tearDown ends the screen even when an assertion fails midway.
        screens.add(controller);
        return controller.get();
    }

    /**
     * The host's part: runs the sign-in SDK's service for each start, and the main looper, until
     * done. Robolectric's ResultReceiver answers on the sending thread where Android posts to the
     * receiver's handler (the main thread here), so the service's work runs on the main thread.
     */
    private void await(BooleanSupplier done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // onHandleIntent is protected on IntentService, so it is reached by reflection and called
        // directly instead of through the service's worker.
        Method work = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        work.setAccessible(true);
        // There are at most 1500 rounds of roughly 10 ms each, so waits last about fifteen seconds
        // plus the work done, before the final assertion fails.
        for (int n = 0; n < 1500 && !done.getAsBoolean(); n++) {
            // Each round drains every service start queued so far, including starts made by the
            // work just run.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                // Starts of any other service are taken off the queue and dropped.
                if (intent.getComponent().getClassName().equals(HttpRequestIntentService.class.getName())) {
                    // The controller is built from the first intent only; later intents reuse the
                    // same instance and reach it only through onHandleIntent.
                    if (sso == null) sso = Robolectric.buildService(HttpRequestIntentService.class, intent).create();
                    // The work runs on this thread, which is also the main looper's thread, so its
                    // answers reach the screen on the next idle.
                    work.invoke(sso.get(), intent);
                }
            }
            // Idling runs everything posted to the main looper, such as event deliveries and UI
            // updates, before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the stub server and other threads time to answer between rounds.
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** What the sign-in screen does once it has a token: the app's login with it (code 300). */
    private void logIn(String token) throws Exception {
        // Posted sticky so the request reaches its subscriber even if that subscriber registers
        // after the post.
        EventBusHelper.postSticky(RequestFactory.requestLogin(token));
        // Matching the token as well as the logged-in flag keeps an earlier session, such as the
        // one set by expiredSession, from ending the wait too early.
        await(() -> session().isLoggedIn() && token.equals(session().getAccessToken()));
    }

    /** A session the server no longer knows. */
    private static void expiredSession() {
        // The profile holds only a username, juan, parsed by Gson, so the app treats the user as
        // signed in until a request with this token is refused.
        session().saveLogin("expired-token", new Gson().fromJson("{\"username\":\"juan\"}", LogInProfile.class));
    }

    private static String http(String path, String token) throws Exception {
        // A full URL is used as given; a path such as "/social/teams" becomes server.url() +
        // "/social/teams".
        HttpURLConnection connection = (HttpURLConnection) new URL(path.startsWith("http") ? path : server.url() + path).openConnection();
        // The access_token header is sent only when a token is given.
        if (token != null) connection.setRequestProperty("access_token", token);
        // getResponseCode sends the request; statuses of 400 and above are read from the error
        // stream, so an error body comes back as text instead of an IOException.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The SSO page's part: posts the page's form and returns where it redirects. */
    private static String submit(String pageUrl, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        // With redirects not followed, the redirect response itself is kept, so its Location
        // header can be read.
        connection.setInstanceFollowRedirects(false);
        // Writing to the output stream makes HttpURLConnection send a POST; the form goes out as
        // raw UTF-8 bytes.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Returns null when the response has no Location header.
        return connection.getHeaderField("Location");
    }

    private static WebView ssoPage(Activity activity) {
        // The id comes from the sign-in SDK's R class, not the app's.
        return (WebView) activity.findViewById(com.selvarex.ssohelper.R.id.sso_fragment_web_webview_content);
    }

    /** Signs in (or registers) on the SSO page of the screen and lets the page go where the form led. */
    private static void fillIn(Activity activity, String form) throws Exception {
        WebView page = ssoPage(activity);
        // The form is posted to the URL the screen last loaded, and the redirect target is handed
        // to the screen's own WebViewClient as though the WebView had navigated there.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, submit(shadowOf(page).getLastLoadedUrl(), form));
    }

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    private static android.app.Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The session-expired prompt is up. */
    private boolean ssoPrompt() {
        // True only when the latest dialog is an SsoDialog that is still showing and carries the
        // expiry title, not the My Teams or generic prompt.
        return dialog() instanceof SsoDialog && dialog().isShowing()
                && "Your session has expired. Please sign in again.".equals(dialogText(R.id.pinoyhoops_view_sso_textview_title));
    }

    private static String dialogText(int id) {
        TextView view = (TextView) dialog().findViewById(id);
        // Returns null for a view that is GONE or INVISIBLE, so a hidden message can be told apart
        // from an empty one.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void settingsPromptsThenSignInStoresSessionAndOpensMyTeams() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.pinoyhoops_activity_settings_layout_my_teams).performClick();
        // Tapping My Teams while signed out opens the prompt with its My Teams title and message.
        assertEquals("Follow your teams", dialogText(R.id.pinoyhoops_view_sso_textview_title));
        assertEquals("Sign in to pick the teams you follow.", dialogText(R.id.pinoyhoops_view_sso_textview_message));
        dialog().findViewById(R.id.pinoyhoops_view_sso_textview_cancel).performClick();
        settings.findViewById(R.id.pinoyhoops_activity_settings_linkaccounts_twitter_switch).performClick();
        // The shared prompt no longer carries the My Teams message.
        assertEquals("Sign in to continue", dialogText(R.id.pinoyhoops_view_sso_textview_title));
        assertEquals(null, dialogText(R.id.pinoyhoops_view_sso_textview_message));
        dialog().findViewById(R.id.pinoyhoops_view_sso_textview_cancel).performClick();

        // The second tap opens the prompt again, and Sign in starts the login screen for a result.
        settings.findViewById(R.id.pinoyhoops_activity_settings_layout_my_teams).performClick();
        dialog().findViewById(R.id.pinoyhoops_view_sso_textview_signin).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(settings).getNextStartedActivityForResult();
        // 101 is the request code the caller later receives its result under.
        assertEquals(101, login.requestCode);
        // The login screen is started from the exact intent the settings screen sent, extras
        // included.
        Activity screen = start(PinoyHoopsWebLoginActivity.class, login.intent);
        fillIn(screen, "username=juan&password=hoops123");
        // The screen finishes itself once the app's login request has been answered.
        await(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("You are now signed in.", ShadowToast.getTextOfLatestToast());
        assertEquals("juan", session().getUsername());
        // The followed team ids are stored in the local database at sign-in, here the first PBA
        // id.
        assertEquals("T-PBA-1", PinoyHoopsApplication.getDatabase().getMyTeamIds("PBA")[0]);
        // Handing RESULT_OK back under the login intent lets the settings screen go on to My
        // Teams.
        shadowOf(settings).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(MyTeamsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerFromTheLoginScreenAnswersItsCaller() throws Exception {
        // The source-type extra 1 is passed along as the screen's caller would set it.
        Activity login = start(PinoyHoopsWebLoginActivity.class, new Intent().putExtra("INTENT_KEY_SOURCE_TYPE", 1));
        WebView page = ssoPage(login);
        // Navigating the page to the register URL stands in for a tap on the page's register link.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                server.url() + "/sso/accounts/register?client_id=YOUR_SSO_CLIENT_ID");
        await(login::isFinishing);
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(PinoyHoopsWebRegisterActivity.class.getName(), register.getComponent().getClassName());
        // FORWARD_RESULT makes the register screen's result go to the login screen's caller
        // instead of the login screen.
        assertTrue((register.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        Activity screen = start(PinoyHoopsWebRegisterActivity.class, register);
        fillIn(screen, "username=rosa&password=r0sa&email=rosa@example.com");
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("rosa", session().getUsername());
    }

    @Test
    public void signInErrorIsShownAndCancels() throws Exception {
        Activity login = start(PinoyHoopsWebLoginActivity.class, new Intent());
        WebView page = ssoPage(login);
        // A redirect carrying error_reason stands in for a refused sign-in.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "/sso/accounts/?error_reason=apigee_denied");
        await(login::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(session().isLoggedIn());
    }

    private static MyTeamsLeagueFragment page(MyTeamsActivity screen, String league) {
        for (android.support.v4.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Returns null while the league's fragment has not been added yet; row keeps retrying
            // in that case.
            if (fragment instanceof MyTeamsLeagueFragment && league.equals(((MyTeamsLeagueFragment) fragment).getLeague())) {
                return (MyTeamsLeagueFragment) fragment;
            }
        }
        return null;
    }

    /** The row of a team on its league's page, once the page lists it. */
    private View row(MyTeamsActivity screen, String league, String team) throws Exception {
        // A one-element array lets the lambda store the row, since captured locals must be
        // effectively final.
        View[] found = new View[1];
        await(() -> {
            MyTeamsLeagueFragment page = page(screen, league);
            // The lookup runs again on every await round, so rows that appear after a later load
            // are still found.
            RecyclerView list = page == null ? null : (RecyclerView) page.getView().findViewById(R.id.pinoyhoops_fragment_refresh_recyclerview);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.pinoyhoops_view_my_teams_item_textview_name);
                if (team.equals(name.getText().toString())) {
                    // If several rows carry the name, the last one visited is kept.
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.pinoyhoops_view_my_teams_item_checkbox)).isChecked();
    }

    @Test
    public void myTeamsChecksTheFollowedTeamsAndSavesEveryLeague() throws Exception {
        logIn("token-juan");
        MyTeamsActivity screen = start(MyTeamsActivity.class, new Intent().putExtra("Intent Key League", "UAAP"));
        // Four league tabs are shown, and the "UAAP" extra selects page index 1.
        assertEquals(4, ((android.support.design.widget.TabLayout) screen.findViewById(R.id.pinoyhoops_activity_my_teams_tablayout)).getTabCount());
        assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.pinoyhoops_activity_my_teams_viewpager)).getCurrentItem());
        assertTrue(checked(row(screen, "UAAP", "Espana Lions")));
        View owls = row(screen, "UAAP", "Katipunan Owls");
        assertFalse(checked(owls));
        // Clicking the row toggles its checkbox.
        owls.performClick();
        assertTrue(checked(owls));

        screen.onBackPressed();
        await(screen::isFinishing);
        // Going back saves, and the server's list must then hold the new UAAP team and still
        // include the followed teams of other leagues.
        String saved = http("/social/teams", "token-juan");
        assertTrue(saved, saved.contains("T-UAAP-1") && saved.contains("T-UAAP-2") && saved.contains("T-PBA-1"));
    }

    @Test
    public void myTeamsOnAnExpiredSessionSignsInAgainAndSaves() throws Exception {
        expiredSession();
        MyTeamsActivity screen = start(MyTeamsActivity.class, new Intent());
        // Loading with a token the server refuses brings up the session-expired prompt without any
        // user action.
        await(this::ssoPrompt);
        dialog().cancel();
        row(screen, "NCAA", "Mendiola Bulls").performClick();
        screen.onBackPressed();
        // Going back with an unsaved change prompts again instead of finishing.
        await(this::ssoPrompt);
        assertFalse(screen.isFinishing());

        dialog().findViewById(R.id.pinoyhoops_view_sso_textview_signin).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        // The login screen covers it, and the result comes before its loaders see the new rows.
        ActivityController<?> covered = screens.get(screens.size() - 1).pause().stop();
        logIn("token-maria");
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null);
        // Restarting after the result lets the screen save with the new session and then finish.
        covered.restart().resume();
        await(screen::isFinishing);
        // The save went out under maria's token, not the expired one.
        assertTrue(http("/social/teams", "token-maria").contains("T-NCAA-2"));
    }

    @Test
    public void settingsKeepsTheAlertChoiceAndUnlinks() throws Exception {
        logIn("token-juan");
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.pinoyhoops_activity_settings_radiobutton_followed_teams).performClick();
        // Choosing followed-teams alerts stores the value 2 in the app settings.
        assertEquals(2, PinoyHoopsApplication.getSettings().getAlertSetting());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.pinoyhoops_activity_settings_linkaccounts_fb_textview_linked).getVisibility());

        settings.findViewById(R.id.pinoyhoops_activity_settings_linkaccounts_fb_switch).performClick();
        // Unlinking is asynchronous; the toast marks the server's answer.
        await(() -> "Account unlinked.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((android.support.v7.widget.SwitchCompat) settings.findViewById(R.id.pinoyhoops_activity_settings_linkaccounts_fb_switch)).isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.pinoyhoops_activity_settings_linkaccounts_fb_textview_unlinked).getVisibility());
        // The server's account list no longer includes the unlinked network.
        assertFalse(http("/social/accounts", "token-juan").contains("facebook"));
    }

    @Test
    public void linkingPageSuccessRefreshesTheAccountsAndReturnsOk() throws Exception {
        logIn("token-maria");
        SocialLinkActivity screen = start(SocialLinkActivity.class,
                new Intent().putExtra(SocialLinkActivity.EXTRA_SOCIAL_NETWORK, "Twitter"));
        WebView web = (WebView) screen.findViewById(R.id.pinoyhoops_view_webview_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The linking page for the chosen network is loaded from the stub server.
        assertEquals(server.url() + "/linking/accounts/twitter/link", url);
        // The page is fetched with the same access_token header the WebView was given, so the
        // server answers as it would the WebView.
        String html = http(url, shadowOf(web).getLastAdditionalHttpHeaders().get("access_token"));

        // The WebView here renders nothing, so a WebView that reports the fetched page's title
        // stands in for it.
        shadowOf(web).getWebViewClient().onPageFinished(titled(screen, html), url);
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(session().isTwitterLinked());
        assertEquals("@maria", session().getTwitterAccount().getName());
    }

    /** The page as the WebView shows it: its title. */
    private static WebView titled(Activity activity, String html) {
        // Seven is the length of "<title>"; the title is the text between the first opening and
        // closing title tags.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        return new WebView(activity) {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    @Test
    public void linkingPageWithAnInvalidTokenLogsOutAndAsksToSignIn() throws Exception {
        expiredSession();
        SocialLinkActivity screen = start(SocialLinkActivity.class,
                new Intent().putExtra(SocialLinkActivity.EXTRA_SOCIAL_NETWORK, "Facebook"));
        WebView web = (WebView) screen.findViewById(R.id.pinoyhoops_view_webview_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        String html = http(url, headers.get("access_token"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(titled(screen, html), url);
        // With an invalid token, the finished page makes the client load a javascript: URL that
        // passes the page to the HTMLOUT bridge.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML"));

        // The page's script calls the bridge on the WebView's own thread.
        HtmlCaptureWebViewClient htmlOut = (HtmlCaptureWebViewClient) shadowOf(web).getJavascriptInterface("HTMLOUT");
        // FutureTask wraps the Runnable with a null result; get() waits for the other thread and
        // rethrows anything processHTML threw.
        FutureTask<Void> bridge = new FutureTask<>(
                () -> htmlOut.processHTML("<head>" + html.replace("<html>", "").replace("</html>", "") + "</head>"), null);
        new Thread(bridge).start();
        bridge.get();
        // Logging out and showing the prompt happen later on the main thread, so they are awaited.
        await(() -> !session().isLoggedIn() && ssoPrompt());
    }

    @Test
    public void shareArticleCountsTheTweetAndPostsIt() throws Exception {
        logIn("token-juan");
        // Social media 2 selects Twitter here, as the title assertion shows; the empty image extra
        // leaves the article without a picture.
        ShareActivity screen = start(ShareActivity.class, new Intent()
                .putExtra("Intent Key Social Media", 2)
                .putExtra("Bundle Key Title", "Eagles win")
                .putExtra("Bundle Key Author", "Staff")
                .putExtra("Bundle Key Article Image", "")
                .putExtra("Bundle Key Link", "https://news.example/eagles")
                .putExtra("Bundle Key Content", "<div>ad</div><p>The Eagles won.</p><p>More</p>"));
        assertEquals("Share on Twitter", screen.getSupportActionBar().getTitle());
        assertEquals("@juan", text(screen, R.id.pinoyhoops_activity_share_textview_profile_name).getText().toString());
        assertEquals("Eagles win", text(screen, R.id.pinoyhoops_view_share_item_textview_title).getText().toString());
        EditText message = (EditText) screen.findViewById(R.id.pinoyhoops_activity_share_edittext_message);
        message.setText("Go Eagles");
        // The count is read right after setText, so it already reflects the typed message.
        assertEquals("108", text(screen, R.id.pinoyhoops_activity_share_textview_current_character_count).getText().toString());

        shadowOf(screen).clickMenuItem(R.id.pinoyhoops_menu_share_submit);
        await(screen::isFinishing);
        assertEquals("Shared successfully.", ShadowToast.getTextOfLatestToast());
        String posts = http("/social/posts", "token-juan");
        // The posted description is the first paragraph's text, with the leading div left out.
        assertTrue(posts, posts.contains("{\"type\":\"twitter\",\"message\":\"Go Eagles\",\"link\":\"https://news.example/eagles\","
                + "\"title\":\"Eagles win\",\"description\":\"The Eagles won.\""));
    }

    @Test
    public void shareImageOnAnExpiredSessionSignsInAgainAndPosts() throws Exception {
        expiredSession();
        // A 20 by 10 bitmap filled with a single colour, encoded by BitmapUtils into the string
        // the share screen reads.
        Bitmap card = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        card.eraseColor(0xff0d47a1);
        ShareActivity screen = start(ShareActivity.class, new Intent()
                .putExtra("Intent Key Social Media", 1)
                .putExtra("Bundle Key Image", BitmapUtils.encodeBitmap(card)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pinoyhoops_activity_share_imageview_content).getVisibility());
        // An image share shows the picture and hides the article item.
        assertEquals(View.GONE, screen.findViewById(R.id.pinoyhoops_activity_share_item).getVisibility());
        ((EditText) screen.findViewById(R.id.pinoyhoops_activity_share_edittext_message)).setText("Final score");

        shadowOf(screen).clickMenuItem(R.id.pinoyhoops_menu_share_submit);
        // The share goes out with the expired token, so the prompt comes up instead of a finished
        // share.
        await(this::ssoPrompt);
        dialog().findViewById(R.id.pinoyhoops_view_sso_textview_signin).performClick();
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        logIn("token-maria");
        // After the sign-in, the pending share is sent again under maria's token.
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        await(screen::isFinishing);
        assertTrue(http("/social/posts", "token-maria").contains("\"type\":\"facebook\",\"message\":\"Final score\""));
    }
}
