/*
 * Fetches a push token for the sender ID on the IntentService worker thread, saves it as
 * "gcmToken" and sends it as traits. Whether or not a token is obtained, it clears the helper's
 * in-progress mark so registration can be tried again.
 */
package com.jalravia.sdk.push;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.valravik.agent.AnalyticsAgent;
import com.b.a.log.AgentLog;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class PushRegistrationService extends IntentService {

    public PushRegistrationService() {
        super("PushRegistrationIntentServcie");
    }

    private String getSenderId(Intent intent) {
        return intent.getStringExtra("senderId");
    }

    private void saveToken(String token) {
        AnalyticsAgent.getPrefs(AnalyticsAgent.getAppContext()).edit().putString("gcmToken", token).commit();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String token;
        InstanceID instanceID = null;

        String senderId = getSenderId(intent);
        // An empty sender ID cannot be registered, so the mark is cleared before returning.
        if (TextUtils.isEmpty(senderId)) {
            AgentLog.debug("Push registration failed. SenderID is empty");
            PushRegistrationHelper.resetRegistration();
            return;
        }

        AgentLog.debug("PushRegistration started");

        try {
            instanceID = InstanceID.getInstance(AnalyticsAgent.getAppContext());
            // getToken blocks on the network, which is why it runs on this worker thread rather
            // than the main thread.
            token = instanceID.getToken(senderId, "GCM");
            if (!TextUtils.isEmpty(token)) {
                AgentLog.debug("PushRegistration success");
                saveToken(token);
                AnalyticsAgent.sendTraits(token);
            } else {
                AgentLog.debug("PushRegistration token null or empty.");
            }
        } catch (IOException e) {
            // An I/O failure saves nothing; with no token stored, a later registerForPush call
            // starts over.
            e.printStackTrace();
        }

        PushRegistrationHelper.resetRegistration();
    }
}
