package com.selvarex.analytics.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class View2 {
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
	public View2() {
		timestamp = 0;
		username = "";
		sessionId = "";
		time = "";
		page = "";
		duration = 0;
	}
	
	public View2(long timestamp,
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
	public void copyFrom(View2 copy) {
		timestamp = copy.timestamp;
		username = copy.username;
		sessionId = copy.sessionId;
		time = copy.time;
		page = copy.page;
		duration = copy.duration;
	}
}
