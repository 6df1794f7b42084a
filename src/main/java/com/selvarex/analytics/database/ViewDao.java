/*
 * Stores page views and deletes the ones already uploaded; SessionDao reads them back per session.
 */
package com.selvarex.analytics.database;

import android.content.ContentValues;
import android.content.Context;

import com.selvarex.analytics.model.View;

public class ViewDao {

	private AnalyticsDatabase database;

	public ViewDao(Context context) {
		database = new AnalyticsDatabase(context);
	}

	public long insert(View view) {
		ContentValues values = new ContentValues();
		values.put("timestamp", view.timestamp);
		values.put("username", view.username);
		values.put("session_id", view.sessionId);
		values.put("time", view.time);
		values.put("page", view.page);
		values.put("duration", view.duration);
		// Returns the new row id, or -1 when the insert fails.
		return database.getWritableDatabase().insert("views", null, values);
	}

	/**
	 * Deletes the user's views opened up to the last view access time.
	 */
	public void deleteUploaded(String username, long viewAccessTime) {
		// The <= also deletes a view stamped exactly at viewAccessTime: with 2000, views at 1999
		// and 2000 go and 2001 stays.
		database.getWritableDatabase().delete("views", "username = ? AND timestamp <= ?",
				new String[] {username, String.valueOf(viewAccessTime)});
	}
}
