package torbetec.client.android.common.customview;

import com.squareup.a.m;

/**
 * On success, hides the icon and drops the button background. On failure, shows the icon.
 */
class CampaignImageCallback implements m {

    final CampaignImageButton button;

    CampaignImageCallback(CampaignImageButton button) {
        this.button = button;
    }

    // Campaign image loaded
    @Override
    public void a() {

        button.hideIcon();
        button.clearBackground();
    }

    // Campaign image failed to load
    @Override
    public void b() {

        button.showIcon();
    }
}
