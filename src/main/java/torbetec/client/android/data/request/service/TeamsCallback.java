/*
 * Replaces the stored teams with a fresh list. On a "success" status the body is parsed as a list
 * of MyTeamsItem via TeamsTypeToken, the database's teams are deleted, and the parsed list is
 * saved and then posted. Other statuses go to postSocialsError and network failures to
 * handleNetworkError; neither path touches the database.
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

class TeamsCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    TeamsCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handleTeams(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        final String status = baseSocialsResponse.getStatus();
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
            final Type type = new TeamsTypeToken(this).getType();
            final List myTeams = (List)this.service.parseSocialsResponse(baseSocialsResponse, type);
            // The delete runs before the save; swapping them would run the delete after the new
            // list was written.
            this.service.database.deleteMyTeams();
            this.service.database.saveMyTeams(myTeams);
            this.service.postResult(this.callback, myTeams);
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
        this.handleTeams((BaseSocialsResponse)o, response);
    }
}
