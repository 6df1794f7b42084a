/*
 * Starts loading the videos of the playlist with the given id.
 */
package torbetec.client.android.videolist.presenter;

public interface VideoListPresenter {

    void loadVideos(String playlistId);
}
