/*
 * Handles a tap on the all-games alert radio button by logging an analytics event and storing
 * alert setting 1 through the presenter, with no sign-in check.
 */
package torbetec.client.android.settings.activity;

import android.view.View;

import torbetec.client.android.PinoyHoopsApplication;

class AllAlertsClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    AllAlertsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PinoyHoopsApplication.getPrefs().trackEvent("alarms_select_allgames");
        activity.presenter.saveAlertSelection(1);
    }
}
