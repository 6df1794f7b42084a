/*
 * Receives the dismissal callback from an SSO custom view dialog on behalf of HomeFragment and
 * takes no action when it fires.
 */
package torbetec.client.android.home.fragment;

import torbetec.client.android.sso.customview.SsoDismissListener;

class HomeDialogDismissListener implements SsoDismissListener {
    final HomeFragment homeFragment;
    HomeDialogDismissListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    @Override
    public void onDismissed() {
    }
}
