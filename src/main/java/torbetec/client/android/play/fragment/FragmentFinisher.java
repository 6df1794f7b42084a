/*
 * Finishes the activity hosting a LastDigitFragment once the SSO dialog reports that it was
 * dismissed.
 */
package torbetec.client.android.play.fragment;

import torbetec.client.android.sso.customview.SsoDismissListener;

class FragmentFinisher implements SsoDismissListener {

	final LastDigitFragment fragment;
	
	FragmentFinisher(LastDigitFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDismissed() {
		fragment.getActivity().finish();
	}
	
}
