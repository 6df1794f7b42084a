/*
 * Receives the outcome of a SendTask on the main thread, and the response may be null when the
 * request threw or was a skipped duplicate.
 */
package com.b.a.net.task;

import com.b.a.net.ServiceResponse;

public interface ResponseCallback {

    void onResult(ServiceResponse response);
}
