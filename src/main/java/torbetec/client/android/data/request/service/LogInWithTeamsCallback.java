/*
 * Completes a login. On success the socials response is parsed as a LogInProfile, saved to the
 * session under the key, its teams are saved to the database, and the profile is posted. On
 * failure the session is logged out and the stored teams are deleted before the error reaches the
 * network error handler.
 */
package torbetec.client.android.data.request.service;

import torbetec.client.android.data.api.social.model.LogInProfile;
import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LogInWithTeamsCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    final String key;
    
    LogInWithTeamsCallback(final RequestService service, final String key, final RequestResult callback) {
        this.service = service;
        this.key = key;
        this.callback = callback;
    }
    
    public void handleLogInWithTeams(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        // Unlike the status-checking callbacks, no status is tested here; the body is parsed
        // whatever the status says.
        final LogInProfile logInProfile = (LogInProfile)this.service.parseSocialsResponse(baseSocialsResponse, LogInProfile.class);
        this.service.session.saveLogin(this.key, logInProfile);
        this.service.database.saveMyTeams(logInProfile.getTeams());
        this.service.postResult(this.callback, logInProfile);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.session.logOut();
        this.service.database.deleteMyTeams();
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleLogInWithTeams((BaseSocialsResponse)o, response);
    }
}
