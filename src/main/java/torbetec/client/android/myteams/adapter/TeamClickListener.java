package torbetec.client.android.myteams.adapter;

import android.view.View;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.model.TeamKey;

/**
 * Toggles one team row on tap. The team comes from the tag set in onBindViewHolder and is added to
 * or removed from the adapter's selected map by id, and the holder's checkbox is set to match.
 * Both branches send the same tracking event with the league and team name.
 */
class TeamClickListener implements View.OnClickListener {

    final MyTeamsAdapter adapter;
    final MyTeamsAdapter.MyTeamsViewHolder holder;

    TeamClickListener(MyTeamsAdapter adapter, MyTeamsAdapter.MyTeamsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Team team = (Team) v.getTag();
        if (adapter.selected.containsKey(team.getId())) {
            PinoyHoopsApplication.getPrefs().trackTeamEvent("myteams_select_team", team.getLeague(), team.getName());
            adapter.selected.remove(team.getId());
            holder.mCheckBox.setChecked(false);
        } else {
            PinoyHoopsApplication.getPrefs().trackTeamEvent("myteams_select_team", team.getLeague(), team.getName());
            adapter.selected.put(team.getId(), new TeamKey(team));
            holder.mCheckBox.setChecked(true);
        }
    }
}
