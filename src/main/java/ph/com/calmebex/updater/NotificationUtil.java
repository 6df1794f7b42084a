/*
 * Builds and posts the updater's status notification, driven by the integer status field. Callers
 * set status, and for install results packageName, then call showNotification, which switches on
 * it. The result is an updates-available notice, a download progress bar, a tap-to-install prompt,
 * or an install-success notice. One NotificationCompat.Builder is reused for every state, so each
 * branch resets title, text, progress bar and content intent instead of relying on earlier values.
 * All posts use the same notification id from resources, so each new state replaces the previous
 * one. getInstance creates a shared instance lazily in sInstance.
 */
package ph.com.calmebex.updater;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import logging.Logger;

import java.io.File;

/**
 * Utility class to handle new update and progress notification
 */
public class NotificationUtil {
	/**
	 * Values for status; showNotification posts nothing for any other value, including the initial
	 * 0.
	 */
	public static final int STATUS_UPDATES_AVAILABLE = 1;
    public static final int STATUS_APK_DOWNLOADING = 2;
    public static final int STATUS_APK_DOWNLOAD_FINISHED = 3;
    public static final int STATUS_APK_UPDATED = 4;
    public static final int STATUS_APK_NEWLY_INSTALLED = 5;

    /**
     * Maximum of the progress bar, so progress is read as a percentage from 0 to 100.
     */
    private final int max = 100;

    /**
     * Drawable name that setIcon looks up with packageName as the default package.
     */
    private final String ICON_NAME = "updater_ic_launcher";
    private final String LOG_TAG = NotificationUtil.class.getSimpleName();
    /**
     * Channel id given to the builder and, on Android O and later, registered as a channel in the
     * constructor.
     */
    private static final String CHANNEL_ID = "updater";

    /**
     * Set after a success notice is posted, so repeated showNotification calls for
     * STATUS_APK_UPDATED or STATUS_APK_NEWLY_INSTALLED post it only once until a caller clears it.
     */
    protected boolean isSuccessNotificationShownOnce;
    /**
     * Opens UpdaterActivity; the available and downloading states restore it because the install
     * and success states replace the content intent.
     */
    private PendingIntent pendingIntentBackToUpdater;

    private Context mContext;
    private NotificationCompat.Builder mBuilder;
    public NotificationManager mNotifyMgr;

    /**
     * Every notify call uses this id, so each state overwrites the one shown before.
     */
    private int notificationId;

    /**
     * Holds the instance built with the Context of the first getInstance call; later calls reuse
     * it.
     */
    public static NotificationUtil sInstance;

    protected int progress = 0;
    public int status = 0;

    public boolean isInBackground;

    /**
     * Package whose install result is reported; getAppName, setIcon and
     * getContentIntentToNewPackage read it.
     */
    protected String packageName;
    /**
     * APK file name that launchInstallPrompt resolves to a path.
     */
    protected String filename;
    protected String stringUri;

    public NotificationUtil(Context context) {
        mContext = context;
        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and updates
        // it; FLAG_IMMUTABLE stops receivers from changing the intent.
        pendingIntentBackToUpdater = PendingIntent.getActivity(
                context, 0, new Intent(context, UpdaterActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        mBuilder.setContentIntent(pendingIntentBackToUpdater);

        mNotifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so older versions skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyMgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.updater_string_app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Start as empty strings so the lookups that read these fields never get null before a
        // caller assigns them.
        packageName         = "";
        filename            = "";
        stringUri           = "";

        notificationId = context.getResources().getInteger(R.integer.updater_notification_id);
    }

    /**
     * Not synchronized; after the first call the context argument is ignored and the existing
     * instance is returned.
     */
    public static NotificationUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationUtil(context);
        }

        return sInstance;
    }

    /**
     * Returns the label of packageName. It returns an empty string when the package is not
     * installed and "???" only if getApplicationInfo returned null.
     */
    private String getAppName() {
        PackageManager packageManager   = mContext.getPackageManager();
        String appName                  = "";

        try
        {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appName                         = (String)((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) : "???");

            Logger.logVerbose(LOG_TAG, "App name is: " + appName);
        }
        catch (final PackageManager.NameNotFoundException exception)
        {
            Logger.logVerbose(LOG_TAG, "Cannot get the application name.");
        }

        return appName;
    }

    /**
     * Opens the reported app through its launch intent; packages with no launchable activity fall
     * back to the updater activity.
     */
    private PendingIntent getContentIntentToNewPackage() {
        Intent toOtherLaunchIntent      = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (toOtherLaunchIntent == null) {
            return pendingIntentBackToUpdater;
        }
        PendingIntent toOtherAppIntent  = PendingIntent.getActivity(mContext, 0, toOtherLaunchIntent, PendingIntent.FLAG_IMMUTABLE);

        return toOtherAppIntent;
    }

    /**
     * Looks first in the Updates folder on external storage, then falls back to the app's internal
     * files directory.
     */
    private void launchInstallPrompt() {
        try 
        {
            Logger.logVerbose(LOG_TAG, "Uri is: " + stringUri);

            String filepath             = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Updates/" + filename;
            if (! new File(filepath).exists()) 
            {
                filepath = mContext.getFilesDir() + "/" + filename;
            }

            Logger.logVerbose(LOG_TAG, "fetching filepath: " + filepath);

            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
            // Wraps the file in a FileProvider content URI with authority "<host
            // package>.updater.files", and the read-permission flag lets the package installer
            // open it. Any exception is logged and no notification is posted.
            promptInstall.setDataAndType(
                    FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".updater.files", new File(filepath)),
                    "application/vnd.android.package-archive"
            );
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            PendingIntent pendIntent = PendingIntent.getActivity(mContext, 0, promptInstall, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(pendIntent);
            mBuilder.setContentTitle("Download finished");
            setIcon();
            mBuilder.setTicker("Updater: Download finished");
            mBuilder.setContentText("Tap to install update.");
            // Clears the progress bar left over from the downloading state.
            mBuilder.setProgress(0, 0, false);

            mNotifyMgr.notify(notificationId, mBuilder.build());
        } catch (Exception e) {
            Logger.logError(LOG_TAG, "Cannot show install prompt: " + e);
        }
    }

    /**
     * When packageName's resources have no drawable named updater_ic_launcher, getIdentifier
     * returns 0 and the updater launcher icon is used. When the name is found, or the lookup
     * throws, the green check icon is used.
     */
    private void setIcon() {
        try 
        {
            int resId = mContext.getResources().getIdentifier(ICON_NAME, "drawable", packageName);

            if(resId == 0) 
            {
                mBuilder.setSmallIcon(R.drawable.updater_ic_launcher);
            } 
            else 
            {
                mBuilder.setSmallIcon(R.drawable.updater_commons_green_check_icon);
            }
        } 
        catch (Exception e) 
        {
            mBuilder.setSmallIcon(R.drawable.updater_commons_green_check_icon);
        }
    }

    /**
     * Removes every notification this app has posted, not only notificationId, and clears the
     * background flag.
     */
    protected void cancelNotification() {
        mNotifyMgr.cancelAll();
        isInBackground = false;
    }

    /**
     * Callers must set status, and for success states packageName, before calling; the switch
     * reads them once.
     */
    public void showNotification() {
        switch (status) {
            case STATUS_UPDATES_AVAILABLE:
                Logger.logVerbose(LOG_TAG, "Notif: Update available!");

                setIcon();
                mBuilder.setTicker("Updates available");
                mBuilder.setContentTitle("Updates available");
                mBuilder.setContentText("Updates are available for download.");
                mBuilder.setProgress(0, 0, false);
                mBuilder.setContentIntent(pendingIntentBackToUpdater);

                // cancelAll clears any other notifications from this app before the new notice is
                // posted.
                mNotifyMgr.cancelAll();
                mNotifyMgr.notify(notificationId, mBuilder.build());
                break;
            case STATUS_APK_DOWNLOADING:
                // For example, progress 42 gives the text "Progress now at 42%" and a bar filled
                // 42 of 100.
                Logger.logInfo(LOG_TAG, "Notif: Downloading at " + progress + "/100");

                mBuilder.setSmallIcon(R.drawable.updater_commons_downloading_icon);
                mBuilder.setTicker("Downloading update...");
                mBuilder.setContentTitle("Downloading Update");
                mBuilder.setContentText("Please wait... Progress now at " + progress + "%");
                mBuilder.setContentIntent(pendingIntentBackToUpdater);
                mBuilder.setProgress(max, progress, false);

                mNotifyMgr.notify(notificationId, mBuilder.build());
                break;
            case STATUS_APK_DOWNLOAD_FINISHED:
                Logger.logVerbose(LOG_TAG, "Notif: Finished Downloading; Ready to Install");
                launchInstallPrompt();
                break;
            case STATUS_APK_UPDATED:
                // The guard makes a second call with the same status a no-op until
                // PackageReplacedReceiver resets the flag.
                if (! isSuccessNotificationShownOnce) {
                    Logger.logVerbose(LOG_TAG, "Notif: Successful Download and Install of Update");

                    mBuilder.setTicker("Update successfully installed");
                    mBuilder.setContentTitle(getAppName());
                    mBuilder.setContentText("Successfully installed");
                    mBuilder.setProgress(0, 0, false);
                    setIcon();
                    mBuilder.setContentIntent(getContentIntentToNewPackage());

                    mNotifyMgr.notify(notificationId, mBuilder.build());
                    isSuccessNotificationShownOnce = true;
                }
                break;
            case STATUS_APK_NEWLY_INSTALLED:
                if (! isSuccessNotificationShownOnce) {
                    Logger.logVerbose(LOG_TAG, "Notif: Successful Download and Install of NEW App");

                    mBuilder.setTicker("Successfully installed new app");
                    mBuilder.setContentTitle(getAppName());
                    mBuilder.setContentText("Successfully installed");
                    mBuilder.setProgress(0, 0, false);
                    setIcon();
                    mBuilder.setContentIntent(getContentIntentToNewPackage());

                    mNotifyMgr.notify(notificationId, mBuilder.build());
                    isSuccessNotificationShownOnce = true;
                }
                break;

        }
    }
}
