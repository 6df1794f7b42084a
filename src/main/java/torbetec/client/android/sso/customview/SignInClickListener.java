/*
 * Sign-in button handler: closes the dialog, then starts the web login screen for a result from
 * the activity or fragment that built it.
 */
package torbetec.client.android.sso.customview;

import android.content.Intent;
import android.view.View;

import torbetec.client.android.sso.activity.PinoyHoopsWebLoginActivity;

class SignInClickListener implements View.OnClickListener {

    final SsoDialog dialog;

    SignInClickListener(SsoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the cancel handler, this one never calls the dialog's dismiss listener, so only
        // the started screen's result reports what happened.
        dialog.dismiss();

        if (dialog.hostActivity != null) {
            Intent intent = new Intent(dialog.hostActivity, PinoyHoopsWebLoginActivity.class);
            dialog.hostActivity.startActivityForResult(intent, 101);
        } else if (dialog.hostFragment != null) {
            Intent intent = new Intent(dialog.hostFragment.getContext(), PinoyHoopsWebLoginActivity.class);
            dialog.hostFragment.startActivityForResult(intent, 101);

        }
    }
}
