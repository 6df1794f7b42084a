/*
 * Stops the message field's parent from intercepting its touch gestures while a finger is down,
 * and allows interception again on release.
 */
package torbetec.client.android.share.activity;

import android.view.MotionEvent;
import android.view.View;

import torbetec.client.android.R;

class MessageTouchListener implements View.OnTouchListener {

    final ShareActivity activity;

    MessageTouchListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (view.getId() == R.id.pinoyhoops_activity_share_edittext_message) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returning false leaves the event to the field itself, so typing and cursor placement
        // still work.
        return false;
    }
}
