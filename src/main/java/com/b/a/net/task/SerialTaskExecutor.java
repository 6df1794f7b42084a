/*
 * Decides for each request whether to start it now or keep it in the offline cache. enqueue starts
 * a SendTask only while the network is up and fewer than maxConcurrent tasks are pending;
 * otherwise it writes the payload to disk unless the request is flagged as a duplicate. Started
 * tasks go to the AsyncTask serial executor when memory is low and to the thread pool otherwise.
 * pendingCount rises in schedule and falls in SendTask after delivery.
 */
package com.b.a.net.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.valravik.agent.DeviceInfo;
import com.jalravia.sdk.cache.OfflineDataCache;
import com.b.a.log.AgentLog;

import org.json.JSONException;

class SerialTaskExecutor {
    /**
     * Package-visible so that SendTask can decrement it.
     */
    static int pendingCount = 0;
    private static SerialTaskExecutor instance;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Four cores give 9, for example.
     */
    private static final int maxConcurrent = cpuCount * 2 + 1;

    private SerialTaskExecutor() {

    }

    /**
     * Creates the shared instance on first use.
     */
    public static SerialTaskExecutor getInstance() {
        if (instance == null) {
            instance = new SerialTaskExecutor();
        }
        return instance;
    }

    private synchronized void schedule(Context context, RequestData requestData) {

        if (requestData != null) {
            // The matching decrement happens in SendTask.deliverResult.
            pendingCount = pendingCount + 1;
            int sdkVersion = -1;
            try {
                // Major part of the release string, e.g. "8" of "8.1.0" or "14"
                sdkVersion = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
            } catch (NumberFormatException NFE) {

            }
            // Major versions of 3 and up start a task, so "8.1.0" gives 8. An unparsable release
            // leaves -1, and then no task is started.
            if (sdkVersion >= 3) {
                // Under memory pressure the serial executor runs tasks one at a time.
                if (isLowMemory(context)) {
                    new SendTask(requestData).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "ExecuteToken" + pendingCount);
                } else {
                    try {
                        new SendTask(requestData).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ExecuteToken" + pendingCount);
                    } catch (NoSuchFieldError e) {
                        new SendTask(requestData).execute();
                    }
                }
            }
        }
    }

    public void enqueue(RequestData requestData, Context context) {
        if (requestData != null) {
            // Both conditions must hold. With 8 cores maxConcurrent is 17, so once 17 tasks are
            // pending, the next request is cached even while online.
            if (DeviceInfo.isNetworkConnected(context) && pendingCount < maxConcurrent) {
                schedule(context, requestData);
            } else {
                // Builds the same cache entry as RestRequest's offline path: token, indented
                // payload, current time and sequence 2.
                if (!requestData.isDuplicate()) {
                    OfflineDataCache cacheData = new OfflineDataCache();
                    cacheData.setEventName(requestData.getToken());
                    try {
                        cacheData.setData(requestData.getPayload().toString(2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cacheData.setTimestamp(System.currentTimeMillis());
                    cacheData.setSequence(RequestType.SAVE.getCode());
                    OfflineDataCache.saveToDisk(context, cacheData);
                } else {
                    AgentLog.debug("SerialTaskExecutor: Duplicate File write avoided.");
                }
            }
        }
    }


    /**
     * True when the system flags low memory or available memory is at most 105% of the low-memory
     * threshold. For example, with a 100 MB threshold the limit is 105 MB, so 104 MB available
     * counts as low.
     */
    public boolean isLowMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMemory;
        if (memoryInfo.lowMemory) {
            return true;
        }
        totalMemory = (long) (memoryInfo.threshold * 1.05);
        return totalMemory >= memoryInfo.availMem ? true : false;
    }
}
