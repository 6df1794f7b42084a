/*
 * Reacts to the outcome of a campaign image load for one CampaignImageButton. Success hides its
 * icon and clears its background so the picture shows alone; failure brings the icon back.
 */
package torbetec.client.android.common.customview;

import com.squareup.picasso.Callback;

class CampaignImageCallback implements Callback {

    final CampaignImageButton button;

    CampaignImageCallback(CampaignImageButton button) {
        this.button = button;
    }

    // Campaign image loaded
    @Override
    public void onSuccess() {

        button.hideIcon();
        button.clearBackground();
    }

    // Campaign image failed to load
    @Override
    public void onError() {

        button.showIcon();
    }
}
