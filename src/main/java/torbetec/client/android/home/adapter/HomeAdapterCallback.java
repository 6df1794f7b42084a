/*
 * Callbacks the home adapter's click listeners use to report refresh, team, game, more, and
 * next-game-details selections to their owner.
 */
package torbetec.client.android.home.adapter;

import torbetec.client.android.data.model.ScheduleSnapshot;

public interface HomeAdapterCallback {
    void onRefresh();

    void onTeamSelected(int pos);

    void onGameSelected(ScheduleSnapshot game);

    void onMoreClicked();

    void onGameDetailsClicked(ScheduleSnapshot nextGame);
}
