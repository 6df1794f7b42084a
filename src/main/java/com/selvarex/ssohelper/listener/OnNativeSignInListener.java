package com.selvarex.ssohelper.listener;

import com.selvarex.ssohelper.model.NativeSignInResponse;

/**
 * Result of signing in natively, with separate credential, system and migration outcomes.
 */
public abstract interface OnNativeSignInListener extends OnApiResponseListener {
	public abstract void onSuccess(NativeSignInResponse response);
	public abstract void onInvalidMissingField();

	/**
	 * incorrect username or password.
	 */
	public abstract void onIncorrectUsernamePassword();
	
	/**
	 * A system error occurred.
	 */
	public abstract void onSystemError();
	
	/**
	 * This user requires migration from Smartnet to Babble.
	 */
	public abstract void onRequiresSmartnetMigration();
}
