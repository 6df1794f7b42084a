/*
 * Builds a RecyclerView list in two sections: a live stream header, one row per schedule, a videos
 * header, and then one row per playlist. getItemViewType maps each position to a section using the
 * sizes of the two lists, and onCreateViewHolder and onBindViewHolder dispatch on that type to the
 * three holder classes. Taps on game and playlist rows go through GameClickListener and
 * PlaylistClickListener to the WatchAdapterListener given to the constructor. The setters only
 * change stored lists and flags and never notify the RecyclerView, so the caller must trigger a
 * redraw after changing them.
 */
package torbetec.client.android.watch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.R;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.brightcove.model.Playlist;
import torbetec.client.android.data.model.ScheduleSnapshot;

/**
 * Whether this adapter has data or none, there are always two header views in the recyclerview:
 * the live stream header at position 0 and the videos header right after the schedules.
 */
public class WatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; HEADER is also the fallback type for any position that fits no other
     * section.
     */
    private static final int HEADER = 0;
    private static final int LIVESTREAM = 1;
    private static final int PLAYLISTS = 2;

    /**
     * Package-visible so the click listener classes can reach it when a row is tapped.
     */
    WatchAdapterListener listener;

    /**
     * Rows of the live stream section; setLiveStream swaps this for a one-element placeholder
     * list.
     */
    private List<CurrentSchedule> schedules;
    private ScheduleSnapshot liveStream;
    private List<Playlist> playlists;
    private Context context;
    private LayoutInflater inflater;
    /**
     * These flags are read only when a header is bound, so a change shows only after that header
     * row is rebound.
     */
    private boolean checkingLiveStream;
    private boolean hasLiveStream;
    private boolean showLiveStreamUnavailable;
    private boolean loadingVideos;
    private boolean videosUnavailable;

    /**
     * Starting state: the live stream header says it is checking and shows the unavailable
     * message, and the videos header shows its progress bar.
     */
    public WatchAdapter(Context context, WatchAdapterListener listener) {
        checkingLiveStream = true;
        hasLiveStream = false;
        showLiveStreamUnavailable = true;
        loadingVideos = true;
        videosUnavailable = false;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.schedules = new ArrayList<>();
        this.playlists = new ArrayList<>();
    }

    /**
     * Empties the stored list in place; after setSchedules this is the caller's own list, because
     * the setter keeps the reference.
     */
    public void clearSchedules() {
        schedules.clear();
    }

    public void setLiveStreamUnavailable(boolean liveStreamUnavailable) {
        this.showLiveStreamUnavailable = liveStreamUnavailable;
    }

    public void setSchedules(List<CurrentSchedule> schedules) {
        this.schedules = schedules;
    }

    public void setPlaylists(List<Playlist> playlists) {
        this.playlists = playlists;
    }

    /**
     * Empties the stored list in place; after setPlaylists this is the caller's list.
     */
    public void clearPlaylists() {
        playlists.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case LIVESTREAM:
                holder = new WatchAdapter$GameViewHolder(inflater.inflate(R.layout.pinoyhoops_view_game_list_item_with_headers, parent, false));
                break;

            case PLAYLISTS:
                holder = new WatchAdapter$WatchPlaylistsViewHolder(inflater.inflate(R.layout.pinoyhoops_view_watch_playlist_item, parent, false));
                break;

            case HEADER:
            default:
                holder = new WatchAdapter$HeaderViewHolder(inflater.inflate(R.layout.pinoyhoops_view_watch_header, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (getItemViewType(position)) {

            case LIVESTREAM:
                bindGameItem((WatchAdapter$GameViewHolder) viewHolder, position);
                break;

            case PLAYLISTS:
                bindPlaylistItem((WatchAdapter$WatchPlaylistsViewHolder) viewHolder, position);
                break;

            case HEADER:
            default:
                bindHeader((WatchAdapter$HeaderViewHolder) viewHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The two header rows are always counted. For example, 2 schedules and 3 playlists give 7
        // rows, and empty lists still give 2.
        return schedules.size() + playlists.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions map as follows: 0 is the live stream header, 1 to schedules.size() are game
        // rows, schedules.size()+1 is the videos header, and later positions are playlists. With 2
        // schedules: 0 header, 1–2 games, 3 header, 4 onward playlists.
        int type = HEADER;

        if (position == 0) {
            type = HEADER;
        } else if (position > 0 && position <= schedules.size() && schedules.size() > 0) {
            type = LIVESTREAM;
        } else if (position > 1 + schedules.size() && playlists.size() > 0) {
            type = PLAYLISTS;
        }

        return type;
    }

    // Binding of views

    private void bindHeader(WatchAdapter$HeaderViewHolder viewHolder, int position) {
        // Position 0 is the live stream header; any other header position reaching this method is
        // the videos header.
        if (position == 0) {
            if (checkingLiveStream) {
                viewHolder.mHeaderTextView.setText(context.getString(R.string.pinoyhoops_string_watch_checking_live_stream));
            } else {
                viewHolder.mHeaderTextView.setText(context.getString(R.string.pinoyhoops_string_watch_live_stream));
            }
            // The videos-only views are hidden here because this holder may have been used for the
            // videos header earlier.
            viewHolder.mLivestreamUnavailableTextView.setVisibility(showLiveStreamUnavailable ? View.VISIBLE : View.GONE);
            viewHolder.mProgressBar.setVisibility(View.GONE);
            viewHolder.mVodUnavailableTextView.setVisibility(View.GONE);
        } else {
            viewHolder.mHeaderTextView.setText(context.getString(R.string.pinoyhoops_string_watch_videos));
            viewHolder.mLivestreamUnavailableTextView.setVisibility(View.GONE);
            // Loading takes priority over unavailable: if both flags are set, only the progress
            // bar shows.
            if (loadingVideos) {
                viewHolder.mProgressBar.setVisibility(View.VISIBLE);
                viewHolder.mVodUnavailableTextView.setVisibility(View.GONE);
            } else if (videosUnavailable) {
                viewHolder.mProgressBar.setVisibility(View.GONE);
                viewHolder.mVodUnavailableTextView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mProgressBar.setVisibility(View.GONE);
                viewHolder.mVodUnavailableTextView.setVisibility(View.GONE);
            }
        }
    }

    private void bindGameItem(WatchAdapter$GameViewHolder viewHolder, int position) {

        // The upcoming live stream replaces only row 1, the placeholder row added by
        // setLiveStream; every other game row binds from the schedules list.
        if (hasLiveStream && position == 1 && liveStream != null) {
            viewHolder.mGameListItem.bindUpcomingGame(liveStream, true);
            // The next live stream has not started: a recycled row drops its old schedule's tap.
            viewHolder.mGameListItem.setOnClickListener(null);
        } else {
            // Game rows start at position 1, so position 1 reads index 0.
            int ongoingPosition = position - 1;
            CurrentSchedule schedule = schedules.get(ongoingPosition);
            viewHolder.mGameListItem.setOngoingGame(schedule);
            viewHolder.mGameListItem.setOnClickListener(new GameClickListener(WatchAdapter.this, schedule));
        }
    }

    private void bindPlaylistItem(WatchAdapter$WatchPlaylistsViewHolder viewHolder, int position) {
        // The playlist index skips both headers and the game rows: with 2 schedules, position 4
        // gives index 0.
        int c = position - 2 - schedules.size();
        Playlist playlist = playlists.get(c);

        String thumbnailUrl = "";
        String videoCount;

        // Only a playlist with videos gets a thumbnail URL, taken from its first video's still;
        // the default thumbnail drawable is passed as the placeholder in every case.
        if (playlist.getVideos().size() > 0) {
            thumbnailUrl = playlist.getVideos().get(0).getStillUrl();
        }

        // Exactly one video uses the singular format; zero or several use the plural format, so 3
        // videos format the plural string with 3.
        if (playlist.getVideos().size() == 1) {
            videoCount = context.getString(R.string.pinoyhoops_string_watch_playlist_item_one_video_count_format, playlist.getVideos().size());
        } else {
            videoCount = context.getString(R.string.pinoyhoops_string_watch_playlist_item_videos_count_format, playlist.getVideos().size());
        }

        ImageLoader.loadImageWithPlaceholder(context, thumbnailUrl, R.drawable.pinoyhoops_icon_video_thumbnail_default, viewHolder.mThumbnailImageView);
        viewHolder.mVideoCountTextView.setText(videoCount);
        viewHolder.mTitleTextView.setText(playlist.getName());
        viewHolder.mDescriptionTextView.setText(playlist.getShortDescription());
        // A fresh listener on each bind keeps a recycled row from reporting the playlist it showed
        // before.
        viewHolder.mContainerLayout.setOnClickListener(new PlaylistClickListener(WatchAdapter.this, playlist));
    }

    /**
     * Replaces the game rows with one placeholder CurrentSchedule, so getItemCount and
     * getItemViewType reserve position 1 for the upcoming game, and bindGameItem shows liveStream
     * there instead of the placeholder. Any schedules set earlier are dropped.
     */
    public void setLiveStream(ScheduleSnapshot liveStream) {
        hasLiveStream = true;
        schedules = new ArrayList<>();
        schedules.add(new CurrentSchedule());
        this.liveStream = liveStream;
    }

    public void setCheckingLiveStream(boolean checkingLiveStream) {
        this.checkingLiveStream = checkingLiveStream;
    }

    public void setHasLiveStream(boolean hasLiveStream) {
        this.hasLiveStream = hasLiveStream;
    }

    public void setLoadingVideos(boolean loadingVideos) {
        this.loadingVideos = loadingVideos;
    }

    public void setVideosUnavailable(boolean videosUnavailable) {
        this.videosUnavailable = videosUnavailable;
    }
}
