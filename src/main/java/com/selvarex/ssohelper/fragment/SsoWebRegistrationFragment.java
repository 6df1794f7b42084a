/*
 * Runs the web registration flow and exchanges its result for a token. initialize builds
 * AppClientInfo from the client id and secret in the arguments, and setWebView loads the
 * registration URL for the client id. When a navigation URL contains "/done", getToken reads its
 * "code" query parameter and asks SsoHelper for a token. onGetTokenListener forwards each outcome
 * to the activity's OnWebRegistrationListener, and a URL containing "abandoned=1" reports
 * cancellation instead.
 */
package com.selvarex.ssohelper.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvarex.ssohelper.constant.SsoUrls;
import com.selvarex.ssohelper.error.ApigeeErrorMessage;
import com.selvarex.ssohelper.error.ApigeeFaultMessage;
import com.selvarex.ssohelper.listener.OnGetTokenListener;
import com.selvarex.ssohelper.listener.OnWebRegistrationListener;
import com.selvarex.ssohelper.main.SsoHelper;
import com.selvarex.ssohelper.model.AppClientInfo;
import com.selvarex.ssohelper.model.GetTokenResponse;
import com.selvarex.ssohelper.network.model.BasicHttpResponse;
import com.selvarex.ssohelper.utility.NetworkUtility;
import com.selvarex.ssohelper.utility.SsoHelperLog;
import com.selvarex.ssohelper.web.CustomWebChromeClient;

public class SsoWebRegistrationFragment extends SsoWebFragment {

    static final String TAG = SsoWebRegistrationFragment.class.getSimpleName();
    OnWebRegistrationListener listener;
    public static final String KEY_CLIENT_ID = "Web Registration Client Id Key";
    public static final String KEY_CLIENT_SECRET = "Web Registration Client Secret";
    public static final String KEY_IS_PROD = "Web Registration Is Prod";

    public static final String QUERY_KEY_CODE = "code";
    private static final String DEFAULT_DONE_URL = "/done";
    private static final String DEFAULT_ABANDONED_URL = "abandoned=1";

    private String clientId;
    private String clientSecret;
    private AppClientInfo info;
    private boolean isProd;

    /**
     * For ".../done?code=abc" the code is "abc"; with no code parameter, null is passed on.
     * Exceptions from parsing or from SsoHelper are printed and not reported to the listener.
     */
    final void getToken(String url) {
        try {
            Uri uri = Uri.parse(url);
            String code = uri.getQueryParameter(QUERY_KEY_CODE);
            // A new SsoHelper is built for each call from the activity, the client info and the
            // environment flag.
            SsoHelper ssoHelper = new SsoHelper(getActivity(), info, isProd);
            ssoHelper.getToken(code, onGetTokenListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each token outcome to the matching registration listener method; onUnknownError drops
     * the response and calls onTokenUnknownError without it.
     */
    OnGetTokenListener onGetTokenListener = new OnGetTokenListener() {
        @Override
        public void onSuccess(GetTokenResponse response) {
            listener.onSuccess(response);
        }

        @Override
        public void onApigeeErrorMessage(ApigeeErrorMessage apigeeErrorMessage) {
            listener.onTokenApigeeError(apigeeErrorMessage);
        }

        @Override
        public void onApigeeFaultMessage(ApigeeFaultMessage apigeeFaultMessage) {
            listener.onTokenApigeeFault(apigeeFaultMessage);
        }

        @Override
        public void onServerIsDown() {
            listener.onServerIsDown();
        }

        @Override
        public void onNoInternet() {
            listener.onNoInternet();
        }

        @Override
        public void onUnknownError(BasicHttpResponse response) {
            listener.onTokenUnknownError();
        }

        @Override
        public void onInvalidMissingField() {
            listener.onTokenInvalidMissingField();
        }
    };

    public static SsoWebRegistrationFragment newInstance(Bundle bundle) {
        SsoWebRegistrationFragment fragment = new SsoWebRegistrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialize() {
        Bundle bundle = getArguments();
        // Without arguments, info stays null and clientId is null when the URL is built.
        if (bundle != null) {
            clientId = bundle.getString(KEY_CLIENT_ID);
            clientSecret = bundle.getString(KEY_CLIENT_SECRET);
            // The secret is used only here, for the later token request; the page URL uses the
            // client id alone.
            info = new AppClientInfo(clientId, clientSecret);
            isProd = bundle.getBoolean(KEY_IS_PROD);
        }
    }

    @Override
    protected boolean isProd() {
        return isProd;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnWebRegistrationListener) activity;
        } catch (ClassCastException e) {
            SsoHelperLog.e(TAG, "Activity must implement " + TAG + " class. Closing activity now.");
            activity.finish();
        }
    }

    @Override
    protected void setWebView() {
        String url = SsoUrls.getWebRegistrationURL(clientId, isProd);
        ssoWebView.loadUrl(url);
        ssoWebView.setWebChromeClient(new CustomWebChromeClient(ssoWebView, progressBar));
        ssoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are reported as server down when a connection exists, and as no internet
                // otherwise.
                if (NetworkUtility.isConnectedToInternet(view.getContext())) {
                    listener.onServerIsDown();
                } else {
                    listener.onNoInternet();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                SsoHelperLog.d(TAG, url);
                // The done marker is checked first, so a URL that also contains "abandoned=1"
                // starts the token request.
                if (url.contains(DEFAULT_DONE_URL)) {
                    getToken(url);
                } else if (url.contains(DEFAULT_ABANDONED_URL)) {
                    listener.onResultCancelled();
                } else {
                    return false;
                }

                // Both handled cases return true, so the WebView does not load the done or
                // abandoned URL.
                return true;
            }
        });
    }
}
