/*
 * Closes a LastDigitResultActivity when the SSO dialog that holds this listener is dismissed.
 */
package torbetec.client.android.playresult.activity;

import torbetec.client.android.sso.customview.SsoDismissListener;

class ActivityFinisher implements SsoDismissListener {

	final LastDigitResultActivity activity;
	
	ActivityFinisher(LastDigitResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismissed() {
		activity.finish();
	}

}
