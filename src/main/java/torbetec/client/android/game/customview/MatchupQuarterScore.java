/*
 * Shows a box score for one game from a ScheduleSnapshot: the per-quarter, overtime and total
 * points of two teams. Each constructor runs init, which loads two text colors and then inflates
 * the layout and binds the child views into the annotated fields. setGame writes every score and
 * marks the higher value in each column with the highlight color. It shows the overtime column
 * only when either team scored in overtime. The score fields are usable only after construction
 * has bound them.
 */
package torbetec.client.android.game.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.data.model.ScheduleSnapshot;

public class MatchupQuarterScore extends LinearLayout {
    /**
     * Package-private so the matching ViewBinder in this package can assign them. They stay null
     * until ButterKnife.bind runs in inflateLayout.
     */
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_overtime_label) TextView mOvertimeLabelTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_name) TextView mTeam1NameTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_first_quarter_score)
    TextView mTeam1FirstQuarterScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_second_quarter_score)
    TextView mTeam1SecondQuarterScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_third_quarter_score)
    TextView mTeam1ThirdQuarterScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_fourth_quarter_score)
    TextView mTeam1FourthQuarterScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_overtime_score)
    TextView mTeam1OvertimeScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_total_score) TextView mTeam1TotalScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_name) TextView mTeam2NameTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_first_quarter_score)
    TextView mTeam2FirstQuarterScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_second_quarter_score)
    TextView mTeam2SecondQuarterScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_third_quarter_score)
    TextView mTeam2ThirdQuarterScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_fourth_quarter_score)
    TextView mTeam2FourthQuarterScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_overtime_score)
    TextView mTeam2OvertimeScoreTextView;
    @Bind(R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_total_score) TextView mTeam2TotalScoreTextView;

    /**
     * Resolved once at construction. highlightWinner switches views between these two colors
     * without resolving them again.
     */
    private int defaultTextColor;
    private int highlightTextColor;

    public MatchupQuarterScore(Context context) {
        super(context);
        init();
    }

    public MatchupQuarterScore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchupQuarterScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must happen before any setGame call, since the score fields are null until bind.
     * The colors are loaded first but do not depend on the layout.
     */
    private void init() {
        loadColors();
        inflateLayout();
    }

    /**
     * Gives the higher of two paired scores the highlight color and leaves the other in the
     * default color. For 25 and 22, team1View is highlighted and team2View stays default. For 22
     * and 22, neither is highlighted.
     */
    private void highlightWinner(TextView team1View,
                                 TextView team2View,
                                 int team1Score,
                                 int team2Score)
    {
        // Both views are reset first so that a view reused for a new game drops any highlight left
        // from an earlier call.
        team1View.setTextColor(defaultTextColor);
        team2View.setTextColor(defaultTextColor);

        if (team1Score > team2Score) {
            team1View.setTextColor(highlightTextColor);
        } else if (team1Score < team2Score){
            team2View.setTextColor(highlightTextColor);
        }
    }

    /**
     * ContextCompat resolves the color resources against this view's context, including on
     * platform levels that lack Context.getColor.
     */
    private void loadColors() {
        defaultTextColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_white);
        highlightTextColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_yellow);
    }

    /**
     * Inflates the layout with this LinearLayout as its parent, then binds the fields. bind has to
     * come after inflation because it looks up the inflated children.
     */
    private void inflateLayout() {
        inflate(getContext(), R.layout.pinoyhoops_view_matchup_quarter_score, this);
        ButterKnife.bind(this);
    }

    /**
     * Expects a non-null schedule. Every score is written with String.valueOf, so an overtime
     * score of 0 is still set as "0" even when the overtime column is hidden further down.
     */
    public void setGame(ScheduleSnapshot schedule) {
        mTeam1NameTextView.setText(schedule.getTeamACode());
        mTeam1FirstQuarterScoreTextView.setText(String.valueOf(schedule.getTeamAQ1Score()));
        mTeam1SecondQuarterScoreTextView.setText(String.valueOf(schedule.getTeamAQ2Score()));
        mTeam1ThirdQuarterScoreTextView.setText(String.valueOf(schedule.getTeamAQ3Score()));
        mTeam1FourthQuarterScoreTextView.setText(String.valueOf(schedule.getTeamAQ4Score()));
        mTeam1OvertimeScoreTextView.setText(String.valueOf(schedule.getTeamAOvertimeScore()));
        mTeam1TotalScoreTextView.setText(String.valueOf(schedule.getTeamAPoints()));

        mTeam2NameTextView.setText(schedule.getTeamBCode());
        mTeam2FirstQuarterScoreTextView.setText(String.valueOf(schedule.getTeamBQ1Score()));
        mTeam2SecondQuarterScoreTextView.setText(String.valueOf(schedule.getTeamBQ2Score()));
        mTeam2ThirdQuarterScoreTextView.setText(String.valueOf(schedule.getTeamBQ3Score()));
        mTeam2FourthQuarterScoreTextView.setText(String.valueOf(schedule.getTeamBQ4Score()));
        mTeam2OvertimeScoreTextView.setText(String.valueOf(schedule.getTeamBOvertimeScore()));
        mTeam2TotalScoreTextView.setText(String.valueOf(schedule.getTeamBPoints()));

        // The team names are compared by total points, so the winning team's name is highlighted
        // along with its total. A tie leaves both names in the default color.
        highlightWinner(mTeam1NameTextView,
                mTeam2NameTextView,
                schedule.getTeamAPoints(),
                schedule.getTeamBPoints());
        // Each quarter is judged on its own, so a team can be highlighted in a quarter it won even
        // in a game it lost.
        highlightWinner(mTeam1FirstQuarterScoreTextView,
                mTeam2FirstQuarterScoreTextView,
                schedule.getTeamAQ1Score(),
                schedule.getTeamBQ1Score());
        highlightWinner(mTeam1SecondQuarterScoreTextView,
                mTeam2SecondQuarterScoreTextView,
                schedule.getTeamAQ2Score(),
                schedule.getTeamBQ2Score());
        highlightWinner(mTeam1ThirdQuarterScoreTextView,
                mTeam2ThirdQuarterScoreTextView,
                schedule.getTeamAQ3Score(),
                schedule.getTeamBQ3Score());
        highlightWinner(mTeam1FourthQuarterScoreTextView,
                mTeam2FourthQuarterScoreTextView,
                schedule.getTeamAQ4Score(),
                schedule.getTeamBQ4Score());
        highlightWinner(mTeam1OvertimeScoreTextView,
                mTeam2OvertimeScoreTextView,
                schedule.getTeamAOvertimeScore(),
                schedule.getTeamBOvertimeScore());
        highlightWinner(mTeam1TotalScoreTextView,
                mTeam2TotalScoreTextView,
                schedule.getTeamAPoints(),
                schedule.getTeamBPoints());

        // The overtime column is hidden only when both overtime scores are 0; with 0 and 3 it is
        // shown. INVISIBLE keeps the column's space, so the other columns stay in place either
        // way. The else branch makes the column visible again for a view reused after a game
        // without overtime.
        if (schedule.getTeamAOvertimeScore() == 0 && schedule.getTeamBOvertimeScore() == 0){
            mOvertimeLabelTextView.setVisibility(INVISIBLE);
            mTeam1OvertimeScoreTextView.setVisibility(INVISIBLE);
            mTeam2OvertimeScoreTextView.setVisibility(INVISIBLE);
        } else {
            mOvertimeLabelTextView.setVisibility(VISIBLE);
            mTeam1OvertimeScoreTextView.setVisibility(VISIBLE);
            mTeam2OvertimeScoreTextView.setVisibility(VISIBLE);
        }
    }
}
