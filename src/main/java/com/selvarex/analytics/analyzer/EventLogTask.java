/*
 * Writes one Event to the events table on an AsyncTask background thread and logs whether the
 * insert succeeded; the code takes a return value of -1 as failure.
 */
package com.selvarex.analytics.analyzer;

import android.os.AsyncTask;

import com.selvarex.analytics.model.Event;
import com.selvarex.analytics.util.Logger;

class EventLogTask extends AsyncTask<Void, Void, Void> {
	
	final Analyzer analyzer;
	private Event event;
	
	public EventLogTask(Analyzer analyzer, Event event) {
		this.analyzer = analyzer;
		this.event = event;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		long retval = analyzer.eventDao.insert(event);
		if (retval != -1) {
			Logger.log(Analyzer.TAG, "Event " + event.eventName + " is successfully saved in database");
		} else {
			Logger.log(Analyzer.TAG, "Error logging event " + event.eventName);
		}
			
		return null;
	}
}
