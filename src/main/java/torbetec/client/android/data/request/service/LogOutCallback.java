/*
 * Handles a logout reply. On success the service's session is logged out and the stored teams are
 * deleted, then the body is parsed as a LogInProfile and posted. On failure the same two clearing
 * steps run, and then the error is passed to the network error handler.
 */
package torbetec.client.android.data.request.service;

import torbetec.client.android.data.api.social.model.LogInProfile;
import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Logout callback whose outcome, success or failure, always leaves the session and stored teams
 * empty.
 */
class LogOutCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    LogOutCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    /**
     * The clearing steps come before parsing, so they have already run if parsing throws; no
     * status is checked before the body is parsed.
     */
    public void handleLogIn(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        this.service.session.logOut();
        this.service.database.deleteMyTeams();
        final LogInProfile profile = (LogInProfile)this.service.parseSocialsResponse(baseSocialsResponse, LogInProfile.class);
        this.service.postResult(this.callback, profile);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.session.logOut();
        this.service.database.deleteMyTeams();
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleLogIn((BaseSocialsResponse)o, response);
    }
}
