/*
 * Carries a RequestResult's code along with a string tag.
 */
package torbetec.client.android.data.request.result;

public class TaggedRequest {
    
    private int code;
    private String tag;
    private RequestResult result;
    
    public TaggedRequest(RequestResult result) {
        code = result.getCode();
        this.result = result;
    }
    
    public int getCode() {
        return code;
    }
    
    /**
     * The tag is not set by the constructor, so getTag returns null until this is called.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public String getTag() {
        return tag;
    }
}
