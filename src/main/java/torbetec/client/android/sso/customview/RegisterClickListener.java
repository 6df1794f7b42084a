/*
 * Register button handler: closes the dialog, then opens the web registration screen for a result
 * from whichever host built the dialog.
 */
package torbetec.client.android.sso.customview;

import android.content.Intent;
import android.view.View;

import torbetec.client.android.sso.activity.PinoyHoopsWebRegisterActivity;

class RegisterClickListener implements View.OnClickListener {

    final SsoDialog dialog;

    RegisterClickListener(SsoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Each SsoDialog constructor sets only one host, and the activity is checked first; the
        // result returns to that host's onActivityResult with request code 101.
        if (dialog.hostActivity != null) {
            Intent intent = new Intent(dialog.hostActivity, PinoyHoopsWebRegisterActivity.class);
            dialog.hostActivity.startActivityForResult(intent, 101);
        } else if (dialog.hostFragment != null) {
            Intent intent = new Intent(dialog.hostFragment.getContext(), PinoyHoopsWebRegisterActivity.class);
            dialog.hostFragment.startActivityForResult(intent, 101);
        }
    }
}
