/*
 * Commands the watch screen accepts: separate loading states and content for live streams and for
 * playlists, a single live stream snapshot, an overall loading flag and an error message.
 */
package torbetec.client.android.watch.view;

import java.util.List;

import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.brightcove.model.Playlist;
import torbetec.client.android.data.model.ScheduleSnapshot;

/**
 * The watch page as WatchPresenterImpl drives it: live streams on top, playlists below.
 */
public interface WatchView {

    void showLiveStreamLoading();

    void hideLiveStreamLoading();

    void clearLiveStreams();

    void showLiveStreams(List<CurrentSchedule> items);

    void showLiveStream(ScheduleSnapshot snapshot);

    void showVideosLoading();

    void hideVideosLoading();

    void showVideosUnavailable();

    void showPlaylists(List<Playlist> items);

    void setLoading(boolean loading);

    void showError(String message);
}
