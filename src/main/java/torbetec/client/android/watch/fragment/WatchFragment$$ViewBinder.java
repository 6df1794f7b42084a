/*
 * Binds the Watch fragment's swipe-refresh layout, recycler view and banner ad view to its fields
 * from the given source, and sets those fields back to null on unbind.
 */
package torbetec.client.android.watch.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class WatchFragment$$ViewBinder<T extends torbetec.client.android.watch.fragment.WatchFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;


        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout. castView then casts the found view to the field's type.
        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_fragment_watch_swiperefreshlayout,"field 'mSwipeRefreshLayout'");

        target.mSwipeRefreshLayout = finder.castView(view,R.id.pinoyhoops_fragment_watch_swiperefreshlayout,"field 'mSwipeRefreshLayout'");


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_fragment_watch_recyclerview,"field 'mRecyclerView'");

        target.mRecyclerView = finder.castView(view,R.id.pinoyhoops_fragment_watch_recyclerview,"field 'mRecyclerView'");


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_fragment_watch_adview_banner,"field 'mBannerAdView'");

        target.mBannerAdView = finder.castView(view,R.id.pinoyhoops_fragment_watch_adview_banner,"field 'mBannerAdView'");
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mBannerAdView = null;
    }

}
