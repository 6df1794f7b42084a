/*
 * Renders playlist videos as rows showing a thumbnail, title, publish date and duration, and
 * reports taps to a VideoSelectionListener. The activity hands over the list through setVideos and
 * must notify the adapter itself. onCreateViewHolder inflates a row whose views
 * VideoListViewHolder binds, and onBindViewHolder fills those views and attaches a
 * VideoViewClickListener that carries that row's video.
 */
package torbetec.client.android.videolist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.R;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.ImageLoader;

public class VideoListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Video> videos;

    VideoSelectionListener listener;

    public VideoListAdapter(Context context, VideoSelectionListener listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;

        videos = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, without copying or notifying; a null list would make
     * getItemCount throw.
     */
    public void setVideos(List<Video> videos)
    {
        this.videos = videos;
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pinoyhoops_view_video_list_item, parent, false);
        return new VideoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoListViewHolder viewHolder = (VideoListViewHolder) holder;
        Video video = videos.get(position);

        String date = "";
        String duration = "";

        // If the publishedDate parse fails, the duration line is skipped too, so both fall back to
        // empty strings. For example, a missing property becomes the text "null", which
        // Long.parseLong rejects.
        try {
            date = DateUtils2.formatDate(Long.parseLong(String.valueOf(video.getProperties().get("publishedDate"))), "MMM dd, yyyy");
            // The duration is in milliseconds: 125000 becomes 125 seconds, which formatElapsedTime
            // shows as 02:05.
            duration = DateUtils.formatElapsedTime(video.getDuration() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing property yields the literal string "null" here, not a null reference.
        String imageUrl = String.valueOf(video.getProperties().get("stillImageUri"));

        String formattedDate = context.getString(R.string.pinoyhoops_string_video_list_item_date_format, date);
        String formattedDuration = context.getString(R.string.pinoyhoops_string_video_list_item_duration_format, duration);

        // Set on every bind because holders are recycled; a listener left from an earlier bind
        // would point at a different video.
        viewHolder.mContainerLayout.setOnClickListener(new VideoViewClickListener(this, video));

        ImageLoader.loadImageWithPlaceholder(context, imageUrl, R.drawable.pinoyhoops_icon_video_thumbnail_default, viewHolder.mThumbnailImageView);
        viewHolder.mTitleTextView.setText(video.getStringProperty("name"));
        viewHolder.mDateTextView.setText(formattedDate);
        viewHolder.mDurationTextView.setText(formattedDuration);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pinoyhoops_view_video_list_item_layout_container)
        RelativeLayout mContainerLayout;

        @Bind(R.id.pinoyhoops_view_video_list_item_imageview_thumbnail)
        ImageView mThumbnailImageView;

        @Bind(R.id.pinoyhoops_view_video_list_item_textview_title)
        TextView mTitleTextView;

        @Bind(R.id.pinoyhoops_view_video_list_item_textview_date)
        TextView mDateTextView;

        @Bind(R.id.pinoyhoops_view_video_list_item_textview_duration)
        TextView mDurationTextView;

        /**
         * ButterKnife.bind fills the annotated fields from the inflated row, so they are ready
         * before onBindViewHolder uses them.
         */
        public VideoListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
