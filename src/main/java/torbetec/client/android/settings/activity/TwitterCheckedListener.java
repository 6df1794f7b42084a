/*
 * Reacts to the Twitter link switch in settings. A switch turned on starts linking when the user
 * is signed in and not yet linked. If the user is signed out, it records a pending link and shows
 * the sign-in dialog for onActivityResult to resume. A switch turned off unlinks only when an
 * account is currently linked.
 */
package torbetec.client.android.settings.activity;

import android.widget.CompoundButton;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.socials.activity.SocialLinkActivity;

class TwitterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    TwitterCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Resets the switches to the stored link state first. A change made here runs this
        // listener again, and that nested call finds nothing to link or unlink for the stored
        // state.
        activity.updateLinkSwitches();
        if (isChecked) {
            if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()){
                if (!PinoyHoopsApplication.getRequestConfig().isTwitterLinked()){
                    activity.pendingSocial = "Twitter";
                    SocialLinkActivity.start(activity, "Twitter", false);
                }
            }
            else {
                // Code 101 with pendingSocial "Twitter" makes onActivityResult start the Twitter
                // link once sign-in succeeds.
                activity.pendingAction = 101;
                activity.pendingSocial = "Twitter";
                activity.ssoDialog.setTitleText(
                        activity.getString(R.string.pinoyhoops_string_sso_dialog_title_generic));
                activity.ssoDialog.setMessageText(null);
                DialogUtils.showDialog(activity.ssoDialog);
            }
        }
        else {
            if (PinoyHoopsApplication.getRequestConfig().isTwitterLinked()){
                activity.unlinkAccount("Twitter");

            }
        }
    }

}
