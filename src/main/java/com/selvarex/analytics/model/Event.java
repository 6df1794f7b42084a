/*
 * Holds one tracked event. Only the fields marked @Expose are written by the Uploader's Gson,
 * under the short keys t, e, p and at; timestamp, username and sessionId stay local for storing
 * and grouping.
 */
package com.selvarex.analytics.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event {
	public long timestamp;
	public String username;
	public String sessionId;
	
	@Expose
	@SerializedName("t")
	public String time;
	@Expose
	@SerializedName("e")
	public String eventName;
	@Expose
	@SerializedName("p")
	public String properties;
	@Expose
	@SerializedName("at")
	public long duration;
	
	/**
	 * Empty strings and zeros rather than nulls.
	 */
	public Event() {
		this.timestamp = 0;
		this.username = "";
		this.sessionId = "";
		this.time = "";
		this.eventName = "";
		this.properties = "";
		this.duration = 0;
	}
	
	public Event(long timestamp,
				String username,
				String sessionId,
				String time,
				String eventName,
				String properties,
				long duration) {
		this.timestamp = timestamp;
		this.username = username;
		this.sessionId = sessionId;
		this.time = time;
		this.eventName = eventName;
		this.properties = properties;
		this.duration = duration;
	}
	
}
