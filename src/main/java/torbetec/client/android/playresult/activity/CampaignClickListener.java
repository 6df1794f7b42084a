/*
 * Opens a campaign's banner URL with whatever app handles ACTION_VIEW when the campaign image is
 * tapped.
 */
package torbetec.client.android.playresult.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import torbetec.client.android.data.api.main.model.Campaign;

class CampaignClickListener implements View.OnClickListener {
    final LastDigitResultActivity activity;
    final Campaign campaign;

    CampaignClickListener(LastDigitResultActivity activity, Campaign campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL makes the tap do nothing, so Uri.parse never receives a blank link.
        if (!TextUtils.isEmpty(campaign.getBannerUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getBannerUrl()));
            activity.startActivity(intent);
        }
    }
}
