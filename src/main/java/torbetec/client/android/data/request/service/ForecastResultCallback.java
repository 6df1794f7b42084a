/*
 * Handles the reply to a forecast result request with the same status rule as the other socials
 * callbacks. A status matching "success" regardless of case gets the body parsed by the service
 * into GetForecastResultData and posted as the result. A missing, empty or different status is
 * reported through postSocialsError with the whole response, and Retrofit failures are passed to
 * handleNetworkError.
 */
package torbetec.client.android.data.request.service;

import android.text.TextUtils;

import torbetec.client.android.data.api.social.model.play.forecast.GetForecastResultData;
import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ForecastResultCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    ForecastResultCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handleForecastResult(final BaseSocialsResponse baseSocialsResponse, final Response response) {
        final String status = baseSocialsResponse.getStatus();
        // TextUtils.isEmpty is true for null as well as an empty string, so both fall to the error
        // branch; "Success" or "SUCCESS" pass.
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
            final GetForecastResultData getForecastResultData = (GetForecastResultData)this.service.parseSocialsResponse(baseSocialsResponse, GetForecastResultData.class);
            this.service.postResult(this.callback, getForecastResultData);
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
        this.handleForecastResult((BaseSocialsResponse)o, response);
    }
}
