package torbetec.client.android.data.api.social.model.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body for POST /posts: what to share on one network ("facebook" or "twitter"). An image share
 * leaves link, title and description null, an article share leaves image null; Gson drops nulls.
 */
public class ShareBody {

	@SerializedName("type")
	private String mType;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("link")
	private String mLink;

	@SerializedName("title")
	private String mTitle;

	@SerializedName("description")
	private String mDescription;

	@SerializedName("image")
	private String mImage;

	public ShareBody(String type, String message, String link, String title,
			String description, String image) {
		this.mType = type;
		this.mMessage = message;
		this.mLink = link;
		this.mTitle = title;
		this.mDescription = description;
		this.mImage = image;
	}
}
