/*
 * Holds the views of one playlist row; WatchAdapter fills them in bindPlaylistItem and attaches
 * the click handler to the LinearLayout container, so a tap anywhere in the row reports its
 * playlist.
 */
package torbetec.client.android.watch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;

public class WatchAdapter$WatchPlaylistsViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.pinoyhoops_view_watch_playlist_item_layout_container)
    LinearLayout mContainerLayout;

    @Bind(R.id.pinoyhoops_view_watch_playlist_item_imageview_thumbnail)
    ImageView mThumbnailImageView;

    @Bind(R.id.pinoyhoops_view_watch_playlist_item_textview_video_count)
    TextView mVideoCountTextView;

    @Bind(R.id.pinoyhoops_view_watch_playlist_item_textview_title)
    TextView mTitleTextView;

    @Bind(R.id.pinoyhoops_view_watch_playlist_item_textview_description)
    TextView mDescriptionTextView;

    public WatchAdapter$WatchPlaylistsViewHolder(View itemView) {
        super(itemView);
        // The holder is bound once, at creation, and is then reused for other playlists as the
        // RecyclerView recycles it.
        ButterKnife.bind(this, itemView);
    }
}
