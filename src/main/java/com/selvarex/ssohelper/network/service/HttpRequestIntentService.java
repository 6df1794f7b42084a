/*
 * Runs each queued request on the IntentService worker thread, one at a time, and reports back
 * through the ResultReceiver taken from the same Intent. GET sends the params as a query string
 * and ignores the body; POST sends the body and ignores the params. The utility calls return null
 * on any exception, which becomes RESULT_FAILED. A reply with a readable body becomes
 * RESULT_SUCCESS even when its status is not 200.
 */
package com.selvarex.ssohelper.network.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.selvarex.ssohelper.network.constant.HttpRequestType;
import com.selvarex.ssohelper.network.model.BasicHttpRequest;
import com.selvarex.ssohelper.network.model.BasicHttpResponse;
import com.selvarex.ssohelper.network.utility.HttpRequestUtility;

/**
 * @description Background Service for Web Service Request.
 * */
public class HttpRequestIntentService extends IntentService {
	public static final String TAG = HttpRequestIntentService.class.getSimpleName();
	public static final String INTENTKEY_HTTPREQUEST = "Intent Key BasicHttpRequest";
	public static final String INTENTKEY_RESULTRECEIVER = "Intent Key ResultReceiver";
	public static final String BUNDLEKEY_URL = "Bundle Key Url";
	public static final String BUNDLEKEY_RESPONSE = "Bundle Key Response";
	public static final int RESULT_SUCCESS = 1;
	public static final int RESULT_FAILED = 2;
	
	public HttpRequestIntentService() {
		super("HttpRequestIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		BasicHttpRequest basicHttpRequest = intent.getParcelableExtra(INTENTKEY_HTTPREQUEST);
		
		ResultReceiver resultReceiver = intent.getParcelableExtra(INTENTKEY_RESULTRECEIVER);
		BasicHttpResponse basicHttpResponse = new BasicHttpResponse(); // http response container
		HttpRequestType httpRequestType = basicHttpRequest.getRequestType();
		
		switch(httpRequestType) {
		case GET:
			basicHttpResponse = HttpRequestUtility.makeHttpGetReq(basicHttpRequest.getUrl(), basicHttpRequest.getHeaders(), basicHttpRequest.getParams());
		break;
		case POST:
			basicHttpResponse = HttpRequestUtility.makeHttpPostReq(basicHttpRequest.getUrl(), basicHttpRequest.getHeaders(), basicHttpRequest.getContent());
		break;
		// For any other type, NONE included, no request is made and the empty container from above
		// stays non-null, so it is sent as RESULT_SUCCESS.
		default:
		break;
		}
		
		Bundle resultBundle = new Bundle();
		// The URL goes in both outcomes so the receiver can tell which request finished.
		resultBundle.putString(BUNDLEKEY_URL, basicHttpRequest.getUrl());
		
		if(basicHttpResponse != null) { // it means the http task successful
			resultBundle.putParcelable(BUNDLEKEY_RESPONSE, basicHttpResponse);
			resultReceiver.send(RESULT_SUCCESS, resultBundle);
		}
		else {
			resultReceiver.send(RESULT_FAILED, resultBundle);
		}
	}
}
