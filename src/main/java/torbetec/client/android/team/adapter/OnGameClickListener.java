package torbetec.client.android.team.adapter;

import torbetec.client.android.data.model.ScheduleSnapshot;

/**
 * Provides call backs when a game has been selected
 */
public interface OnGameClickListener {

    /**
     * this method is called to notify you that a game within the adapter has been selected.
     * @param snapshot the selected game
     */
    void onGameSelected(ScheduleSnapshot snapshot);
}
