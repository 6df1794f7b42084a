package torbetec.client.android.common.util;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.data.api.social.model.MyTeamsItem;
import torbetec.client.android.data.model.TeamKey;

/**
 * Builds the My Teams item of one league, the form the save request sends, from the picked teams.
 */
public class TeamItemFactory {

    public static MyTeamsItem createItem(String league, List<TeamKey> teams) {
        List<String> teamIds = new ArrayList<>();
        for (TeamKey team : teams) {
            teamIds.add(team.getTeamId());
        }
        return new MyTeamsItem(league, teamIds);
    }
}
