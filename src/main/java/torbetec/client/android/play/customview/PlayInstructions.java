/*
 * Collapsible instructions panel that inflates its own layout, binds its title and body widgets,
 * and attaches an InstructionsToggleListener to the title container. That listener reads
 * mBodyTextView and mToggleButton directly, which is why they are package-visible. Callers set the
 * body from a string resource and may recolor both texts from a campaign.
 */
package torbetec.client.android.play.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.data.api.main.model.Campaign;

public class PlayInstructions extends LinearLayout {

    @Bind(R.id.pinoyhoops_view_instructions_title_container)
    View mTitleContainer;

    @Bind(R.id.pinoyhoops_view_instructions_title)
    TextView mTitleTextView;

    @Bind(R.id.pinoyhoops_view_instructions_body)
    TextView mBodyTextView;

    @Bind(R.id.pinoyhoops_view_instructions_toggle_button)
    Button mToggleButton;

    public PlayInstructions(Context context) {
        super(context);
        init();
    }

    public PlayInstructions(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayInstructions(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflateLayout();
        bindToggle();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.pinoyhoops_view_instructions, this);
        ButterKnife.bind(this);
    }

    private void bindToggle() {
        // A tap anywhere on the title container toggles the body; the toggle button only has its
        // arrow background changed by this listener.
        mTitleContainer.setOnClickListener(new InstructionsToggleListener(this));
    }

    public void applyCampaignColor(Campaign data) {
        try {
            // An unparsable string throws IllegalArgumentException, which is logged, so both texts
            // keep their current colors; the parsed color is not stored.
            int color = Color.parseColor(data.getFontColorPrimary());
            mTitleTextView.setTextColor(color);
            mBodyTextView.setTextColor(color);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
    }

    public void setInstructionsBody(int res) {
        mBodyTextView.setText(res);
    }
}
