/*
 * Picasso callback that shows the article fragment's thumbnail view when its image loads and hides
 * it when loading fails, so failed images leave no gap.
 */
package torbetec.client.android.news.fragment;

import android.view.View;

import com.squareup.picasso.Callback;

class ThumbnailCallback implements Callback {
    final NewsArticleFragment fragment;

    ThumbnailCallback(NewsArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.mImageViewThumbnail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        fragment.mImageViewThumbnail.setVisibility(View.GONE);
    }
}
