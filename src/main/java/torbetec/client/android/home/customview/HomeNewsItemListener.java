package torbetec.client.android.home.customview;

import com.squareup.a.m;

/**
 * Image load callback for a HomeNewsItem: a() shows the thumbnail and b() shows the placeholder.
 */
class HomeNewsItemListener implements m
{
    final HomeNewsItem newsItem;

    HomeNewsItemListener(HomeNewsItem newsItem)
    {
        this.newsItem = newsItem;
    }

    @Override
    public void a()
    {
        newsItem.showThumbnail();
    }

    @Override
    public void b()
    {
        newsItem.showPlaceholder();
    }
}
