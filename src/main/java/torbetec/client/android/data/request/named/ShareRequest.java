/*
 * An immutable carrier for one share post: the constructor takes all seven strings and the getters
 * read them back. For code 306, RequestService sends the token separately and passes the other six
 * fields, in the same order, into a ShareBody.
 */
package torbetec.client.android.data.request.named;

/**
 * A post to share through the social API, with the access token it is sent under.
 */
public class ShareRequest {
    private String token;
    private String type;
    private String message;
    private String link;
    private String title;
    private String description;
    private String image;

    /**
     * Every argument is a String, so swapping two of them, such as link and title, still compiles
     * and sends the wrong fields.
     */
    public ShareRequest(String token, String type, String message, String link, String title, String description, String image) {
        this.token = token;
        this.type = type;
        this.message = message;
        this.link = link;
        this.title = title;
        this.description = description;
        this.image = image;
    }
    
    public String getToken() {
        return token;
    }
    
    public String getType() {
        return type;
    }
    
    public String getMessage() {
        return message;
    }
    
    public String getLink() {
        return link;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String getImage() {
        return image;
    }
}
