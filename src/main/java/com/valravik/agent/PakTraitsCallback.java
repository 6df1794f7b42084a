/*
 * Handles the reply to a traits request: on success it stores the current time in milliseconds
 * under "t-msSince1970" in the app context's preferences and logs a positive status code;
 * otherwise it logs an error.
 */
package com.valravik.agent;

import com.b.a.log.AgentLog;
import com.b.a.net.ServiceResponse;
import com.b.a.net.task.ResponseCallback;

final class PakTraitsCallback implements ResponseCallback
{
    @Override
    public void onResult(ServiceResponse response)
    {
        if (response != null && !response.isFailed())
        {
            AnalyticsAgent.getPrefs(AnalyticsAgent.getAppContext()).edit().putLong("t-msSince1970", System.currentTimeMillis()).commit();

            if (response.getStatusCode() > 0)
                AgentLog.debug("Traits data for new PAK have been sent to server with status code: " + response.getStatusCode());
        }
        else
        {
            AgentLog.error("Some problem occured. Please follow the setup instructions.");
        }
    }
}
