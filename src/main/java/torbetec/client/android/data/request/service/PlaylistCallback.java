/*
 * Adapts the Brightcove player's PlaylistListener to RequestResult: a loaded Playlist is posted as
 * the result, while any error posts the service's default error and drops the error string.
 */
package torbetec.client.android.data.request.service;

import com.brightcove.player.media.PlaylistListener;
import com.brightcove.player.model.Playlist;
import torbetec.client.android.data.request.result.RequestResult;

class PlaylistCallback
    implements PlaylistListener
{
    final RequestService service;
    final RequestResult callback;
    
    PlaylistCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    @Override
    public void onError(final String s) {
        this.service.postDefaultError(this.callback);
    }
    
    @Override
    public void onPlaylist(final Playlist playlist) {
        this.service.postResult(this.callback, playlist);
    }
}
