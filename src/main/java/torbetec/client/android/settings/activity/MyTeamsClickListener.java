/*
 * Opens the My Teams screen for signed-in users. Signed-out users instead get the sign-in dialog
 * with the followed-teams title and message, and pendingAction is set so the screen opens once
 * sign-in succeeds.
 */
package torbetec.client.android.settings.activity;

import android.content.Intent;
import android.view.View;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.myteams.activity.MyTeamsActivity;

class MyTeamsClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    MyTeamsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()){
            activity.startActivity(new Intent(activity, MyTeamsActivity.class));
        }
        else {
            // Code 100 makes onActivityResult start MyTeamsActivity after a successful sign-in.
            activity.pendingAction = 100;
            activity.ssoDialog.setTitleText(activity.getString(R.string.pinoyhoops_string_sso_dialog_title_followedteams));
            activity.ssoDialog.setMessageText(activity.getString(R.string.pinoyhoops_string_sso_dialog_message_followedteams));
            DialogUtils.showDialog(activity.ssoDialog);
        }
    }

}
