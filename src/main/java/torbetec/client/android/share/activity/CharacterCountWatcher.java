/*
 * Updates the share screen's remaining-count label after every edit of the watched text.
 */
package torbetec.client.android.share.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the message may still take.
 */
class CharacterCountWatcher implements TextWatcher {

    final ShareActivity activity;
    final int limit;

    CharacterCountWatcher(ShareActivity activity, int limit) {
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the limit minus the current length, with no clamp at zero, so with a limit of 140
        // and 150 characters typed the label reads -10.
        activity.mCurrentCharacterCountTextView.setText(String.valueOf(limit - s.length()));
    }
}
