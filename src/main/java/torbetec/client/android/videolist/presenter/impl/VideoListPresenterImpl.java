package torbetec.client.android.videolist.presenter.impl;

import com.brightcove.player.model.Playlist;

import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.videolist.activity.VideoListView;
import torbetec.client.android.videolist.presenter.VideoListPresenter;

/**
 * Listens on the host's event stream. Status events with code 401 carry the playlist, and data
 * events with code 401 carry an error message in their tag.
 */
public class VideoListPresenterImpl implements EventListener, VideoListPresenter {

    private EventListenerHost requestSender;
    private VideoListView view;

    public VideoListPresenterImpl(EventListenerHost requestSender, VideoListView view) {
        this.requestSender = requestSender;
        this.view = view;
    }

    /**
     * Progress is shown and the list hidden before the request is published, so an earlier list is
     * not visible while the reply is pending.
     */
    @Override
    public void loadVideos(String playlistId) {
        // Show progress bar
        view.showProgress();

        // Hide video list
        view.hideVideos();

        // Send a request for the playlist
        requestSender.publish(RequestFactory.requestPlaylist(playlistId));
    }

    @Override
    public void onDataEvent(final TaggedRequest request) {
        switch (request.getCode()) {

            // On the error path both progress and the list are hidden, then the tag is shown as
            // the message.
            case 401:
                view.hideProgress();
                view.hideVideos();
                view.showError(request.getTag());
                break;

            default:
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope event) {
        switch (event.getCode()) {
            case 401:
                view.hideProgress();
                // Progress hides on any 401 status, but the list only reappears when the payload
                // is a Playlist; otherwise it stays hidden.
                if (event.getData() instanceof Playlist) {
                    Playlist playlist = (Playlist) event.getData();
                    view.showVideos(playlist.getVideos());
                }
                break;

            default:
                break;
        }
    }
}
