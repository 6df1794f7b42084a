package ph.com.calmebex.updater.volley.request;

import android.content.pm.PackageManager;

import com.a.a.a.j;
import com.a.a.n;
import com.a.a.q;
import com.a.a.x;
import com.a.a.y;
import com.a.a.z;

import logging.Logger;

import java.io.UnsupportedEncodingException;

import ph.com.calmebex.updater.volley.response.UpdatesResponse;

/**
 * {@link com.a.a.q} implementation that checks for available updates and wraps
 * the response body, status code and package manager in an {@link UpdatesResponse}.
 */
public class UpdatesRequest extends q<UpdatesResponse> {

    private PackageManager mPackageManager;
    private z<UpdatesResponse> mResponseListener;
    private y mErrorListener;

    /**
     * The listeners are raw types; the response listener is assumed to accept UpdatesResponse.
     */
    public UpdatesRequest(String url,
                          PackageManager packageManager,
                          z responseListener,
                          y errorListener) {

        super(0, url, errorListener);
        mPackageManager = packageManager;
        mResponseListener = responseListener;
        mErrorListener = errorListener;
    }

    @Override
    protected void deliverResponse(UpdatesResponse response) {
        // With no response listener the parsed response is dropped.
        if (null != mResponseListener) {
            mResponseListener.onResponse(response);
        }
    }

    /**
     * WRAPPER function to extract the response data
     * and status code and put it into the required response object
     */
    @Override
    protected x<UpdatesResponse> parseNetworkResponse(n response) {
        UpdatesResponse updatesResponse = new UpdatesResponse();

        try {
            String parsed;
            parsed = new String(response.b, j.a(response.c));
            Logger.logVerbose("UpdatesRequest response: " + parsed);

            updatesResponse.statusCode = response.a;
            updatesResponse.body = parsed;
            // The constructor's PackageManager is handed on with each response, so the receiver
            // gets the same instance.
            updatesResponse.packageManager = mPackageManager;

            return x.a(updatesResponse, j.a(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when the charset is unsupported; the caller then gets null instead of a
        // result.
        return null;
    }
}
