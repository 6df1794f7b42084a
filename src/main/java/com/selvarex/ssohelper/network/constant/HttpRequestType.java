/*
 * Parcels a request method as its constant's name and reads it back with valueOf.
 */
package com.selvarex.ssohelper.network.constant;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The method of a BasicHttpRequest; parcelled by name.
 */
public enum HttpRequestType implements Parcelable {
	NONE, GET, POST;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name());
	}

	public static final Parcelable.Creator<HttpRequestType> CREATOR =
			new Parcelable.Creator<HttpRequestType>()
			{
				@Override
				public HttpRequestType createFromParcel(Parcel in) {
					// valueOf throws IllegalArgumentException for a string that names no constant,
					// so the writing and reading sides must use the same names.
					return HttpRequestType.valueOf(in.readString());
				}

				@Override
				public HttpRequestType[] newArray(int size) {
					return new HttpRequestType[size];
				}
			};
}
