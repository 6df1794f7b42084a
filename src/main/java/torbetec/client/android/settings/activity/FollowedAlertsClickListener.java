/*
 * Handles a tap on the followed-teams alert radio button. Signed-in users get alert setting 2
 * saved. Signed-out users have the choice undone and are shown the sign-in dialog instead.
 */
package torbetec.client.android.settings.activity;

import android.view.View;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.util.DialogUtils;

class FollowedAlertsClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    FollowedAlertsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()){
            PinoyHoopsApplication.getPrefs().trackEvent("alarms_select_followedteams");
            activity.presenter.saveAlertSelection(2);
        }
        else {
            // The tap has already checked this button, so all-games is checked again. This keeps
            // the screen matching the stored setting, which is left unchanged.
            activity.mAlertAllRadioButton.setChecked(true);
            // After sign-in, case 102 in onActivityResult only refreshes the switches, so the
            // followed-teams choice takes effect only on a later tap.
            activity.pendingAction = 102;
            activity.ssoDialog.setTitleText(
                    activity.getString(R.string.pinoyhoops_string_sso_dialog_title_generic));
            activity.ssoDialog.setMessageText(null);
            DialogUtils.showDialog(activity.ssoDialog);
        }
    }

}
