/*
 * Filters a playlists reply before handing it on. On success, a playlist is kept only if it has at
 * least one video and its id appears in allowedIds. The response's item list is then replaced with
 * that subset, and the same response object is posted to the RequestResult. Network failures go to
 * the service's shared error handling.
 */
package torbetec.client.android.data.request.service;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.data.brightcove.model.Playlist;
import torbetec.client.android.data.brightcove.model.playlists.PlaylistsResponse;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FilteredPlaylistCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    /**
     * Checked with contains against each playlist id, so matching follows equals on the id values;
     * an empty list filters out every playlist.
     */
    final List allowedIds;
    
    FilteredPlaylistCallback(final RequestService service, final List allowedIds, final RequestResult callback) {
        this.service = service;
        this.allowedIds = allowedIds;
        this.callback = callback;
    }
    
    public void handleFilteredPlaylist(final PlaylistsResponse playlistsResponse, final Response response) {
        // Keep only non-empty playlists whose id is in the allowed list
        final ArrayList<Playlist> list = new ArrayList<Playlist>();
        for (int i = 0; i < playlistsResponse.getItems().size(); ++i) {
            final Playlist playlistItem = playlistsResponse.getItems().get(i);
            if (playlistItem.getVideos() != null && playlistItem.getVideos().size() > 0 && this.allowedIds.contains(playlistItem.getId())) {
                list.add(playlistItem);
            }
        }
        // The response is changed in place, so what gets posted carries only the kept playlists
        // and the dropped items are gone from it.
        playlistsResponse.setItems(list);
        this.service.postResult(this.callback, playlistsResponse);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleFilteredPlaylist((PlaylistsResponse)o, response);
    }
}
