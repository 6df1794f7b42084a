/*
 * WebViewClient with a JavaScript-callable processHTML that ignores its input unless a subclass
 * overrides it.
 */
package torbetec.client.android.socials.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

public class HtmlCaptureWebViewClient extends WebViewClient {
    @JavascriptInterface
    public void processHTML(String html) {

    }
}
