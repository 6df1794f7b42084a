/*
 * Forwards a tap on a game row to the adapter's listener with the schedule captured when the row
 * was bound, rather than looking it up again when tapped.
 */
package torbetec.client.android.watch.adapter;

import android.view.View;

import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;

class GameClickListener implements View.OnClickListener {

    final WatchAdapter adapter;
    final CurrentSchedule schedule;

    GameClickListener(WatchAdapter adapter, CurrentSchedule schedule) {
        this.adapter = adapter;
        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onScheduleClick(schedule);
    }
}
