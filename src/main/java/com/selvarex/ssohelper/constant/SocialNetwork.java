/*
 * Lists the supported social networks plus a NONE value, gives each a lowercase, display and short
 * name, and lets an Android Parcel carry a value as its ordinal.
 */
package com.selvarex.ssohelper.constant;

import android.os.Parcel;
import android.os.Parcelable;

public enum SocialNetwork implements Parcelable {
    NONE,
    FACEBOOK,
    TWITTER;

    public String getLowerCaseName() {
        String name = "";
        // NONE matches no case, so all three name methods return the empty string for it; TWITTER
        // is the last case, so it needs no break.
        switch (this) {
            case FACEBOOK:
                name = "facebook";
                break;

            case TWITTER:
                name = "twitter";
        }
        return name;
    }

    public String getName() {
        String name = "";
        switch (this) {
            case FACEBOOK:
                name = "Facebook";
                break;

            case TWITTER:
                name = "Twitter";
        }
        return name;
    }

    public String getShortName() {
        String name = "";
        switch (this) {
            case FACEBOOK:
                name = "fb";
                break;

            case TWITTER:
                name = "tw";
        }
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the ordinal is written, and createFromParcel indexes values() with it, so
        // reordering or inserting constants changes what an already written int decodes to (today
        // 1 is FACEBOOK).
        parcel.writeInt(ordinal());
    }

    public static final Parcelable.Creator<SocialNetwork> CREATOR = new Parcelable.Creator<SocialNetwork>() {
        @Override
        public SocialNetwork createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public SocialNetwork[] newArray(int size) {
            return new SocialNetwork[size];
        }
    };
}
