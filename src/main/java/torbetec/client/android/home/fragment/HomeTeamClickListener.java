/*
 * Opens TeamActivity when the home adapter reports a selected team, copying three values from the
 * chosen PlayerStatsRecord into intent extras and starting it from HomeFragment.
 */
package torbetec.client.android.home.fragment;

import android.content.Intent;

import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.home.adapter.HomeAdapterTeamListener;
import torbetec.client.android.team.activity.TeamActivity;

class HomeTeamClickListener implements HomeAdapterTeamListener {
    final HomeFragment homeFragment;

    HomeTeamClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onTeamSelected(PlayerStatsRecord teamItem) {
        // getActivity() returns null while the fragment is detached, so this intent needs the
        // fragment to be attached to its host activity.
        Intent teamIntent = new Intent(homeFragment.getActivity(), TeamActivity.class);
        teamIntent.putExtra("Intent Key League", teamItem.getTeam());
        teamIntent.putExtra("Intent Key Team ID", teamItem.getPhotoUrl());
        teamIntent.putExtra("Intent Key Team Name", teamItem.getHeight());
        homeFragment.startActivity(teamIntent);
    }
}
