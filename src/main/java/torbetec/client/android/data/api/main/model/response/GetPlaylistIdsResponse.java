/*
 * Gson model for the "league" string and "playlist_ids" array of the reply. It does not extend
 * BaseResponse, so it has no record, page or total, and a field whose key is absent stays null.
 */
package torbetec.client.android.data.api.main.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response model for the playlist ids query.
 *
 */
public class GetPlaylistIdsResponse {

    private final String LEAGUE = "league";
    private final String PLAYLIST_IDS = "playlist_ids";

    @SerializedName(LEAGUE)
    private String mLeague;

    @SerializedName(PLAYLIST_IDS)
    private List<String> mPlaylistIds;

    public GetPlaylistIdsResponse() {
        super();
    }

    public String getLeague() {
        return mLeague;
    }

    public List<String> getPlaylistIds() {
        return mPlaylistIds;
    }
}
