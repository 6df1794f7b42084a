/*
 * Turns a share from the share screen into a published request and maps the results back onto the
 * ShareView. shareText and shareEntry both build a request with the current access token, publish
 * it through the host passed to the constructor and then show progress; onDataEvent and
 * onStatusEvent react only to results with code 306 and ignore every other code. Each request
 * fills either the image slot or the article slots, with the other left null.
 */
package torbetec.client.android.share.presenter;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.headlines.model.Entry;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.share.activity.ShareView;
import torbetec.client.android.share.dispatch.ShareSender;

/**
 * Sends share requests and updates the {@link ShareView} from their results.
 * <p/>
 */
public class SharePresenter implements EventListener, ShareSender {

    private ShareView view;

    private EventListenerHost requester;

    public SharePresenter(EventListenerHost eventListenerHost, ShareView shareView) {
        requester = eventListenerHost;
        view = shareView;
    }

    // Drops the first <div> block and returns the text of the first paragraph.
    private String extractFirstParagraph(String content) {
        // Only the first <div>...</div> pair is located, but replace removes every copy of that
        // exact text. Example: "<div>x</div><p>Hi</p><p>Yo</p>" loses "<div>x</div>", then "<p>"
        // at 0 and "</p>" at 5 give "Hi". Without a matching paragraph pair the result is empty.
        int divStart = content.indexOf("<div>");
        int divEnd = content.indexOf("</div>");
        if (divStart >= 0 && divEnd > 0 && divStart < divEnd) {
            content = content.replace(content.substring(divStart, divEnd + "</div>".length()), "");
        }
        int paragraphStart = content.indexOf("<p>");
        int paragraphEnd = content.indexOf("</p>");
        String result;
        if (paragraphStart >= 0 && paragraphEnd > 0 && paragraphStart < paragraphEnd) {
            result = content.substring(paragraphStart + "<p>".length(), paragraphEnd);
        } else {
            result = "";
        }
        return result;
    }

    @Override
    public void onDataEvent(TaggedRequest request) {

        switch (request.getCode()) {
            case 306:
                // An invalid-token tag opens the session-expired dialog and leaves the progress
                // dialog up; any other tag is shown as the message, and progress is hidden.
                if(RequestService.invalidTokenMessage.equals(request.getTag()))
                    view.showSessionExpired();
                else {
                    view.showMessage(request.getTag());
                    view.hideProgress();
                }

                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {

        switch (envelope.getCode()) {
            case 306:
                view.onShareSuccess();
                view.hideProgress();
                break;
        }
    }

    @Override
    public void shareText(String shareType, String message, String encodedImage) {

        String tempid = PinoyHoopsApplication.getRequestConfig().getAccessToken();
        requester.publish(RequestFactory.requestShare(
                tempid,
                shareType,
                message,
                null,
                null,
                null,
                encodedImage
                )
        );

        view.showProgress(shareType);
    }

    @Override
    public void shareEntry(String shareType, String message, Entry entry) {

        String tempid = PinoyHoopsApplication.getRequestConfig().getAccessToken();
        // Only the article's first paragraph is sent as the description, along with its link and
        // title; the image slot stays null.
        String description = extractFirstParagraph(entry.getContent());
        requester.publish(RequestFactory.requestShare(
                        tempid,
                        shareType,
                        message,
                        entry.getLink(),
                        entry.getTitle(),
                        description,
                        null
                )
        );

        view.showProgress(shareType);
    }
}
