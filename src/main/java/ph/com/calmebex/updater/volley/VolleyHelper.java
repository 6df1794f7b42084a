/*
 * Keeps one process-wide Volley RequestQueue and remembers the most recently added request so it
 * can be sent again. The first getInstance call builds and starts the queue and turns off Volley
 * debug logging. Every request passed to either addToRequestQueue overload becomes the current
 * request.
 */
package ph.com.calmebex.updater.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

public class VolleyHelper {

    private static VolleyHelper sInstance;
    private RequestQueue mRequestQueue;
    private Request mCurrentRequest;

    private VolleyHelper(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        mRequestQueue.start();
    }

    public static VolleyHelper getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new VolleyHelper(context);
            VolleyLog.DEBUG = false;
        }
        return sInstance;
    }

    public Request addToRequestQueue(Request request) {
        mCurrentRequest = request;
        return mRequestQueue.add(request);
    }

    public Request addToRequestQueue(Request request, String tag) {
        // Setting the tag lets cancelRequest find and cancel this request later.
        request.setTag(tag);
        mCurrentRequest = request;
        return mRequestQueue.add(request);
    }

    /**
     * Cancels the requests with the specified tag
     */
    public void cancelRequest(String tag) {
        mRequestQueue.cancelAll(tag);
    }

    /**
     * Re-adds the same request object once and then clears it, so a second call does nothing until
     * another request is added.
     */
    public void doLastRequest() {
        if (mCurrentRequest != null) {
            mRequestQueue.add(mCurrentRequest);
            mCurrentRequest = null;
        }
    }
}
