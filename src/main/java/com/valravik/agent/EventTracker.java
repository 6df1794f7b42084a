/*
 * Builds a JSON payload for a named event from network type, base info and up to 100
 * string-converted attributes, hands it to RequestDispatcher under "e", then appends the event to
 * a flow string kept in preferences. The one-argument track delegates with null attributes.
 * recordEventFlow returns silently when AnalyticsAgent has no app context.
 */
package com.valravik.agent;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.b.a.log.AgentLog;
import com.b.a.net.task.RequestDispatcher;

public class EventTracker {

    public static void track(String eventName) {
        track(eventName, null);
    }


    public static void track(String event, HashMap<Object, Object> attrs) {
        // Empty names are rejected before any JSON is built, so nothing is sent or recorded.
        if (event == null || event.length() == 0) {
            throw new IllegalArgumentException("event cannot be null or empty");
        }

        JSONObject json = new JSONObject();
        // A JSONException here is only printed; the event still goes out with whatever fields were
        // added.
        try {
            json.put("~e", event);
            json.put("~r", DeviceIdProvider.getNetworkType(AnalyticsAgent.getAppContext()));

            // Add base info for each event.
            AnalyticsAgent.addBaseInfo(AnalyticsAgent.getAppContext(), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (attrs != null && !attrs.isEmpty()) {
            int size = attrs.size();
            // The limit is inclusive: 100 attributes pass, while 101 log and throw before anything
            // is sent.
            if (size > 100) {
                AgentLog.debug(String.format(
                        "attributes size is %d, exceeding the maximum size of %d.  Did the caller make an error?",
                        size, 100));
                throw new IllegalArgumentException(
                        String.format("attributes size is %d, exceeding the maximum size of %d.  Did the caller make an error?", size,
                                100));
            }

            for (Map.Entry<Object, Object> entry : attrs.entrySet()) {
                String key = entry.getKey() != null ? entry.getKey().toString() : null;
                String value = entry.getValue() != null ? entry.getValue().toString() : null;

                try {
                    // Null keys and values become empty strings. Attributes go in after the
                    // reserved fields, so a key equal to one of them overwrites it.
                    if (key == null) key = "";
                    if (value == null) value = "";
                    json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        RequestDispatcher.send(AnalyticsAgent.getAppContext(), "e", json, null, false);

        // Record event flows
        recordEventFlow(event);
    }

    private static void recordEventFlow( String event) {
        if (AnalyticsAgent.getAppContext() == null) {
            return;
        }

        String flows = AnalyticsAgent.getPrefs(AnalyticsAgent.getAppContext()).getString("eventflow", "");
        String newflows = "";
        // After events "a" then "b", the stored value is "$$a~~0$$b~~0"; nothing here trims it.
        String newEvent = "$$" + event + "~~0";

        if (!TextUtils.isEmpty(flows)) {
            newflows = flows + newEvent;
        }
        else {
            newflows = newEvent;
        }
        // commit writes synchronously before returning.
        AnalyticsAgent.getPrefs(AnalyticsAgent.getAppContext()).edit().putString("eventflow", newflows).commit();
    }
}
