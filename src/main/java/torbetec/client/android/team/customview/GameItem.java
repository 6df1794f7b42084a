/*
 * Shows one played game from the viewpoint of a chosen team: its date, the opposing team's code in
 * bold, and the score with a win or loss letter. Only the two-argument constructor calls init,
 * which inflates the layout and binds the text views. bindGame therefore needs an instance built
 * that way or one on which init has been called.
 */
package torbetec.client.android.team.customview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.data.model.ScheduleSnapshot;

/**
 * Displays a game entry for a team
 */
public class GameItem extends LinearLayout {

    /**
     * Set by init and used by inflateLayout to get the inflater; null until init runs.
     */
    private Context context;

    @Bind(R.id.pinoyhoops_view_team_stats_game_item_textview_game_item_opposing_team)
    TextView mTextViewOpposingTeam;

    @Bind(R.id.pinoyhoops_view_team_stats_game_item_textview_game_item_date)
    TextView mTextViewDate;

    @Bind(R.id.pinoyhoops_view_team_stats_game_item_textview_result)
    TextView mTextViewResult;

    public GameItem(Context context) {
        super(context);
    }

    public GameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.pinoyhoops_view_team_stats_game_item, this, true);
        // Must follow inflate, since the views are looked up by id inside the layout just added to
        // this view.
        ButterKnife.bind(this);
    }

    public void init(Context context) {
        this.context = context;
        inflateLayout();
    }

    /**
     * Prepares the game item to be displayed for the given team
     *
     * @param teamId      the team whose result is shown
     * @param snapshot    contains the game information
     */
    public void bindGame(String teamId, ScheduleSnapshot snapshot) {
        String date = DateUtils2.formatDate(snapshot.getDayMillis(), "EEE, MMMM dd");
        String result = "";
        // When teamId is not team A, the team is treated as team B, so a higher team A score is a
        // loss. Ties fall into the else branches, so a tie reads W in this branch and L when the
        // team is team A.
        if (!snapshot.getTeamAId().equals(teamId)) {
            if (snapshot.getTeamAPoints() > snapshot.getTeamBPoints()) {
                result = "L";
            } else {
                result = "W";
            }

            mTextViewOpposingTeam.setText(Html.fromHtml("vs <b>" + snapshot.getTeamACode() + "</b>"));
        } else {
            if (snapshot.getTeamAPoints() > snapshot.getTeamBPoints()) {
                result = "W";
            } else {
                result = "L";
            }

            mTextViewOpposingTeam.setText(Html.fromHtml("vs <b>" + snapshot.getTeamBCode() + "</b>"));
        }

        // The score keeps team A to team B order whichever side the team is on; for team B with A
        // 88 and B 95 this gives "88-95 W".
        result = snapshot.getTeamAPoints() + "-" + snapshot.getTeamBPoints() + " " + result;
        mTextViewDate.setText(date);
        mTextViewResult.setText(result);
    }
}
