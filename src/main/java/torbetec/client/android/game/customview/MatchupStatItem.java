/*
 * Displays one comparison row made of a team 1 value, a stat name and a team 2 value. Construction
 * inflates and binds the layout. The constructors that receive an AttributeSet then read the stat
 * name from XML. setTeam1Stat and setTeam2Stat fill in the two values afterwards.
 */
package torbetec.client.android.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;

public class MatchupStatItem extends LinearLayout {
    @Bind(R.id.pinoyhoops_view_matchup_stat_item_textview_team_1_stat) TextView mTeam1StatTextView;
    @Bind(R.id.pinoyhoops_view_matchup_stat_item_textview_stat_name) TextView mStatNameTextView;
    @Bind(R.id.pinoyhoops_view_matchup_stat_item_textview_team_2_stat) TextView mTeam2StatTextView;

    /**
     * Without attributes, the stat name keeps whatever text the inflated layout gives it.
     */
    public MatchupStatItem(Context context) {
        super(context);
        init();
    }

    /**
     * readAttributes runs after init because it writes into mStatNameTextView, which is null until
     * the layout is bound.
     */
    public MatchupStatItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(attrs);
    }

    public MatchupStatItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        readAttributes(attrs);
    }

    private void init() {
        inflateLayout();
    }

    @SuppressWarnings("ConstantConditions")
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MatchupStatItem);
        // getIndexCount covers only the attributes actually set, so an item with no stat name
        // attribute leaves its label untouched.
        for (int i = 0, indexCount = typedArray.getIndexCount(); i < indexCount; i++) {
            int attribute = typedArray.getIndex(i);
            switch (attribute) {
                // index 0 holds the stat name
                case 0:
                    mStatNameTextView.setText(typedArray.getString(attribute));
                    break;
            }
        }
        // Returns the TypedArray to the system once it has been read; it must not be used after
        // this.
        typedArray.recycle();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.pinoyhoops_view_matchup_stat_item, this);
        ButterKnife.bind(this);
    }

    /**
     * The text is shown exactly as passed, so callers do any number formatting themselves.
     */
    public void setTeam1Stat(String stat) {
        mTeam1StatTextView.setText(stat);
    }

    public void setTeam2Stat(String stat) {
        mTeam2StatTextView.setText(stat);
    }
}
