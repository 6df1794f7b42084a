package torbetec.client.android.data.request.service;

import torbetec.client.android.data.headlines.model.Feed;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback that stores a fetched feed and records, under the key, the mode it was fetched with.
 */
class FeedCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    final int mode;
    final String key;
    
    FeedCallback(final RequestService service, final int mode, final String key, final RequestResult callback) {
        this.service = service;
        this.mode = mode;
        this.key = key;
        this.callback = callback;
    }
    
    public void handleFeed(final Feed data, final Response response) {
        // Only mode 1 clears the stored feed for this key first; every other mode saves on top of
        // the existing rows.
        if (this.mode == 1) {
            this.service.database.deleteNewsFeed(this.key);
        }
        this.service.database.saveNewsFeed(data);
        // The mode is saved after the feed, so it always matches the data just stored.
        this.service.repository.setNewsPageNumber(this.key, this.mode);
        this.service.postResult(this.callback, data);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleFeed((Feed)o, response);
    }
}
