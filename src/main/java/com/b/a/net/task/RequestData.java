/*
 * Holds everything one queued upload needs, exposed only through getters. The duplicate flag marks
 * a payload that must not be written to the offline cache again when it cannot be sent.
 */
package com.b.a.net.task;

import android.content.Context;

import org.json.JSONObject;

public class RequestData {
    private Context context;
    private String token;
    /**
     * Kept by reference, and RestRequest adds an "ase" timestamp key to this same object before
     * sending.
     */
    private JSONObject payload;
    private ResponseCallback callback;
    private RequestType type;
    private boolean isDuplicate = false;

    public RequestData(Context context, String token, JSONObject payload,
                       ResponseCallback callback, RequestType type, boolean isDuplicate) {
        this.context = context;
        this.token = token;
        this.callback = callback;
        this.payload = payload;
        this.type = type;
        this.isDuplicate = isDuplicate;
    }

    public Context getContext() {
        return context;
    }

    public String getToken() {
        return token;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    public RequestType getType() {
        return type;
    }

    public boolean isDuplicate() {
        return isDuplicate;
    }
}
