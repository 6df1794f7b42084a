/*
 * Pairs a team id with a league, set empty, from two strings, or from a non-null Team. With no
 * equals or hashCode override, two keys holding equal values are still distinct as map keys.
 */
package torbetec.client.android.data.model;

import torbetec.client.android.data.api.main.model.Team;

public class TeamKey
{

    private String teamId;
    private String league;

    public TeamKey()
    {
        super();
    }

    public TeamKey(String teamId, String league)
    {
        this.teamId = teamId;
        this.league = league;
    }

    public TeamKey(Team team)
    {
        this.teamId = team.getId();
        this.league = team.getLeague();
    }

    public String getTeamId()
    {
        return teamId;
    }

    public void setTeamId(String teamId)
    {
        this.teamId = teamId;
    }

    public String getLeague()
    {
        return league;
    }

    public void setLeague(String league)
    {
        this.league = league;
    }
}
