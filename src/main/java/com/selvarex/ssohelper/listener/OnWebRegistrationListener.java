/*
 * Callbacks for web registration; besides success and cancellation, its token callbacks match
 * those of OnWebSignInListener.
 */
package com.selvarex.ssohelper.listener;

import com.selvarex.ssohelper.error.ApigeeErrorMessage;
import com.selvarex.ssohelper.error.ApigeeFaultMessage;
import com.selvarex.ssohelper.model.GetTokenResponse;

public interface OnWebRegistrationListener extends OnResponseListener {
	void onSuccess(GetTokenResponse response);
	public abstract void onResultCancelled();
	public abstract void onTokenApigeeError(ApigeeErrorMessage message);
	public abstract void onTokenInvalidMissingField();
	/**
	 * Takes no argument, so a forwarder of OnGetTokenListener.onUnknownError drops the response.
	 */
	public abstract void onTokenUnknownError();
	public abstract void onTokenApigeeFault(ApigeeFaultMessage fault);
}
