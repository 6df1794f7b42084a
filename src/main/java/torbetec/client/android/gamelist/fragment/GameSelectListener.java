/*
 * Handles a tapped game. It records a "games_select_game" event with the league and both team
 * names, then opens the game screen with an Intent that carries the game's league, id, team ids,
 * team names and campaign. The fragment is held only to supply the Intent's context and to call
 * startActivity.
 */
package torbetec.client.android.gamelist.fragment;

import android.content.Intent;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.game.activity.GameActivity;
import torbetec.client.android.gamelist.adapter.GameSelectionListener;

class GameSelectListener implements GameSelectionListener {

    final GameListFragment fragment;

    GameSelectListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameSelected(ScheduleSnapshot view) {
        // track selection
        PinoyHoopsApplication.getPrefs().trackGameEvent(
                "games_select_game",
                view.getLeague(),
                view.getTeamAFullName(),
                view.getTeamBFullName());

        // open game activity
        Intent intent = new Intent(fragment.getActivity(), GameActivity.class);
        // The extra keys are plain strings, so the game screen can find each value only under the
        // identical key.
        intent.putExtra("Intent Key League", view.getLeague());
        intent.putExtra("Intent Key Game Id", view.getGameId());
        intent.putExtra("Intent Key Team 1 Id", view.getTeamAId());
        intent.putExtra("Intent Key Team 2 Id", view.getTeamBId());
        intent.putExtra("Intent Key Team 1 Name", view.getTeamAFullName());
        intent.putExtra("Intent Key Team 2 Name", view.getTeamBFullName());
        intent.putExtra("Intent Key Campaign", view.getCampaign());

        fragment.startActivity(intent);
    }


}
