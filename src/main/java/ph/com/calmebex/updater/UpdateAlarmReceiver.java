/*
 * Schedules a repeating alarm and starts the updater service each time it fires.
 * setupAlarmInterval reads the interval from resources, falling back to one day, and replaces any
 * earlier alarm with a repeating RTC alarm aimed at this receiver. onReceive starts UpdaterService
 * with its update listener and marks the shared NotificationUtil as running in the background.
 */
package ph.com.calmebex.updater;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

/**
 * Broadcast receiver fired by the alarm manager to start the update service
 */
public class UpdateAlarmReceiver extends BroadcastReceiver {
    /**
     * hour is 3,600,000 ms, so delay_daily is 86,400,000 ms.
     */
    private static final long hour          = 60 * 60 * 1000;
    private static final long delay_daily   = 24 * hour;

    /**
     * The resource value is used directly as milliseconds, e.g. 900000 gives fifteen minutes; 0
     * selects one day.
     */
    private static long fetchInterval(Context context) {
        final int interval = context.getResources().getInteger(R.integer.updater_alarm_interval);
        
        long dynamicInterval;

        if(interval != 0) 
        {
            Logger.logVerbose(
                "UpdaterAlarmReceiver",
                "The value of updater_alarm_interval is: " + interval
            );

            dynamicInterval = (long)interval;
        } 
        else 
        {
            Logger.logVerbose(
                "UpdaterAlarmReceiver",
                "Value for updater_alarm_interval cannot be found."
            );

            dynamicInterval = delay_daily;
        }

        return dynamicInterval;
    }

    // Cancels any pending alarm and schedules a repeating one at the fetched interval.
    protected static void setupAlarmInterval(Context context) {
        long intervalMillis     = fetchInterval(context);
        PendingIntent pending   = PendingIntent.getBroadcast(context, 0, new Intent(context, UpdateAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm      = (AlarmManager)(context.getSystemService(Context.ALARM_SERVICE));
        
        // The same receiver and request code 0 identify the earlier alarm, so cancelling first
        // leaves one schedule, not two.
        alarm.cancel(pending);
        // RTC uses wall-clock time and does not wake the device; the first firing is one interval
        // from now.
        alarm.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + intervalMillis, intervalMillis, pending);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UpdaterService.start(context, UpdaterService.getUpdateListener());
        // Marks the shared notifier as working without the UI; cancelNotification clears the flag
        // again.
        NotificationUtil.getInstance(context).isInBackground = true;
    }
}
