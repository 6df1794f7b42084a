/*
 * Handles the reply to a version request: on success it stores the current time in milliseconds
 * under "t-msSince1970" in the app context's preferences and logs a positive status code; on a
 * null or failed response it logs an error.
 */
package com.valravik.agent;

import android.content.Context;
import android.content.SharedPreferences;

import com.b.a.log.AgentLog;
import com.b.a.net.ServiceResponse;
import com.b.a.net.task.ResponseCallback;

final class VersionCallback implements ResponseCallback
{


    @Override
    public void onResult(ServiceResponse response)
    {
            if (response != null && !response.isFailed())
            {
                Context appContext = AnalyticsAgent.getAppContext();

                SharedPreferences prefs = AnalyticsAgent.getPrefs(appContext);
                prefs.edit().putLong("t-msSince1970",
                        System.currentTimeMillis()).commit();
                // A status code of zero or below still counts as success, since the timestamp is
                // already stored; it only skips the debug line.
                if (response.getStatusCode() > 0)
                {
                        AgentLog.debug("Version Saved." +
                                " status code:" + response.getStatusCode());
                }
            } else
            {
                AgentLog.error("Some problem occured."+
                        " Please follow the setup instructions.");
            }

    }
}
