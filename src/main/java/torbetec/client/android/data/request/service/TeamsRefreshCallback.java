/*
 * Follows the same flow as TeamsCallback with one added step. On a "success" status the session is
 * first marked as teams-synced. The list of MyTeamsItem parsed through TeamsRefreshTypeToken then
 * replaces the stored teams and is posted. Non-success statuses go to postSocialsError and network
 * failures to handleNetworkError, and neither path changes the synced flag.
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

class TeamsRefreshCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    TeamsRefreshCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handleTeamsRefresh(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        final String status = baseSocialsResponse.getStatus();
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
            final Type type = new TeamsRefreshTypeToken(this).getType();
            final List myTeams = (List)this.service.parseSocialsResponse(baseSocialsResponse, type);
            // The synced flag is set before the database delete and save, so it is already true if
            // either of those calls throws.
            this.service.session.setTeamsSynced(true);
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
        this.handleTeamsRefresh((BaseSocialsResponse)o, response);
    }
}
