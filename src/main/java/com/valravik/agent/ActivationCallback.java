/*
 * Handles the server's reply to the usage-milestone traits request, storing the success time in
 * the agent's shared preferences or logging a setup error when the reply is null or failed.
 */
package com.valravik.agent;

import com.b.a.log.AgentLog;
import com.b.a.net.ServiceResponse;
import com.b.a.net.task.ResponseCallback;

final class ActivationCallback implements ResponseCallback {

    @Override
	public void onResult(ServiceResponse response) {
		if(response != null && !response.isFailed()) {
			AnalyticsAgent.getPrefs(AnalyticsAgent.getAppContext()).edit().putLong("t-msSince1970", System.currentTimeMillis()).commit();
			// A success without a positive status code still stores the timestamp and only skips
			// the debug log.
			if (response.getStatusCode() > 0)
                AgentLog.debug("Activation data sent to server with status code: " + response.getStatusCode());
		}
 		else AgentLog.error("Some problem occured. Please follow the setup instructions.");
	}
}
