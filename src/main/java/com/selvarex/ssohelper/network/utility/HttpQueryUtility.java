package com.selvarex.ssohelper.network.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpQueryUtility {

	/**
	 * Builds "?k1=v1&k2=v2" with keys and values URL-encoded as UTF-8, to be appended to a path.
	 */
	public static String createQuery(HashMap<String, String> queryMap) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : queryMap.entrySet()) {
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}
}
