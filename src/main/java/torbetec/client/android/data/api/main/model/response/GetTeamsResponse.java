/*
 * Gson model for the teams reply: BaseResponse holds the paging fields, and the "rows" array fills
 * mTeams, which stays null when absent.
 */
package torbetec.client.android.data.api.main.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import torbetec.client.android.data.api.main.model.Team;

/**
 * Response model for the teams query.
 *
 */
public class GetTeamsResponse extends BaseResponse {

    @SerializedName(ROWS)
    private List<Team> mTeams;

    public GetTeamsResponse() {
        super();
    }

    public List<Team> getTeams() {
        return mTeams;
    }
}
