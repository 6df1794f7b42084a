/*
 * Declares a Retrofit service whose single call sends GET /library with any query parameters in
 * the map and delivers the parsed PlaylistsResponse to the callback.
 */
package torbetec.client.android.data.brightcove.network.apiinterface;

import java.util.Map;

import torbetec.client.android.data.brightcove.model.playlists.PlaylistsResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface BrightCoveApiInterface {

	@GET("/library")
	void getPlaylists(@QueryMap Map<String, String> options,
			Callback<PlaylistsResponse> playlistsResponse);
}
