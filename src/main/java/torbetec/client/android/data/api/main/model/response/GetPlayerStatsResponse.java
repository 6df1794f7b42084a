/*
 * Gson model for the player statistics reply: BaseResponse holds the paging fields, and the "rows"
 * array fills mPlayerStatsList, which stays null if that key is absent.
 */
package torbetec.client.android.data.api.main.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import torbetec.client.android.data.api.main.model.PlayerStats;

/**
 * Response model for the player statistics query.
 *
 */
public class GetPlayerStatsResponse extends BaseResponse {

    @SerializedName(ROWS)
    private List<PlayerStats> mPlayerStatsList;

    public GetPlayerStatsResponse() {
        super();
    }

    public List<PlayerStats> getPlayerStatsList() {
        return mPlayerStatsList;
    }
}
