/*
 * Receives the schedule entry whose row was tapped in the game list.
 */
package torbetec.client.android.gamelist.adapter;

import torbetec.client.android.data.model.ScheduleSnapshot;

public interface GameSelectionListener {
    void onGameSelected(ScheduleSnapshot g);
}
