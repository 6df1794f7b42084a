/*
 * Callbacks for a web forgot-password flow: success, cancellation, or inherited connection
 * failures.
 */
package com.selvarex.ssohelper.listener;

public interface OnWebForgetPassListener extends OnResponseListener {
	public abstract void onSuccess();
	public abstract void onResultCancelled();
}
