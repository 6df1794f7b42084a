/*
 * Attaches and releases the four views of a NewsArticleFragment. bind looks up each required view
 * by resource id in the source, casts it and stores it in the matching target field. unbind sets
 * those same fields back to null. Each description string names its field, so a missing or wrongly
 * typed view can be reported by field.
 */
package torbetec.client.android.news.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class NewsArticleFragment$$ViewBinder<T extends torbetec.client.android.news.fragment.NewsArticleFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // One local holds each found view until the cast stores it in its field.
        View view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_news_article_imageview_thumbnail, "field 'mImageViewThumbnail'");
        target.mImageViewThumbnail = finder.castView(view, R.id.pinoyhoops_fragment_news_article_imageview_thumbnail, "field 'mImageViewThumbnail'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_news_article_textview_title, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.pinoyhoops_fragment_news_article_textview_title, "field 'mTitleTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_news_article_textview_date, "field 'mDateTextView'");
        target.mDateTextView = finder.castView(view, R.id.pinoyhoops_fragment_news_article_textview_date, "field 'mDateTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_news_article_webview_content, "field 'mContentWebView'");
        target.mContentWebView = finder.castView(view, R.id.pinoyhoops_fragment_news_article_webview_content, "field 'mContentWebView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment stop holding views from a layout that has been
        // torn down.
        target.mImageViewThumbnail = null;
        target.mTitleTextView = null;
        target.mDateTextView = null;
        target.mContentWebView = null;
    }
}
