/*
 * Records session starts and rebuilds each session for upload by collecting its rows from the
 * views and events tables on username and session_id. getSessions runs one query for the sessions,
 * then two more for each session, all on one readable database handle.
 */
package com.selvarex.analytics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvarex.analytics.model.Event;
import com.selvarex.analytics.model.Session;
import com.selvarex.analytics.model.View;

import java.util.ArrayList;

public class SessionDao {

	private AnalyticsDatabase database;

	public SessionDao(Context context) {
		database = new AnalyticsDatabase(context);
	}

	public long insert(Session session) {
		ContentValues values = new ContentValues();
		values.put("session_id", session.sessionId);
		values.put("username", session.username);
		values.put("start_time", session.startTime);
		return database.getWritableDatabase().insert("sessions", null, values);
	}

	/**
	 * The user's sessions, oldest first, each with its stored views and events.
	 */
	public ArrayList<Session> getSessions(String username) {
		SQLiteDatabase db = database.getReadableDatabase();
		ArrayList<Session> sessions = new ArrayList<Session>();
		Cursor cursor = db.query("sessions", new String[] {"session_id", "start_time"},
				"username = ?", new String[] {username}, null, null, "start_time");
		while (cursor.moveToNext()) {
			Session session = new Session();
			session.sessionId = cursor.getString(0);
			session.startTime = cursor.getLong(1);
			// The sessions query does not fetch username, so the argument is copied in.
			session.username = username;
			String[] args = {username, session.sessionId};
			Cursor views = db.query("views", new String[] {"timestamp", "time", "page", "duration"},
					"username = ? AND session_id = ?", args, null, null, "timestamp");
			while (views.moveToNext()) {
				session.views.add(new View(views.getLong(0), username, session.sessionId,
						views.getString(1), views.getString(2), views.getLong(3)));
			}
			views.close();
			// Reuses EventDao's column list so that EventDao.read finds each column at its index.
			Cursor events = db.query("events", EventDao.COLUMNS,
					"username = ? AND session_id = ?", args, null, null, "timestamp");
			while (events.moveToNext()) {
				session.events.add(EventDao.read(events));
			}
			events.close();
			sessions.add(session);
		}
		cursor.close();
		return sessions;
	}

	/**
	 * Deletes the user's sessions started before the current one, whose start time is given.
	 */
	public void deleteUploaded(String username, long sessionAccessTime) {
		// The strict < keeps the session that starts exactly at sessionAccessTime: with 5000, a
		// start of 4999 is deleted and 5000 kept. Only sessions rows are removed; views and events
		// stay until their own DAOs delete them.
		database.getWritableDatabase().delete("sessions", "username = ? AND start_time < ?",
				new String[] {username, String.valueOf(sessionAccessTime)});
	}
}
