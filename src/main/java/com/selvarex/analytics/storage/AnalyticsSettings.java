/*
 * Wraps the shared PreferenceStore with named getters and setters for the app key, the current
 * username and the last session and view access times. Analyzer writes these values; each setter
 * commits at once, and missing values read back as an empty string or 0.
 */
package com.selvarex.analytics.storage;

import android.content.Context;

public class AnalyticsSettings {
	
	private PreferenceStore prefs;
	
	public AnalyticsSettings(Context context) {
		this.prefs = PreferenceStore.getInstance(context);		
	}
	
	public String getApplicationKey() {
		return prefs.getString("Key Voyager Analytics Application Key");
	}
	
	public void setSessionAccessTime(long currentTime) {
		prefs.putLong("Key Voyager Analytics Current Session Access Time", currentTime);
	}
	
	public void setApplicationKey(String aKey) {
		prefs.putString("Key Voyager Analytics Application Key", aKey);
	}
	
	public String getUsername() {
		return prefs.getString("Key Voyager Analytics Current Username");
	}
	
	public void setViewAccessTime(long currentTime) {
		prefs.putLong("Key Voyager Analytics Current View Access Time", currentTime);
	}
	
	public void setUsername(String aName) {
		prefs.putString("Key Voyager Analytics Current Username", aName);
	}

	/**
	 * Returns 0 before the first session has been recorded.
	 */
	public long getSessionAccessTime() {
		return prefs.getLongOrZero("Key Voyager Analytics Current Session Access Time");
	}
	
	public long getViewAccessTime() {
		return prefs.getLongOrZero("Key Voyager Analytics Current View Access Time");
	}
}
