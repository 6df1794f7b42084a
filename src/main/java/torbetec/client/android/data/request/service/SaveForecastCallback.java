/*
 * Handles the reply to saving a forecast. When the socials status equals "success" ignoring case,
 * the body is parsed into SaveForecastData and posted to the RequestResult. A null, empty or other
 * status instead goes to postSocialsError with the raw response, and Retrofit failures are
 * delegated to handleNetworkError on the service.
 */
package torbetec.client.android.data.request.service;

import android.text.TextUtils;

import torbetec.client.android.data.api.social.model.play.forecast.SaveForecastData;
import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SaveForecastCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    SaveForecastCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handleSaveForecast(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        final String status = baseSocialsResponse.getStatus();
        // For example, a status of "SUCCESS" passes, while "ok" or a missing status is treated as
        // an error.
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
            final SaveForecastData saveForecastData = (SaveForecastData)this.service.parseSocialsResponse(baseSocialsResponse, SaveForecastData.class);
            this.service.postResult(this.callback, saveForecastData);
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
        this.handleSaveForecast((BaseSocialsResponse)o, response);
    }
}
