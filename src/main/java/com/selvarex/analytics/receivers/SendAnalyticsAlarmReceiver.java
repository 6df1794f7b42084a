package com.selvarex.analytics.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvarex.analytics.services.SendAnalyticsIntentService;
import com.selvarex.analytics.util.AnalyticsInitializer;

/**
 * Starts the upload when the alarm fires and sets the next one, since the alarm fires once.
 */
public class SendAnalyticsAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, SendAnalyticsIntentService.class));
        AnalyticsInitializer.setSendAnalyticsAlarm(context);
    }
}
