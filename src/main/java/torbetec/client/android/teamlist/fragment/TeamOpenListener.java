/*
 * Opens TeamActivity for a tapped team after logging a teams_pageview event through the app prefs.
 */
package torbetec.client.android.teamlist.fragment;

import android.content.Intent;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.team.activity.TeamActivity;
import torbetec.client.android.teamlist.adapter.TeamSelectListener;

class TeamOpenListener implements TeamSelectListener {
    final TeamListFragment fragment;

    TeamOpenListener(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTeamSelected(PlayerStatsRecord player) {
        // The event gets getTeam and getHeight, the same values sent below as league and team
        // name.
        PinoyHoopsApplication.getPrefs()
                .trackTeamEvent("teams_pageview",
                player.getTeam(),
                player.getHeight());

        Intent intent = new Intent(fragment.getActivity(), TeamActivity.class);
        intent.putExtra("Intent Key League", player.getTeam());
        // The keys are literal strings and must match the ones the receiving activity reads;
        // getPhotoUrl goes under the team-id key.
        intent.putExtra("Intent Key Team ID", player.getPhotoUrl());
        intent.putExtra("Intent Key Team Name", player.getHeight());
        fragment.startActivity(intent);
    }

}
