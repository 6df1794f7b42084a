/*
 * Turns the service's result code and bundle into one callback carrying the request URL, a success
 * flag and the response. The Handler made in the constructor ties delivery to the constructing
 * thread's Looper, so the receiver must be created on a thread that has one, such as the main
 * thread.
 */
package com.selvarex.ssohelper.network.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.selvarex.ssohelper.network.model.BasicHttpResponse;
import com.selvarex.ssohelper.network.service.HttpRequestIntentService;

public class HttpResultReceiver extends ResultReceiver {
	private Receiver mReceiver;
	
	@SuppressLint("HandlerLeak")
	public HttpResultReceiver(Receiver receiver) {
		super(new Handler());
		this.mReceiver = receiver;
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		// With no Receiver set, results are dropped; setReceiver(null) stops delivery.
		if(mReceiver != null) {
			String url = resultData.getString(HttpRequestIntentService.BUNDLEKEY_URL);
			
			if(resultCode == HttpRequestIntentService.RESULT_SUCCESS) {
				BasicHttpResponse basicHttpResponse = resultData.getParcelable(HttpRequestIntentService.BUNDLEKEY_RESPONSE);
				this.mReceiver.onReceiveResult(url, true, basicHttpResponse);
			}
			else {
				this.mReceiver.onReceiveResult(url, false, null);
			}
		}
	}
	
	public void setReceiver(Receiver receiver) {
		this.mReceiver = receiver;
	}
	
	public interface Receiver {
		public void onReceiveResult(String url, boolean success, BasicHttpResponse basicHttpResponse);
	}
}
