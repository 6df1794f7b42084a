/*
 * Connection failure callbacks that the other listener interfaces extend.
 */
package com.selvarex.ssohelper.listener;

public interface OnResponseListener {
	public abstract void onNoInternet();
	public abstract void onServerIsDown();
}
