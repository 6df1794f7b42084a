/*
 * Handles the halftime guess row like the final-score listener, with two differences: first
 * submissions go through presenter.submitForecast, and the lock check reads halftimeLocked and
 * halftimeGuess. All state lives on the shared LastDigitFragment instance.
 */
package torbetec.client.android.play.fragment;

import android.text.TextUtils;

import torbetec.client.android.R;
import torbetec.client.android.play.customview.LastDigitItemListener;

class HalftimeGuessListener implements LastDigitItemListener {

    final LastDigitFragment fragment;

    HalftimeGuessListener(LastDigitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String team1, String team2) {
        fragment.hideKeyboard();
        if (fragment.match != null && !TextUtils.isEmpty(team1) && !TextUtils.isEmpty(team2)) {
            // Saved so a sign-in retry with code 308 can submit the same pair without asking
            // again.
            fragment.pendingTeam1Code = team1;
            fragment.pendingTeam2Code = team2;
            fragment.presenter.submitForecast(fragment.match, team1, team2);
            fragment.mHalftimeLastDigitItem.disableSendButton();
        } else {
            String message = fragment.getResources().getString(R.string.pinoyhoops_string_spiel_fields_cannot_be_empty);
            fragment.showMessage(message);
        }
    }

    @Override
    public void onScoresChanged(String team1, String team2) {
        // Once applyLockState sets halftimeLocked (quarter number above 1), edits are ignored and
        // the send button is left as it is.
        if (!fragment.halftimeLocked) {
            fragment.mHalftimeLastDigitItem.disableSendButton();
            if (fragment.halftimeGuess != null &&
                    !TextUtils.isEmpty(fragment.halftimeGuess.getForecastTeamA()) &&
                    !TextUtils.isEmpty(fragment.halftimeGuess.getForecastTeamB()) &&
                    !TextUtils.isEmpty(team1) &&
                    !TextUtils.isEmpty(team2)) {
                // Only a change from the stored guess re-enables input. Retyping 2 and 5 over a
                // saved 2 and 5 leaves send disabled.
                if (!fragment.halftimeGuess.getForecastTeamA().equals(team1) ||
                        !fragment.halftimeGuess.getForecastTeamB().equals(team2)) {
                    fragment.mHalftimeLastDigitItem.enableInputs();
                }
            } else {
                fragment.mHalftimeLastDigitItem.enableInputs();
            }
        }
    }
}
