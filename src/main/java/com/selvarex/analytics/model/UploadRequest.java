package com.selvarex.analytics.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One user's upload: the app and device fields, then the user's sessions.
 */
public class UploadRequest {
	@Expose
	public String appKey;
	@Expose
	public String deviceId;
	@Expose
	public String platform;
	@Expose
	public String osVersion;
	@Expose
	public String username;
	@Expose
	public String appVersion;
	@Expose
	public String carrier;
	@Expose
	public String networkType;
	@Expose
	public String deviceModel;
	@Expose
	public String manufacturer;
	@Expose
	public ArrayList<Session> sessions;
}
