/*
 * Schedules and cancels one-shot wake-up alarms that broadcast a given intent.
 * setSendAnalyticsAlarm aims an alarm at SendAnalyticsAlarmReceiver about half an hour ahead, with
 * random jitter. setAlarm first cancels any alarm held for an equal intent, so only the latest
 * time stays pending.
 */
package com.selvarex.analytics.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selvarex.analytics.receivers.SendAnalyticsAlarmReceiver;

public class AnalyticsInitializer {
    private static final String TAG = AnalyticsInitializer.class.getSimpleName();

    public static void setAlarm(Context context, Intent intent, long time) {
        cancelAlarm(context, intent);

        // Request code 0 and FLAG_IMMUTABLE must match cancelAlarm, or cancelling would not find this
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device when the alarm
        // fires.
        am.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

    public static void setSendAnalyticsAlarm(Context context) {
        Intent intent = new Intent(context, SendAnalyticsAlarmReceiver.class);

        // 30 * 60 * 1000 is 1,800,000 ms and 10 * 60 * 1000 is 600,000 ms. Both products fit in an
        // int before they are widened, so the trigger falls between now + 1,200,000 and now +
        // 2,400,000 ms, which is 20 to 40 minutes.
        long minutesToSendAnalyticsAlarmInMilliseconds = 30 * 60 * 1000;
        long randomTimeRangeInMilliseconds = 10 * 60 * 1000;

        // Fire in about 30 minutes, shifted randomly by up to 10 minutes either way
        long triggerTime = (System.currentTimeMillis() +
                minutesToSendAnalyticsAlarmInMilliseconds +
                RandomUtil.randomLong(-randomTimeRangeInMilliseconds, randomTimeRangeInMilliseconds)
        );

        // The readable time is used only for the debug log line below.
        String readableTriggerTime = Clock.format(triggerTime, "EEE, MMM dd, yyyy hh:mm a zzz");

        Logger.d(TAG, "Set Send Analytics Alarm Time: " + readableTriggerTime);

        setAlarm(context, intent, triggerTime);
    }

    public static void cancelAlarm(Context context, Intent intent) {
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This removes any alarm whose PendingIntent matches this intent. If none is set, nothing
        // happens.
        alarmManager.cancel(sender);
    }
}
