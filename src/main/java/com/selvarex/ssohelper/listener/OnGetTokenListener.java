/*
 * Token request callbacks; SsoWebSignInFragment forwards each one to its activity's
 * OnWebSignInListener.
 */
package com.selvarex.ssohelper.listener;

import com.selvarex.ssohelper.model.GetTokenResponse;

public abstract interface OnGetTokenListener extends OnApiResponseListener {
	public abstract void onSuccess(GetTokenResponse response);
	public abstract void onInvalidMissingField();
}
