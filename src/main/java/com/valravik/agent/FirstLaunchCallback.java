/*
 * Receives the result of the first-launch request sent by FirstLaunchTask and only logs it: a
 * debug line with the status code on success, an error line otherwise.
 */
package com.valravik.agent;

import com.b.a.log.AgentLog;
import com.b.a.net.ServiceResponse;
import com.b.a.net.task.ResponseCallback;

class FirstLaunchCallback implements ResponseCallback
{
    final FirstLaunchTask task;

    FirstLaunchCallback(FirstLaunchTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(ServiceResponse response)
    {
        // A null response is treated the same as one flagged as failed.
        if (response != null && !response.isFailed()) {
                if (response.getStatusCode() > 0) {
                        AgentLog.debug("firstLaunch Saved." +
                                " status code:" + response.getStatusCode());
                }
        } else {

                AgentLog.error("Some problem occured."+
                        " Please follow the setup instructions.");
        }
    }
}
