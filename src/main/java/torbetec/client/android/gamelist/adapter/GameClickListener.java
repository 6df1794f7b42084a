/*
 * Ties one schedule entry to a row's click, so tapping the row hands that entry to the adapter's
 * selection listener.
 */
package torbetec.client.android.gamelist.adapter;

import android.view.View;

import torbetec.client.android.data.model.ScheduleSnapshot;

class GameClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    final ScheduleSnapshot g;

    GameClickListener(GameListAdapter adapter, ScheduleSnapshot g) {
        this.adapter = adapter;
        this.g = g;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time rather than captured, so it is whichever
        // listener the adapter holds when the tap happens.
        adapter.listener.onGameSelected(g);
    }
}
