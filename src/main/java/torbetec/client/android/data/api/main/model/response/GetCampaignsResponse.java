/*
 * Gson model for the campaign list reply: BaseResponse holds the paging fields, and the "rows"
 * array fills mCampaigns, which stays null if that key is absent.
 */
package torbetec.client.android.data.api.main.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import torbetec.client.android.data.api.main.model.Campaign;

/**
 * Response model for the campaigns query.
 *
 */
public class GetCampaignsResponse extends BaseResponse {

    @SerializedName(ROWS)
    private List<Campaign> mCampaigns;

    public GetCampaignsResponse() {
        super();
    }

    public List<Campaign> getCampaigns() {
        return mCampaigns;
    }
}
