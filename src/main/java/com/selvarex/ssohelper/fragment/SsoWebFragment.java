/*
 * Base fragment for the web flows: onCreateView inflates sso_fragment_web, then calls initialize,
 * initViews and setWebView in that order. This way subclasses read their arguments before the
 * views are set up, and the WebView and progress bar exist before setWebView loads a page.
 * Subclasses supply isProd, which initViews uses to decide whether to turn on WebView debugging.
 */
package com.selvarex.ssohelper.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.selvarex.ssohelper.R;

public abstract class SsoWebFragment extends Fragment {

    protected ProgressBar progressBar;
    protected WebView ssoWebView;

    protected abstract void initialize();

    protected abstract boolean isProd();

    protected abstract void setWebView();

    protected void initViews(View view) {
        // CookieManager is app-wide, so clearing it here starts each flow without cookies from an
        // earlier session.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        ssoWebView = (WebView) view.findViewById(R.id.sso_fragment_web_webview_content);
        // Script is on for the web pages, but they may not open windows on their own, and
        // passwords and form data are not saved.
        ssoWebView.getSettings().setJavaScriptEnabled(true);
        ssoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        ssoWebView.getSettings().setSavePassword(false);
        ssoWebView.getSettings().setSaveFormData(false);

        // Debugging is turned on only for non-production builds on API 19 and above; the call is
        // static, so it covers every WebView in the app.
        if (!isProd() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        progressBar = (ProgressBar) view.findViewById(R.id.sso_fragment_web_progressbar_loading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.sso_fragment_web, null);
        // initialize must run first because initViews calls isProd and setWebView uses the
        // argument values.
        initialize();
        initViews(view);
        setWebView();
        return view;
    }


}
