/*
 * Callback through which the video list reports the video the user tapped.
 */
package torbetec.client.android.videolist.adapter;

import com.brightcove.player.model.Video;

public interface VideoSelectionListener {

    void onVideoSelected(Video video);
}
