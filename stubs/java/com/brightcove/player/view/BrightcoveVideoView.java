/*
 * Stand-in for the Brightcove player SDK (not served): the player view. It renders no video; it
 * shows the name of the video it was given and whether it is playing.
 */
package com.brightcove.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brightcove.player.model.Video;

public class BrightcoveVideoView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Video video;
    private boolean playing;

    public BrightcoveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void add(Video video) {
        this.video = video;
        invalidate();
    }

    public void start() {
        playing = video != null;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (video != null) {
            float x = paint.getTextSize();
            canvas.drawText(String.valueOf(video.getStringProperty("name")), x, getHeight() / 2f, paint);
            canvas.drawText(playing ? "Playing" : "Paused", x, getHeight() / 2f + 2 * x, paint);
        }
    }
}
