/*
 * Immutable pairing of a request name with a list of MyTeamsItem. The getter returns the stored
 * list itself.
 */
package torbetec.client.android.data.request.named;

import java.util.List;

import torbetec.client.android.data.api.social.model.MyTeamsItem;

public class TeamsRequest {
    private String name;
    private List<MyTeamsItem> teams;

    public TeamsRequest(String name, List<MyTeamsItem> teams) {
        this.name = name;
        this.teams = teams;
    }
    
    public String getName() {
        return name;
    }
    
    public List<MyTeamsItem> getTeams() {
        return teams;
    }
}
