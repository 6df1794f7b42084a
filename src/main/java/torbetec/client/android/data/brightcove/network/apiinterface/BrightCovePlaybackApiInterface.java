/*
 * Declares a Retrofit service that fetches one video's playback information by ID, sends the given
 * policy key as the Authorization header and delivers the parsed PlaybackInfo to a callback.
 */
package torbetec.client.android.data.brightcove.network.apiinterface;

import torbetec.client.android.data.brightcove.model.PlaybackInfo;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface BrightCovePlaybackApiInterface {

	@GET("/BRIGHTCOVE_ACCOUNT_ID/videos/{videoId}")
	void getPlayback(@Path("videoId") String videoId,
			@Header("Authorization") String policyKey,
			Callback<PlaybackInfo> playbackCallback);
}
