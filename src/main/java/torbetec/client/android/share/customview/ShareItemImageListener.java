package torbetec.client.android.share.customview;

import com.squareup.a.m;

/**
 * Callback for ShareItem.setImage. b forwards to onImageLoadFinished, and a does nothing.
 */
class ShareItemImageListener implements m {
    final ShareItem item;

    ShareItemImageListener(ShareItem item) {
        this.item = item;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        item.onImageLoadFinished();
    }
}
