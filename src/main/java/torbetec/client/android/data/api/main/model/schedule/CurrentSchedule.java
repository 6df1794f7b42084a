/*
 * Schedule record that Gson can instantiate, adding a record id from "_id" and a video id to the
 * fields inherited from BaseSchedule.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

public class CurrentSchedule extends BaseSchedule {

    @SerializedName(ID)
    private String mId;
    
    /**
     * Stays null when the JSON has no video_id key.
     */
    @SerializedName(VIDEO_ID)
    private String mVideoId;
    
    public String getId() {
		return mId;
	}

	public String getVideoId() {
		return mVideoId;
	}

	public void setId(String pId) {
		mId = pId;
	}

	public void setVideoId(String pVideoId) {
		mVideoId = pVideoId;
	}

	public static final String ID = "_id";
	public static final String VIDEO_ID = "video_id";
}
