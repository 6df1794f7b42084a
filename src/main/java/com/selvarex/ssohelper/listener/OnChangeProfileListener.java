package com.selvarex.ssohelper.listener;

import com.selvarex.ssohelper.model.ChangeProfileResponse;

/**
 * Result callbacks for a profile change. Besides the shared API outcomes, it separates Babble
 * error codes, database errors, timeouts and rejected names.
 */
public interface OnChangeProfileListener extends OnApiResponseListener {
	// error Babble
	public abstract void onBabbleSystemError();
	public abstract void onBabbleValidationError();
	public abstract void onBabbleExpiredSkeyToken();

	public abstract void onBabbleMalformedSkeyToken();
	
	/**
	 * The username number doesn't exist or the user is not found.
	 */
	public abstract void onBabbleUsernameNumberNotExist();
	
	/**
	 * Reported when saving a file fails while the profile is processed.
	 */
	public abstract void onErrorProcessingSavingFile();
	
	// errors specific to change profile
	public abstract void onDatabaseError();

	public abstract void onBabbleDatabaseError();
	
	/**
	 * The user's first or last name contains some sensitive keywords.
	 */
	public abstract void onFirstLastNameContainsSensitiveKeywords();
	
	public abstract void onOperationTimeout();
	
	
	// result
	public abstract void onSuccess(ChangeProfileResponse response);
	
	public abstract void onInvalidMissingField();
	
}
