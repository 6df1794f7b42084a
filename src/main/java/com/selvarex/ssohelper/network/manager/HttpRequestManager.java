/*
 * Starts an HTTP request off the calling thread. The request and the receiver to notify go as
 * extras into an Intent for HttpRequestIntentService, and the reply comes back later through the
 * receiver.
 */
package com.selvarex.ssohelper.network.manager;

import android.content.Context;
import android.content.Intent;

import com.selvarex.ssohelper.network.model.BasicHttpRequest;
import com.selvarex.ssohelper.network.receiver.HttpResultReceiver;
import com.selvarex.ssohelper.network.service.HttpRequestIntentService;

public class HttpRequestManager {
	private Context mContext;
	
	public HttpRequestManager(Context context) {
		this.mContext = context;
	}
	
	/**
	 * @description Start the background service for http request
	 * */
	public void sendHttpRequest(BasicHttpRequest request, HttpResultReceiver receiver) {		
		Intent intent = new Intent(mContext, HttpRequestIntentService.class);
		intent.putExtra(HttpRequestIntentService.INTENTKEY_HTTPREQUEST, request);
		intent.putExtra(HttpRequestIntentService.INTENTKEY_RESULTRECEIVER, receiver);
		// Returns at once; the service runs the request later on its own thread.
		mContext.startService(intent);
	}
}
