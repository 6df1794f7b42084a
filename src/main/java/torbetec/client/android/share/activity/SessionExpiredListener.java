/*
 * Closes the share screen when the session-expired dialog built in ShareActivity is dismissed.
 */
package torbetec.client.android.share.activity;

import torbetec.client.android.sso.customview.SsoDismissListener;

class SessionExpiredListener implements SsoDismissListener {

    final ShareActivity activity;

    SessionExpiredListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.finish();
    }
}
