/*
 * Callbacks for a request whose success yields a RefreshTokenResponse, beside inherited failures.
 */
package com.selvarex.ssohelper.listener;

import com.selvarex.ssohelper.model.RefreshTokenResponse;

public abstract interface OnRefreshTokenListener extends OnApiResponseListener {
	public abstract void onSuccess(RefreshTokenResponse response);
	public abstract void onInvalidMissingField();
}
