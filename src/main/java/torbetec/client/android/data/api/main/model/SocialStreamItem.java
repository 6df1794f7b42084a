/*
 * Carries one social stream entry parsed by Gson from a JSON object whose keys are the public
 * constants. Every value, including the id and the tweet time, is held as an unparsed String. A
 * missing key leaves its field null, and the setters store their argument with no checks, so
 * callers must handle null from any getter.
 */
package torbetec.client.android.data.api.main.model;

import com.google.gson.annotations.SerializedName;

public class SocialStreamItem {
    public static final String ID = "id_str";
    public static final String MESSAGE = "msg";
    public static final String SENDER = "sender";
    public static final String SENDER_IMAGE = "senderimg";
    public static final String SENDER_NAME = "sendername";
    public static final String TWEET_TIME = "tweettime";
    @SerializedName(ID) private String mId;
    @SerializedName(MESSAGE) private String mMessage;
    @SerializedName(SENDER) private String mSender;
    @SerializedName(SENDER_IMAGE) private String mSenderImage;
    @SerializedName(SENDER_NAME) private String mSenderName;
    @SerializedName(TWEET_TIME) private String mTweetTime;

    public String getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getSender() {
        return mSender;
    }

    public String getSenderImage() {
        return mSenderImage;
    }

    public String getSenderName() {
        return mSenderName;
    }

    /**
     * Returns the time text exactly as received; no date parsing or time-zone handling happens
     * here.
     */
    public String getTweetTime() {
        return mTweetTime;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSender(String sender) {
        mSender = sender;
    }

    public void setSenderImage(String senderImage) {
        mSenderImage = senderImage;
    }

    public void setSenderName(String senderName) {
        mSenderName = senderName;
    }

    public void setTweetTime(String tweetTime) {
        mTweetTime = tweetTime;
    }
}
