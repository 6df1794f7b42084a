/*
 * Forwards a click on one team row to the adapter's TeamSelectListener, passing the
 * PlayerStatsRecord captured when that row was bound.
 */
package torbetec.client.android.teamlist.adapter;

import android.view.View;

import torbetec.client.android.data.model.PlayerStatsRecord;

class TeamItemClickListener implements View.OnClickListener {
    final PlayerStatsRecord team;
    final TeamListAdapter adapter;

    TeamItemClickListener(TeamListAdapter teamStandingListAdapter, PlayerStatsRecord TeamItemClickListener) {
        this.adapter = teamStandingListAdapter;
        this.team = TeamItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, not stored here.
        adapter.listener.onTeamSelected(team);
    }
}
