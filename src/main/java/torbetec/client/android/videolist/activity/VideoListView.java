package torbetec.client.android.videolist.activity;

import com.brightcove.player.model.Video;

import java.util.List;

/**
 * Screen operations the presenter calls. In the activity, getGameDetails shows the progress bar.
 */
public interface VideoListView {

    void getGameDetails();

    void showVideos(List<Video> videos);

    void hideProgress();

    void showError(String message);

    void hideVideos();
}
