/*
 * Keeps the set of usernames that have stored analytics and removes a user's rows from every
 * table.
 */
package com.selvarex.analytics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class UserDao {

	private AnalyticsDatabase database;

	public UserDao(Context context) {
		database = new AnalyticsDatabase(context);
	}

	/**
	 * Returns -1 when the user is already stored.
	 */
	public long insert(String username) {
		ContentValues values = new ContentValues();
		values.put("username", username);
		return database.getWritableDatabase().insert("users", null, values);
	}

	public Iterable<String> getUsernames() {
		ArrayList<String> usernames = new ArrayList<String>();
		// There is no ORDER BY, so the order of names is not fixed; no users gives an empty list.
		Cursor cursor = database.getReadableDatabase().query("users", new String[] {"username"},
				null, null, null, null, null);
		while (cursor.moveToNext()) {
			usernames.add(cursor.getString(0));
		}
		cursor.close();
		return usernames;
	}

	/**
	 * Removes the user with all of their sessions, views and events.
	 */
	public void delete(String username) {
		SQLiteDatabase db = database.getWritableDatabase();
		String[] args = {username};
		// Each delete matches on the username column, which all four tables share; a table with no
		// matching rows is left unchanged.
		for (String table : new String[] {"events", "views", "sessions", "users"}) {
			db.delete(table, "username = ?", args);
		}
	}
}
