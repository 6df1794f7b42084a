/*
 * Builds the two Retrofit services for the Brightcove APIs, one per endpoint, each on its own
 * OkHttp client with logging turned off. The constructor builds both, so the getters return ready
 * services from the start. Calling createServices again replaces both services.
 */
package torbetec.client.android.data.brightcove.network.client;

import torbetec.client.android.data.brightcove.network.apiinterface.BrightCoveApiInterface;
import torbetec.client.android.data.brightcove.network.apiinterface.BrightCovePlaybackApiInterface;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class BrightCoveClients {
	private BrightCoveApiInterface apiInterface;
	private BrightCovePlaybackApiInterface playbackApiInterface;

	public BrightCoveClients() {
		createServices();
	}

	public void createServices() {
		RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

		apiInterface = new RestAdapter.Builder().setClient(new OkClient())
				.setLogLevel(logLevel)
				.setEndpoint(System.getProperty("url.brightcove", "http://api.brightcove.com/services"))
				.build()
				.create(BrightCoveApiInterface.class);

		playbackApiInterface = new RestAdapter.Builder().setClient(new OkClient())
				.setLogLevel(logLevel)
				.setEndpoint(System.getProperty("url.brightcove.playback", "https://edge.api.brightcove.com/playback/v1/accounts"))
				.build()
				.create(BrightCovePlaybackApiInterface.class);
	}

	public BrightCoveApiInterface getApiInterface() {
		return apiInterface;
	}

	public BrightCovePlaybackApiInterface getPlaybackApiInterface() {
		return playbackApiInterface;
	}
}
