/*
 * Dismisses MainActivity's splash dialog as soon as it is clicked, so the user can close it before
 * SplashCountDownTimer finishes.
 */
package torbetec.client.android.main.activity;

import android.view.View;

import torbetec.client.android.common.util.DialogUtils;

class SplashDialogClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    SplashDialogClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog(mainActivity.splashDialog);
    }
}
