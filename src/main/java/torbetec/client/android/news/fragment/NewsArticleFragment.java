/*
 * Shows one news article: a thumbnail, a title, a formatted date and an HTML body in a web view.
 * newInstance packs the four values into an arguments bundle, and onCreate reads them back into
 * fields. onCreateView then inflates the layout, binds the views and fills them, so the arguments
 * must be read before the views are populated. The thumbnail's final visibility is set by
 * ThumbnailCallback once the image load finishes. When the fragment becomes visible to the user,
 * its title is recorded as viewed in the application preferences.
 */
package torbetec.client.android.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseFragment;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.ImageLoader;

public class NewsArticleFragment extends BaseFragment {
    @Bind(R.id.pinoyhoops_fragment_news_article_imageview_thumbnail)
    ImageView mImageViewThumbnail;
    @Bind(R.id.pinoyhoops_fragment_news_article_textview_title)
    TextView mTitleTextView;
    @Bind(R.id.pinoyhoops_fragment_news_article_textview_date)
    TextView mDateTextView;
    @Bind(R.id.pinoyhoops_fragment_news_article_webview_content)
    WebView mContentWebView;

    private String thumbnailUrl;
    private String title;
    private long dateUpdated;
    private String content;

    // Removes the first anchor element from the HTML content
    private String stripAnchorTags(String content) {
        // Spans from the first "<a" start tag to the end of the first "</a>" after it. replace then
        // drops every identical copy of that span.
        Matcher anchorMatcher = Pattern.compile("<a[\\s>]").matcher(content);
        int start = anchorMatcher.find() ? anchorMatcher.start() : -1;
        // Searching from the anchor's start keeps a "</a>" that comes before the first anchor from
        // being paired with it. With no anchor the search starts at 0, and the start check below
        // discards the result.
        int end = content.indexOf("</a>", Math.max(start, 0));
        String adUrl;
        if (start >= 0 && end > 0) {
            // For "x<a href=y>ad</a>z", start is 1 and end is 13, so the span "<a href=y>ad</a>"
            // is cut and "xz" remains.
            adUrl = content.substring(start, end + "</a>".length());
            return content.replace(adUrl, "");
        } else {
            return content;
        }
    }

    /**
     * The bundle keys written here must match those read in readArguments and setUserVisibleHint.
     * Keeping the data in arguments lets the framework rebuild the fragment with the same values.
     */
    public static NewsArticleFragment newInstance(String thumbnailUrl, String title, long dateUpdated, String content) {
        Bundle arguments = new Bundle();
        arguments.putString("Bundle Key Article Image", thumbnailUrl);
        arguments.putString("Bundle Key Title", title);
        arguments.putLong("Bundle Key Date Updated Long", dateUpdated);
        arguments.putString("Bundle Key Content", content);

        NewsArticleFragment fragment = new NewsArticleFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    private void readArguments() {
        // Without arguments the fields stay null and 0, so populateViews finds no content and
        // leaves the views unfilled.
        if (getArguments() != null) {
            thumbnailUrl = getArguments().getString("Bundle Key Article Image");
            title = getArguments().getString("Bundle Key Title");
            dateUpdated = getArguments().getLong("Bundle Key Date Updated Long");
            content = getArguments().getString("Bundle Key Content");
        }
    }

    private void populateViews() {
        // Focus goes to the title and the web view cannot take focus, so the web view does not
        // claim it when the page lays out.
        mTitleTextView.requestFocus();
        // Lets parent views keep intercepting touch gestures that begin inside the web view.
        mContentWebView.requestDisallowInterceptTouchEvent(false);
        mContentWebView.setFocusable(false);

        // The title, date and thumbnail are filled only when there is body content; otherwise the
        // layout's defaults remain.
        if (!TextUtils.isEmpty(content)) {
            String date = DateUtils2.formatDate(dateUpdated, "MMMM dd, yyyy");
            String contentWithoutAnchorTags = stripAnchorTags(content);

            if (!TextUtils.isEmpty(thumbnailUrl)) {
                // The callback shows or hides the thumbnail once the load succeeds or fails.
                // Without a URL, the view is hidden at once so no empty space is left.
                ImageLoader.loadImageWithCallback(getContext(), thumbnailUrl, mImageViewThumbnail, new ThumbnailCallback(this));
            } else {
                mImageViewThumbnail.setVisibility(View.GONE);
            }
            mTitleTextView.setText(title);
            mDateTextView.setText(date);
            // A null base URL and null history URL load the stripped HTML as a standalone UTF-8
            // text/html document.
            mContentWebView.loadDataWithBaseURL(null, contentWithoutAnchorTags, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading here, before onCreateView runs, means populateViews sees filled fields.
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pinoyhoops_fragment_news_article, container, false);
        ButterKnife.bind(this, view);
        populateViews();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Read state is keyed by title only, so articles that share a title share it. The pager
            // marks its first page visible before onCreate, so the title comes from the arguments.
            PinoyHoopsApplication.getPrefs().trackArticleView(getArguments().getString("Bundle Key Title"));
        }
    }
}
