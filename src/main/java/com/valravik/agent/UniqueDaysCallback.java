/*
 * Handles the reply to the unique-days milestone request sent by UniqueDaysTask: on success it
 * stores the current time in milliseconds under "t-msSince1970" and logs a positive status code;
 * on a null or failed response it logs an error.
 */
package com.valravik.agent;

import android.content.SharedPreferences;

import com.b.a.log.AgentLog;
import com.b.a.net.ServiceResponse;
import com.b.a.net.task.ResponseCallback;

class UniqueDaysCallback implements ResponseCallback
{
    final UniqueDaysTask task;

    UniqueDaysCallback(UniqueDaysTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(ServiceResponse response)
    {

        if (response != null && !response.isFailed()) {


            // Uses the task's context, so the time is written to that context's preferences.
            SharedPreferences prefs = AnalyticsAgent.getPrefs(task.context);
            prefs.edit().putLong("t-msSince1970", System.currentTimeMillis()).commit();
            if (response.getStatusCode() > 0) {
                AgentLog.debug("aLastSeen Saved." +
                        " status code:" + response.getStatusCode());
            }
        } else {

            AgentLog.error("Some problem occured."+
                    " Please follow the setup instructions.");
        }
    }
}
