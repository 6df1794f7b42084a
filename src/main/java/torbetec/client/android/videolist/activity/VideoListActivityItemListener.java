/*
 * Opens the stream screen for a tapped video after storing that video's name in the app
 * preferences.
 */
package torbetec.client.android.videolist.activity;

import com.brightcove.player.model.Video;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.videolist.adapter.VideoSelectionListener;
import torbetec.client.android.videostream.activity.VideoStreamActivity;

class VideoListActivityItemListener implements VideoSelectionListener {

    final VideoListActivity activity;

    VideoListActivityItemListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSelected(Video video) {
        // The name goes into the shared preferences rather than the launch call; only the video id
        // is passed to VideoStreamActivity.start.
        PinoyHoopsApplication.getPrefs().setCurrentVideoName(video.getStringProperty("name"));
        VideoStreamActivity.start(activity, video.getId());
    }
}
