/*
 * Posts a Boolean to the RequestResult for a playback check. A successful PlaybackInfo with an id
 * gives false, and one without an id gives true. On failure, an error body whose first ApiError
 * has the subcode CLIENT_GEO also gives true. Any other failure goes to the service's network
 * error handling.
 */
package torbetec.client.android.data.request.service;

import java.util.List;

import torbetec.client.android.data.brightcove.model.ApiError;
import torbetec.client.android.data.brightcove.model.PlaybackInfo;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class GeoCheckCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    GeoCheckCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handleGeoCheck(final PlaybackInfo playbackInfo, final Response response) {
        // Starts as true, so a reply whose id is null is posted as true.
        Boolean b = true;
        if (playbackInfo.getId() != null) {
            b = false;
        }
        this.service.postResult(this.callback, b);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        if (retrofitError.getResponse() != null) {
            // Only reached when an HTTP response exists; the body is read as a list of ApiError
            // using the generic type captured by GeoErrorTypeToken.
            final List list = (List)retrofitError.getBodyAs(new GeoErrorTypeToken(this).getType());
            // A "CLIENT_GEO" error from the player API is reported as a result, not as a failure
            if (list != null && list.size() > 0 && "CLIENT_GEO".equalsIgnoreCase(((ApiError)list.get(0)).getErrorSubcode())) {
                this.service.postResult(this.callback, true);
                return;
            }
        }
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleGeoCheck((PlaybackInfo)o, response);
    }
}
