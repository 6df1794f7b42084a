/*
 * Reacts to package-added and package-replaced broadcasts by reporting installs of tracked
 * packages. It takes the package name from the intent data and checks it against the list kept by
 * SharedPreferencesHelper. For a listed package, it sets the shared NotificationUtil's status to
 * updated for a replace or newly installed for an add, stores the name, clears the shown-once flag
 * and posts the success notice. Unlisted packages, other actions and packages whose info cannot be
 * read only produce log output.
 */
package ph.com.calmebex.updater;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import logging.Logger;

import ph.com.calmebex.updater.utilities.SharedPreferencesHelper;

/**
 * Broadcast Receiver that listens to when a package is
 * added/replaced
 */
public class PackageReplacedReceiver extends BroadcastReceiver {
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private String packageName;

    @TargetApi(11)
    @Override
    public void onReceive(Context context, Intent intent) {
        mSharedPreferencesHelper    = SharedPreferencesHelper.getInstance(context);
        // The data string has the form "package:<name>", so substring(8) drops the eight-character
        // scheme, e.g. "package:com.example.app" becomes "com.example.app".
        packageName                 = intent.getDataString().substring(8);

        Logger.logVerbose("PackageName is: " + packageName);
        Logger.logError("intent.getDataString(): " + intent.getDataString());
        
        Logger.logInfo("context is: " + context);
        
        try {
            // Throws NameNotFoundException when the package is not installed, which skips all
            // notification work.
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            Logger.logVerbose(intent.getAction() + " on Version " + versionCode);

            // Make sure the shared instance exists
            NotificationUtil.getInstance(context);

            // A missing package list means no package is tracked, so no notice is posted.
            if (mSharedPreferencesHelper.getAllPackageNames() == null)
            {
                Logger.logInfo("Updated/Newly Downloaded app is not on the list.");
            } 
            else 
            {
                if (mSharedPreferencesHelper.getAllPackageNames() != null && mSharedPreferencesHelper.getAllPackageNames().contains(packageName))
                {
                    // Only the added and replaced actions lead to a notice; any other action
                    // delivered here is ignored.
                    if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()) || Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))
                    {
                        if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) 
                        {
                            Logger.logVerbose("App has been successfully updated. Success notif issued");

                            // Show success notification of the update
                            NotificationUtil.getInstance(context).status = NotificationUtil.STATUS_APK_UPDATED;
                        }
                        else
                        {
                            Logger.logVerbose("NEW app has been successfully installed.");
                            
                            NotificationUtil.getInstance(context).status =  NotificationUtil.STATUS_APK_NEWLY_INSTALLED;
                        }
                        
                        // These must be set before showNotification. packageName drives the title,
                        // icon and launch intent, and clearing the flag lets a new success notice
                        // post after an earlier one.
                        NotificationUtil.getInstance(context).packageName                   = packageName;
                        NotificationUtil.getInstance(context).isSuccessNotificationShownOnce = false;
                        NotificationUtil.getInstance(context).showNotification();
                        
                        Logger.logVerbose(" Success notification issued");
                    }
                }
            }
        } 
        catch (final PackageManager.NameNotFoundException exception) 
        {
            Logger.logError(intent.getAction() + " cannot fetch version code.");
        }
    }
}
