package torbetec.client.android.socials.fragment;

/**
 * Hands the captured page to SocialLinkWebViewClient.handleHTML on the UI thread.
 */
class HtmlResultRunnable implements Runnable {

    final SocialLinkWebViewClient client;
    final String html;

    HtmlResultRunnable(SocialLinkWebViewClient client, String html) {
        this.client = client;
        this.html = html;
    }

    @Override
    public void run() {
        client.handleHTML(html);
    }
}
