/*
 * Opens the game screen when a game in the team schedule is tapped, packing the snapshot's league,
 * game id, both team ids and full names, and campaign into intent extras.
 */
package torbetec.client.android.team.fragment;

import android.content.Intent;

import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.game.activity.GameActivity;
import torbetec.client.android.team.adapter.OnGameClickListener;

class ScheduleGameListener implements OnGameClickListener {

    final ScheduleFragment scheduleFragment;

    ScheduleGameListener(ScheduleFragment scheduleFragment) {
        this.scheduleFragment = scheduleFragment;
    }

    @Override
    public void onGameSelected(ScheduleSnapshot game) {
        // Opens the game as the game list does (GameSelectListener), with the same extras.
        Intent intent = new Intent(scheduleFragment.getActivity(), GameActivity.class);
        // These keys are plain strings that the receiving activity must read with exactly the same
        // spelling; a mismatch just yields a missing extra.
        intent.putExtra("Intent Key League", game.getLeague());
        intent.putExtra("Intent Key Game Id", game.getGameId());
        intent.putExtra("Intent Key Team 1 Id", game.getTeamAId());
        intent.putExtra("Intent Key Team 2 Id", game.getTeamBId());
        intent.putExtra("Intent Key Team 1 Name", game.getTeamAFullName());
        intent.putExtra("Intent Key Team 2 Name", game.getTeamBFullName());
        intent.putExtra("Intent Key Campaign", game.getCampaign());
        // Started through the fragment, so the fragment must still be attached to its activity
        // when the tap arrives.
        scheduleFragment.startActivity(intent);
    }

}
