/*
 * Loads the Watch screen's data by publishing a current-schedules request and a playlist request
 * through the EventListenerHost, then turns the events delivered to onStatusEvent and onDataEvent
 * into WatchView calls. Schedule replies are filtered to streamable games of the selected league,
 * and when none qualify the league's next game is read from the local database instead. Playlist
 * replies show the playlists, or the videos unavailable state when the reply is empty or of
 * another type. load must run first, because it turns on the loading states that these replies
 * later turn off.
 */
package torbetec.client.android.watch.presenter.impl;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.brightcove.model.playlists.PlaylistsResponse;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.main.activity.MainView;
import torbetec.client.android.watch.presenter.WatchPresenter;
import torbetec.client.android.watch.view.WatchView;

/**
 * This is an implementation of the Watch Presenter.
 * Returned data is transmitted to the {@link WatchView} implementation.
 */
public class WatchPresenterImpl implements EventListener, WatchPresenter {

    private EventListenerHost requestSender;
    private WatchView view;
    /**
     * Supplies the selected league through getLeague(); every filter and database lookup here
     * compares against it.
     */
    private MainView leagueSource;

    public WatchPresenterImpl(EventListenerHost requestSender, MainView leagueSource, WatchView view) {
        this.requestSender = requestSender;
        this.leagueSource = leagueSource;
        this.view = view;
    }

    /**
     * Keeps only schedules that are streamable, have a non-empty video id and belong to the
     * selected league; for example, three schedules where one is from another league and one has
     * no video id leave one row.
     */
    private void showStreamableSchedules(List<CurrentSchedule> schedules) {

        List<CurrentSchedule> streamable = new ArrayList<>();

        for (int i = 0; i < schedules.size(); i++) {

            CurrentSchedule schedule = schedules.get(i);

            if (schedule.isStreamable()
                    && !TextUtils.isEmpty(schedule.getVideoId())
                    && isSelectedLeague(schedule)) {

                streamable.add(schedule);
            }
        }

        // When nothing qualifies, the database fallback decides whether a single upcoming stream
        // or an empty section is shown.
        if (streamable.size() > 0) {
            view.showLiveStreams(streamable);
        } else {
            loadLiveStream();
        }

        // Loading ends on both branches.
        view.setLoading(false);
    }

    private boolean isSelectedLeague(CurrentSchedule cs) {
        // A schedule with no league never matches; the null check comes first so equals is never
        // called on null.
        return cs.getLeague() != null && cs.getLeague().equals(leagueSource.getLeague());
    }

    private void loadLiveStream() {
        // Reads the stored next game for the selected league; it counts only when it is
        // streamable, and otherwise the live stream section is emptied.
        ScheduleSnapshot liveStream = PinoyHoopsApplication.getDatabase().getNextGame(leagueSource.getLeague());
        if (liveStream != null && liveStream.isStreamable()) {
            view.showLiveStream(liveStream);
        } else {
            view.clearLiveStreams();
        }
    }

    @Override
    public void load() {
        // Both sections enter their loading state, and old live stream rows are cleared, before
        // either request is published.
        view.showLiveStreamLoading();
        view.clearLiveStreams();
        view.showVideosLoading();
        requestSender.publish(RequestFactory.requestCurrentSchedules());
        // Only the playlist request is scoped to the selected league; schedules are filtered by
        // league afterwards in showStreamableSchedules.
        requestSender.publish(RequestFactory.requestPlaylistIds(leagueSource.getLeague()));
    }

    @Override
    public void onDataEvent(TaggedRequest request) {

        // Each code here matches one handled in onStatusEvent; this path shows the error or
        // unavailable state instead of data.
        switch (request.getCode()) {

            // current schedules
            case 108:
                view.hideLiveStreamLoading();
                view.clearLiveStreams();
                view.setLoading(false);
                // The request's tag is what is passed to the view as the error.
                view.showError(request.getTag());
                break;

            // playlists
            case 400:
                view.hideVideosLoading();
                view.setLoading(false);
                view.showVideosUnavailable();
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {

        switch (envelope.getCode()) {

            // schedules stored: the current schedules are asked again, so that the fallback below
            // reads the league's stored ones
            case 100:
                requestSender.publish(RequestFactory.requestCurrentSchedules());
                break;

            // current schedules
            case 108:
                view.hideLiveStreamLoading();
                // The cast is unchecked; the data is taken to be a list of CurrentSchedule.
                List<CurrentSchedule> schedules = (List<CurrentSchedule>) envelope.getData();
                // A null list skips filtering and goes straight to the database fallback.
                if (schedules != null) {
                    showStreamableSchedules(schedules);
                } else {
                    loadLiveStream();
                    view.setLoading(false);
                }

                break;

            // playlists
            case 400:
                view.hideVideosLoading();
                view.setLoading(false);
                // Anything other than a PlaylistsResponse, including null, is shown as videos
                // unavailable, and so is a response with no items.
                if (envelope.getData() instanceof PlaylistsResponse) {
                    PlaylistsResponse playlistsResponse = (PlaylistsResponse) envelope.getData();
                    if (playlistsResponse.getItems().size() > 0) {
                        view.showPlaylists(playlistsResponse.getItems());
                    } else {
                        view.showVideosUnavailable();
                    }
                } else {
                    view.showVideosUnavailable();
                }
                break;
        }
    }
}
