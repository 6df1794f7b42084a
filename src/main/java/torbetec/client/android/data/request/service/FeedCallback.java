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
        if (mode == 1) service.newsPagesAhead.put(key, 0);
    }
    
    public void handleFeed(final Feed data, final Response response) {
        // Only mode 1 clears the stored feed for this key first, unless a later page asked for
        // beside it was answered before it; every other mode saves on top of the existing rows.
        final Integer ahead = this.mode == 1 ? this.service.newsPagesAhead.remove(this.key)
                : this.service.newsPagesAhead.get(this.key);
        final int page = ahead == null ? this.mode : Math.max(ahead, this.mode);
        if (this.mode == 1 && page == 1) {
            this.service.database.deleteNewsFeed(this.key);
        } else if (ahead != null && this.mode != 1) {
            this.service.newsPagesAhead.put(this.key, page);
        }
        this.service.database.saveNewsFeed(data);
        // The page is saved after the feed, so it always matches the data just stored.
        this.service.repository.setNewsPageNumber(this.key, page);
        this.service.postResult(this.callback, data);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        if (this.mode == 1) this.service.newsPagesAhead.remove(this.key);
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleFeed((Feed)o, response);
    }
}
