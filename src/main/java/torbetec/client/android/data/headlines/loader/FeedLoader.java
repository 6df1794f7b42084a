/*
 * Fetches one page of a headlines feed through a new HeadlinesApiClient. It wraps the caller's
 * callback in a FeedCallback, which stamps each entry with the feed id and page before handing the
 * feed on.
 */
package torbetec.client.android.data.headlines.loader;

import torbetec.client.android.data.headlines.model.Feed;
import torbetec.client.android.data.headlines.network.callback.FeedCallback;
import torbetec.client.android.data.headlines.network.client.HeadlinesApiClient;

import retrofit.Callback;

public class FeedLoader {
    private HeadlinesApiClient apiClient = new HeadlinesApiClient();
    
    public void loadFeed(String feedId, int page, Callback<Feed> callback){
        apiClient.getApi().getFeed(feedId,page,new FeedCallback(feedId,page,callback));
    }

}
