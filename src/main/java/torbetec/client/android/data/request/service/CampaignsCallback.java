/*
 * Handles the Retrofit reply to a campaigns request. On success the body is cast to
 * GetCampaignsResponse, the service's database deletes the campaign data for the key and saves the
 * returned campaigns, and that same list is posted to the waiting RequestResult. On failure the
 * error goes to the service's shared network error handling.
 */
package torbetec.client.android.data.request.service;

import java.util.List;

import torbetec.client.android.data.api.main.model.Campaign;
import torbetec.client.android.data.api.main.model.response.GetCampaignsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CampaignsCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    final String key;
    
    CampaignsCallback(final RequestService service, final String key, final RequestResult callback) {
        this.service = service;
        this.key = key;
        this.callback = callback;
    }
    
    public void handleCampaigns(final GetCampaignsResponse getCampaignsResponse, final Response response) {
        final List<Campaign> campaigns = getCampaignsResponse.getCampaigns();
        // The delete for this key runs before the save, so the fresh list is written after
        // anything the delete removes; swapping the two calls would run the delete after the new
        // campaigns were stored.
        this.service.database.deleteCampaign(this.key);
        this.service.database.saveCampaigns(campaigns);
        this.service.postResult(this.callback, campaigns);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleCampaigns((GetCampaignsResponse)o, response);
    }
}
