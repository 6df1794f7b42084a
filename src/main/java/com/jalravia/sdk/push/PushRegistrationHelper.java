/*
 * Starts push registration at most once at a time. When push is enabled in preferences and no
 * valid token is stored, it marks registration in progress and launches PushRegistrationService
 * with the sender ID. The service clears the mark when it is done.
 */
package com.jalravia.sdk.push;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valravik.agent.AnalyticsAgent;
import com.valravik.agent.DeviceInfo;
import com.b.a.log.AgentLog;

public class PushRegistrationHelper {
    /**
     * Set when the service is started and cleared by the service through resetRegistration, so
     * calls made during a registration do nothing.
     */
    private static boolean registrationInProgress = false;

    public static void resetRegistration() {
        registrationInProgress = false;
    }

    public synchronized static void registerForPush(String senderID) {

        // Push stays off unless the "enablePush" preference is true.
        boolean isEnabled = AnalyticsAgent.getPrefs(AnalyticsAgent.getAppContext()).getBoolean("enablePush", false);

        if (isEnabled && !registrationInProgress) {
            String token = getStoredToken();
            if (TextUtils.isEmpty(token)) {
                registrationInProgress = true;
                startRegistrationService(senderID);
            } else {
                AgentLog.debug("Push already registered");
            }
        }
    }

    // A stored token is discarded once the app's build version has changed
    private static String getStoredToken() {
        SharedPreferences prefs = AnalyticsAgent.getPrefs(AnalyticsAgent.getAppContext());
        String token = prefs.getString("gcmToken", "");
        int buildVersion = prefs.getInt("appBuildVersionCode", 0);
        // A missing build version reads as 0, so a stored token survives only when a saved version
        // code matches the current one.
        if (!TextUtils.isEmpty(token) && buildVersion != DeviceInfo.getVersionCode(AnalyticsAgent.getAppContext())) {
            token = "";
        }

        return token;
    }

    private static void startRegistrationService(String senderID) {
        Intent intent = new Intent(AnalyticsAgent.getAppContext(), PushRegistrationService.class);
        intent.putExtra("senderId", senderID);
        AnalyticsAgent.getAppContext().startService(intent);
    }
}
