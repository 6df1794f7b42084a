/* Stand-in for the CM ad SDK (not served): a loaded native ad as the app reads it; the stand-in never loads one. */
package com.cmcm.a.a;

import android.view.View;

public interface a_2 {

    String getAdIconUrl();

    String getAdCoverImageUrl();

    String getAdTitle();

    String getAdTypeName();

    String getAdBody();

    String getAdCallToAction();

    void registerViewForInteraction(View view);

    void unregisterView();
}
