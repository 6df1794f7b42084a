/*
 * Retrofit interface for the headlines service. Each call returns immediately and delivers the
 * parsed Feed or an error to the given callback.
 */
package torbetec.client.android.data.headlines.network.apiinterface;

import torbetec.client.android.data.headlines.model.Feed;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface HeadlinesApiInterface {
    @GET("/latest.xml")
    public void getLatestFeed(Callback<Feed> callback);
    
    /**
     * Both path values are substituted into the URL, so feedId "sports" and page 2 request
     * /sports/2.xml under the endpoint.
     */
    @GET("/{feedId}/{page}.xml")
    void getFeed(@Path("feedId") String category, @Path("page") int page, Callback<Feed> callback); 
}
