/*
 * Shows one game in one of three modes: a finished result, a live game with clock and quarter, or
 * an upcoming game with date and time. Each constructor loads the two text colors, then inflates
 * the layout and binds the fields, so the setters can reach the views. A setter writes its title
 * and, given a game, shows the details, shows or hides the scores, colors both team columns, and
 * fills in names, scores and a details line. A null game hides the details and clears the names
 * instead.
 */
package torbetec.client.android.home.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.model.ScheduleSnapshot;

/**
 * Provides a view to display either finished, ongoing, or upcoming games.
 */
public class HomeGamePanel extends RelativeLayout {
    @Bind(R.id.pinoyhoops_view_home_game_panel_textview_title)
    TextView mTitleTextView;

    @Bind(R.id.pinoyhoops_view_home_game_panel_textview_details)
    TextView mDetailsTextView;

    @Bind(R.id.pinoyhoops_view_home_game_panel_layout_vs)
    ViewGroup mVsLayout;

    @Bind(R.id.pinoyhoops_view_home_game_panel_textview_team_1_name)
    TextView mTeam1NameTextView;

    @Bind(R.id.pinoyhoops_view_home_game_panel_textview_team_1_score)
    TextView mTeam1ScoreTextView;

    @Bind(R.id.pinoyhoops_view_home_game_panel_textview_team_2_name)
    TextView mTeam2NameTextView;

    @Bind(R.id.pinoyhoops_view_home_game_panel_textview_team_2_score)
    TextView mTeam2ScoreTextView;

    /**
     * Plain text color for a team column, loaded once at construction.
     */
    private int normalColor;

    /**
     * Color for the winning or leading team's name and score.
     */
    private int highlightColor;

    public HomeGamePanel(Context context) {
        super(context);
        initView();
    }

    public HomeGamePanel(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeGamePanel(Context context,
                         AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Formats the schedule time twice, once as month and day and once as a 12-hour clock with an
     * am/pm marker, then merges both into the details format string that formatTimer also uses.
     */
    private String formatDetails(ScheduleSnapshot game) {

        String date = DateUtils2.formatDate(game.getScheduleTime(), "MMM dd");
        String time = DateUtils2.formatDate(game.getScheduleTime(), "hh:mm aa");

        return getContext().getString(R.string.pinoyhoops_string_home_game_panel_details_format, date, time);
    }

    /**
     * Both steps must finish before any setter runs: colors are needed by setTeamColors, and the
     * fields are null until binding.
     */
    private void initView() {
        loadColors();
        inflateLayout();
    }

    /**
     * The first color goes to team A's name and score and the second to team B's; every coloring
     * path ends here.
     */
    private void setTeamColors(int team1, int team2) {
        mTeam1NameTextView.setTextColor(team1);
        mTeam1ScoreTextView.setTextColor(team1);

        mTeam2NameTextView.setTextColor(team2);
        mTeam2ScoreTextView.setTextColor(team2);
    }

    /**
     * Team A fills the first column and team B the second; points are written even for upcoming
     * games, where the score views are invisible.
     */
    private void bindGame(ScheduleSnapshot game, String details) {
        mDetailsTextView.setText(details);

        mTeam1NameTextView.setText(game.getTeamACode());
        mTeam2NameTextView.setText(game.getTeamBCode());

        mTeam1ScoreTextView.setText(String.valueOf(game.getTeamAPoints()));
        mTeam2ScoreTextView.setText(String.valueOf(game.getTeamBPoints()));
    }

    /**
     * With a quarter set, the clock built from minute and second fills the first slot of the
     * details format and the long quarter label the second; with a null or empty quarter, only the
     * clock text is returned.
     */
    private String formatTimer(ScheduleSnapshot game) {
        String statusString;

        if (!TextUtils.isEmpty(game.getQuarter())) {
            String quarterString = ScoreUtils.quarterLongLabel(getContext(), game.getQuarter());
            String timerString = getResources().getString(
                    R.string.pinoyhoops_string_game_timer_format,
                    game.getMinute(),
                    game.getSecond());

            statusString = getResources().getString(
                    R.string.pinoyhoops_string_home_game_panel_details_format,
                    timerString,
                    quarterString);
        } else {
            statusString = getResources().getString(
                    R.string.pinoyhoops_string_game_timer_format,
                    game.getMinute(),
                    game.getSecond());
        }

        return statusString;
    }

    private void loadColors() {
        normalColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_white);
        highlightColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_yellow);
    }

    /**
     * Passing this as the parent attaches the inflated views to the panel, and binding must come
     * after, when the ids can be found.
     */
    private void inflateLayout() {
        inflate(getContext(), R.layout.pinoyhoops_view_home_game_panel, this);
        ButterKnife.bind(this);
    }

    /**
     * Only the details line and vs layout are restored here; each setter decides separately
     * whether the scores are shown.
     */
    private void showDetails() {
        mDetailsTextView.setVisibility(View.VISIBLE);
        mVsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the views' space, so the panel's height stays the same with
     * or without a game; the team names and scores of an earlier game go with the details.
     */
    private void hideDetails() {
        mDetailsTextView.setVisibility(View.INVISIBLE);
        mVsLayout.setVisibility(View.INVISIBLE);
        hideScores();
        mTeam1NameTextView.setText(null);
        mTeam2NameTextView.setText(null);
    }

    private void showScores() {
        mTeam1ScoreTextView.setVisibility(VISIBLE);
        mTeam2ScoreTextView.setVisibility(VISIBLE);
    }

    private void hideScores() {
        mTeam1ScoreTextView.setVisibility(View.INVISIBLE);
        mTeam2ScoreTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * Chooses colors by status code: 1 highlights team A, 2 highlights team B, and 0 or any other
     * code leaves both plain.
     */
    private void setTextColorBasedOnGameResult(ScheduleSnapshot game) {

        switch (game.getGameStatusCode()) {
            case 1: {
                setTeamColors(highlightColor, normalColor);
                break;
            }

            case 2: {
                setTeamColors(normalColor, highlightColor);
                break;
            }

            case 0:
            default: {
                setTeamColors(normalColor, normalColor);
                break;
            }
        }
    }

    /**
     * Highlights whichever team leads on points: at 80 to 75 team A gets the highlight, and at a
     * 70 to 70 tie both stay plain.
     */
    private void setTextColorBasedOnScore(ScheduleSnapshot game) {
        if (game.getTeamAPoints() > game.getTeamBPoints()) {
            setTeamColors(highlightColor, normalColor);
        } else if (game.getTeamAPoints() < game.getTeamBPoints()) {
            setTeamColors(normalColor, highlightColor);
        } else {
            setTeamColors(normalColor, normalColor);
        }
    }

    /**
     * Sets a finished game to be displayed.
     *
     * @param game Game to be displayed.
     */
    public void setFinishedGame(ScheduleSnapshot game) {
        // The title is set before the null check, so it shows even when there is no game.
        mTitleTextView.setText(getResources().getString(R.string.pinoyhoops_string_home_game_panel_game_result));

        if (game != null) {
            showDetails();
            showScores();
            // Finished games are colored by status code, not by comparing points.
            setTextColorBasedOnGameResult(game);
            bindGame(game, formatDetails(game));
        } else {
            hideDetails();
        }
    }

    /**
     * Sets an ongoing game to be displayed.
     * @param game Game to be displayed.
     */
    public void setOngoingGame(ScheduleSnapshot game) {
        mTitleTextView.setText(getResources().getString(R.string.pinoyhoops_string_home_game_panel_live_game));

        if (game != null) {
            showDetails();
            showScores();
            // Live games are colored by the current points, so the highlight can switch sides as
            // the score changes.
            setTextColorBasedOnScore(game);
            bindGame(game, formatTimer(game));
        } else {
            hideDetails();
        }
    }

    /**
     * Sets an upcoming game to be displayed.
     * @param game Game to be displayed.
     */
    public void setUpcomingGame(ScheduleSnapshot game) {
        mTitleTextView.setText(getResources().getString(R.string.pinoyhoops_string_home_game_panel_next_game));

        if (game != null) {
            showDetails();
            // Scores stay invisible and colors are reset to plain, so a highlight from an earlier
            // game does not carry over.
            hideScores();
            setTeamColors(normalColor, normalColor);

            bindGame(game, formatDetails(game));
        } else {
            hideDetails();
        }
    }
}
