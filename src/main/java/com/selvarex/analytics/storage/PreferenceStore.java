/*
 * Keeps one process-wide store over a private SharedPreferences file, created on the first
 * getInstance call. Every value is written through a single shared editor that commits
 * synchronously.
 */
package com.selvarex.analytics.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	private static PreferenceStore instance = null;
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	@SuppressLint("CommitPrefEdits")
	private PreferenceStore(Context context) {
		preferences = context.getSharedPreferences(
				".voyagerAnalyticsPref",
				0);
		editor = preferences.edit();
	}

	/**
	 * Only the first caller's context is used; later contexts are ignored once the instance
	 * exists.
	 */
	public static PreferenceStore getInstance(Context context) {
		if (instance == null)
			instance = new PreferenceStore(context);

		return instance;
	}

	public String getString(String key) {
		return getStringWithDefault(key, "");
	}

	public String getStringWithDefault(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	/**
	 * The default is unboxed, so a null one throws NullPointerException.
	 */
	public Long getLongWithDefault(String key, Long defValue) {
		return preferences.getLong(key, defValue);
	}

	public PreferenceStore putString(String key, String val) {
		editor.putString(key, val);
		editor.commit();
		// Returning the instance lets puts be chained.
		return instance;
	}

	public PreferenceStore putLong(String key, Long val) {
		editor.putLong(key, val);
		editor.commit();
		return instance;
	}

	public Long getLongOrZero(String key) {
		return getLongWithDefault(key, (long) 0);
	}

}
