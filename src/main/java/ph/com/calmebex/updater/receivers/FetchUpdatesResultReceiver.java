package ph.com.calmebex.updater.receivers;

import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives the results of FetchUpdatesIntentService, which reads it from its intent.
 */
public class FetchUpdatesResultReceiver extends ResultReceiver {
    public FetchUpdatesResultReceiver(Handler handler) {
        super(handler);
    }
}
