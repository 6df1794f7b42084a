/*
 * Handles the reply to a social link request for one provider. On a "success" status the session's
 * stored link for that provider is cleared and the raw response is posted. On any other status the
 * response goes to postSocialsError, and failures go to the network error handler.
 */
package torbetec.client.android.data.request.service;

import android.text.TextUtils;

import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SocialLinkCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    final String provider;
    
    SocialLinkCallback(final RequestService service, final String provider, final RequestResult callback) {
        this.service = service;
        this.provider = provider;
        this.callback = callback;
    }
    
    public void handleSocialLink(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        final String status = baseSocialsResponse.getStatus();
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
            // The provider is matched ignoring case. Only facebook and twitter clear anything; any
            // other provider still posts success without touching the session. A null provider
            // throws here.
            if (this.provider.equalsIgnoreCase("facebook")) {
                this.service.session.clearFacebookLink();
            }
            else if (this.provider.equalsIgnoreCase("twitter")) {
                this.service.session.clearTwitterLink();
            }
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
        this.handleSocialLink((BaseSocialsResponse)o, response);
    }
}
