/*
 * Records screen views, sessions and custom events, and hands each record to a background task
 * that writes it to the local database. trackView opens a new session on a user change or after an
 * idle gap, then queues a view. saveNextView removes the oldest queued view, sets its duration and
 * stores it. Events carry whatever user and session id are current when they are tracked. The
 * constructor saves the app key, creates the DAOs the tasks use and schedules the send alarm.
 */
package com.selvarex.analytics.analyzer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selvarex.analytics.database.EventDao;
import com.selvarex.analytics.database.SessionDao;
import com.selvarex.analytics.database.UserDao;
import com.selvarex.analytics.database.ViewDao;
import com.selvarex.analytics.model.Event;
import com.selvarex.analytics.model.Session;
import com.selvarex.analytics.model.View;
import com.selvarex.analytics.network.Uploader;
import com.selvarex.analytics.storage.AnalyticsSettings;
import com.selvarex.analytics.util.AnalyticsInitializer;
import com.selvarex.analytics.util.Clock;
import com.selvarex.analytics.util.IdGenerator;
import com.selvarex.analytics.util.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public class Analyzer {

	final static String TAG = Analyzer.class.getSimpleName();
	
	private AnalyticsSettings settings;
	
	/**
	 * Package-visible so the log tasks in this package can insert through them.
	 */
	UserDao userDao;
	SessionDao sessionDao;
	ViewDao viewDao;
	EventDao eventDao;

	private Uploader uploader;
	private String currentUser;
	private Session session;
	private View view;
	//A queue keeps the pending views in the order
	//in which they were opened
	private Queue<View> pendingViews;
	private HashMap<String, Event> pendingEvents;
	/**
	 * Time of the last saveNextView call; it starts at 0, so the first trackView measures its idle
	 * gap from 0.
	 */
	private long lastActivityTime;
	
	public Analyzer(Context aContext, String anAppKey, boolean isReleaseMode) {
		Logger.setEnabled(!isReleaseMode);
		settings = new AnalyticsSettings(aContext);
		settings.setApplicationKey(anAppKey);
		
		userDao = new UserDao(aContext);
	    sessionDao = new SessionDao(aContext);
	    viewDao = new ViewDao(aContext);
	    eventDao = new EventDao(aContext);
		
		uploader = new Uploader(aContext, anAppKey);
		currentUser = "";
		session = new Session();
		view = new View();
		pendingViews = new LinkedList<View>();
		pendingEvents = new HashMap<String, Event>();
		lastActivityTime = 0;

		AnalyticsInitializer.setSendAnalyticsAlarm(aContext);
		Logger.log(TAG, "Analyzer is constructed");
	}
	
	/**
	 * Pending views are first in, first out, so this closes the oldest open view: one queued at
	 * 1000 and saved at 4500 gets duration 3500. With an empty queue only the activity time moves.
	 */
	public void saveNextView() {
		long current_time = Clock.now();
		lastActivityTime = current_time;
		
		View temp = pendingViews.poll();
		if (temp != null) {
			temp.duration = current_time - temp.timestamp;
			new ViewLogTask(this, temp).execute();
		}
	}
	
	public void trackView(Activity activity, String username) {
		long currentTime = Clock.now();
		long sessionDuration = currentTime - lastActivityTime;
		
		if (TextUtils.isEmpty(username)) username = "";
		
		// Queued views block the idle rule. After saveNextView at 10000 with nothing queued, a
		// view at 45000 (gap 35000) starts a session, but one at 35000 does not.
		boolean noPendingViews = pendingViews.isEmpty();
		// New session on a change of user, or when idle for over 30 seconds
		if (!currentUser.equals(username)
			|| (noPendingViews && sessionDuration > 30000)) {
			settings.setUsername(username);
			settings.setSessionAccessTime(currentTime);
			
			if (!currentUser.equals(username)) {
				currentUser = username;
				pendingEvents.clear();
			}
			// The one Session object is overwritten in place rather than replaced.
			session.startTime = currentTime;
			session.username = username;
			session.sessionId = IdGenerator.generate();

			new SessionLogTask(this, currentUser, session).execute();
		}
		settings.setViewAccessTime(currentTime);
		String currentTimeString = Clock.formatUtc(currentTime);
		String page = activity.getClass().getSimpleName();
		
		View newView = new View(currentTime,
								username,
								session.sessionId,
								currentTimeString,
								page,
								0);
		view.copyFrom(newView);
		pendingViews.offer(newView);
	}
	
	public void trackEvent(String event) {
		trackEventWithProperties(event, new HashMap<String, String>());
	}
	
	public void trackEventWithProperties(String event, Map<String, String> params) {
		long currentTime = Clock.now();
		String currentTimeString = Clock.formatUtc(currentTime);
		// An empty map gives "{}". Before any trackView, the user and the session id are both
		// empty strings.
		String properties = new JSONObject(params).toString();
		
		Event newEvent = new Event(currentTime,
				currentUser,
				session.sessionId,
				currentTimeString,
				event,
				properties, 
				0);		
		new EventLogTask(this, newEvent).execute();
	}
}
