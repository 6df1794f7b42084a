/*
 * Holds one session with the views and events logged in it. The Uploader's Gson writes only
 * sessionId, as zs, and the two lists, as v and e; startTime and username stay local.
 */
package com.selvarex.analytics.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Session {

	public long startTime;
	public String username;
	
	@Expose
	@SerializedName("zs")
	public String sessionId;
	@Expose
	@SerializedName("v")
	public ArrayList<View> views;
	@Expose
	@SerializedName("e")
	public ArrayList<Event> events;

	/**
	 * Both lists start empty, never null.
	 */
	public Session() {
		this.startTime = 0;
		this.username = "";
		this.sessionId = "";
		this.views = new ArrayList<View>();
		this.events = new ArrayList<Event>();
	}
	
	public Session(long startTime,
					String username,
					String sessionId,
					ArrayList<View> views,
					ArrayList<Event> events) {
		this.startTime = startTime;
		this.username = username;
		this.sessionId = sessionId;
		this.views = views;
		this.events = events;
	}
	
}
