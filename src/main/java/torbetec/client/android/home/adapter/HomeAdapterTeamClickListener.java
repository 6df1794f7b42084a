/*
 * Captures one stat record when a page is bound and, on click, passes that record to the team
 * adapter's listener. Because the record is fixed per instance, each rebind needs a new listener.
 */
package torbetec.client.android.home.adapter;

import android.view.View;

import torbetec.client.android.data.model.PlayerStatsRecord;

class HomeAdapterTeamClickListener implements View.OnClickListener {
    final HomeAdapterTeamAdapter adapter;

    final PlayerStatsRecord standing;

    HomeAdapterTeamClickListener(HomeAdapterTeamAdapter adapter,
                                 PlayerStatsRecord standing) {
        this.adapter = adapter;
        this.standing = standing;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTeamSelected(standing);
    }
}
