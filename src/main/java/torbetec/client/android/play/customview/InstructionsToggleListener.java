/*
 * Click handler that collapses or expands the body text of a PlayInstructions view and swaps its
 * toggle button's arrow icon to match. It reads the view's bound fields directly, so those fields
 * must already be bound when a click arrives.
 */
package torbetec.client.android.play.customview;

import android.support.v4.content.ContextCompat;
import android.view.View;

import torbetec.client.android.R;

class InstructionsToggleListener implements View.OnClickListener {

    final PlayInstructions instructions;

    InstructionsToggleListener(PlayInstructions instructions) {
        this.instructions = instructions;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as expanded, so a body that is INVISIBLE or GONE is shown on the
        // next click.
        if (instructions.mBodyTextView.getVisibility() == View.VISIBLE) {
            instructions.mBodyTextView.setVisibility(View.GONE);
            instructions.mToggleButton.setBackground(
                    ContextCompat.getDrawable(
                            instructions.getContext(),
                            R.drawable.pinoyhoops_icon_arrow_down
                    )
            );
        } else {
            instructions.mBodyTextView.setVisibility(View.VISIBLE);
            instructions.mToggleButton.setBackground(
                    ContextCompat.getDrawable(
                            instructions.getContext(),
                            R.drawable.pinoyhoops_icon_arrow_up
                    )
            );
        }
    }
}
