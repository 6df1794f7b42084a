/*
 * Sits between Retrofit and the caller. Before passing a successful feed on, it prepares each
 * entry: it blanks image links that do not parse as URLs, converts the date text to a long, and
 * records the requesting feed id and page. Failures are forwarded untouched.
 */
package torbetec.client.android.data.headlines.network.callback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.data.headlines.model.Entry;
import torbetec.client.android.data.headlines.model.Feed;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implemented as a raw Callback, so success receives an Object and must cast it to Feed.
 */
public class FeedCallback implements Callback {
    private String feedId;
    private int page;
    private Callback<Feed> callback;
    
    public FeedCallback(String feedId, int page, Callback<Feed> callback) {
        this.feedId = feedId;
        this.page = page;
        this.callback = callback;
    }
    
    
    /**
     * Changes entries in place and then forwards the same feed. A null feed or null entry list
     * skips the loop but is still reported as success.
     */
    public void handleFeed(Feed feed, Response response){
        if (feed != null && feed.getEntryList() != null) {
            List<Entry> entries = feed.getEntryList();
            for (Entry entry : entries) {
                // Clears image links that are not valid URLs
                try {
                    new URL(entry.getArticleImage());
                } catch (MalformedURLException e) {
                    // An empty string keeps later code from seeing a malformed link, while the
                    // entry itself is kept.
                    entry.setArticleImage("");
                }
                // The pattern expects text such as a short day name, day, short month name,
                // four-digit year, 24-hour time and a zone name.
                long dateUpdatedLong = DateUtils2.parseDate(entry.getDateUpdated(),
                        "EEE, dd MMM yyyy HH:mm:ss zzz");
                entry.setFeedId(feedId);
                entry.setPageNumber(page);
                entry.setDateUpdatedLong(dateUpdatedLong);
                
            }
        }
        // Called whether or not any entries were processed, so the caller must cope with a null
        // feed.
        callback.success(feed, response);
    }

    @Override
    public void failure(RetrofitError error) {
        callback.failure(error);
    }

    @Override
    public void success(Object result, Response response) {
        handleFeed((Feed)result, response);
    }
}
