/*
 * Reads the stored application key, username and session and view access times from
 * AnalyticsSettings, then hands them to an Uploader built for that key so it can upload events.
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so the reading and
 * uploading stay off the main thread.
 */
package com.selvarex.analytics.services;

import android.app.IntentService;
import android.content.Intent;

import com.selvarex.analytics.network.Uploader;
import com.selvarex.analytics.storage.AnalyticsSettings;

public class SendAnalyticsIntentService extends IntentService {
    private final static String TAG = SendAnalyticsIntentService.class.getSimpleName();
    public SendAnalyticsIntentService() {
        // The simple class name becomes the name of the worker thread.
        super(TAG);
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        AnalyticsSettings analyticsSettings = new AnalyticsSettings(this);
        String key = analyticsSettings.getApplicationKey();
        String username = analyticsSettings.getUsername();
        long sessionAccessTime = analyticsSettings.getSessionAccessTime();
        long viewAccessTime = analyticsSettings.getViewAccessTime();

        Uploader uploader = new Uploader(this, key);
        uploader.uploadEvents(username, sessionAccessTime, viewAccessTime);
    }
}
