package torbetec.client.android.teamlist.adapter;

import torbetec.client.android.data.model.PlayerStatsRecord;

/**
 * Callback that receives the PlayerStatsRecord of a tapped team row.
 */
public interface TeamSelectListener {
    void onTeamSelected(PlayerStatsRecord teams);
}
