/*
 * Inserts one finished view, with its duration already set by Analyzer.saveNextView, into the
 * views table on a background thread and logs the outcome, treating -1 as failure.
 */
package com.selvarex.analytics.analyzer;

import android.os.AsyncTask;

import com.selvarex.analytics.model.View;
import com.selvarex.analytics.util.Logger;

class ViewLogTask extends AsyncTask<Void, Void, Void> {
	
	final Analyzer analyzer;
	private View view;
	
	public ViewLogTask(Analyzer analyzer, View view) {
		this.analyzer = analyzer;
		this.view = view;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		long retval = analyzer.viewDao.insert(view);
		if (retval != -1) {
			Logger.log(Analyzer.TAG, "View " + view.page + " is successfully saved in database");
		} else {
			Logger.log(Analyzer.TAG, "Error logging event " + view.page);
		}
			
		return null;
	}
}
