/*
 * Runs the web-based account-linking flow for one social network in a WebView and serves as the
 * SocialLinkView that SocialLinkPresenterImpl drives. onAttach reads the network from the
 * arguments, takes the auth headers and registers a new presenter on the host activity, which must
 * implement EventListenerHost. onCreateView then binds the WebView, creates the
 * SocialLinkWebViewClient, configures the WebView, asks the presenter to load the linking page and
 * builds the progress and session-expired dialogs. The web client and presenter report back
 * through the view methods here, which toast, show or dismiss dialogs and finish the activity;
 * onDestroyView unregisters the presenter.
 */
package torbetec.client.android.socials.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Map;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseFragment;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.socials.presenter.SocialLinkPresenter;
import torbetec.client.android.socials.presenter.impl.SocialLinkPresenterImpl;
import torbetec.client.android.socials.view.SocialLinkView;
import torbetec.client.android.socials.web.HtmlCaptureWebViewClient;
import torbetec.client.android.sso.customview.SsoDialog;

public class SocialLinkFragment extends BaseFragment implements SocialLinkView {

    private static final String TAG = SocialLinkFragment.class.getSimpleName();

    /**
     * Built from the package name and class name; newInstance writes it and readArguments reads it
     * back.
     */
    private static final String KEY_SOCIAL_NETWORK =
            PinoyHoopsApplication.packageName + "." + TAG
                    + ".BUNDLE_KEY_SOCIAL_NETWORK";

    private ProgressDialog progressDialog;
    private SsoDialog ssoDialog;

    private Context context;
    private Activity activity;
    private String socialNetwork;
    private EventListenerHost host;
    private HtmlCaptureWebViewClient webViewClient;
    /**
     * Package-private so SocialLinkWebViewClient, in the same package, can call the presenter and
     * reuse requestHeaders.
     */
    SocialLinkPresenter presenter;
    Map<String, String> requestHeaders;

    /**
     * Written by the web client from an oauth_token query parameter and appended by it to the bare
     * Twitter authorize URL; null until such a URL has been seen.
     */
    String oauthToken;

    @Bind(R.id.pinoyhoops_view_webview_webview)
    WebView mWebView;

    /**
     * Keeping the network in the arguments bundle lets it survive fragment recreation; onAttach
     * reads it back.
     */
    public static SocialLinkFragment newInstance(String socialNetwork) {

        SocialLinkFragment fragment = new SocialLinkFragment();

        Bundle args = new Bundle();
        args.putString(KEY_SOCIAL_NETWORK, socialNetwork);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns the dialog it was given, so the caller can reassign without creating another object.
     */
    private static ProgressDialog configureDialog(ProgressDialog dialog,
            String title, String message, boolean cancelable) {

        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);

        return dialog;
    }

    private ProgressDialog createProgressDialog(Context context, String title,
            String message) {

        ProgressDialog dialog = new ProgressDialog(context);
        // Not cancelable, so the user can't dismiss the linking progress; it closes through
        // hideProgress.
        dialog = configureDialog(dialog, title, message, false);

        return dialog;
    }

    private void readArguments(Activity activity) {

        // The activity is kept both as activity, for setResult, and as context, for toasts and
        // dialogs.
        this.activity = activity;
        this.context = activity;

        Bundle args = getArguments();

        if (args != null) {
            socialNetwork = args.getString(KEY_SOCIAL_NETWORK);
        }

        // The same auth header map the presenter reads; the web client sends it with every URL it
        // reloads itself.
        requestHeaders = PinoyHoopsApplication.getRequestConfig().getAuthParams();
    }

    public static void clearCookies(Context context) {
        // From API 22, removeAllCookies with a null callback and flush do the work; older versions
        // go through CookieSyncManager, which createInstance sets up before use, and sync writes
        // the removals out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager
                    .createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    private void attachPresenter(Activity activity) {

        // The cast throws ClassCastException if the host activity doesn't implement
        // EventListenerHost; the presenter must likewise be an EventListener, which
        // SocialLinkPresenterImpl is.
        host = (EventListenerHost) activity;
        presenter = new SocialLinkPresenterImpl(host, this);
        // onDestroyView removes this same presenter instance from the host.
        host.addListener((EventListener) presenter);
    }

    private void showToast(String message) {

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    private void initWebViewClient() {

        // Must run before setupWebView, which installs this client both as the page client and as
        // the JavaScript bridge.
        webViewClient = new SocialLinkWebViewClient(this);
    }

    @SuppressLint("AddJavascriptInterface")
    private void setupWebView() {

        // Clearing cache, history and cookies and disabling caching and saved form data makes each
        // linking attempt start without stored pages, form data or cookies from an earlier one.
        mWebView.clearCache(true);
        mWebView.clearHistory();

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is needed for the HTMLOUT bridge that the web client's injected script calls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled(false);

        clearCookies(getActivity());

        // Exposes the client to page scripts as window.HTMLOUT; only its @JavascriptInterface
        // methods, here processHTML, can be called from the page.
        mWebView.addJavascriptInterface(webViewClient, "HTMLOUT");
        mWebView.setWebViewClient(webViewClient);

        // Starts loading the linking page; from here the flow is driven by the web client's
        // callbacks.
        presenter.linkAccount(socialNetwork);
    }

    private void initDialogs() {

        // The web client's callbacks run on the main thread after onCreateView returns, so these
        // dialogs exist before showProgress or showSessionExpiredDialog can be reached from them.
        String progressTitle = String.format(
                getString(
                        R.string.pinoyhoops_string_social_link_linking_progress_dialog_title),
                socialNetwork);
        String progressMessage =
                getString(R.string.pinoyhoops_string_progress_dialog_message);
        progressDialog = createProgressDialog(context, progressTitle,
                progressMessage);

        String message = getString(
                R.string.pinoyhoops_string_sso_dialog_title_session_has_expired);
        // On dismissal SocialLinkSsoListener finishes the activity.
        ssoDialog = new SsoDialog(this, message, null,
                new SocialLinkSsoListener(this));
    }

    /**
     * Package-private so the web client can report a failed page or a provider error.
     */
    final void showDefaultError() {

        showToast(context.getString(
                R.string.pinoyhoops_string_spiel_default_error));
    }

    public void showProgress() {

        DialogUtils.showDialog(progressDialog);
    }

    @Override
    public void loadUrl(String url, Map<String, String> requestHeaders) {

        mWebView.loadUrl(url, requestHeaders);
    }

    @Override
    public void hideProgress() {

        DialogUtils.dismissDialog(progressDialog);
    }

    @Override
    public void closeView() {

        // getActivity is null once detached, so a late call does nothing instead of throwing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setResultOk() {

        // Uses the activity stored at attach time; a caller that started it for a result gets
        // RESULT_OK when it finishes.
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void showSessionExpiredDialog() {

        DialogUtils.showDialog(ssoDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 101 together with RESULT_OK finishes the activity; every other result
        // is ignored.
        if (101 == requestCode
                && Activity.RESULT_OK == resultCode) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // Arguments are read before the presenter is attached, and onCreateView needs both
        // socialNetwork and presenter to be set.
        readArguments(activity);
        attachPresenter(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater
                .inflate(R.layout.pinoyhoops_view_webview, container, false);
        // Binds against the freshly inflated view, since getView is still null here, so mWebView
        // is ready for setupWebView below.
        ButterKnife.bind(this, view);

        initWebViewClient();
        setupWebView();
        initDialogs();

        return view;
    }

    @Override
    public void onDestroyView() {

        // Stops the presenter receiving host events once the view is gone; host was set in
        // onAttach.
        host.removeListener((EventListener) presenter);

        super.onDestroyView();
    }

}
