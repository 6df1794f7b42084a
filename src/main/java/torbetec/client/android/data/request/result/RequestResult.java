/*
 * Pairs an integer result code with an arbitrary data object. Both are fixed at construction.
 */
package torbetec.client.android.data.request.result;

public class RequestResult {

    private int code;
    private Object data;
    
    public RequestResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }
    
    public int getCode() {
        return code;
    }
    
    public Object getData() {
        return data;
    }
}
