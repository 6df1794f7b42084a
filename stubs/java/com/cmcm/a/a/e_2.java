/* Stand-in for the CM ad SDK (not served): the native-ad listener that the app implements. */
package com.cmcm.a.a;

public interface e_2 {

    void adLoaded();

    void adFailedToLoad(int errorCode);

    void adClicked(a_2 nativeAd);
}
