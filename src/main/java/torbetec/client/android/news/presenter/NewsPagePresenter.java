/*
 * Drives paging for one news source. loadNextPage takes the last page number the application
 * settings hold for the source and publishes a headlines request for the page after it through the
 * event host. Responses return through the two listener methods, which tell the view the page load
 * has ended. A data event also shows its tag as an error.
 */
package torbetec.client.android.news.presenter;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.league.LeagueCodes;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.news.activity.NewsProgressCallbacks;
import torbetec.client.android.news.contract.PageLoader;

public class NewsPagePresenter implements EventListener, PageLoader {
    private EventListenerHost loader;
    private NewsProgressCallbacks view;
    private String sourceKey;

    public NewsPagePresenter(EventListenerHost loader, NewsProgressCallbacks view, String sourceKey) {
        this.loader = loader;
        this.view = view;
        // The given key is converted through LeagueCodes once, so requests, the settings lookup
        // and getSourceKey all use the converted code.
        this.sourceKey = LeagueCodes.getLeagueCode(sourceKey);
    }

    @Override
    public void loadNextPage() {
        // With a stored page number of 3, the request asks for page 4.
        int nextPage = PinoyHoopsApplication.getSettings().getNewsPageNumber(sourceKey) + 1;
        loader.publish(RequestFactory.requestHeadlines(sourceKey, nextPage));
    }

    @Override
    public void onDataEvent(TaggedRequest response) {
        // 200 is the headlines request; a data event carries its error message
        switch (response.getCode()) {
            case 200:
                view.onPageLoadEnded();
                view.showError(response.getTag());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {
        // Any other code is ignored, so the view's loading state ends only for code 200.
        switch (envelope.getCode()) {
            case 200:
                view.onPageLoadEnded();
                break;
            default:
                break;
        }
    }

    @Override
    public String getSourceKey() {
        return sourceKey;
    }
}
