/*
 * Ties one game to its adapter, so a click on that game's row forwards the game to the adapter's
 * OnGameClickListener.
 */
package torbetec.client.android.team.adapter;

import android.view.View;

import torbetec.client.android.data.model.ScheduleSnapshot;

/**
 * Provides call backs when a {@link torbetec.client.android.team.customview.ScheduleItem} is
 * clicked.
 */
class ScheduleItemClickListener implements View.OnClickListener {

    final ScheduleSnapshot game;

    final ScheduleAdapter adapter;

    ScheduleItemClickListener(ScheduleAdapter adapter, ScheduleSnapshot snapshot) {
        this.adapter = adapter;
        this.game = snapshot;
    }

    @Override public void onClick(View v) {
        // The listener is fetched from the adapter on each click rather than held here.
        adapter.listener.onGameSelected(game);
    }
}
