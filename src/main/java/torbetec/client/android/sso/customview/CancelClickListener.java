/*
 * Cancel button handler: closes the dialog, then tells its dismiss listener, if one was given,
 * that the prompt was dismissed.
 */
package torbetec.client.android.sso.customview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SsoDialog dialog;

    CancelClickListener(SsoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismissed();
        }
    }
}
