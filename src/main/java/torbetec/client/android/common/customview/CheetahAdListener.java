/*
 * Receives NativeAdManager events for one CheetahNativeAdView. Every load outcome calls
 * logAdState, and a loaded ad replaces the one the owner shows.
 */
package torbetec.client.android.common.customview;

class CheetahAdListener implements com.cmcm.a.a.e_2 {

    final CheetahNativeAdView owner;

    CheetahAdListener(CheetahNativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked(com.cmcm.a.a.a_2 nativeAd) {

    }

    @Override
    public void adFailedToLoad(int errorCode) {

        owner.logAdState();
    }

    @Override
    public void adLoaded() {

        owner.logAdState();

        com.cmcm.a.a.a_2 nativeAd = owner.adManager.getAd();

        // The previous ad is unregistered before the field is replaced, since no reference to it
        // is kept afterwards.
        if (owner.nativeAd != null) {

            owner.nativeAd.unregisterView();
        }

        if (nativeAd != null) {

            owner.nativeAd = nativeAd;
            owner.bindAd(nativeAd);

            nativeAd.registerViewForInteraction(owner);
        }
    }
}
