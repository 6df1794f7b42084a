/*
 * Issues an HTTP request for update information and returns the decoded body, HTTP status and the
 * caller's PackageManager together. Volley calls parseNetworkResponse to build the
 * UpdatesResponse, then passes the result to deliverResponse, which hands it to the stored
 * listener. Failures go to the error listener given to the superclass.
 */
package ph.com.calmebex.updater.volley.request;

import android.content.pm.PackageManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import logging.Logger;

import java.io.UnsupportedEncodingException;

import ph.com.calmebex.updater.volley.response.UpdatesResponse;

/**
 * {@link Request} implementation that checks for available updates and wraps
 * the response body, status code and package manager in an {@link UpdatesResponse}.
 */
public class UpdatesRequest extends Request<UpdatesResponse> {

    private PackageManager mPackageManager;
    private Response.Listener<UpdatesResponse> mResponseListener;
    private Response.ErrorListener mErrorListener;

    public UpdatesRequest(String url,
                          PackageManager packageManager,
                          Response.Listener responseListener,
                          Response.ErrorListener errorListener) {

        // Method code 0 is Volley's GET.
        super(0, url, errorListener);
        mPackageManager = packageManager;
        mResponseListener = responseListener;
        mErrorListener = errorListener;
    }

    @Override
    protected void deliverResponse(UpdatesResponse response) {
        // The response listener may be null; the response is then dropped without error.
        if (null != mResponseListener) {
            mResponseListener.onResponse(response);
        }
    }

    /**
     * WRAPPER function to extract the response data
     * and status code and put it into the required response object
     */
    @Override
    protected Response<UpdatesResponse> parseNetworkResponse(NetworkResponse response) {
        UpdatesResponse updatesResponse = new UpdatesResponse();

        try {
            String parsed;
            // The charset comes from the Content-Type header. Volley's parser falls back to
            // ISO-8859-1 when the header names no charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Logger.logVerbose("UpdatesRequest response: " + parsed);

            updatesResponse.statusCode = response.statusCode;
            updatesResponse.body = parsed;
            // The PackageManager is not read here; it is only passed along so the listener gets it
            // together with the response.
            updatesResponse.packageManager = mPackageManager;

            // parseCacheHeaders builds Volley's cache entry from the response headers, so cache
            // rules sent by the server apply to this request.
            return Response.success(updatesResponse, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }
}
