/* Stand-in for the Brightcove player SDK (not served): the listener of a Catalog playlist lookup. */
package com.brightcove.player.media;

import com.brightcove.player.model.Playlist;

public interface PlaylistListener {
    void onPlaylist(Playlist playlist);

    void onError(String error);
}
