/*
 * Handles UpdaterService results for MainActivity. For status -1 or 2 it stops the splash
 * countdown, closes the splash dialog, opens UpdaterActivity and finishes MainActivity, and it
 * ignores every other status.
 */
package torbetec.client.android.main.activity;

import android.content.Intent;

import ph.com.calmebex.updater.UpdaterActivity;
import ph.com.calmebex.updater.UpdaterService;

import torbetec.client.android.common.util.DialogUtils;

class AppUpdateListener implements UpdaterService.UpdateListener {
    final MainActivity mainActivity;

    AppUpdateListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onUpdateReceived(int status) {
        if (status == -1 || status == 2) {
            // The timer is cancelled first so that it cannot try to dismiss the splash after the
            // activity has been replaced by the updater.
            mainActivity.cancelSplashTimer();
            DialogUtils.dismissDialog(mainActivity.splashDialog);
            Intent updaterIntent = new Intent(mainActivity, UpdaterActivity.class);
            mainActivity.startActivity(updaterIntent);
            mainActivity.finish();
        }
    }
}
