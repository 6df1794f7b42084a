/*
 * Holds one HTTP request (its type, URL, headers, query params and body) so it can cross to the
 * request service inside an Intent. writeToParcel flattens it in a fixed order: the type, the URL,
 * a header count followed by name/value strings, a param count followed by name/value strings,
 * then the body. readFromParcel rebuilds it in that same order, so the two must change together.
 * Null header or param lists are written as count zero and come back as empty lists.
 */
package com.selvarex.ssohelper.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvarex.ssohelper.network.constant.HttpRequestType;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * @description Generally use for Web Service Data Transmission.
 * */
public class BasicHttpRequest implements Parcelable{
	private HttpRequestType requestType;
	private String url;
	private ArrayList<Header> headers;
	private ArrayList<NameValuePair> params;
	private String content; // used for http post request to add in meta body
	
	public BasicHttpRequest() {
		this.initializeValues();
	}
	
	/**
	 * initializeValues must run first, because readFromParcel adds into the header and param lists
	 * it creates.
	 */
	public BasicHttpRequest(Parcel in) {
		this.initializeValues();
		this.readFromParcel(in);
	}
	
	/**
	 * Stores the arguments as given, lists included, without the defaults of initializeValues;
	 * null lists still parcel as empty.
	 */
	public BasicHttpRequest(HttpRequestType requestType, String url, ArrayList<Header> headers, ArrayList<NameValuePair> params, String content) {
		this.requestType = requestType;
		this.url = url;
		this.headers = headers;
		this.params = params;
		this.content = content;
	}
	
	private void initializeValues() {
		this.requestType = HttpRequestType.NONE;
		this.url = "";
		this.headers = new ArrayList<Header>();
		this.params = new ArrayList<NameValuePair>();
		this.content = ""; 
	}
	
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
	
	private void readFromParcel(Parcel in) {
		this.requestType = in.readParcelable(HttpRequestType.class.getClassLoader());
		this.url = in.readString();
		
		// headers
		int headerSize = in.readInt();
		// The count written first says how many name/value string pairs follow; each pair becomes
		// a BasicHeader.
		for(int i = 0; i < headerSize; i++) {
			String headerName = in.readString();
			String headerValue = in.readString();
			
			BasicHeader header = new BasicHeader(headerName, headerValue);
			this.headers.add(header);
		}
		
		// http params
		int paramsSize = in.readInt();
		for(int i = 0; i < paramsSize; i ++) {
			String paramName = in.readString();
			String paramVal = in.readString();
			
			BasicNameValuePair nameValuePair = new BasicNameValuePair(paramName, paramVal);
			this.params.add(nameValuePair);
		}
		
		// content of meta attached
		this.content = in.readString();
	}
	
	/**
	 * Used by the platform to rebuild requests taken out of an Intent or Bundle; it goes through
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<BasicHttpRequest> CREATOR = 
			new Parcelable.Creator<BasicHttpRequest>()
			{
				@Override
				public BasicHttpRequest createFromParcel(Parcel in) {
					return new BasicHttpRequest(in);
				}

				@Override
				public BasicHttpRequest[] newArray(int size) {
					return new BasicHttpRequest[size];
				}
			};
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(this.requestType, 0);
		parcel.writeString(this.url);
		
		// headers
		if(this.headers != null && this.headers.size() > 0) {
			parcel.writeInt(this.headers.size());
			for(int i = 0; i < this.headers.size(); i++) {
				Header header = this.headers.get(i);
				
				String headerName = header.getName();
				String headerVal = header.getValue();
				
				parcel.writeString(headerName);
				parcel.writeString(headerVal);
			}
		}
		else {
			// An absent or empty list still writes a count, so the reader stays aligned with the
			// fields after it.
			parcel.writeInt(0);
		}
		
		// params
		if(this.params != null && this.params.size() > 0) {
			parcel.writeInt(this.params.size());
			for(int i = 0; i < this.params.size(); i++) {
				NameValuePair nameValuePair = this.params.get(i);
				
				String paramName = nameValuePair.getName();
				String paramValue = nameValuePair.getValue();
				
				parcel.writeString(paramName);
				parcel.writeString(paramValue);
			}
		}
		else {
			parcel.writeInt(0);
		}
		
		// content
		parcel.writeString(this.content);
	}
	
	public String getContent() {
		return this.content;
	}
	
	public ArrayList<Header> getHeaders() {
		// Returns the list itself, so adding to it changes this request.
		return this. headers;
	}
	
	public ArrayList<NameValuePair> getParams() {
		return this.params;
	}
	
	public HttpRequestType getRequestType() {
		return this.requestType;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setHeaders(ArrayList<Header> headers) {
		this.headers = headers;
	}
	
	public void setParams(ArrayList<NameValuePair> params) {
		this.params = params;
	}
	
	public void setRequestType(HttpRequestType requestType) {
		this.requestType = requestType;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
}
