package com.selvarex.ssohelper.web;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page loads and hides it once the page is done. Subclasses that
 * take file uploads override openFileChooser.
 */
public class CustomWebChromeClient extends WebChromeClient {

    private ProgressBar progressBar;

    public CustomWebChromeClient(WebView webView, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by WebViews before Lollipop for an upload field; no chooser unless a subclass adds one.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
    }
}
