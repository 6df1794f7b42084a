/*
 * Sends stored analytics to the server one user at a time. For each username with at least one
 * stored event, it loads that user's sessions, wraps them with device details in an UploadRequest,
 * serializes only the @Expose fields with Gson and posts the JSON. A reply containing "success"
 * lets it delete that user's uploaded data before moving on; any other reply ends the loop.
 */
package com.selvarex.analytics.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selvarex.analytics.database.EventDao;
import com.selvarex.analytics.database.SessionDao;
import com.selvarex.analytics.database.UserDao;
import com.selvarex.analytics.database.ViewDao;
import com.selvarex.analytics.model.Event;
import com.selvarex.analytics.model.Session;
import com.selvarex.analytics.model.UploadRequest;
import com.selvarex.analytics.util.DeviceInfo;
import com.selvarex.analytics.util.HttpClient;
import com.selvarex.analytics.util.Logger;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class Uploader {

	private static final String TAG = Uploader.class.getSimpleName();

	private UserDao userDao;
	private SessionDao sessionDao;
	private ViewDao viewDao;
	private EventDao eventDao;

	private Context context;
	/**
	 * A system property named url.analytics overrides the default endpoint.
	 */
	private String url = System.getProperty("url.analytics", "https://applog.analytics.example/v1/submit");
	private Gson gson;
	private String apiKey;

	public Uploader(Context context, String apiKey) {
		userDao = new UserDao(context);
		sessionDao = new SessionDao(context);
		viewDao = new ViewDao(context);
		eventDao = new EventDao(context);

		this.context = context;
		gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		this.apiKey = apiKey;
	}

	public Boolean uploadEvents(String currentUser, long currentSessionAccessTime, long currentViewAccessTime) {

		Boolean isSuccessful = true;

		for (String username : userDao.getUsernames()) {
			
			// Users who have sessions or views but no events are skipped, and nothing of theirs is
			// deleted.
			if (eventDao.getEvents(username).size() <= 0) {
				Logger.log(TAG, "No Events to send for user " + username);
				continue;
			}
			
			Header[] headers = new Header[1];
			headers[0] = new BasicHeader(
					"Content-Type", "application/json");
			ArrayList<Session> sessions = new SessionDao(context).getSessions(username);
			// The newest event timestamp across all sessions, later passed to deleteEvents; for
			// events at 1200 and 1500 it is 1500, and it is 0 if no session holds an event.
			long lastEventTime = 0;
			for (Session session : sessions) {
				for (Event event : session.events) {
					lastEventTime = Math.max(lastEventTime, event.timestamp);
				}
			}
			UploadRequest payload = new UploadRequest();
			payload.appKey = apiKey;
			payload.deviceId = DeviceInfo.getDeviceId(context);
			payload.platform = DeviceInfo.getPlatform();
			payload.osVersion = DeviceInfo.getOsVersion();
			payload.username = username;
			payload.appVersion = DeviceInfo.getAppVersion(context);
			payload.carrier = DeviceInfo.getCarrier(context);
			payload.networkType = DeviceInfo.getNetworkType(context);
			payload.deviceModel = DeviceInfo.getDeviceModel();
			payload.manufacturer = DeviceInfo.getManufacturer();
			payload.sessions = sessions;

			String content = gson.toJson(payload, UploadRequest.class);
			Logger.log(TAG, "Content: " + content);
			String entity = HttpClient.post(url, headers, content);
			Logger.log(TAG, "Response: " + entity);

			// A null or non-matching reply returns false at once; users already handled keep their
			// deletions and later users are not sent.
			if (entity == null || !entity.contains("success")) {
				isSuccessful = false;
				break;
			}

			// For the current user, sessions and views are removed by the stored access times and
			// the events up to the last one in the payload are removed, so one logged during the post
			// waits for the next upload. Any other user's row is deleted.
			if (username.equals(currentUser)) { // still alive
				sessionDao.deleteUploaded(username, currentSessionAccessTime);
				viewDao.deleteUploaded(username, currentViewAccessTime);
				eventDao.deleteEvents(username, lastEventTime);
			} else { // retire a user that is no longer current
				userDao.delete(username);
			}
		}

		// True when every post made got a success reply, which includes the case of no posts at
		// all.
		return isSuccessful;
	}

}
