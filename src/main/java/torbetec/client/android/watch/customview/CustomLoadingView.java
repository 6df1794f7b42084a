/*
 * An ImageView that spins while it is visible. It starts an endlessly repeating rotation when it
 * is constructed visible and whenever it becomes visible, and it clears the animation when it
 * turns GONE or INVISIBLE.
 */
package torbetec.client.android.watch.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import torbetec.client.android.R;

public class CustomLoadingView extends ImageView {

    private Animation animation;

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        startRotation();
    }

    void startRotation() {

        // A view that is not visible does not start spinning until setVisibility makes it VISIBLE.
        if (VISIBLE != getVisibility()) {
            return;
        }
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.pinoyhoops_anim_custom_loading_rotate);
        animation.setRepeatCount(Animation.INFINITE);
        startAnimation(animation);
    }

    void stopRotation() {

        animation = null;
        clearAnimation();
    }

    @Override
    public void setVisibility(int visibility) {

        // Setting the current visibility again returns early, so a visible view is not restarted
        // and its rotation does not jump back to the start.
        if (getVisibility() == visibility) {
            return;
        }

        super.setVisibility(visibility);

        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                stopRotation();
                break;
            case View.VISIBLE:
                startRotation();
                break;

        }
    }
}
