package torbetec.client.android.play.fragment;

import android.content.Intent;
import android.view.View;

import torbetec.client.android.playresult.activity.LastDigitResultActivity;

/**
 * Opens the result screen for this game. The extras are the game id and the campaign name.
 */
class ResultsButtonClickListener implements View.OnClickListener {

    final LastDigitFragment fragment;

    ResultsButtonClickListener(LastDigitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LastDigitResultActivity.class);
        intent.putExtra("Intent Key Game Id", fragment.gameId);
        intent.putExtra("Intent Key Campaign", fragment.campaignName);
        fragment.startActivity(intent);
    }
}
