/*
 * Handles a social accounts reply. With a "success" status in any letter case, the body is parsed
 * by the service as a list of SocialMediaAccount, saved to the session and posted. Any other
 * status is reported via postSocialsError, and network failures go to handleNetworkError.
 */
package torbetec.client.android.data.request.service;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.List;

import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SocialAccountsCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    SocialAccountsCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handleSocialAccounts(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        final String status = baseSocialsResponse.getStatus();
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
            // A generic list type cannot be written as a class literal, so the TypeToken subclass
            // supplies the full List<SocialMediaAccount> type for parsing; the local list is raw,
            // so its element type rests on that token.
            final Type type = new SocialAccountsTypeToken(this).getType();
            final List socialMediaAccounts = (List)this.service.parseSocialsResponse(baseSocialsResponse, type);
            this.service.session.saveSocialMediaAccounts(socialMediaAccounts);
            this.service.postResult(this.callback, socialMediaAccounts);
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
        this.handleSocialAccounts((BaseSocialsResponse)o, response);
    }
}
