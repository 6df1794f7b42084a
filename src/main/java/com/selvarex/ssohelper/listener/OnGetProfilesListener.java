/*
 * Callbacks for a request whose success yields a list of SummaryProfile models, beside inherited
 * failures.
 */
package com.selvarex.ssohelper.listener;

import com.selvarex.ssohelper.model.SummaryProfile;

import java.util.ArrayList;

public abstract interface OnGetProfilesListener extends OnApiResponseListener {
	public abstract void onInvalidMissingField();
	public abstract void onSuccess(ArrayList<SummaryProfile> models);
}
