/*
 * Draws one stat comparison row, with each team's value as text beside a stat name and two bars
 * that share the row width by value. Constructors first inflate and bind the views. The XML
 * constructors then apply attributes that set the stat name and the value text size.
 * setStatsPercent and setStatsCount format the numbers, pass the text to setStatTexts and pass the
 * raw values to updateStatBars.
 */
package torbetec.client.android.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.FormatUtils;

public class MatchupLiveStatItem extends LinearLayout {
    @Bind(R.id.pinoyhoops_view_matchup_live_stat_item_textview_team_1_stat)
    TextView mTeam1StatTextView;
    @Bind(R.id.pinoyhoops_view_matchup_live_stat_item_textview_stat_name)
    TextView mStatNameTextView;
    @Bind(R.id.pinoyhoops_view_matchup_live_stat_item_textview_team_2_stat)
    TextView mTeam2StatTextView;
    @Bind(R.id.pinoyhoops_view_matchup_live_stat_item_view_team_1_stat_bar)
    View mTeam1StatBarView;
    @Bind(R.id.pinoyhoops_view_matchup_live_stat_item_view_team_2_stat_bar)
    View mTeam2StatBarView;

    /**
     * The code-only constructor skips applyAttributes, so the stat name and text size keep the
     * layout defaults.
     */
    public MatchupLiveStatItem(Context context) {
        super(context);
        init();
    }

    public MatchupLiveStatItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // applyAttributes must run after init because it writes into the views that init binds.
        applyAttributes(attrs);
    }

    public MatchupLiveStatItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        applyAttributes(attrs);
    }

    private void init() {
        inflateAndBind();
    }

    private void applyAttributes(AttributeSet attrs) {
        // getIndexCount counts only the attributes actually set in XML, so unset ones leave the
        // views untouched.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MatchupLiveStatItem);
        int count = typedArray.getIndexCount();

        for (int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);

            // The returned index is compared with 0 and 1, its position in the styleable array. 0
            // sets the stat name, and 1 gives both value texts one size.
            switch (attr) {
                case 0: {
                    String statName = typedArray.getString(0);
                    mStatNameTextView.setText(statName);
                    break;
                }
                case 1: {
                    // The dimension is already resolved to pixels, so it is applied as
                    // COMPLEX_UNIT_PX to avoid scaling it again.
                    int size = typedArray.getDimensionPixelSize(attr, 0);
                    mTeam1StatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    mTeam2StatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    break;
                }
            }
        }

        // Returns the TypedArray for reuse, so it must come after the last read.
        typedArray.recycle();
    }

    private void setStatTexts(String team1Stat, String team2Stat) {
        mTeam1StatTextView.setText(team1Stat);
        mTeam2StatTextView.setText(team2Stat);
    }

    private void inflateAndBind() {
        inflate(getContext(), R.layout.pinoyhoops_view_matchup_live_stat_item, this);
        ButterKnife.bind(this);
    }

    // Splits the bar width between both teams in proportion to their stat values
    private void updateStatBars(float team1StatValue, float team2StatValue) {
        float team1StatBarWeight;
        float team2StatBarWeight;

        // For example, 3 and 1 give weights 0.75 and 0.25, and 0 and 5 give 0 and 1. When both
        // values are zero or negative, each weight is 1, so the bars split the row evenly.
        if (team1StatValue <= 0 && team2StatValue > 0) {
            team1StatBarWeight = 0;
            team2StatBarWeight = 1;
        } else if (team2StatValue <= 0 && team1StatValue > 0) {
            team1StatBarWeight = 1;
            team2StatBarWeight = 0;
        } else if (team1StatValue > 0 && team2StatValue > 0) {
            team1StatBarWeight = team1StatValue / (team1StatValue + team2StatValue);
            team2StatBarWeight = 1 - team1StatBarWeight;
        } else {
            team1StatBarWeight = 1;
            team2StatBarWeight = 1;
        }

        // These casts require the bars' parent to be a LinearLayout.
        LinearLayout.LayoutParams team1LayoutParams = (LayoutParams) mTeam1StatBarView.getLayoutParams();
        LinearLayout.LayoutParams team2LayoutParams = (LayoutParams) mTeam2StatBarView.getLayoutParams();

        // A zero width makes the LinearLayout share space by weight alone, and setLayoutParams
        // then requests a new layout.
        team1LayoutParams.width = 0;
        team1LayoutParams.weight = team1StatBarWeight;
        team2LayoutParams.width = 0;
        team2LayoutParams.weight = team2StatBarWeight;

        mTeam1StatBarView.setLayoutParams(team1LayoutParams);
        mTeam2StatBarView.setLayoutParams(team2LayoutParams);
    }

    public void setStatsPercent(float team1Stat, float team2Stat) {
        // The raw floats, not the formatted strings, drive the bar split.
        String team1StatText = FormatUtils.formatPercent(team1Stat, 1);
        String team2StatText = FormatUtils.formatPercent(team2Stat, 1);

        setStatTexts(team1StatText, team2StatText);
        updateStatBars(team1Stat, team2Stat);
    }

    public void setStatsCount(int team1Stat, int team2Stat) {
        String team1StatText = String.valueOf(team1Stat);
        String team2StatText = String.valueOf(team2Stat);

        setStatTexts(team1StatText, team2StatText);
        // The ints widen to float for the bar split, so 12 and 4 give weights 0.75 and 0.25.
        updateStatBars(team1Stat, team2Stat);
    }
}
