/*
 * Gson model for the social stream reply: BaseResponse holds the paging fields, and the "rows"
 * array fills mSocialStreamItems, which stays null if that key is absent.
 */
package torbetec.client.android.data.api.main.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import torbetec.client.android.data.api.main.model.SocialStreamItem;

/**
 * Response model for the social stream query.
 *
 */
public class GetSocialStreamResponse extends BaseResponse {

    @SerializedName(ROWS)
    private List<SocialStreamItem> mSocialStreamItems;

    public GetSocialStreamResponse() {
        super();
    }

    public List<SocialStreamItem> getSocialStreamItems() {
        return mSocialStreamItems;
    }
}
