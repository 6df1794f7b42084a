/*
 * Receives the stat record of the team page the user tapped.
 */
package torbetec.client.android.home.adapter;

import torbetec.client.android.data.model.PlayerStatsRecord;

public interface HomeAdapterTeamListener {
    void onTeamSelected(PlayerStatsRecord standing);
}
