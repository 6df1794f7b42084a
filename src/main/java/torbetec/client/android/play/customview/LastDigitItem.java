/*
 * Builds a horizontally centered row with a label, two team score fields and a send button by
 * inflating its own layout into itself. Construction binds the widgets, then attaches a
 * SubmitClickListener to the button and one shared ScoreTextWatcher to both fields; each holds
 * this item and reads its package-visible members. Callers then switch the row between enabled,
 * send-disabled and locked looks, fill or clear the scores, and set the listener that receives
 * submissions.
 */
package torbetec.client.android.play.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.data.api.main.model.Campaign;
import torbetec.client.android.data.api.social.model.play.forecast.ForecastItem;

public class LastDigitItem extends LinearLayout {

    /**
     * Read by SubmitClickListener on every click; while it is null, clicks are ignored.
     */
    LastDigitItemListener listener;

    /**
     * Label color that enableInputs restores; it starts white and changes only when a campaign
     * color parses.
     */
    private int textColor;

    @Bind(R.id.pinoyhoops_view_last_digit_item_label)
    TextView mLabelTextView;

    @Bind(R.id.pinoyhoops_view_last_digit_item_edittext_team_1)
    EditText mTeam1EditText;

    @Bind(R.id.pinoyhoops_view_last_digit_item_edittext_team_2)
    EditText mTeam2EditText;

    @Bind(R.id.pinoyhoops_view_last_digit_item_send_button)
    Button mSendButton;

    public LastDigitItem(Context context) {
        super(context);
        init();
    }

    public LastDigitItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LastDigitItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation and binding must run before the two bind steps, because those dereference the
     * bound widget fields and would throw a NullPointerException while the fields are still null.
     */
    private void init() {
        resetColor();
        inflateLayout();
        bindSendButton();
        bindTextWatchers();
    }

    private void resetColor() {
        textColor = Color.WHITE;
    }

    private void inflateLayout() {
        // Passing this as the root attaches the layout's children to this LinearLayout, so
        // ButterKnife.bind(this) finds their ids beneath it.
        inflate(getContext(), R.layout.pinoyhoops_view_last_digit_item, this);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void bindSendButton() {
        mSendButton.setOnClickListener(new SubmitClickListener(this));
    }

    private void bindTextWatchers() {
        // One watcher instance serves both fields, so it receives edits from either one.
        ScoreTextWatcher watcher = new ScoreTextWatcher(this);
        mTeam1EditText.addTextChangedListener(watcher);
        mTeam2EditText.addTextChangedListener(watcher);
    }

    public void enableInputs() {
        mLabelTextView.setTextColor(textColor);

        mTeam1EditText.setBackgroundColor(Color.WHITE);
        mTeam2EditText.setBackgroundColor(Color.WHITE);

        mTeam1EditText.setEnabled(true);
        mTeam2EditText.setEnabled(true);

        mSendButton.setBackground(ContextCompat.getDrawable(getContext(),
                R.drawable.pinoyhoops_icon_play_send_active));
        mSendButton.setEnabled(true);
    }

    /**
     * Color.parseColor accepts strings such as "#FF8800". An unparsable string throws
     * IllegalArgumentException, which is logged, and textColor keeps its previous value, so a
     * later enableInputs still uses white or the last good color.
     */
    public void applyCampaignColor(Campaign data) {
        try {
            textColor = Color.parseColor(data.getFontColorPrimary());
            mLabelTextView.setTextColor(textColor);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
    }

    public void disableSendButton() {
        // The guard preserves a locked button's padlock icon: after lockInputs the button is
        // already disabled, so this call leaves it unchanged.
        if (mSendButton.isEnabled()) {
            mSendButton.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.pinoyhoops_icon_play_send_disabled));
            mSendButton.setEnabled(false);
        }
    }

    /**
     * The label and both fields all take the same disabled background color resource, and
     * enableInputs undoes every change made here.
     */
    public void lockInputs() {
        mLabelTextView.setTextColor(
                ContextCompat.getColor(
                        getContext(), R.color.pinoyhoops_color_last_digit_item_edittext_disabled_background
                )
        );

        mTeam1EditText.setBackgroundColor(
                ContextCompat.getColor(
                        getContext(), R.color.pinoyhoops_color_last_digit_item_edittext_disabled_background
                )
        );
        mTeam2EditText.setBackgroundColor(
                ContextCompat.getColor(
                        getContext(), R.color.pinoyhoops_color_last_digit_item_edittext_disabled_background
                )
        );

        mTeam1EditText.setEnabled(false);
        mTeam2EditText.setEnabled(false);

        mSendButton.setBackground(ContextCompat.getDrawable(getContext(),
                R.drawable.pinoyhoops_icon_play_locked));
        mSendButton.setEnabled(false);
    }

    public void clearInputs() {
        // Each setText call also notifies the attached score watcher, as any programmatic text
        // change does.
        mTeam1EditText.setText("");
        mTeam2EditText.setText("");
    }

    public EditText getTeam1EditText() {
        return mTeam1EditText;
    }

    public EditText getTeam2EditText() {
        return mTeam2EditText;
    }

    public void setData(ForecastItem forecastItem) {
        // A null forecast value leaves that field's current text in place rather than clearing it.
        if (forecastItem.getForecastTeamA() != null) {
            mTeam1EditText.setText(forecastItem.getForecastTeamA());
        }

        if (forecastItem.getForecastTeamB() != null) {
            mTeam2EditText.setText(forecastItem.getForecastTeamB());
        }
    }

    public void setLabelText(int res) {
        mLabelTextView.setText(res);
    }

    public void setListener(LastDigitItemListener listener) {
        this.listener = listener;
    }

    public void setTeam1OnEditorActionListener(TextView.OnEditorActionListener listener) {
        mTeam1EditText.setOnEditorActionListener(listener);
    }

    public void setTeam2OnEditorActionListener(TextView.OnEditorActionListener listener) {
        mTeam2EditText.setOnEditorActionListener(listener);
    }
}
