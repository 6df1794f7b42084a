/*
 * Turns a socials API reply into forecast data. Only a non-empty status equal to "success" in any
 * letter case leads to parsing the body as GetForecastData and posting it. Any other status,
 * including null or empty, is posted as a socials error with the raw response. Transport failures
 * go through the service's network error handling.
 */
package torbetec.client.android.data.request.service;

import android.text.TextUtils;

import torbetec.client.android.data.api.social.model.play.forecast.GetForecastData;
import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ForecastCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    ForecastCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handleForecast(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        final String status = baseSocialsResponse.getStatus();
        // The emptiness check runs first, so a null status never reaches equalsIgnoreCase.
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
            final GetForecastData getForecastData = (GetForecastData)this.service.parseSocialsResponse(baseSocialsResponse, GetForecastData.class);
            this.service.postResult(this.callback, getForecastData);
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
        this.handleForecast((BaseSocialsResponse)o, response);
    }
}
