/*
 * Closes MainActivity's splash dialog when the countdown ends, and ticks do nothing. MainActivity
 * creates it with 2000 ms and 1000 ms, so the splash closes after about two seconds unless the
 * timer is cancelled first.
 */
package torbetec.client.android.main.activity;

import android.os.CountDownTimer;

import torbetec.client.android.common.util.DialogUtils;

class SplashCountDownTimer extends CountDownTimer {
    final MainActivity mainActivity;

    SplashCountDownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        DialogUtils.dismissDialog(mainActivity.splashDialog);
    }
}
