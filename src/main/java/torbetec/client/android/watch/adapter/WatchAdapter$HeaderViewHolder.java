/*
 * Holds the views of a section header row: the title, the two unavailable messages and the
 * progress bar, which WatchAdapter shows or hides depending on whether the row is the live stream
 * header or the videos header.
 */
package torbetec.client.android.watch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;

public class WatchAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.pinoyhoops_view_watch_header)
    TextView mHeaderTextView;

    @Bind(R.id.pinoyhoops_view_watch_textview_livestream_unavailable)
    TextView mLivestreamUnavailableTextView;

    @Bind(R.id.pinoyhoops_view_watch_textview_vod_unavailable)
    TextView mVodUnavailableTextView;

    @Bind(R.id.pinoyhoops_view_watch_progressbar_vod)
    ProgressBar mProgressBar;

    public WatchAdapter$HeaderViewHolder(View itemView) {
        super(itemView);
        // Because binding happens in the constructor, the holder is complete as soon as
        // onCreateViewHolder returns it.
        ButterKnife.bind(this, itemView);
    }
}
