/*
 * Entry point that wraps a payload as a SAVE request and hands it to the shared
 * SerialTaskExecutor, which either starts it now or stores it offline.
 */
package com.b.a.net.task;

import android.content.Context;

import org.json.JSONObject;

public class RequestDispatcher {

    public static void send(Context context, String apiToken, JSONObject payload, ResponseCallback callback, boolean isDuplicate) {

        RequestData requestData = new RequestData(context, apiToken, payload, callback, RequestType.SAVE, isDuplicate);
        SerialTaskExecutor.getInstance().enqueue(requestData, context);
    }
}
