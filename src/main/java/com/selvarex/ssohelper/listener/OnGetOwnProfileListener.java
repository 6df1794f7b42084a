/*
 * Callbacks for a request whose success yields a PrivateProfile, beside the inherited failure
 * callbacks.
 */
package com.selvarex.ssohelper.listener;

import com.selvarex.ssohelper.model.PrivateProfile;

public abstract interface OnGetOwnProfileListener extends OnApiResponseListener {
	public abstract void onInvalidMissingField();
	public abstract void onSuccess(PrivateProfile response);
}
