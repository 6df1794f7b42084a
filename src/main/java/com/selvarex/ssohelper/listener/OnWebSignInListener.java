package com.selvarex.ssohelper.listener;

import com.selvarex.ssohelper.error.ApigeeErrorMessage;
import com.selvarex.ssohelper.error.ApigeeFaultMessage;
import com.selvarex.ssohelper.model.GetTokenResponse;

/**
 * Must be implemented by the activity hosting SsoWebSignInFragment. The token callbacks mirror
 * OnGetTokenListener under Token-prefixed names.
 */
public interface OnWebSignInListener extends OnResponseListener {
	/**
	 * The code has been redeemed for access token.
	 * @param response the token response
	 */
	void onSuccess(GetTokenResponse response);
	/**
	 * Redirect callbacks fire when the WebView intercepts the matching URL, and that page is not
	 * loaded.
	 */
	public abstract void onTokenApigeeError(ApigeeErrorMessage message);
	public abstract void onTokenInvalidMissingField();
	public abstract void onTokenUnknownError();
	public abstract void onTokenApigeeFault(ApigeeFaultMessage fault);
	/** When the page redirects to the register page */
	public abstract void onRedirectRegister();
	/** When the page redirects to the remind password page */
	public abstract void onRedirectForgetPassword();
	/** When access is denied */
	public abstract void onIdUrlNotMatch();
}
