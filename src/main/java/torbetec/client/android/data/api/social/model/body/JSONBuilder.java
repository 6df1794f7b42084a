/*
 * Wraps one org.json JSONObject behind chainable put overloads so a request body can be built in
 * one expression; each put returns this same builder, and build hands back the live object rather
 * than a copy.
 */
package torbetec.client.android.data.api.social.model.body;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONBuilder {

	private JSONObject mJson;

	public JSONBuilder() {
		mJson = new JSONObject();
	}

	/**
	 * The same instance is returned on every call, so a put made after build still changes the
	 * object the caller already holds.
	 */
	public JSONObject build() {
		return mJson;
	}

	public JSONBuilder put(String key, double value) {
		try {
			mJson.put(key, value);
		} catch (JSONException e) {

		}
		return this;
	}

	public JSONBuilder put(String key, int value) {
		try {
			mJson.put(key, value);
		} catch (JSONException e) {

		}
		return this;
	}

	public JSONBuilder put(String key, String value) {
		try {
			mJson.put(key, value);
		} catch (JSONException e) {

		}
		return this;
	}

	public JSONBuilder put(String key, JSONArray value) {
		try {
			mJson.put(key, value);
		} catch (JSONException e) {

		}
		return this;
	}

	public JSONBuilder put(String key, JSONObject value) {
		try {
			mJson.put(key, value);
		} catch (JSONException e) {

		}
		return this;
	}
}
