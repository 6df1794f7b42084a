/*
 * Forwards clicks on schedules and playlists from the Watch list adapter to the fragment.
 */
package torbetec.client.android.watch.fragment;

import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.brightcove.model.Playlist;
import torbetec.client.android.watch.adapter.WatchAdapterListener;

class WatchAdapterCallback implements WatchAdapterListener {

    final WatchFragment fragment;

    WatchAdapterCallback(final WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScheduleClick(CurrentSchedule schedule) {

        // The video id is stored before opening, so that if the login screen is shown first,
        // onActivityResult can still start this schedule's stream.
        fragment.videoId = schedule.getVideoId();
        fragment.openSchedule(schedule);
    }

    @Override
    public void onPlaylistClick(Playlist playlist) {

        fragment.openPlaylist(playlist);
    }
}
