/*
 * Reacts to the Facebook link switch in settings. A switch turned on starts linking when the user
 * is signed in and not yet linked. If the user is signed out, it records a pending link and shows
 * the sign-in dialog, which SettingsActivity.onActivityResult resumes later. A switch turned off
 * unlinks only when an account is currently linked.
 */
package torbetec.client.android.settings.activity;

import android.widget.CompoundButton;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.socials.activity.SocialLinkActivity;

class FacebookCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    FacebookCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Resets both switches to the stored link state, so the switch shows what is really
        // linked. If that changes this switch, the listener runs again with the stored state. That
        // nested call should find nothing to do, because linking needs "not linked" and unlinking
        // needs "linked".
        activity.updateLinkSwitches();
        if (isChecked) {
            if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()){
                if (!PinoyHoopsApplication.getRequestConfig().isFacebookLinked()){
                    // Records which network is being linked, so the activity knows which account
                    // the link flow belongs to.
                    activity.pendingSocial = "Facebook";
                    SocialLinkActivity.start(activity, "Facebook", false);
                }
            }
            else {
                // Code 101 tells onActivityResult to retry the link after a successful sign-in,
                // using pendingSocial to pick the network.
                activity.pendingAction = 101;
                activity.pendingSocial = "Facebook";
                activity.ssoDialog.setTitleText(
                        activity.getString(R.string.pinoyhoops_string_sso_dialog_title_generic));
                activity.ssoDialog.setMessageText(null);
                DialogUtils.showDialog(activity.ssoDialog);
            }
        }
        else {
            if (PinoyHoopsApplication.getRequestConfig().isFacebookLinked()){
                activity.unlinkAccount("Facebook");
            }
        }
    }
}
