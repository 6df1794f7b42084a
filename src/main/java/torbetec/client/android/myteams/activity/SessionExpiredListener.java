/*
 * Closes MyTeamsActivity whenever the session-expired dialog built in setupDialogs is dismissed.
 */
package torbetec.client.android.myteams.activity;

import torbetec.client.android.sso.customview.SsoDismissListener;

class SessionExpiredListener implements SsoDismissListener {

    final MyTeamsActivity activity;

    SessionExpiredListener(MyTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.finish();
    }
}
