/*
 * Recycler view holder whose item view is a HomeNewsItem, also kept in a typed field so it can be
 * used without casting itemView.
 */
package torbetec.client.android.home.adapter;

import android.support.v7.widget.RecyclerView;

import torbetec.client.android.home.customview.HomeNewsItem;

public class HomeAdapterNewsViewHolder extends RecyclerView.ViewHolder {
    HomeNewsItem newsItem;

    public HomeAdapterNewsViewHolder(HomeNewsItem newsItem) {
        super(newsItem);
        this.newsItem = newsItem;
    }
}
