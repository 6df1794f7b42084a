/*
 * Retrofit callback for one social stream request. On success it saves the returned items to the
 * service's database and then posts them as the request's result. On failure it passes the error
 * to the service's network error handling.
 */
package torbetec.client.android.data.request.service;

import java.util.List;

import torbetec.client.android.data.api.main.model.SocialStreamItem;
import torbetec.client.android.data.api.main.model.response.GetSocialStreamResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the live tweets fetched so far (the socket's "socialstream" room brings the later ones),
 * then hands the list on.
 */
class SocialStreamCallback implements Callback<GetSocialStreamResponse>
{
    final RequestService service;
    final RequestResult request;

    SocialStreamCallback(RequestService service, RequestResult request)
    {
        this.service = service;
        this.request = request;
    }

    @Override
    public void success(GetSocialStreamResponse data, Response response)
    {
        List<SocialStreamItem> tweets = data.getSocialStreamItems();
        // The database write is started before the result is posted, and both get the same list
        // object.
        service.database.saveSocialStream(tweets);
        service.postResult(request, tweets);
    }

    @Override
    public void failure(RetrofitError error)
    {
        service.handleNetworkError(request, error);
    }
}
