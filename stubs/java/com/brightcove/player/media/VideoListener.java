/* Stand-in for the Brightcove player SDK (not served): the listener of a Catalog video lookup. */
package com.brightcove.player.media;

import com.brightcove.player.model.Video;

public interface VideoListener {
    void onVideo(Video video);

    void onError(String error);
}
