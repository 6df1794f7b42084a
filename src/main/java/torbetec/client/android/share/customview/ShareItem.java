/*
 * Compound view that shows a title, a link text and a thumbnail for a shared item. Each
 * constructor inflates the item layout into itself and binds its child views, so the setters work
 * as soon as construction returns. setImage hands a non-empty URL to the image loader with a
 * listener that calls back into this item, and goes straight to onImageLoadFinished when there is
 * no URL.
 */
package torbetec.client.android.share.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.ImageLoader;

public class ShareItem extends LinearLayout {

    @Bind(R.id.pinoyhoops_view_share_item_textview_title)
    TextView mTextViewTitle;
    @Bind(R.id.pinoyhoops_view_share_item_textview_url)
    TextView mTextViewLink;
    @Bind(R.id.pinoyhoops_view_share_item_imageview_thumbnail)
    ImageView mImageViewThumbnail;

    public ShareItem(Context context) {
        super(context);
        init();
    }

    public ShareItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        inflateLayout();
    }

    private void inflateLayout() {
        // Inflating with this as root attaches the layout's views as children, which
        // ButterKnife.bind then finds by id; binding first would find none of them.
        inflate(getContext(), R.layout.pinoyhoops_view_share_item, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        mTextViewTitle.setText(title);
    }

    public void setSource(String source) {
        mTextViewLink.setText(source);
    }

    public void setImage(String imageUrl) {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both skip loading.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageWithCallback(this.getContext(), imageUrl,
                    mImageViewThumbnail, new ShareItemImageListener(this));
        } else {
            onImageLoadFinished();
        }
    }

    /**
     * Reached directly for an empty URL and from the listener when a load fails; its body is
     * empty, so both paths end here with no further effect.
     */
    final void onImageLoadFinished() {

    }

}
