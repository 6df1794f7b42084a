/*
 * Forwards a tap on a playlist row to the adapter's listener with the playlist captured at bind
 * time; WatchAdapter makes a new instance on each bind.
 */
package torbetec.client.android.watch.adapter;

import android.view.View;

import torbetec.client.android.data.brightcove.model.Playlist;

class PlaylistClickListener implements View.OnClickListener {

    final WatchAdapter adapter;
    final Playlist playlist;

    PlaylistClickListener(WatchAdapter adapter, Playlist playlist) {
        this.adapter = adapter;
        this.playlist = playlist;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onPlaylistClick(playlist);
    }
}
