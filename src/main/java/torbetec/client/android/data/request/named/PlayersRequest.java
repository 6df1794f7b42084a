package torbetec.client.android.data.request.named;

/**
 * Asks for the players of a league, or of one team of it when teamId is set.
 */
public class PlayersRequest {
    private String league;
    private String teamId;

    public PlayersRequest(String league, String teamId) {
        this.league = league;
        this.teamId = teamId;
    }
    
    public String getLeague() {
        return league;
    }
    
    public String getTeamId() {
        return teamId;
    }
}
