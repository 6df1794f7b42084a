package torbetec.client.android.news.activity;

import torbetec.client.android.sso.customview.SsoDismissListener;

class NewsSsoListener implements SsoDismissListener {

    final NewsActivity activity;

    NewsSsoListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // The share is dropped; the reader stays open.
    }

}
