/*
 * Stores a new session on a background thread by inserting the username first and then the session
 * row, logging each result. A -1 from the user insert is logged as a possibly existing user and
 * does not stop the session insert.
 */
package com.selvarex.analytics.analyzer;

import android.os.AsyncTask;

import com.selvarex.analytics.model.Session;
import com.selvarex.analytics.util.Logger;

class SessionLogTask extends AsyncTask<Void, Void, Void> {

	final Analyzer analyzer;
	
	private String username;
	private Session session;
	
	public SessionLogTask(Analyzer analyzer, String username, Session session) {
		this.analyzer = analyzer;
		this.username = username;
		this.session = session;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		long retval = analyzer.userDao.insert(username);
		if (retval != -1) {
			Logger.log(Analyzer.TAG, "User " + username + " is successfully saved in database");
		} else {
			Logger.log(Analyzer.TAG, "User " + username + " may already exist in your database");
		}
		// Runs whether or not the user insert succeeded.
		retval = analyzer.sessionDao.insert(session);
		if (retval != -1) {
			Logger.log(Analyzer.TAG, "Session " + session.sessionId + " is successfully saved in database");
		} else {
			Logger.log(Analyzer.TAG, "Error logging session " + session.sessionId);
		}
		
		return null;
	}
	
}
