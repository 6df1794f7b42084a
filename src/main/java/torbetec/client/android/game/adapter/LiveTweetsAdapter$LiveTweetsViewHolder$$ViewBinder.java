/*
 * Binds the four views of one live-tweet row into LiveTweetsViewHolder for ButterKnife and
 * releases them again. bind finds each required view by id in the source and casts it into the
 * holder's field, and unbind clears those same fields. The ids and fields must stay in step with
 * the @Bind annotations in LiveTweetsViewHolder.
 */
package torbetec.client.android.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class LiveTweetsAdapter$LiveTweetsViewHolder$$ViewBinder<T extends LiveTweetsAdapter.LiveTweetsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field description is passed to both calls so that either a missing id or a view of
        // the wrong type can be reported against the named field.
        target.mProfilePictureImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_live_tweets_item_imageview_profile_picture, "field 'mProfilePictureImageView'"), R.id.pinoyhoops_view_live_tweets_item_imageview_profile_picture, "field 'mProfilePictureImageView'");
        target.mNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_live_tweets_item_textview_name, "field 'mNameTextView'"), R.id.pinoyhoops_view_live_tweets_item_textview_name, "field 'mNameTextView'");
        target.mMessageTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_live_tweets_item_textview_message, "field 'mMessageTextView'"), R.id.pinoyhoops_view_live_tweets_item_textview_message, "field 'mMessageTextView'");
        target.mDateTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_live_tweets_item_textview_date, "field 'mDateTextView'"), R.id.pinoyhoops_view_live_tweets_item_textview_date, "field 'mDateTextView'");
    }

    @Override
    public void unbind(T target) {
        // Clears each bound field so the holder no longer references its row views after
        // unbinding.
        target.mProfilePictureImageView = null;
        target.mNameTextView = null;
        target.mMessageTextView = null;
        target.mDateTextView = null;
    }
}
