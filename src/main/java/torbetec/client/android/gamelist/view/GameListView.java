/*
 * Actions the game list asks of its presenter: fetch games and pick a row.
 */
package torbetec.client.android.gamelist.view;

import java.util.List;

import torbetec.client.android.data.model.ScheduleSnapshot;

public interface GameListView {
    void loadGames();

    int findSelectedPosition(List<ScheduleSnapshot> games);
}
