/*
 * Connects the views of the matchup layout to MatchupFragment's fields and wires three of its
 * buttons to the fragment's click handlers. bind walks a fixed list of resource ids. For each id
 * it finds the view inside the given source, casts it to the field's declared type and stores it
 * on the target. For the play, results and live-stream buttons it also attaches a click listener
 * that calls back into the target. unbind undoes only the field assignments, and ButterKnife.bind
 * in the fragment's onCreateView is what runs bind before any of these fields are touched.
 */
package torbetec.client.android.game.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import torbetec.client.android.R;

/**
 * The type parameter accepts MatchupFragment or any subclass. The fields are assigned directly,
 * which relies on them being visible within this package.
 */
public class MatchupFragment$$ViewBinder<T extends torbetec.client.android.game.fragment.MatchupFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed to ButterKnife.bind, and finder resolves every id
   * relative to it. Each lookup is required: if an id is absent from the layout, findRequiredView
   * throws and names the field from the description string, so a layout edit that drops or renames
   * one of these ids fails here rather than leaving a null field. castView likewise fails when the
   * view found is not of the field's declared type, for example if the timer TextView were
   * replaced by another widget without changing the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only holds a view between the find and the cast or the listener
    // setup.
    View view;
    // The first required view is the refresh layout, which the fragment later drives with
    // startRefreshing and setRefreshing.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.pinoyhoops_fragment_matchup_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_layout_timer, "field 'mTimerLayout'");
    target.mTimerLayout = finder.castView(view, R.id.pinoyhoops_fragment_matchup_layout_timer, "field 'mTimerLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_screenshot_container, "field 'mScreenshotLayout'");
    target.mScreenshotLayout = finder.castView(view, R.id.pinoyhoops_fragment_matchup_screenshot_container, "field 'mScreenshotLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_screenshot_content_container, "field 'mScreenshotContentLayout'");
    target.mScreenshotContentLayout = finder.castView(view, R.id.pinoyhoops_fragment_matchup_screenshot_content_container, "field 'mScreenshotContentLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_layout_share_header, "field 'mShareHeader'");
    target.mShareHeader = finder.castView(view, R.id.pinoyhoops_fragment_matchup_layout_share_header, "field 'mShareHeader'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_textview_timer, "field 'mTimerTextView'");
    target.mTimerTextView = finder.castView(view, R.id.pinoyhoops_fragment_matchup_textview_timer, "field 'mTimerTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_team_item_team_1, "field 'mTeam1MatchupTeamItem'");
    target.mTeam1MatchupTeamItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_team_item_team_1, "field 'mTeam1MatchupTeamItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_team_item_team_2, "field 'mTeam2MatchupTeamItem'");
    target.mTeam2MatchupTeamItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_team_item_team_2, "field 'mTeam2MatchupTeamItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_button_watermark, "field 'mWatermarkButton'");
    target.mWatermarkButton = finder.castView(view, R.id.pinoyhoops_fragment_matchup_button_watermark, "field 'mWatermarkButton'");
    // The description names both the field and the click method, so a missing play button is
    // reported against both.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_button_play, "field 'mPlayButton' and method 'onPlayButtonClicked'");
    target.mPlayButton = finder.castView(view, R.id.pinoyhoops_fragment_matchup_button_play, "field 'mPlayButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // first one. Its flag is shared by all such listeners, so a double tap opens the play
        // screen once, and a quick tap on another of these buttons is dropped too.
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is discarded because onPlayButtonClicked takes no parameters.
          target.onPlayButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_button_results, "field 'mResultsButton' and method 'onResultButtonClicked'");
    target.mResultsButton = finder.castView(view, R.id.pinoyhoops_fragment_matchup_button_results, "field 'mResultsButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // Same debouncing as the play button, so a results tap that lands in the same window as a
        // play or live-stream tap is ignored.
        @Override public void doClick(
          View p0
        ) {
          // Calls onResultButtonClicked, which takes no view, so the argument is dropped.
          target.onResultButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_button_live_stream, "field 'mLiveStreamButton' and method 'onLiveStreamButtonClicked'");
    target.mLiveStreamButton = finder.castView(view, R.id.pinoyhoops_fragment_matchup_button_live_stream, "field 'mLiveStreamButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Only this handler passes the clicked view on, because onLiveStreamButtonClicked
          // declares a View parameter; the fragment does not read it.
          target.onLiveStreamButtonClicked(p0);
        }
      });
    // The remaining lookups only assign fields. The quarter score, stat rows and detail views get
    // no listeners from this binder.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_quarter_score, "field 'mMatchupQuarterScore'");
    target.mMatchupQuarterScore = finder.castView(view, R.id.pinoyhoops_fragment_matchup_quarter_score, "field 'mMatchupQuarterScore'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_textview_stats_team_1_name, "field 'mStatsTeam1NameTextView'");
    target.mStatsTeam1NameTextView = finder.castView(view, R.id.pinoyhoops_fragment_matchup_textview_stats_team_1_name, "field 'mStatsTeam1NameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_textview_stats_team_2_name, "field 'mStatsTeam2NameTextView'");
    target.mStatsTeam2NameTextView = finder.castView(view, R.id.pinoyhoops_fragment_matchup_textview_stats_team_2_name, "field 'mStatsTeam2NameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_layout_live_team_stats, "field 'mLiveTeamStatsLayout'");
    target.mLiveTeamStatsLayout = finder.castView(view, R.id.pinoyhoops_fragment_matchup_layout_live_team_stats, "field 'mLiveTeamStatsLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_field_goal_percentage, "field 'mFieldGoalPercentageLiveStatItem'");
    target.mFieldGoalPercentageLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_field_goal_percentage, "field 'mFieldGoalPercentageLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_three_point_percentage, "field 'mThreePointPercentageLiveStatItem'");
    target.mThreePointPercentageLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_three_point_percentage, "field 'mThreePointPercentageLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_free_throw_percentage, "field 'mFreeThrowPercentageLiveStatItem'");
    target.mFreeThrowPercentageLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_free_throw_percentage, "field 'mFreeThrowPercentageLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_assists, "field 'mAssistsLiveStatItem'");
    target.mAssistsLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_assists, "field 'mAssistsLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_total_rebounds, "field 'mTotalReboundsLiveStatItem'");
    target.mTotalReboundsLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_total_rebounds, "field 'mTotalReboundsLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_offensive_rebounds, "field 'mOffensiveReboundsLiveStatItem'");
    target.mOffensiveReboundsLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_offensive_rebounds, "field 'mOffensiveReboundsLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_steals, "field 'mStealsLiveStatItem'");
    target.mStealsLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_steals, "field 'mStealsLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_blocks, "field 'mBlocksLiveStatItem'");
    target.mBlocksLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_blocks, "field 'mBlocksLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_turnovers, "field 'mTurnoversLiveStatItem'");
    target.mTurnoversLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_turnovers, "field 'mTurnoversLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_personal_fouls, "field 'mPersonalFoulsLiveStatItem'");
    target.mPersonalFoulsLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_personal_fouls, "field 'mPersonalFoulsLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_technical_fouls, "field 'mTechnicalFoulsLiveStatItem'");
    target.mTechnicalFoulsLiveStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_technical_fouls, "field 'mTechnicalFoulsLiveStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_layout_team_stats, "field 'mTeamStatsLayout'");
    target.mTeamStatsLayout = finder.castView(view, R.id.pinoyhoops_fragment_matchup_layout_team_stats, "field 'mTeamStatsLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchupstatitem_record, "field 'mRecordStatItem'");
    target.mRecordStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchupstatitem_record, "field 'mRecordStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchupstatitem_streak, "field 'mStreakStatItem'");
    target.mStreakStatItem = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchupstatitem_streak, "field 'mStreakStatItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_textview_game_details, "field 'mGameDetailsTextView'");
    target.mGameDetailsTextView = finder.castView(view, R.id.pinoyhoops_fragment_matchup_textview_game_details, "field 'mGameDetailsTextView'");
    // Last lookup; once it returns, every annotated field of the fragment holds a view.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_matchup_matchupgamedetails, "field 'mMatchupGameDetails'");
    target.mMatchupGameDetails = finder.castView(view, R.id.pinoyhoops_fragment_matchup_matchupgamedetails, "field 'mMatchupGameDetails'");
  }

  /**
   * Sets back to null exactly the fields bind assigned, so the fragment drops its view references,
   * and any field added to bind needs a matching line here. It does not remove the three click
   * listeners. They stay on the button views and keep a reference to the target until those views
   * are discarded.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mTimerLayout = null;
    target.mScreenshotLayout = null;
    target.mScreenshotContentLayout = null;
    target.mShareHeader = null;
    target.mTimerTextView = null;
    target.mTeam1MatchupTeamItem = null;
    target.mTeam2MatchupTeamItem = null;
    target.mWatermarkButton = null;
    target.mPlayButton = null;
    target.mResultsButton = null;
    target.mLiveStreamButton = null;
    target.mMatchupQuarterScore = null;
    target.mStatsTeam1NameTextView = null;
    target.mStatsTeam2NameTextView = null;
    target.mLiveTeamStatsLayout = null;
    target.mFieldGoalPercentageLiveStatItem = null;
    target.mThreePointPercentageLiveStatItem = null;
    target.mFreeThrowPercentageLiveStatItem = null;
    target.mAssistsLiveStatItem = null;
    target.mTotalReboundsLiveStatItem = null;
    target.mOffensiveReboundsLiveStatItem = null;
    target.mStealsLiveStatItem = null;
    target.mBlocksLiveStatItem = null;
    target.mTurnoversLiveStatItem = null;
    target.mPersonalFoulsLiveStatItem = null;
    target.mTechnicalFoulsLiveStatItem = null;
    target.mTeamStatsLayout = null;
    target.mRecordStatItem = null;
    target.mStreakStatItem = null;
    target.mGameDetailsTextView = null;
    target.mMatchupGameDetails = null;
  }
}
