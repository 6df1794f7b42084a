/*
 * Draws one game as a list row: two teams with names and logos, optional scores, a status label, a
 * time line and play/watch labels. Every constructor runs init, which caches colors and the live
 * background and then inflates the row layout and binds the twelve child fields. Callers then pick
 * a method for the game's state: bindUpcomingGame, setFinishedGame, or one of the two
 * setOngoingGame overloads. Each of these sets the visibility of the same six views and the
 * container background, status colors and team colors, so a reused row switches state without
 * keeping the previous game's look.
 */
package torbetec.client.android.gamelist.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;

public class GameListItem extends RelativeLayout {

	/**
	 * These fields are filled by ButterKnife.bind in inflateLayout and are null before that call.
	 */
	@Bind(R.id.pinoyhoops_view_game_list_item_layout_container)                     RelativeLayout	mContainerLayout;
	@Bind(R.id.pinoyhoops_view_game_list_item_textview_status)                      TextView		mStatusTextView;
	@Bind(R.id.pinoyhoops_view_game_list_item_textview_time)                        TextView		mTimeTextView;
	@Bind(R.id.pinoyhoops_view_game_list_item_textview_vs)                          TextView		mVsTextView;
	@Bind(R.id.pinoyhoops_view_game_list_item_imageview_team_1_logo)                ImageView		mTeam1LogoImageView;
	@Bind(R.id.pinoyhoops_view_game_list_item_textview_team_1_name)                 TextView		mTeam1NameTextView;
	@Bind(R.id.pinoyhoops_view_game_list_item_textview_team_1_score)                TextView		mTeam1ScoreTextView;
	@Bind(R.id.pinoyhoops_view_game_list_item_imageview_team_2_logo)                ImageView		mTeam2LogoImageView;
	@Bind(R.id.pinoyhoops_view_game_list_item_textview_team_2_name)                 TextView		mTeam2NameTextView;
	@Bind(R.id.pinoyhoops_view_game_list_item_textview_team_2_score)                TextView		mTeam2ScoreTextView;
	@Bind(R.id.pinoyhoops_view_game_list_item_textview_play)                        TextView		mPlayTextView;
	@Bind(R.id.pinoyhoops_view_game_list_item_textview_watch)                       TextView		mWatchTextView;
	
	/**
	 * Resolved once in loadColors, so the bind methods only read ints and don't look up resources
	 * again.
	 */
	private int whiteColor,
					yellowColor, 
					primaryColor,
					statusDefaultColor,
					statusLiveColor,
					statusFinishedTextColor;
	
	/**
	 * Set as the container background only for ongoing games; the other states replace it with a
	 * plain color through setBackgroundColor.
	 */
	private Drawable liveBackground;
	
	
	/**
	 * All three constructors run init, so the row is built the same way when created in code or
	 * from XML.
	 */
	public GameListItem (Context context) {
		super(context);
		init();
	}

	public GameListItem (Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GameListItem (Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	/**
	 * Returns an empty string when the minute or the seconds are null or empty, because
	 * TextUtils.isEmpty treats null as empty. With quarter "2", minute "05" and seconds "30", it
	 * fills the quarter-aware format with "05", "30" and ScoreUtils' short label for "2"; with an
	 * empty quarter, it uses the plain timer format with only "05" and "30".
	 */
	private String formatGameTime(String quarterStr, String minuteStr, String secondsStr)
	{
		String timeTxt = "";
		
		if(!TextUtils.isEmpty(minuteStr) && !TextUtils.isEmpty(secondsStr)) {
			if(!TextUtils.isEmpty(quarterStr)) {
				String qtrTxt = ScoreUtils.quarterShortLabel(getContext(), quarterStr);
				timeTxt = getContext().getString(R.string.pinoyhoops_string_game_list_item_time_with_quarter_format, minuteStr, secondsStr, qtrTxt);
			} else {
				timeTxt = getContext().getString(R.string.pinoyhoops_string_game_timer_format, minuteStr, secondsStr);
			}
		}
		
		return timeTxt;
	}
	
	/**
	 * Both steps must finish before any bind method runs, since those methods use the cached
	 * colors and the bound fields.
	 */
	private void init()
	{
		loadColors();
		inflateLayout();
	}
	
	/**
	 * A team's name and score always share a color, so highlighting a team recolors both.
	 */
	private void setTeamColors(int team1Color, int team2Color)
	{
		mTeam1NameTextView.setTextColor(team1Color);
		mTeam1ScoreTextView.setTextColor(team1Color);
		mTeam2NameTextView.setTextColor(team2Color);
		mTeam2ScoreTextView.setTextColor(team2Color);
	}
	
	/**
	 * Names are set directly; each logo goes through ImageLoader with the default team logo as
	 * placeholder. Callers pass team codes as the names.
	 */
	private void setTeams(String team1Name, String team1Logo, String team2Name, String team2Logo)
	{
		mTeam1NameTextView.setText(team1Name);
		ImageLoader.loadImageWithPlaceholder(getContext(), team1Logo, R.drawable.pinoyhoops_icon_team_logo_default, mTeam1LogoImageView);

		mTeam2NameTextView.setText(team2Name);
		ImageLoader.loadImageWithPlaceholder(getContext(), team2Logo, R.drawable.pinoyhoops_icon_team_logo_default, mTeam2LogoImageView);
	}
	
	private void loadColors()
	{
		whiteColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_white);
		yellowColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_default_yellow);
		primaryColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_color_primary);
		
		liveBackground = ContextCompat.getDrawable(getContext(), R.drawable.pinoyhoops_game_list_item_live_background);
		
		statusDefaultColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_game_list_item_status_default_background);
		statusLiveColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_game_list_item_status_live_background);
		statusFinishedTextColor = ContextCompat.getColor(getContext(), R.color.pinoyhoops_color_game_list_item_status_finished_game_text);
	}
	
	/**
	 * With attachToRoot set to true, the inflated layout becomes a child of this RelativeLayout.
	 * ButterKnife.bind(this) has to come after inflating, because it looks the ids up among this
	 * view's children.
	 */
	private void inflateLayout()
	{
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pinoyhoops_view_game_list_item, this, true);
		ButterKnife.bind(this);
	}
	
	/**
	 * Scores, play and watch are GONE and the vs label is INVISIBLE, so it keeps its space while
	 * the time line shows. forLivestream chooses both the status text and how the start time is
	 * written.
	 */
	public void bindUpcomingGame(ScheduleSnapshot scheduleSnapshot, boolean forLivestream)
	{
		setTeams(scheduleSnapshot.getTeamACode(), scheduleSnapshot.getTeamALogo(), scheduleSnapshot.getTeamBCode(), scheduleSnapshot.getTeamBLogo());
		
		mTeam1ScoreTextView.setVisibility(View.GONE);
		mTeam2ScoreTextView.setVisibility(View.GONE);
		mVsTextView.setVisibility(View.INVISIBLE);
		mTimeTextView.setVisibility(View.VISIBLE);
		mWatchTextView.setVisibility(View.GONE);
		mPlayTextView.setVisibility(View.GONE);
		
		mContainerLayout.setBackgroundColor(primaryColor);
		mStatusTextView.setBackgroundColor(statusDefaultColor);
		mStatusTextView.setTextColor(whiteColor);
		setTeamColors(whiteColor, whiteColor);
		
		String statusTxt;
		String gameTime;
		
		if(forLivestream) {
			statusTxt = getContext().getString(R.string.pinoyhoops_string_game_list_item_status_next_livestream);
			// Gives a phrase relative to the current time, for example a start 30 seconds away is
			// counted in seconds, while starts further off use larger units.
			gameTime = DateUtils.getRelativeTimeSpanString(scheduleSnapshot.getScheduleTime(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString();
		} else {
			statusTxt = getContext().getString(R.string.pinoyhoops_string_game_list_item_status_upcoming_game);
			// Shows the start as a 12-hour clock time with an AM/PM marker instead of a relative
			// phrase.
			gameTime = DateUtils2.formatDate(scheduleSnapshot.getScheduleTime(), "hh:mm aa");
		}

		mStatusTextView.setText(statusTxt);
		// Both branches go through Html.fromHtml, so any markup in the time string is rendered
		// rather than shown as text.
		mTimeTextView.setText(Html.fromHtml(gameTime));
	}
	
	/**
	 * Scores and the vs label show while the time line is INVISIBLE; this is the only state that
	 * uses the finished-game status text color.
	 */
	public void setFinishedGame(ScheduleSnapshot scheduleSnapshot)
	{
		setTeams(scheduleSnapshot.getTeamACode(), scheduleSnapshot.getTeamALogo(), scheduleSnapshot.getTeamBCode(), scheduleSnapshot.getTeamBLogo());
		
		mTeam1ScoreTextView.setVisibility(View.VISIBLE);
		mTeam2ScoreTextView.setVisibility(View.VISIBLE);
		mVsTextView.setVisibility(View.VISIBLE);
		mTimeTextView.setVisibility(View.INVISIBLE);
		mPlayTextView.setVisibility(View.GONE);
		mWatchTextView.setVisibility(View.GONE);
		
		mContainerLayout.setBackgroundColor(primaryColor);
		mStatusTextView.setBackgroundColor(statusDefaultColor);
		mStatusTextView.setTextColor(statusFinishedTextColor);

		// The status code picks the highlighted team: 1 paints team 1 yellow, 2 paints team 2
		// yellow, and any other value, such as 0 or 3, leaves both white.
		switch (scheduleSnapshot.getGameStatusCode()) {
			case 1: // highlight team 1
				setTeamColors(yellowColor, whiteColor);
				break;
			
			case 2: // highlight team 2
				setTeamColors(whiteColor, yellowColor);
				break;
			
			default: // no team highlighted
				setTeamColors(whiteColor, whiteColor);
				break;
		}

		String statusTxt = getContext().getString(R.string.pinoyhoops_string_game_list_item_status_finished_game);

		mStatusTextView.setText(statusTxt);
		mTeam1ScoreTextView.setText(String.valueOf(scheduleSnapshot.getTeamAPoints()));
		mTeam2ScoreTextView.setText(String.valueOf(scheduleSnapshot.getTeamBPoints()));
	}
	
	/**
	 * Unlike upcoming and finished games, play and watch each follow a flag on the snapshot.
	 */
	public void setOngoingGame(ScheduleSnapshot scheduleSnapshot)
	{
		setTeams(scheduleSnapshot.getTeamACode(), scheduleSnapshot.getTeamALogo(), scheduleSnapshot.getTeamBCode(), scheduleSnapshot.getTeamBLogo());

		mTeam1ScoreTextView.setVisibility(View.VISIBLE);
		mTeam2ScoreTextView.setVisibility(View.VISIBLE);
		mVsTextView.setVisibility(View.INVISIBLE);
		mTimeTextView.setVisibility(View.VISIBLE);
		
		if (scheduleSnapshot.isPlayable()) {
			mPlayTextView.setVisibility(View.VISIBLE);
		} else {
			mPlayTextView.setVisibility(View.GONE);
		}
		
		if (scheduleSnapshot.isStreamable()) {
			mWatchTextView.setVisibility(View.VISIBLE);
		} else {
			mWatchTextView.setVisibility(View.GONE);
		}
		
		// Uses the cached drawable instead of a color; the other states' setBackgroundColor calls
		// replace it again.
		mContainerLayout.setBackground(liveBackground);
		mStatusTextView.setBackgroundColor(statusLiveColor);
		mStatusTextView.setTextColor(whiteColor);
		setTeamColors(whiteColor, whiteColor);

		String statusTxt = getContext().getString(R.string.pinoyhoops_string_game_list_item_status_ongoing_game);
		// If the snapshot has no minute or second, timeTxt is empty and the time view stays
		// visible but blank.
		String timeTxt = formatGameTime(scheduleSnapshot.getQuarter(), scheduleSnapshot.getMinute(), scheduleSnapshot.getSecond());
		
		mStatusTextView.setText(statusTxt);
		mTimeTextView.setText(timeTxt);
		mTeam1ScoreTextView.setText(String.valueOf(scheduleSnapshot.getTeamAPoints()));
		mTeam2ScoreTextView.setText(String.valueOf(scheduleSnapshot.getTeamBPoints()));
	}
	
	/**
	 * Same layout as the snapshot overload, except play is always GONE and the teams, scores and
	 * timer come from nested objects. Both teams, their game stats and the timer must be present,
	 * because each getter chain is called without a null check.
	 */
	public void setOngoingGame(CurrentSchedule currentSchedule)
	{
		setTeams(currentSchedule.getScheduleTeamA().getCode(), currentSchedule.getScheduleTeamA().getLogo(), currentSchedule.getScheduleTeamB().getCode(), currentSchedule.getScheduleTeamB().getLogo());
		
		mTeam1ScoreTextView.setVisibility(View.VISIBLE);
		mTeam2ScoreTextView.setVisibility(View.VISIBLE);
		mVsTextView.setVisibility(View.INVISIBLE);
		mTimeTextView.setVisibility(View.VISIBLE);
		mPlayTextView.setVisibility(View.GONE);
		
		if (currentSchedule.isStreamable()) {
			mWatchTextView.setVisibility(View.VISIBLE);
		} else {
			mWatchTextView.setVisibility(View.GONE);
		}
		
		mContainerLayout.setBackground(liveBackground);
		mStatusTextView.setBackgroundColor(statusLiveColor);
		mStatusTextView.setTextColor(whiteColor);
		setTeamColors(whiteColor, whiteColor);

		String statusTxt = getContext().getString(R.string.pinoyhoops_string_game_list_item_status_ongoing_game);
		String timeTxt = formatGameTime(currentSchedule.getQuarter(), currentSchedule.getTimer().getMinute(), currentSchedule.getTimer().getSecond());
		
		mStatusTextView.setText(statusTxt);
		mTimeTextView.setText(timeTxt);
		mTeam1ScoreTextView.setText(String.valueOf(currentSchedule.getScheduleTeamA().getGameTeamStats().getPoints()));
		mTeam2ScoreTextView.setText(String.valueOf(currentSchedule.getScheduleTeamB().getGameTeamStats().getPoints()));
	}
}
