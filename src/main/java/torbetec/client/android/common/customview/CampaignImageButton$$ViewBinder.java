/*
 * Connects the three child views of a CampaignImageButton's inflated layout to its fields, and
 * later clears them. bind looks each view up by id in source and casts it to the field's type;
 * unbind sets the same three fields back to null.
 */
package torbetec.client.android.common.customview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import torbetec.client.android.R;

public class CampaignImageButton$$ViewBinder<T extends torbetec.client.android.common.customview.CampaignImageButton> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // field text only appears in that error message.
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_campaign_image_button_imageview, "field 'mBackgroundImageView'");
        target.mBackgroundImageView = finder.castView(view, R.id.pinoyhoops_view_campaign_image_button_imageview, "field 'mBackgroundImageView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_campaign_image_button_textview, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.pinoyhoops_view_campaign_image_button_textview, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_campaign_image_button_icon, "field 'mIconImageView'");
        target.mIconImageView = finder.castView(view, R.id.pinoyhoops_view_campaign_image_button_icon, "field 'mIconImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mBackgroundImageView = null;
        target.mTextView = null;
        target.mIconImageView = null;
    }
}
