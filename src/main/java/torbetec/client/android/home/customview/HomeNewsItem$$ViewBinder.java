/*
 * Binds the five annotated view fields of a HomeNewsItem by id and clears them on unbind. Each id
 * must be present in the source, or findRequiredView throws with the field's description. castView
 * then converts the found view to the field's declared type.
 */
package torbetec.client.android.home.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class HomeNewsItem$$ViewBinder<T extends torbetec.client.android.home.customview.HomeNewsItem> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_featured_item_imageview_thumbnail, "field 'mThumbnailImageView'");
        target.mThumbnailImageView = finder.castView(view, R.id.pinoyhoops_view_home_featured_item_imageview_thumbnail, "field 'mThumbnailImageView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_featured_item_view_gradient, "field 'mGradientView'");
        // The gradient field is declared as a plain View, so the found view is assigned without a
        // cast.
        target.mGradientView = view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_featured_item_layout_details, "field 'mDetailsLayout'");
        target.mDetailsLayout = finder.castView(view, R.id.pinoyhoops_view_home_featured_item_layout_details, "field 'mDetailsLayout'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_featured_item_textview_title, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.pinoyhoops_view_home_featured_item_textview_title, "field 'mTitleTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_featured_item_textview_description, "field 'mDescriptionTextView'");
        target.mDescriptionTextView = finder.castView(view, R.id.pinoyhoops_view_home_featured_item_textview_description, "field 'mDescriptionTextView'");
    }

    /**
     * After this, setEntry, showThumbnail and showPlaceholder would hit null fields until bind
     * runs again.
     */
    @Override public void unbind(T target) {
        target.mThumbnailImageView = null;
        target.mGradientView = null;
        target.mDetailsLayout = null;
        target.mTitleTextView = null;
        target.mDescriptionTextView = null;
    }
}
