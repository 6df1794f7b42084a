/*
 * Holds one page view: the row fields that tie it to a user and session, plus the time, page and
 * duration that Gson writes under the short keys t, p and at.
 */
package com.selvarex.analytics.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class View {
	public long timestamp;
	public String username;
	public String sessionId;
	
	@Expose
	@SerializedName("t")
	public String time;
	@Expose
	@SerializedName("p")
	public String page;
	@Expose
	@SerializedName("at")
	public long duration;
	
	/**
	 * All fields start as "" or 0, never null.
	 */
	public View() {
		timestamp = 0;
		username = "";
		sessionId = "";
		time = "";
		page = "";
		duration = 0;
	}
	
	public View(long timestamp,
			String username,
			String sessionId,
			String time,
			String page,
			long duration) {
		this.timestamp = timestamp;
		this.username = username;
		this.sessionId = sessionId;
		this.time = time;
		this.page = page;
		this.duration = duration;
	}
	
	/**
	 * Copies every field, so this view mirrors the source without sharing the object.
	 */
	public void copyFrom(View copy) {
		timestamp = copy.timestamp;
		username = copy.username;
		sessionId = copy.sessionId;
		time = copy.time;
		page = copy.page;
		duration = copy.duration;
	}
}
