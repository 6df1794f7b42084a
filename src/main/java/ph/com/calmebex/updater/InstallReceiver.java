/*
 * Reacts to an install broadcast by asking the current UpdaterListActivity, if one exists, to
 * update its list for the package named in the Intent's data string. The list is touched only when
 * the receiving context is that activity.
 */
package ph.com.calmebex.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

public class InstallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		Logger.logDebug(intent.getAction() + "");

		String packageName = intent.getDataString();

		Logger.logVerbose("Received install package broadcast");

		if (context instanceof UpdaterListActivity) {
			UpdaterListActivity currentNewsListActivity = UpdaterListActivity
				.getInstance();

			if (currentNewsListActivity != null) {
				Logger.logVerbose("current activity is not null. Remove " + packageName);
				currentNewsListActivity.updateNewInstalledInList(packageName);
			}
		}
	}
}
