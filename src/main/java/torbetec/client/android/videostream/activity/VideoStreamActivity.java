/*
 * Screen that requests a video by the id in its start intent and gathers the answers through its
 * event listener. Playback starts only when play finds those answers complete. A 403 data event's
 * tag is shown as the error text, unless the geo block text is already up. Playback pauses with
 * the activity, and the listener is removed on destroy.
 */
package torbetec.client.android.videostream.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveVideoView;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;

/**
 * Plays one Brightcove video by id. Code 403 answers twice: with the video, and with the geo check
 * (true when the video may not be played here). A blocked video shows a message and never plays.
 */
public class VideoStreamActivity extends BaseActivity implements EventListener {

    private BrightcoveVideoView mVideoView;
    private ProgressBar mProgressBar;
    private TextView mMessageTextView;

    private Video video;
    /**
     * Boxed so that null means the geo answer has not come yet, while false allows playback.
     */
    private Boolean blocked;

    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, VideoStreamActivity.class);
        // The extra key must match the one read in onCreate.
        intent.putExtra("Intent Key Video Id", videoId);
        context.startActivity(intent);
    }

    private void showMessage(String message) {
        mProgressBar.setVisibility(View.GONE);
        mMessageTextView.setText(message);
        mMessageTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Plays once both answers are in and the video is not blocked.
     */
    private void play() {
        // A block wins whatever has arrived. Example: blocked true and then the video gives the
        // message twice and no playback.
        if (Boolean.TRUE.equals(blocked)) {
            mVideoView.pause();
            showMessage(getString(R.string.pinoyhoops_string_video_stream_geo_blocked));
        } else if (blocked != null && video != null) {
            mProgressBar.setVisibility(View.GONE);
            mVideoView.add(video);
            mVideoView.start();
            // The tracked value is the video's name property.
            PinoyHoopsApplication.getPrefs().trackVideoPlay(video.getStringProperty("name"));
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {
        if (envelope.getCode() == 403) {
            if (envelope.getData() instanceof Video) {
                video = (Video) envelope.getData();
            } else if (envelope.getData() instanceof Boolean) {
                blocked = (Boolean) envelope.getData();
            }
            play();
        }
    }

    @Override
    public void onDataEvent(TaggedRequest request) {
        // Checking blocked keeps the geo block message from being replaced by the tag.
        if (request.getCode() == 403 && !Boolean.TRUE.equals(blocked)) {
            showMessage(request.getTag());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinoyhoops_activity_video_stream);
        mVideoView = (BrightcoveVideoView) findViewById(R.id.pinoyhoops_activity_video_stream_videoview);
        mProgressBar = (ProgressBar) findViewById(R.id.pinoyhoops_activity_video_stream_progressbar);
        mMessageTextView = (TextView) findViewById(R.id.pinoyhoops_activity_video_stream_textview_message);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        addListener(this);
        publish(RequestFactory.requestVideo(getIntent().getStringExtra("Intent Key Video Id")));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so no event reaches the activity while
        // it is torn down.
        removeListener(this);
        super.onDestroy();
    }
}
