package torbetec.client.android.data.request.named;

/**
 * Asks for one page of a news feed: the feed key and the page number.
 */
public class HeadlinesRequest {
    private String key;
    private int page;

    public HeadlinesRequest(String key, int page) {
        this.key = key;
        this.page = page;
    }
    
    public String getKey() {
        return key;
    }
    
    public int getPage() {
        return page;
    }
}
