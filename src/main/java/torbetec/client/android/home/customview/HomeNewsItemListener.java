/*
 * Picasso load callback for a HomeNewsItem: a loaded image calls showThumbnail, and a failed load
 * calls showPlaceholder.
 */
package torbetec.client.android.home.customview;

import com.squareup.picasso.Callback;

class HomeNewsItemListener implements Callback
{
    final HomeNewsItem newsItem;

    HomeNewsItemListener(HomeNewsItem newsItem)
    {
        this.newsItem = newsItem;
    }

    @Override
    public void onSuccess()
    {
        newsItem.showThumbnail();
    }

    @Override
    public void onError()
    {
        newsItem.showPlaceholder();
    }
}
