package torbetec.client.android.videolist.activity;

import com.brightcove.player.model.Video;

import java.util.List;

/**
 * Screen operations the presenter calls. In the activity, showProgress shows the progress bar.
 */
public interface VideoListView {

    void showProgress();

    void showVideos(List<Video> videos);

    void hideProgress();

    void showError(String message);

    void hideVideos();
}
