/*
 * Adapts the Brightcove player's VideoListener to RequestResult: a loaded Video is posted as the
 * result, while any error posts the service's default error and the error text is not passed on.
 */
package torbetec.client.android.data.request.service;

import com.brightcove.player.media.VideoListener;
import com.brightcove.player.model.Video;
import torbetec.client.android.data.request.result.RequestResult;

class VideoCallback
    implements VideoListener
{
    final RequestService service;
    final RequestResult callback;
    
    VideoCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    @Override
    public void onError(final String s) {
        this.service.postDefaultError(this.callback);
    }
    
    @Override
    public void onVideo(final Video video) {
        this.service.postResult(this.callback, video);
    }
}
