/*
 * Carries a status code and body between components as a Parcelable; the no-argument form starts
 * at 0 and "".
 */
package com.selvarex.ssohelper.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status code and body of a completed HTTP exchange.
 */
public class BasicHttpResponse implements Parcelable {
	private int statusCode;
	private String message;

	public BasicHttpResponse() {
		this(0, "");
	}

	public BasicHttpResponse(int statusCode, String message) {
		this.statusCode = statusCode;
		this.message = message;
	}

	@Override
	public int describeContents() {
		// 0 because nothing here holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The int goes first and the string second; createFromParcel must read them in the same
		// order or the values come back wrong.
		parcel.writeInt(this.statusCode);
		parcel.writeString(this.message);
	}

	public static final Parcelable.Creator<BasicHttpResponse> CREATOR =
			new Parcelable.Creator<BasicHttpResponse>()
			{
				@Override
				public BasicHttpResponse createFromParcel(Parcel in) {
					return new BasicHttpResponse(in.readInt(), in.readString());
				}

				@Override
				public BasicHttpResponse[] newArray(int size) {
					return new BasicHttpResponse[size];
				}
			};

	public int getStatusCode() {
		return this.statusCode;
	}

	public String getMessage() {
		return this.message;
	}
}
