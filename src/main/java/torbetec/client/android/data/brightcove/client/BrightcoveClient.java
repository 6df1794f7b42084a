/*
 * Wraps two routes to a video service: the Brightcove player SDK's Catalog for single video and
 * playlist lookups, and an API holder whose Retrofit interfaces handle the playback request and
 * the all-playlists query. The constructor builds the request parameter maps and the playback
 * authorization header once. Every later call reuses them unchanged, so callers only supply an id
 * or a listener or callback.
 */
package torbetec.client.android.data.brightcove.client;

import com.brightcove.player.media.Catalog;
import com.brightcove.player.media.PlaylistListener;
import com.brightcove.player.media.VideoListener;

import java.util.HashMap;
import java.util.Map;

import torbetec.client.android.data.brightcove.model.PlaybackInfo;
import torbetec.client.android.data.brightcove.model.playlists.PlaylistsResponse;
import torbetec.client.android.data.brightcove.network.client.BrightCoveClients;

import retrofit.Callback;

public class BrightcoveClient {

    private BrightCoveClients api;
    private String token;
    private Map<String, String> playlistParams;
    private Catalog catalog;
    private Map<String, String> catalogParams;
    private String playbackAuth;
    private String policyKey;

    public BrightcoveClient(String token, String policyKey) {
        this.token = token;
        this.policyKey = policyKey;

        // Must run before any fetch call, because it also creates the api holder and the
        // authorization header that fetchPlayback and fetchPlaylists use.
        initPlaylistParams();
        initCatalog();
    }

    private void initPlaylistParams() {
        api = new BrightCoveClients();
        playlistParams = new HashMap<>();
        playlistParams.put("command", "find_all_playlists");
        playlistParams.put("get_item_count", "true");
        playlistParams.put("media_delivery", "default");
        playlistParams.put("playlist_fields", "id,name,shortDescription,videos");
        playlistParams.put("video_fields", "videoStillURL");
        playlistParams.put("token", token);

        // The header is the policy key after a fixed prefix, e.g. key "abc" gives "BCOV-Policy
        // abc".
        playbackAuth = "BCOV-Policy " + policyKey;
    }

    private void initCatalog() {
        catalog = new Catalog(token);
        catalogParams = new HashMap<>();
        // Both catalog lookups share this map, so a field added here is requested for videos and
        // playlists alike.
        catalogParams.put("video_fields", "publishedDate,creationDate,videoStillURL,length,FLVURL,HLSURL,longDescription,name,shortDescription,id");
        catalogParams.put("media_delivery", "http");
    }

    public void findPlaylistById(String playlistId, final PlaylistListener playlistListener) {
        catalog.findPlaylistByID(playlistId, catalogParams, playlistListener);
    }

    public void findVideoById(String videoId, final VideoListener videoListener) {
        catalog.findVideoByID(videoId, catalogParams, videoListener);
    }

    /**
     * This request is authorized by the policy header rather than by the token in the parameter
     * maps.
     */
    public void fetchPlayback(String videoId, final Callback<PlaybackInfo> callback) {
        api.getPlaybackApiInterface().getPlayback(videoId, playbackAuth, callback);
    }

    /**
     * Sends the fixed find_all_playlists parameters, whose playlist_fields and video_fields match
     * the Playlist and VideoThumbnail models.
     */
    public void fetchPlaylists(Callback<PlaylistsResponse> callback) {
        api.getApiInterface().getPlaylists(playlistParams, callback);
    }
}
