/*
 * Finds the ad container view by its id when an AdViewHolder is bound, and clears the reference on
 * unbind.
 */
package torbetec.client.android.common.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class AdsAdapter$AdViewHolder$$ViewBinder<T extends torbetec.client.android.common.adapter.AdsAdapter.AdViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;


        // Throws if the id is absent from source; the quoted text names the field in that error.
        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_ad_viewholder_layout_container,"field 'mContainerLayout'");

        target.mContainerLayout = finder.castView(view,R.id.pinoyhoops_view_ad_viewholder_layout_container,"field 'mContainerLayout'");
    }

    @Override
    public void unbind(T target) {

        // Dropping the reference stops the holder from keeping the view.
        target.mContainerLayout = null;
    }

}
