/*
 * Click handler that hides its HomeTeamSelectBanner by setting it GONE, so the banner stops taking
 * layout space.
 */
package torbetec.client.android.home.customview;

import android.view.View;

class BannerCloseListener implements View.OnClickListener
{
    final HomeTeamSelectBanner banner;

    BannerCloseListener(HomeTeamSelectBanner banner)
    {
        this.banner = banner;
    }

    @Override
    public void onClick(View v)
    {
        banner.setVisibility(View.GONE);
    }
}
