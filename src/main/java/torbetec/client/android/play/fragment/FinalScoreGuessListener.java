/*
 * Drives the final-score guess row of LastDigitFragment. A submit sends the two typed values
 * through the fragment's presenter, and each edit decides whether the row's inputs come back on.
 * All state is read from and written to the fragment's package-visible fields (match, finalGuess,
 * finalLocked and the pending codes), so the fragment's views must already be bound.
 */
package torbetec.client.android.play.fragment;

import android.text.TextUtils;

import torbetec.client.android.R;
import torbetec.client.android.play.customview.LastDigitItemListener;

class FinalScoreGuessListener implements LastDigitItemListener {

    final LastDigitFragment fragment;

    FinalScoreGuessListener(LastDigitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String team1, String team2) {
        fragment.hideKeyboard();
        // Nothing is sent until loader 0 has filled match and both sides are typed; otherwise a
        // toast asks for both fields.
        if (fragment.match != null && !TextUtils.isEmpty(team1) && !TextUtils.isEmpty(team2)) {
            // Kept on the fragment so onActivityResult can resend the same values after a sign-in,
            // through updateForecast for code 309.
            fragment.pendingTeam1Code = team1;
            fragment.pendingTeam2Code = team2;
            fragment.presenter.updateForecast(fragment.match, team1, team2);
            fragment.mFinalScoreLastDigitItem.disableSendButton();
        } else {
            String message = fragment.getResources().getString(R.string.pinoyhoops_string_spiel_fields_cannot_be_empty);
            fragment.showMessage(message);
        }
    }

    @Override
    public void onScoresChanged(String team1, String team2) {
        if (!fragment.finalLocked) {
            fragment.mFinalScoreLastDigitItem.disableSendButton();
            // Send stays off unless the typed pair differs from the saved guess. For example, with
            // 4 and 7 saved, typing 4 and 7 keeps it off, while 4 and 8 calls enableInputs. An
            // empty side, saved or typed, falls to the else branch and also calls enableInputs.
            if (fragment.finalGuess != null &&
                    !TextUtils.isEmpty(fragment.finalGuess.getForecastTeamA()) &&
                    !TextUtils.isEmpty(fragment.finalGuess.getForecastTeamB()) &&
                    !TextUtils.isEmpty(team1) &&
                    !TextUtils.isEmpty(team2)) {
                if (!fragment.finalGuess.getForecastTeamA().equals(team1) ||
                        !fragment.finalGuess.getForecastTeamB().equals(team2)) {
                    fragment.mFinalScoreLastDigitItem.enableInputs();
                }
            } else {
                fragment.mFinalScoreLastDigitItem.enableInputs();
            }
        }
    }
}
