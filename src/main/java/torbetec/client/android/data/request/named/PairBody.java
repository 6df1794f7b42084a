package torbetec.client.android.data.request.named;

/**
 * Two strings sent together, in the order given.
 */
public class PairBody {
    private String first;
    private String second;

    public PairBody(String first, String second) {
        this.first = first;
        this.second = second;
    }
    
    public String getFirst() {
        return first;
    }
    
    public String getSecond() {
        return second;
    }
}
