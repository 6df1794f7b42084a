/*
 * Checks the sign-in SDK's native requests and web screens under Robolectric against a shared stub
 * HTTP server. For a native request the test hands SsoHelper a listener made by Call, a proxy that
 * records whichever callback arrives. The SDK starts HttpRequestIntentService, which awaitRequests
 * creates and feeds while idling the main looper until that record is filled; result then checks
 * the callback's name and returns its first argument. For a web screen, screen launches the
 * activity through SsoWebHelper from a bare host activity, submit posts the form of the page its
 * WebView loaded and returns the redirect, and follow hands that address to the WebView's client
 * and returns the result code once the screen finishes. A Call holds one answer, so each request
 * gets a new one.
 */
package com.selvarex.ssohelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvarex.ssohelper.activity.SsoWebEditProfileActivity;
import com.selvarex.ssohelper.activity.SsoWebForgetPassActivity;
import com.selvarex.ssohelper.activity.SsoWebRegistrationActivity;
import com.selvarex.ssohelper.activity.SsoWebSignInActivity;
import com.selvarex.ssohelper.listener.OnChangeProfileListener;
import com.selvarex.ssohelper.listener.OnGetOwnProfileListener;
import com.selvarex.ssohelper.listener.OnGetProfilesListener;
import com.selvarex.ssohelper.listener.OnGetTokenListener;
import com.selvarex.ssohelper.listener.OnNativeSignInListener;
import com.selvarex.ssohelper.listener.OnRefreshTokenListener;
import com.selvarex.ssohelper.main.SsoHelper;
import com.selvarex.ssohelper.main.SsoWebHelper;
import com.selvarex.ssohelper.model.AppClientInfo;
import com.selvarex.ssohelper.model.ChangeProfileRequirements;
import com.selvarex.ssohelper.model.ChangeProfileResponse;
import com.selvarex.ssohelper.model.GetTokenResponse;
import com.selvarex.ssohelper.model.NativeSignInResponse;
import com.selvarex.ssohelper.model.PrivateProfile;
import com.selvarex.ssohelper.model.RefreshTokenResponse;
import com.selvarex.ssohelper.model.SummaryProfile;
import com.selvarex.ssohelper.network.service.HttpRequestIntentService;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The SDK's jobs against the sign-in stand-in of the stub server (stubs/data/sso/users.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SsoHelperTest {
    /**
     * Client id and secret given to every helper and screen except the one in the unknown-client
     * test; its clientId is also passed explicitly to refreshToken and changeProfile.
     */
    private static final AppClientInfo CLIENT = new AppClientInfo("YOUR_SSO_CLIENT_ID", "YOUR_SSO_CLIENT_SECRET");
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole class, never stopped here; the tests rely on state it keeps
        // between requests, such as a code that can be redeemed once or a token revoked by a
        // refresh.
        server = StubServer.shared();
    }

    /** Records the one callback an SDK listener gets: its name and arguments. */
    static final class Call {
        /**
         * Stays null until a callback arrives, which is how result knows the request was answered;
         * if the SDK calls several methods on one proxy, the last one wins.
         */
        String name;
        Object[] args;

        @SuppressWarnings("unchecked")
        <T> T listener(Class<T> type) {
            // Every method of the interface lands in this one handler, so a single proxy can act
            // as any listener type; returning null suits methods declared void.
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, a) -> {
                name = method.getName();
                args = a;
                return null;
            });
        }

        <T> T result(String expected) {
            // If no callback came before awaitRequests gives up, name is still null and the
            // assertion below fails with it.
            awaitRequests(() -> name != null);
            assertEquals(expected, name);
            // The proxy receives a null argument array for a method without parameters, so such a
            // callback yields null; otherwise the first argument is the result, for example the
            // NativeSignInResponse carried by onSuccess.
            @SuppressWarnings("unchecked") T result = args == null ? null : (T) args[0];
            return result;
        }
    }

    /**
     * The host's part: creates HttpRequestIntentService as Android would, hands it each start the
     * SDK made, and runs the main looper until the condition holds.
     */
    static void awaitRequests(BooleanSupplier done) {
        Application app = RuntimeEnvironment.getApplication();
        // Created on the first intent and then reused, so later starts reach the same running
        // instance, as Android delivers them.
        ServiceController<HttpRequestIntentService> service = null;
        int startId = 0;
        // At most 400 rounds of about 10 ms of sleep each, so roughly four seconds or more;
        // running out is not an error here, because the caller's own assertion reports it.
        for (int n = 0; n < 400 && !done.getAsBoolean(); n++) {
            // Drains all the service starts recorded since the previous round.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                if (service == null) service = Robolectric.buildService(HttpRequestIntentService.class, intent).create();
                // Start ids count 1, 2, 3 within one wait, the way Android numbers successive
                // starts.
                service.withIntent(intent).startCommand(0, ++startId);
            }
            try {
                // Gives the service's worker time to finish its HTTP request before the main
                // looper is drained.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs the tasks posted to the main thread, so callbacks delivered there reach the
            // Call.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static SsoHelper helper() {
        // The fourth argument is the stub server's profile address, so the SDK's requests go to
        // the stub; tests that need another target build their own SsoHelper.
        return new SsoHelper(RuntimeEnvironment.getApplication(), CLIENT, true, server.url() + "/sso/accounts/profile");
    }

    private static NativeSignInResponse signIn(String user, String password) {
        Call call = new Call();
        helper().nativeSignIn(user, password, call.listener(OnNativeSignInListener.class));
        // Returns what onSuccess carried; any other callback fails the assertion inside result.
        return call.result("onSuccess");
    }

    /** The page's part: posts a form of the page the WebView shows and returns where it redirects. */
    private static String submit(String pageUrl, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        // Not following the redirect keeps the 302 and its Location header, which is the address
        // the WebView would be sent to next.
        connection.setInstanceFollowRedirects(false);
        // Enabling output makes HttpURLConnection send a POST, with the form as its body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than a redirect fails the test here.
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    /** Starts the screen through SsoWebHelper, as the app does, and returns it with its WebView. */
    private static Activity screen(java.util.function.Consumer<SsoWebHelper> start, Class<? extends Activity> type) {
        // A bare activity plays the app's part, so SsoWebHelper starts its screen from a real
        // Activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(new SsoWebHelper(host, CLIENT, true));
        // Robolectric records the start instead of launching it; the intent is checked to target
        // the expected screen class and is then used to build that screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, after which the screen's WebView has loaded its
        // first page, which tests later read through getLastLoadedUrl.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        // Looked up by id in the activity's view tree.
        return (WebView) activity.findViewById(R.id.sso_fragment_web_webview_content);
    }

    /** Hands the fragment's client the URL the page goes to; the screen then finishes with a result. */
    private static int follow(Activity activity, String url) {
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Called directly, as if the page had navigated to this URL, so the screen's reaction to
        // that address is what gets tested.
        client.shouldOverrideUrlLoading(webView, url);
        // Waits until the screen finishes, feeding to the service any request it started on the
        // way, such as redeeming a code.
        awaitRequests(activity::isFinishing);
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void webSignInRedeemsTheCodeOfTheDonePage() throws Exception {
        Activity activity = screen(SsoWebHelper::webSignIn, SsoWebSignInActivity.class);
        // Submitting the credentials to the loaded page returns the done address the WebView would
        // be redirected to.
        String done = submit(shadowOf(webView(activity)).getLastLoadedUrl(), "username=juan&password=hoops123");

        // Following that address must end in success, and the access token in the result intent
        // must be one the server accepts for a profile lookup.
        assertEquals(SsoWebSignInActivity.RESULT_SUCCESS_LOGIN, follow(activity, done));
        Call call = new Call();
        helper().getOwnProfile(shadowOf(activity).getResultIntent().getStringExtra(SsoWebSignInActivity.KEY_ACCESS_TOKEN),
                call.listener(OnGetOwnProfileListener.class));
        // The email checks that the token belongs to the account that signed in.
        assertEquals("juan@example.com", call.<PrivateProfile>result("onSuccess").email);
    }

    @Test
    public void webSignInPageRedirectsAndDenial() {
        Activity activity = screen(helper -> helper.webSocialSignIn(com.selvarex.ssohelper.constant.SocialNetwork.FACEBOOK),
                SsoWebSignInActivity.class);
        String page = shadowOf(webView(activity)).getLastLoadedUrl();
        // Social sign-in loads a login page of its own per network; only the path is compared,
        // since the query is cut off at the first question mark.
        assertEquals(server.url() + "/sso/accounts/login/facebook", page.substring(0, page.indexOf('?')));
        // A navigation to the registration page ends the screen with the redirect-to-register
        // result instead of loading that page.
        assertEquals(SsoWebSignInActivity.RESULT_REDIRECT_REGISTER,
                follow(activity, server.url() + "/sso/accounts/register?client_id=YOUR_SSO_CLIENT_ID"));

        // A fresh screen is needed because the first one has finished; an error_reason parameter
        // on the accounts address ends it with the not-match failure.
        Activity denied = screen(SsoWebHelper::webSignIn, SsoWebSignInActivity.class);
        assertEquals(SsoWebSignInActivity.RESULT_FAIL_ID_URL_NOT_MATCH,
                follow(denied, server.url() + "/sso/accounts/?error_reason=apigee_denied"));
    }

    @Test
    public void webRegistrationSignsTheNewUserIn() throws Exception {
        Activity activity = screen(SsoWebHelper::webRegistration, SsoWebRegistrationActivity.class);
        // The form creates a new account, and following its done page must both register and sign
        // in.
        String done = submit(shadowOf(webView(activity)).getLastLoadedUrl(), "username=pedro&password=p4ss&email=pedro@example.com");

        assertEquals(SsoWebRegistrationActivity.RESULT_SUCCESS_REG_LOGIN, follow(activity, done));
        Activity abandoned = screen(SsoWebHelper::webRegistration, SsoWebRegistrationActivity.class);
        // Leaving through an address that carries abandoned=1 yields a plain cancel.
        assertEquals(Activity.RESULT_CANCELED, follow(abandoned, server.url() + "/sso/accounts/?abandoned=1"));
    }

    @Test
    public void webForgetPassEndsOnTheLoginPage() throws Exception {
        Activity activity = screen(SsoWebHelper::webForgetPass, SsoWebForgetPassActivity.class);
        // The reset form takes the username field, filled here with an email address; following
        // its redirect must end the screen with the pass-changed result.
        String next = submit(shadowOf(webView(activity)).getLastLoadedUrl(), "username=maria@example.com");

        assertEquals(SsoWebForgetPassActivity.RESULT_SUCCESS_PASS_CHANGED, follow(activity, next));
    }

    @Test
    public void webEditProfileSavesTheNamesOfTheSession() throws Exception {
        // The profile screen needs a session key, so a native sign-in supplies one first.
        String sKey = signIn("maria", "court456").sKey;
        Activity activity = screen(helper -> helper.webEditProfile(sKey), SsoWebEditProfileActivity.class);
        String done = submit(shadowOf(webView(activity)).getLastLoadedUrl(), "first_name=Mariel&last_name=Santos");

        assertEquals(SsoWebEditProfileActivity.RESULT_SUCCESS_PROFILE_EDITED, follow(activity, done));
    }

    @Test
    public void nativeSignInChecksThePassword() {
        // A correct password gives a non-empty access token.
        assertNotEquals("", signIn("juan", "hoops123").accessToken);

        Call call = new Call();
        helper().nativeSignIn("juan", "wrong", call.listener(OnNativeSignInListener.class));
        // A wrong password must reach onIncorrectUsernamePassword rather than another callback.
        call.result("onIncorrectUsernamePassword");
    }

    @Test
    public void getTokenRedeemsACodeOnce() throws Exception {
        // Posting the credentials straight to the authorize page yields the redirect that carries
        // a code, with no WebView involved.
        String done = submit(server.url() + "/sso/accounts/authorize?client_id=YOUR_SSO_CLIENT_ID", "username=juan&password=hoops123");
        // Takes everything after code=; for example, a Location ending in ?code=abc gives abc,
        // which assumes the code is the last parameter.
        String code = done.substring(done.indexOf("code=") + 5);

        Call call = new Call();
        helper().getToken(code, call.listener(OnGetTokenListener.class));
        assertNotEquals("", call.<GetTokenResponse>result("onSuccess").refreshToken);
        Call again = new Call();
        helper().getToken(code, again.listener(OnGetTokenListener.class));
        // Redeeming the same code a second time is refused and reported through
        // onInvalidMissingField.
        again.result("onInvalidMissingField");
    }

    @Test
    public void refreshTokenSendsTheRefreshTokenAndRevokesTheOldOne() {
        NativeSignInResponse tokens = signIn("juan", "hoops123");

        Call call = new Call();
        helper().refreshToken(CLIENT.clientId, tokens.refreshToken, call.listener(OnRefreshTokenListener.class));
        RefreshTokenResponse refreshed = call.result("onSuccess");
        // The refreshed tokens keep the session key from the sign-in.
        assertEquals(tokens.sKey, refreshed.sKey);

        Call old = new Call();
        // The access token issued before the refresh is rejected now, and the already used refresh
        // token is rejected below as well.
        helper().getOwnProfile(tokens.accessToken, old.listener(OnGetOwnProfileListener.class));
        old.result("onApigeeFaultMessage");
        Call again = new Call();
        helper().refreshToken(CLIENT.clientId, tokens.refreshToken, again.listener(OnRefreshTokenListener.class));
        again.result("onApigeeFaultMessage");
    }

    @Test
    public void getProfilesAnswersEachId() {
        Call call = new Call();
        helper().getProfiles(signIn("juan", "hoops123").accessToken, new ArrayList<>(Arrays.asList("1001", "1002")),
                call.listener(OnGetProfilesListener.class));
        List<SummaryProfile> profiles = call.result("onSuccess");
        // Joining the two last names checks both entries at once, and checks that they come back
        // in the order of the requested ids.
        assertEquals("Dela Cruz, Santos", profiles.get(0).lastName + ", " + profiles.get(1).lastName);
    }

    @Test
    public void changeProfileSendsTheSessionKey() {
        NativeSignInResponse tokens = signIn("juan", "hoops123");

        Call call = new Call();
        // Only the first name is set, with an empty last name and a null third field; the first
        // name must come back in the summary profile.
        helper().changeProfile(CLIENT.clientId, tokens.sKey, new ChangeProfileRequirements("Johnny", "", null),
                call.listener(OnChangeProfileListener.class));
        assertEquals("Johnny", call.<ChangeProfileResponse>result("onSuccess").summaryProfile.firstName);
        Call named = new Call();
        // A first name outside ASCII must survive the request and response encodings unchanged.
        helper().changeProfile(CLIENT.clientId, tokens.sKey, new ChangeProfileRequirements("D\u01b0\u01a1ng", "", null),
                named.listener(OnChangeProfileListener.class));
        assertEquals("D\u01b0\u01a1ng", named.<ChangeProfileResponse>result("onSuccess").summaryProfile.firstName);
        Call bad = new Call();
        // An unknown session key must reach the malformed-key callback.
        helper().changeProfile(CLIENT.clientId, "no-such-session", new ChangeProfileRequirements("X", "", null),
                bad.listener(OnChangeProfileListener.class));
        bad.result("onBabbleMalformedSkeyToken");
    }

    @Test
    public void unknownClientGetsTheApigeeError() {
        Call call = new Call();
        // The three-argument constructor with a wrong secret; the server's refusal must arrive
        // through the error-message callback.
        new SsoHelper(RuntimeEnvironment.getApplication(), new AppClientInfo("YOUR_SSO_CLIENT_ID", "bad"), true)
                .nativeSignIn("juan", "hoops123", call.listener(OnNativeSignInListener.class));
        call.result("onApigeeErrorMessage");
    }

    @Test
    public void anErrorPageThatIsNotJsonIsAnUnknownError() {
        // The server has nothing at this address and answers 404 with an HTML page.
        SsoHelper gateway = new SsoHelper(RuntimeEnvironment.getApplication(), CLIENT, true, server.url() + "/gateway");
        Call call = new Call();
        // An error body that cannot be read as JSON must end in onUnknownError.
        gateway.changeProfile(CLIENT.clientId, "s", new ChangeProfileRequirements("A", "B", null), call.listener(OnChangeProfileListener.class));
        call.result("onUnknownError");
    }

    @Test
    public void noAnswerIsServerDownOrNoInternet() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SsoHelper down = new SsoHelper(RuntimeEnvironment.getApplication(), CLIENT, true, "http://127.0.0.1:" + closedPort + "/profile");
        Call call = new Call();
        down.changeProfile(CLIENT.clientId, "s", new ChangeProfileRequirements("A", "B", null), call.listener(OnChangeProfileListener.class));
        // A refused connection while a network is present counts as the server being down.
        call.result("onServerIsDown");

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the same request must report onNoInternet instead, so the network
        // state is what separates the two cases.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Call offline = new Call();
        down.changeProfile(CLIENT.clientId, "s", new ChangeProfileRequirements("A", "B", null), offline.listener(OnChangeProfileListener.class));
        offline.result("onNoInternet");
        Activity activity = screen(SsoWebHelper::webSignIn, SsoWebSignInActivity.class);
        // A load error handed to the sign-in screen's client ends it at once with the no-internet
        // result; the result code is read right away, with no waiting.
        shadowOf(webView(activity)).getWebViewClient().onReceivedError(webView(activity), -2, "offline", "");
        assertEquals(SsoWebSignInActivity.RESULT_FAIL_NO_INTERNET, shadowOf(activity).getResultCode());
    }
}
