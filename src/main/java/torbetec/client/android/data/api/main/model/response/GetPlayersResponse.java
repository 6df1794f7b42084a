/*
 * Gson model for the players reply: BaseResponse holds the paging fields, and the "rows" array
 * fills mPlayers, which stays null when absent.
 */
package torbetec.client.android.data.api.main.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import torbetec.client.android.data.api.main.model.Player;

/**
 * Response model for the players query.
 *
 */
public class GetPlayersResponse extends BaseResponse {

    @SerializedName(ROWS)
    private List<Player> mPlayers;

    public GetPlayersResponse() {
        super();
    }

    public List<Player> getPlayers() {
        return mPlayers;
    }
}
