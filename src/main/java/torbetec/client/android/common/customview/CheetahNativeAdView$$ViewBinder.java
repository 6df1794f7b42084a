/*
 * Connects the five children of the native ad layout to CheetahNativeAdView's fields by id, and
 * later clears them. Every lookup uses findRequiredView, so a layout missing any of these ids
 * makes bind throw rather than leave a field null.
 */
package torbetec.client.android.common.customview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import torbetec.client.android.R;

public class CheetahNativeAdView$$ViewBinder<T extends torbetec.client.android.common.customview.CheetahNativeAdView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_native_ad_container, "field 'mAdContainer'");
        // No castView here because mAdContainer is declared as a plain View, the type
        // findRequiredView already returns.
        target.mAdContainer = view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_native_ad_icon, "field 'mIconImageView'");
        target.mIconImageView = finder.castView(view, R.id.pinoyhoops_view_native_ad_icon, "field 'mIconImageView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_native_ad_title, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.pinoyhoops_view_native_ad_title, "field 'mTitleTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_native_ad_description, "field 'mDescriptionTextView'");
        target.mDescriptionTextView = finder.castView(view, R.id.pinoyhoops_view_native_ad_description, "field 'mDescriptionTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_native_ad_button, "field 'mCallToActionButton'");
        target.mCallToActionButton = finder.castView(view, R.id.pinoyhoops_view_native_ad_button, "field 'mCallToActionButton'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls all five fields, so code that touches them afterwards sees null.
        target.mAdContainer = null;
        target.mIconImageView = null;
        target.mTitleTextView = null;
        target.mDescriptionTextView = null;
        target.mCallToActionButton = null;
    }
}
