/*
 * Moves keyboard focus from the halftime row's second field to the final-score row's first field,
 * so both guesses can be typed in one pass.
 */
package torbetec.client.android.play.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class HalftimeTeam2EditorListener implements TextView.OnEditorActionListener {

    final LastDigitFragment fragment;

    HalftimeTeam2EditorListener(LastDigitFragment fragment) {
        this.fragment = fragment;
    }

    // Move focus to the final score's first field on DONE or NEXT
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE ||
                i == EditorInfo.IME_ACTION_NEXT) {
            fragment.mFinalScoreLastDigitItem.getTeam1EditText().requestFocus();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the focus move.
        return false;
    }
}
