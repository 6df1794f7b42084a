package torbetec.client.android.share.dispatch;

import torbetec.client.android.data.headlines.model.Entry;

/**
 * Sends share requests for an encoded image or for a headline entry.
 * <p/>
 */
public interface ShareSender {

    /**
     * shareType is the network name the activity passes, e.g. "facebook" or "twitter".
     */
    void shareText(String shareType, String message, String encodedImage);

    void shareEntry(String shareType, String message, Entry entry);
}
