/*
 * Stores events in the events table and reads them back oldest first; SessionDao reuses COLUMNS
 * and read to load a session's events, so both depend on the same column order.
 */
package com.selvarex.analytics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.selvarex.analytics.model.Event;

import java.util.ArrayList;
import java.util.List;

public class EventDao {

	/**
	 * The order here must match the indices 0 to 6 that read uses.
	 */
	static final String[] COLUMNS = {"timestamp", "username", "session_id", "time", "event_name",
			"properties", "duration"};

	private AnalyticsDatabase database;

	public EventDao(Context context) {
		database = new AnalyticsDatabase(context);
	}

	/**
	 * Expects a cursor whose columns come in COLUMNS order.
	 */
	static Event read(Cursor cursor) {
		return new Event(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getLong(6));
	}

	public long insert(Event event) {
		ContentValues values = new ContentValues();
		values.put("timestamp", event.timestamp);
		values.put("username", event.username);
		values.put("session_id", event.sessionId);
		values.put("time", event.time);
		values.put("event_name", event.eventName);
		values.put("properties", event.properties);
		values.put("duration", event.duration);
		// Returns the new row id, or -1 when the insert fails.
		return database.getWritableDatabase().insert("events", null, values);
	}

	public List<Event> getEvents(String username) {
		ArrayList<Event> events = new ArrayList<Event>();
		Cursor cursor = database.getReadableDatabase().query("events", COLUMNS, "username = ?",
				new String[] {username}, null, null, "timestamp");
		while (cursor.moveToNext()) {
			events.add(read(cursor));
		}
		cursor.close();
		return events;
	}

	/**
	 * Deletes the user's events logged up to the given time.
	 */
	public void deleteEvents(String username, long lastEventTime) {
		// The <= also removes an event at exactly lastEventTime: with 1000, rows at 999 and 1000
		// go and 1001 stays. The text argument is compared as a number because the column has
		// INTEGER affinity.
		database.getWritableDatabase().delete("events", "username = ? AND timestamp <= ?",
				new String[] {username, String.valueOf(lastEventTime)});
	}
}
