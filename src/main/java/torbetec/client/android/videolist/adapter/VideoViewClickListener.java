/*
 * Click handler, created for each bound row, that forwards that row's video to the adapter's
 * selection listener.
 */
package torbetec.client.android.videolist.adapter;

import android.view.View;

import com.brightcove.player.model.Video;

class VideoViewClickListener implements View.OnClickListener {

    final Video video;
    final VideoListAdapter adapter;

    VideoViewClickListener(VideoListAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Reads the listener from the adapter at click time rather than keeping its own copy.
        adapter.listener.onVideoSelected(video);
    }
}
