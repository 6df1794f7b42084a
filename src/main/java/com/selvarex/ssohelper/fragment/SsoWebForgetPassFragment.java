/*
 * Shows the forgotten-password web flow in the WebView set up by SsoWebFragment. initialize reads
 * the environment flag, and setWebView loads the endpoint URL and watches navigations. A URL
 * containing "login?src=forgot_password" reports success and one containing "abandoned=1" reports
 * cancellation to the hosting activity, which onAttach casts to OnWebForgetPassListener; load
 * errors are reported as server down or no internet, depending on connectivity.
 */
package com.selvarex.ssohelper.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvarex.ssohelper.constant.SsoUrls;
import com.selvarex.ssohelper.listener.OnWebForgetPassListener;
import com.selvarex.ssohelper.utility.NetworkUtility;
import com.selvarex.ssohelper.utility.SsoHelperLog;
import com.selvarex.ssohelper.web.CustomWebChromeClient;

public class SsoWebForgetPassFragment extends SsoWebFragment {

    static final String TAG = SsoWebForgetPassFragment.class.getSimpleName();
    OnWebForgetPassListener listener;
    public static final String KEY_IS_PROD = "Web Forget Password Is Prod";
    /**
     * Checked before the abandoned marker, so a URL that contains both reports success.
     */
    private static final String PASSWORD_CHANGED_URL = "login?src=forgot_password";
    private static final String DEFAULT_ABANDONED_URL = "abandoned=1";

    private boolean isProd;

    public static SsoWebForgetPassFragment newInstance(Bundle bundle) {
        SsoWebForgetPassFragment fragment = new SsoWebForgetPassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialize() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave isProd false.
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
            listener = (OnWebForgetPassListener) activity;
        } catch (ClassCastException e) {
            SsoHelperLog.e(TAG, "Activity must implement " + TAG + " class. Closing activity now.");
            activity.finish();
        }
    }

    @Override
    protected void setWebView() {
        // endpoint 5 is the forget password page
        String url = SsoUrls.getEndpointUrl(5, isProd);
        ssoWebView.loadUrl(url);
        ssoWebView.setWebChromeClient(new CustomWebChromeClient(ssoWebView, progressBar));
        ssoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A live connection means the page failed on the server side; otherwise the device
                // is offline.
                if (NetworkUtility.isConnectedToInternet(view.getContext())) {
                    listener.onServerIsDown();
                } else {
                    listener.onNoInternet();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                SsoHelperLog.d(TAG, url);
                // Both markers are matched as substrings anywhere in the URL, and handled URLs
                // return true so the WebView does not load them.
                if (url.contains(PASSWORD_CHANGED_URL)) {
                    listener.onSuccess();
                    return true;
                } else if (url.contains(DEFAULT_ABANDONED_URL)) {
                    listener.onResultCancelled();
                    return true;
                }
                return false;
            }
        });
    }
}
