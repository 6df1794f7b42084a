/*
 * First stage of a two-stage request. On success the returned playlist ids go to the service's
 * fetchVideos together with the same RequestResult, so this callback posts nothing itself.
 * Failures go to the network error handler.
 */
package torbetec.client.android.data.request.service;

import torbetec.client.android.data.api.main.model.response.GetPlaylistIdsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlaylistIdsCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    PlaylistIdsCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handlePlaylistIds(final GetPlaylistIdsResponse getPlaylistIdsResponse, final Response response) {
        // The caller's RequestResult is passed on unchanged so the follow-up call reports to it.
        this.service.fetchVideos(getPlaylistIdsResponse.getPlaylistIds(), this.callback);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handlePlaylistIds((GetPlaylistIdsResponse)o, response);
    }
}
