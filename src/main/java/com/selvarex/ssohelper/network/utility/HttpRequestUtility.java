package com.selvarex.ssohelper.network.utility;

import com.selvarex.ssohelper.network.model.BasicHttpResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * @description Util class for Web Service Data Transmission.
 * */
public class HttpRequestUtility {
	/**
	 * Both values are in milliseconds: up to 10 s to connect and up to 10 s waiting between reads.
	 */
	private static final int DEFAULT_SOCKET_TIMEOUT = 10000; // 10 Seconds
	private static final int DEFAULT_CONNECTION_TIMEOUT = 10000; // 10 Seconds
	private static final String CHARSET_UTF_8 = "UTF-8";
	
	/**
	 * @description Make a http get request and wait for the data to arrive.
	 * @param String url Web Service URL
	 * @param ArrayList<Header> Headers for the request. Set to null if not needed
	 * @param List<NameValuePair> Http params (This will be added in the url as query string()). Set to null if not needed
	 * @return BasicHttpResponse Status code and response body from the Web Service, or null on failure
	 * */
	public static BasicHttpResponse makeHttpGetReq(String url, ArrayList<Header> headers, List<NameValuePair> params) {
		// Stays null unless the whole exchange completes, so any exception returns null.
		BasicHttpResponse basicHttpResponse = null;
		HttpClient httpClient = null;
		
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, DEFAULT_CONNECTION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT);
			
			// A new client is created for each call, and nothing is shared between requests.
			httpClient = new DefaultHttpClient(httpParams);

			String paramString = "";
			// Params are URL-encoded as UTF-8 and appended after "?", so the url must not already
			// carry a query string. For example, a=1 and b="x y" become ?a=1&b=x+y.
			if((params != null) && (params.size() > 0)) {
				paramString = URLEncodedUtils.format(params, CHARSET_UTF_8);
				url += "?" + paramString;
			}
			
			HttpGet httpGet = new HttpGet(url);
			
			// checks if headers is not null and has atleast one header
			if(headers != null && headers.size() > 0) {
				httpGet.setHeaders(headers.toArray(new Header[headers.size()]));
			}
			
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			
			// The body is decoded as UTF-8 regardless of the charset the response declares. A
			// response with no entity throws here and yields null.
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpEntity.getContent(), CHARSET_UTF_8));
			
			StringBuilder sBuilder = new StringBuilder();
			
			String line = null;
			while((line = reader.readLine()) != null) {
				// readLine drops line endings; adding "\n" turns CRLF into LF and leaves a
				// trailing newline on any non-empty body.
				sBuilder.append(line + "\n");
			}
			
			// Any status code counts as a completed response, so callers must check it themselves,
			// for example against HttpStatusCodes.SUCCESS.
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			String responseContent = sBuilder.toString();
			
			basicHttpResponse = new BasicHttpResponse(statusCode, responseContent);
		} catch(Exception e) {	
			e.printStackTrace();
		} finally {
			if(httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		
		return basicHttpResponse;
	}
	
	
	/**
	 * @description Make a http POST request and wait for the data to arrive.
	 * @param String url Web Service URL
	 * @param ArrayList<Header> Headers for the request. Set to null if not needed
	 * @param String content Body of the request
	 * @return BasicHttpResponse Status code and response body from the Web Service, or null on failure
	 * */
	public static BasicHttpResponse makeHttpPostReq(String url, ArrayList<Header> headers, String content) {
		// Stays null unless the whole exchange completes, so any exception returns null.
		BasicHttpResponse basicHttpResponse = null;
		HttpClient httpClient = null;
		
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, DEFAULT_CONNECTION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, DEFAULT_SOCKET_TIMEOUT);
			
			httpClient = new DefaultHttpClient(httpParams);
			
			HttpPost httpPost = new HttpPost(url);
			
			// checks if headers is not null and has atleast one header
			if(headers != null && headers.size() > 0) {
				httpPost.setHeaders(headers.toArray(new Header[headers.size()]));
			}
			
			// Sent as UTF-8, the charset used to read the reply. Null content throws, which returns
			// null.
			StringEntity stringEntity = new StringEntity(content, CHARSET_UTF_8);
			httpPost.setEntity(stringEntity);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			
			// Decoded as UTF-8 whatever the response declares. A missing entity throws and yields
			// null.
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpEntity.getContent(), CHARSET_UTF_8));
			
			StringBuilder sBuilder = new StringBuilder();
			
			String line = null;
			while((line = reader.readLine()) != null) {
				// Each line gets "\n", so CRLF becomes LF and a non-empty body ends with a
				// newline.
				sBuilder.append(line + "\n");
			}
			
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			String responseContent = sBuilder.toString();
			
			basicHttpResponse = new BasicHttpResponse(statusCode, responseContent);
		} catch(Exception e) {	
			e.printStackTrace();
		} finally {
			if(httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		
		return basicHttpResponse;
	}
}
