/*
 * Status-only handler for socials replies, with no body parsing. A status equal to "success"
 * ignoring case posts the whole BaseSocialsResponse as the result. Any other status, null or empty
 * included, posts it through postSocialsError, and Retrofit failures go to handleNetworkError.
 */
package torbetec.client.android.data.request.service;

import android.text.TextUtils;

import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class StatusCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    StatusCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handleStatus(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        final String status = baseSocialsResponse.getStatus();
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
            // The response object itself is the result, so any payload it carries stays unparsed.
            this.service.postResult(this.callback, baseSocialsResponse);
        }
        else {
            this.service.postSocialsError(this.callback, baseSocialsResponse);
        }
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleStatus((BaseSocialsResponse)o, response);
    }
}
