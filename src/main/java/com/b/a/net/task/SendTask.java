/*
 * Runs one RequestData as an AsyncTask, executing the request on the background thread and handing
 * the result to the callback on the main thread. It copies every field of RequestData at
 * construction. After delivery it lowers the shared SerialTaskExecutor.pendingCount that schedule
 * raised when the task was started.
 */
package com.b.a.net.task;

import android.content.Context;
import android.os.AsyncTask;

import com.b.a.log.AgentLog;
import com.b.a.net.ServiceException;
import com.b.a.net.ServiceResponse;

import org.json.JSONObject;

public class SendTask extends AsyncTask<String, Integer, ServiceResponse> {
    private Context context;
    private String token;
    private JSONObject payload;
    private ResponseCallback callback;
    private RequestType type;
    private boolean isDuplicate;

    public SendTask(RequestData requestData) {
        this.context = requestData.getContext();
        this.token = requestData.getToken();
        this.callback = requestData.getCallback();
        this.payload = requestData.getPayload();
        this.type = requestData.getType();
        this.isDuplicate = requestData.isDuplicate();
    }

    /**
     * Only SAVE is executed, so DELETE falls to default and yields null. A ServiceException is
     * logged at error level and also leaves the result null.
     */
    protected ServiceResponse runRequest(String... s) {
        ServiceResponse serviceResponse = null;
        try {
            switch (type) {
                case SAVE: {
                    RestRequest lRestRequest = new RestRequest(this.token, this.payload, this.context, this.isDuplicate);
                    serviceResponse = lRestRequest.execute();
                }
                break;
                default:
                    break;
            }
        } catch (ServiceException e) {
            AgentLog.errorWithThrowable("Error-" + e.getMessage(), e);
        }
        return serviceResponse;
    }

    @Override
    protected final ServiceResponse doInBackground(String... s) {
        return runRequest(s);
    }

    protected void deliverResult(ServiceResponse serviceResponse) {
        super.onPostExecute(serviceResponse);
        if (callback != null) {
            callback.onResult(serviceResponse);
        }
        // The guard keeps the count from going below zero, and each decrement frees a slot counted
        // against maxConcurrent in enqueue.
        if (SerialTaskExecutor.pendingCount != 0)
            SerialTaskExecutor.pendingCount--;
    }

    @Override
    protected void onPostExecute(ServiceResponse serviceResponse) {
        deliverResult(serviceResponse);
    }

}
