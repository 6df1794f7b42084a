/*
 * Wraps a RequestResult with a separate data object. The result's code is copied at construction.
 */
package torbetec.client.android.data.request.result;

public class RequestEnvelope {
    
    private int code;
    private Object data;
    private RequestResult request;
    
    public RequestEnvelope(RequestResult request, Object data) {
        // Reads the code before anything else, so a null request throws here.
        code = request.getCode();
        this.request = request;
        this.data = data;
    }
    
    public int getCode() {
        return code;
    }
    
    public Object getData() {
        return data;
    }
}
