package com.selvarex.ssohelper.listener;

/**
 * Callback for the web profile edit flow.
 */
public interface OnWebEditProfileListener extends OnResponseListener {
	/**
	 * When the data is successfully updated.
	 */
	void onSuccess();
}
