/*
 * Text watcher shared by the two score fields of a LastDigitItem. After an edit to either field it
 * reads both fields afresh and reports the pair to the item's listener, so each report carries
 * both scores.
 */
package torbetec.client.android.play.customview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the item's listener both fields' text after either field changes.
 */
class ScoreTextWatcher implements TextWatcher {

    final LastDigitItem item;

    ScoreTextWatcher(LastDigitItem item) {
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, edits go unreported.
        if (item.listener != null) {
            item.listener.onScoresChanged(
                    item.mTeam1EditText.getText().toString(),
                    item.mTeam2EditText.getText().toString()
            );
        }
    }
}
