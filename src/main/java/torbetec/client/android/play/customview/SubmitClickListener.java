/*
 * On each click, passes the current text of both score fields, team 1 then team 2, to the
 * LastDigitItem's listener; with no listener set, the click does nothing.
 */
package torbetec.client.android.play.customview;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final LastDigitItem item;

    SubmitClickListener(LastDigitItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.listener != null) {
            item.listener.onSubmit(
                    item.mTeam1EditText.getText().toString(),
                    item.mTeam2EditText.getText().toString()
            );
        }
    }
}
