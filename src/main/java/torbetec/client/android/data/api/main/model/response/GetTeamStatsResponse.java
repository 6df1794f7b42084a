/*
 * Gson model for the team statistics reply: BaseResponse holds the paging fields, and the "rows"
 * array fills mTeamStatsList, which stays null when absent.
 */
package torbetec.client.android.data.api.main.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import torbetec.client.android.data.api.main.model.TeamStats;

/**
 * Response model for the team statistics query.
 *
 */
public class GetTeamStatsResponse extends BaseResponse {

    @SerializedName(ROWS)
    private List<TeamStats> mTeamStatsList;

    public GetTeamStatsResponse() {
        super();
    }

    public List<TeamStats> getTeamStatsList() {
        return mTeamStatsList;
    }
}
