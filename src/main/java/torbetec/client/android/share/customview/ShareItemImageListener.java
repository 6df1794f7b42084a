package torbetec.client.android.share.customview;

import com.squareup.picasso.Callback;

/**
 * Callback for ShareItem.setImage. onError forwards to onImageLoadFinished, and onSuccess does nothing.
 */
class ShareItemImageListener implements Callback {
    final ShareItem item;

    ShareItemImageListener(ShareItem item) {
        this.item = item;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {
        item.onImageLoadFinished();
    }
}
