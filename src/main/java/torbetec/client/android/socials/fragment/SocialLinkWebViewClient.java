/*
 * Steers the linking WebView by turning page titles and URLs into calls on SocialLinkFragment and
 * its presenter. onPageFinished treats a page titled Success or Failed as the end of the flow and
 * otherwise injects script that sends the page HTML back through processHTML, which hands it to
 * handleHTML on the main thread to spot an invalid token or a provider error.
 * shouldOverrideUrlLoading keeps the Twitter authorize step and the final token redirect inside
 * the WebView with the auth headers, saving the oauth_token in the fragment in between.
 */
package torbetec.client.android.socials.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import torbetec.client.android.common.util.UrlUtils;
import torbetec.client.android.socials.web.HtmlCaptureWebViewClient;

class SocialLinkWebViewClient extends HtmlCaptureWebViewClient {

    final SocialLinkFragment fragment;

    SocialLinkWebViewClient(SocialLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The title match ignores case; Success starts the presenter's linked-accounts request
        // rather than closing directly.
        if ("Success".equalsIgnoreCase(view.getTitle())) {

            fragment.presenter.startLogin();

        } else if ("Failed".equalsIgnoreCase(view.getTitle())) {

            fragment.showDefaultError();
            fragment.closeView();

        } else {

            // The script wraps the html element's inner HTML in head tags and passes it to
            // HTMLOUT.processHTML, the bridge the fragment installed.
            fragment.mWebView.loadUrl(
                    "javascript:window.HTMLOUT.processHTML('<head>'" +
                            "+document.getElementsByTagName('html')[0].innerHTML" +
                            "+'</head>');");
        }
    }

    @JavascriptInterface
    @Override
    public void processHTML(String html) {

        // The bridge calls this on its own thread; the dialog and the toast need the UI thread.
        fragment.mWebView.post(new HtmlResultRunnable(this, html));
    }

    final void handleHTML(String html) {

        // Looks for JSON error fragments in the page text: an invalid access token logs out and
        // asks for a new session, a provider exception ends the flow with the default error, and
        // any other page is ignored.
        if (html != null && !TextUtils.isEmpty(html)) {
            if (html.contains("\"message\":\"Invalid Access Token\"")) {

                fragment.presenter.startLogout();

                fragment.showSessionExpiredDialog();

            } else if (html.contains("\"name\":\"FacebookApiException\"")) {

                fragment.showDefaultError();
                fragment.closeView();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        boolean isProcessed = false;
        Uri uri = Uri.parse(url);

        // A URL without a query gives an empty string, so the contains check below needs no null
        // test.
        String query = uri.getQuery() != null ? uri.getQuery() : "";

        // Any URL with this parameter overwrites the saved token; for example ...?oauth_token=abc
        // stores abc.
        if (query.contains("oauth_token")) {
            fragment.oauthToken = uri.getQueryParameter("oauth_token");
        }

        // The exact bare URL gets the saved token appended as a query by UrlUtils.toQueryString,
        // e.g. from {oauth_token=abc}, before it is reloaded with the headers.
        if (url.equals("https://twitter.com/oauth/authorize")) {

            Map<String, String> params = new HashMap<String, String>();
            params.put("oauth_token", fragment.oauthToken);

            url += UrlUtils.toQueryString(params);

            fragment.loadUrl(url, fragment.requestHeaders);
            isProcessed = true;

        } else if (url.startsWith("https://twitter.com/oauth/authorize")) {

            // Other URLs starting with the authorize URL are reloaded unchanged but with the auth
            // headers.
            fragment.loadUrl(url, fragment.requestHeaders);
            isProcessed = true;

        } else if ("linking.service.example".equalsIgnoreCase(uri.getHost()) &&
                url.contains("access_token")) {

            // A redirect to the linking host that carries access_token is reloaded over https with
            // the headers, with progress shown until the presenter hides it.
            fragment.showProgress();
            fragment.loadUrl(uri.buildUpon().scheme("https").build().toString(),
                    fragment.requestHeaders);
            isProcessed = true;

        }

        // true tells the WebView this client handled the URL; false lets it load the URL itself.
        return isProcessed;
    }
}
