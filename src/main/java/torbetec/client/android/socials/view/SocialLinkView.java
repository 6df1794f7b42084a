/*
 * Screen operations the linking presenter drives: page loads, progress, closing, result and
 * session expiry.
 */
package torbetec.client.android.socials.view;

import java.util.Map;

public interface SocialLinkView {

    void loadUrl(String url, Map<String, String> requestHeaders);

    void hideProgress();

    void closeView();

    void setResultOk();

    void showSessionExpiredDialog();
}
