/*
 * A RelativeLayout that shows one game's team codes, venue, head coaches and assistant coaches.
 * Every constructor inflates the details layout into the view itself and binds its text views. The
 * views therefore exist before setGame copies values from a ScheduleSnapshot into them.
 */
package torbetec.client.android.game.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.data.model.ScheduleSnapshot;

public class MatchupGameDetails extends RelativeLayout {
    @Bind(R.id.pinoyhoops_view_matchup_game_details_textview_team_1_name)
    TextView mTeam1NameTextView;
    @Bind(R.id.pinoyhoops_view_matchup_game_details_textview_team_2_name)
    TextView mTeam2NameTextView;
    @Bind(R.id.pinoyhoops_view_matchup_game_details_textview_venue)
    TextView mVenueTextView;
    @Bind(R.id.pinoyhoops_view_matchup_game_details_textview_team_1_coach)
    TextView mTeam1CoachTextView;
    @Bind(R.id.pinoyhoops_view_matchup_game_details_textview_team_2_coach)
    TextView mTeam2CoachTextView;
    @Bind(R.id.pinoyhoops_view_matchup_game_details_textview_team_1_assistant_coach)
    TextView mTeam1AssistantCoachTextView;
    @Bind(R.id.pinoyhoops_view_matchup_game_details_textview_team_2_assistant_coach)
    TextView mTeam2AssistantCoachTextView;

    /**
     * All three constructors run the same init, so the view works whether it is created in code or
     * inflated from XML.
     */
    public MatchupGameDetails(Context context) {
        super(context);
        init();
    }

    public MatchupGameDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchupGameDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflateAndBind();
    }

    private void inflateAndBind() {
        // Inflating with this as the root places the layout's children directly under this view.
        // The bind must come after it because the views exist only once inflation is done.
        inflate(getContext(), R.layout.pinoyhoops_view_matchup_game_details, this);

        ButterKnife.bind(this);
    }

    /**
     * The game must not be null. Team A fills the team 1 views and team B fills the team 2 views.
     */
    public void setGame(ScheduleSnapshot game) {
        // Comma-separated assistant coaches are shown one per line
        String team1AssistantCoach = !TextUtils.isEmpty(game.getTeamAAssistantCoach()) ? game.getTeamAAssistantCoach().replace(", ", "\n").replace(",", "\n") : "";
        // Replacing ", " before "," stops a leading space on the new line: "X, Y,Z" becomes
        // "X\nY\nZ". A null or empty value becomes an empty string.
        String team2AssistantCoach = !TextUtils.isEmpty(game.getTeamBAssistantCoach()) ? game.getTeamBAssistantCoach().replace(", ", "\n").replace(",", "\n") : "";

        // The team views show team codes, not full names.
        mTeam1NameTextView.setText(game.getTeamACode());
        mTeam2NameTextView.setText(game.getTeamBCode());
        mVenueTextView.setText(game.getVenue());
        mTeam1CoachTextView.setText(game.getTeamACoach());
        mTeam2CoachTextView.setText(game.getTeamBCoach());
        mTeam1AssistantCoachTextView.setText(team1AssistantCoach);
        mTeam2AssistantCoachTextView.setText(team2AssistantCoach);
    }
}
