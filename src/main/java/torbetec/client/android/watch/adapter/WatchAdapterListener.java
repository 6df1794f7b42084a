/*
 * Receives taps from the Watch list: one callback per game row and one per playlist row, each
 * passed the item bound to that row.
 */
package torbetec.client.android.watch.adapter;

import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.brightcove.model.Playlist;

public interface WatchAdapterListener {
    public void onScheduleClick(CurrentSchedule schedule);
    public void onPlaylistClick(Playlist playlist);
}
