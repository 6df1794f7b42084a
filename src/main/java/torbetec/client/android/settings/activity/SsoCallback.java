/*
 * Rebinds the settings listeners when the sign-in dialog closes, so the switches again show the
 * stored link state.
 */
package torbetec.client.android.settings.activity;

import torbetec.client.android.sso.customview.SsoDismissListener;

class SsoCallback implements SsoDismissListener {

    final SettingsActivity activity;

    SsoCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.bindListeners();
    }
}
