/*
 * Finishes one upload step and always continues the chain with uploadNext.
 */
package com.jalravia.sdk.cache;

import com.valravik.agent.AnalyticsAgent;
import com.b.a.log.AgentLog;
import com.b.a.net.ServiceResponse;
import com.b.a.net.task.ResponseCallback;

class UploadResponseHandler implements ResponseCallback {
    final UploadCallback owner;
    final OfflineDataCache cache;

    UploadResponseHandler(final UploadCallback owner, OfflineDataCache cache) {
        this.owner = owner;
        this.cache = cache;
    }

    @Override
    public void onResult(ServiceResponse response) {
        // On failure the file is kept on disk and in the list, so the next step starts with it
        // again.
        if (response == null || response.isFailed()) {
            AgentLog.error("Some problem occured. Please follow the setup instructions.");
        } else {
            owner.file.delete();
            owner.fileList.remove(owner.file);
            // A successful upload of event "t" records the current time in milliseconds and marks
            // the app as installed in preferences.
            if (cache.getEventName().equals("t")) {
                AnalyticsAgent.getPrefs(owner.context).edit().putLong("t-msSince1970", System.currentTimeMillis()).commit();
                AnalyticsAgent.getPrefs(owner.context).edit().putBoolean("installed", true).commit();
            }
        }

        OfflineDataCache.uploadNext(owner.context, owner.fileList);
    }
}
