/*
 * Adds API failure callbacks to the no-internet and server-down callbacks inherited from
 * OnResponseListener.
 */
package com.selvarex.ssohelper.listener;

import com.selvarex.ssohelper.error.ApigeeErrorMessage;
import com.selvarex.ssohelper.error.ApigeeFaultMessage;
import com.selvarex.ssohelper.network.model.BasicHttpResponse;

public abstract interface OnApiResponseListener extends OnResponseListener {
	/**
	 * Carries the raw response, though the web sign-in fragment forwards it as a token unknown
	 * error and drops the response.
	 */
	public abstract void onUnknownError(BasicHttpResponse response);
	public abstract void onApigeeFaultMessage(ApigeeFaultMessage fault);
	public abstract void onApigeeErrorMessage(ApigeeErrorMessage message);
}
