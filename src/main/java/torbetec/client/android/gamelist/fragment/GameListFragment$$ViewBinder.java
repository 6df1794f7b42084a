/*
 * Copies three views out of the inflated game-list layout into the fragment's fields, and clears
 * them again, in ButterKnife's view-binder form. bind looks up each resource id with
 * findRequiredView, which fails with the quoted field name if the id is absent, and then casts the
 * view to the field's type. unbind nulls the same three fields, so the fragment holds no views
 * once its layout is gone.
 */
package torbetec.client.android.gamelist.fragment;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class GameListFragment$$ViewBinder<T extends torbetec.client.android.gamelist.fragment.GameListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_game_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.pinoyhoops_fragment_game_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_game_list_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.pinoyhoops_fragment_game_list_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_activity_game_ad_container, "field 'mAdContainer'");
        target.mAdContainer = finder.castView(view, R.id.pinoyhoops_activity_game_ad_container, "field 'mAdContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mAdContainer = null;
    }
}
