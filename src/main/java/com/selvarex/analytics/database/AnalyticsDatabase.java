/*
 * Defines the SQLite schema that EventDao, SessionDao, UserDao and ViewDao read and write, each
 * through its own helper on this one database file.
 */
package com.selvarex.analytics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tables behind the DAOs: users, and each user's sessions, views and events.
 */
class AnalyticsDatabase extends SQLiteOpenHelper {

	AnalyticsDatabase(Context context) {
		super(context, "voyagerAnalytics.db", null, 1);
	}

	/**
	 * onCreate runs only when the database file does not exist yet, so edits to these statements
	 * reach only a fresh database.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE users (username TEXT PRIMARY KEY)");
		// Only users has a key; the other tables accept duplicate rows.
		db.execSQL("CREATE TABLE sessions (session_id TEXT, username TEXT, start_time INTEGER)");
		db.execSQL("CREATE TABLE views (timestamp INTEGER, username TEXT, session_id TEXT, "
				+ "time TEXT, page TEXT, duration INTEGER)");
		db.execSQL("CREATE TABLE events (timestamp INTEGER, username TEXT, session_id TEXT, "
				+ "time TEXT, event_name TEXT, properties TEXT, duration INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
