/*
 * Shows a list of PlayRecord entries as live-tweet rows in a RecyclerView. onCreateViewHolder
 * inflates a row, and LiveTweetsViewHolder binds its views. onBindViewHolder then fills that row
 * from the record at the given position. setTweets swaps the list without notifying the adapter,
 * so the caller has to request a refresh itself.
 */
package torbetec.client.android.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.data.model.PlayRecord;

public class LiveTweetsAdapter extends RecyclerView.Adapter<LiveTweetsAdapter.LiveTweetsViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 until setTweets supplies data.
     */
    private List<PlayRecord> tweets;

    public LiveTweetsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tweets = new ArrayList<>();
    }

    @Override
    public LiveTweetsViewHolder  onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching it to the RecyclerView.
        View view = inflater.inflate(R.layout.pinoyhoops_view_live_tweets_item, viewGroup, false);
        LiveTweetsViewHolder  viewHolder = new LiveTweetsViewHolder (view);

        return viewHolder;
    }

    /**
     * Keeps the caller's list by reference, and later changes to that list reach the rows only
     * after the adapter is notified.
     */
    public void setTweets(List<PlayRecord> tweets) {
        this.tweets = tweets;
    }

    @Override
    public void onBindViewHolder(LiveTweetsViewHolder viewHolder, int i) {
        PlayRecord tweet = tweets.get(i);

        // Formats the timestamp relative to now with seconds as the smallest unit, so a record 30
        // seconds old reads in seconds rather than as zero minutes.
        CharSequence formattedDate = DateUtils.getRelativeTimeSpanString(tweet.getTimestamp(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        formattedDate = formattedDate.toString();

        // The record's note supplies the profile image source, and the default profile drawable is
        // passed as the placeholder.
        ImageLoader.loadImageWithPlaceholder(context, tweet.getNote(), R.drawable.pinoyhoops_icon_live_tweets_profile_picture_default, viewHolder.mProfilePictureImageView);
        viewHolder.mNameTextView.setText(tweet.getDetail());
        // Parses the value as HTML so that markup in the message shows as styled text.
        viewHolder.mMessageTextView.setText(Html.fromHtml(tweet.getValue()));
        viewHolder.mDateTextView.setText(formattedDate);
    }

    @Override
    public int getItemCount() {
        return tweets.size();
    }

    /**
     * Holds one row's four views, which the constructor fills through the generated ViewBinder
     * when it calls ButterKnife.bind.
     */
    public static class LiveTweetsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pinoyhoops_view_live_tweets_item_imageview_profile_picture)
        ImageView mProfilePictureImageView;
        @Bind(R.id.pinoyhoops_view_live_tweets_item_textview_name)
        TextView mNameTextView;
        @Bind(R.id.pinoyhoops_view_live_tweets_item_textview_message)
        TextView mMessageTextView;
        @Bind(R.id.pinoyhoops_view_live_tweets_item_textview_date)
        TextView mDateTextView;

        public LiveTweetsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
