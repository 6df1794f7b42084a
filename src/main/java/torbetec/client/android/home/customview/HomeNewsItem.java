/*
 * Card view for a news entry: an optional thumbnail under a gradient, a title, and a line with the
 * author and the update date. The only constructor inflates the layout and binds the fields.
 * setEntry starts an image load, passing a HomeNewsItemListener built on this item, when the entry
 * has an image address, and switches straight to the placeholder look otherwise. showThumbnail and
 * showPlaceholder are package-visible and final, so code in this package can switch between the
 * two looks.
 */
package torbetec.client.android.home.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.data.headlines.model.Entry;

public class HomeNewsItem extends FrameLayout {
    @Bind(R.id.pinoyhoops_view_home_featured_item_imageview_thumbnail)
    ImageView mThumbnailImageView;

    @Bind(R.id.pinoyhoops_view_home_featured_item_view_gradient)
    View mGradientView;

    @Bind(R.id.pinoyhoops_view_home_featured_item_layout_details)
    ViewGroup mDetailsLayout;

    @Bind(R.id.pinoyhoops_view_home_featured_item_textview_title)
    TextView mTitleTextView;

    @Bind(R.id.pinoyhoops_view_home_featured_item_textview_description)
    TextView mDescriptionTextView;

    public HomeNewsItem(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflateLayout();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.pinoyhoops_view_home_featured_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Thumbnail and gradient become visible and the details layout loses its background.
     */
    final void showThumbnail() {
        mThumbnailImageView.setVisibility(VISIBLE);
        mGradientView.setVisibility(VISIBLE);
        mDetailsLayout.setBackground(null);
    }

    /**
     * GONE also frees the thumbnail's and gradient's space, and the details layout gets the
     * primary color as a solid background instead.
     */
    final void showPlaceholder() {
        mThumbnailImageView.setVisibility(GONE);
        mGradientView.setVisibility(GONE);
        mDetailsLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.pinoyhoops_color_color_primary));
    }

    /**
     * Sets an article entry to be displayed.
     * @param entry Entry to be displayed.
     */
    public void setEntry(Entry entry) {

        // A null entry changes nothing, so the views keep what they showed before.
        if (entry != null) {
            if (!TextUtils.isEmpty(entry.getArticleImage())) {
                ImageLoader.loadImageWithCallback(
                        getContext(),
                        entry.getArticleImage(),
                        mThumbnailImageView,
                        new HomeNewsItemListener(this));
            } else {
                // Only this branch changes the look inside setEntry; the image branch leaves
                // visibility as it was, so a reused item keeps its earlier look here.
                showPlaceholder();
            }
            // The date is written with the full month name, day and four-digit year.
            String postDateString = DateUtils2.formatDate(entry.getDateUpdatedLong(), "MMMM dd, yyyy");

            String description = getContext().getString(
                    R.string.pinoyhoops_string_home_news_item_description_format,
                    entry.getAuthor(),
                    postDateString);

            mTitleTextView.setText(entry.getTitle());
            mDescriptionTextView.setText(description);
        }
    }
}
