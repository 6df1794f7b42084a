package ph.com.calmebex.updater.volley;

import android.content.Context;

import com.a.a.a.o;
import com.a.a.af;
import com.a.a.q;
import com.a.a.t;

public class VolleyHelper {

    private static VolleyHelper sInstance;
    private t mRequestQueue;
    private q mCurrentRequest;

    private VolleyHelper(Context context) {
        mRequestQueue = o.a(context);
        mRequestQueue.a();
    }

    /**
     * Only the first Context is used to build the queue; later Contexts are ignored.
     */
    public static VolleyHelper getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new VolleyHelper(context);
            af.b = false;
        }
        return sInstance;
    }

    public q addToRequestQueue(q request) {
        mCurrentRequest = request;
        return mRequestQueue.a(request);
    }

    public q addToRequestQueue(q request, String tag) {
        request.setTag(tag);
        mCurrentRequest = request;
        return mRequestQueue.a(request);
    }

    /**
     * Cancels the requests with the specified tag
     */
    public void cancelRequest(String tag) {
        mRequestQueue.a(tag);
    }

    /**
     * Passes the last added request to the queue once more, then clears it, so repeated calls do
     * nothing until another request is added.
     */
    public void doLastRequest() {
        if (mCurrentRequest != null) {
            mRequestQueue.a(mCurrentRequest);
            mCurrentRequest = null;
        }
    }
}
