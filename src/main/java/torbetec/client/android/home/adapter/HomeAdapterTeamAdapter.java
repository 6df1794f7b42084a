/*
 * Pager adapter that shows player stat records as HomeTeamItem pages, where createView supplies a
 * new item and bindView fills it with the record at a position. Each bind sets the record on the
 * item and attaches a click listener that holds that record. A tap therefore reports the page's
 * own record to the HomeAdapterTeamListener.
 */
package torbetec.client.android.home.adapter;

import android.content.Context;
import android.view.View;

import torbetec.client.android.common.adapter.ViewRecyclingPagerAdapter;
import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.home.customview.HomeTeamItem;

public class HomeAdapterTeamAdapter extends ViewRecyclingPagerAdapter {
    private Context context;
    HomeAdapterTeamListener listener;

    public HomeAdapterTeamAdapter(Context context,
                                  HomeAdapterTeamListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected View createView() {
        return createTeamItem();
    }

    @Override
    public void bindView(View view, Object object, int position) {
        // The object must be a PlayerStatsRecord; any other type throws ClassCastException here.
        PlayerStatsRecord standing = (PlayerStatsRecord) object;

        bindTeamStanding(
                (HomeTeamItem) view,
                standing,
                position);
    }

    public void bindTeamStanding(HomeTeamItem item,
                                 PlayerStatsRecord standing,
                                 int index) {
        item.setTeamStanding(standing);
        // A new listener replaces the old one on every bind, so a reused view never reports the
        // record it showed before.
        item.setOnClickListener(new HomeAdapterTeamClickListener(this, standing));
    }

    protected HomeTeamItem createTeamItem() {
        return new HomeTeamItem(context);
    }
}
