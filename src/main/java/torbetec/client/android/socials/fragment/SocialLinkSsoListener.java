/*
 * Finishes the fragment's activity when the session-expired dialog is dismissed, ending the
 * linking screen.
 */
package torbetec.client.android.socials.fragment;

import torbetec.client.android.sso.customview.SsoDismissListener;

class SocialLinkSsoListener implements SsoDismissListener {

    final SocialLinkFragment fragment;

    SocialLinkSsoListener(SocialLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {

        fragment.getActivity().finish();
    }
}
