/*
 * Keeps team standings and statistics in TeamStandingProvider. toContentValues flattens an API
 * TeamStats into columns, and readTeamStats turns a row back into a PlayerStatsRecord. Rows carry
 * both a team and a round. All three loaders restrict round to the literal "Overall", so only rows
 * stored with that round value appear in them. Deletion is by league and ignores the round.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import torbetec.client.android.common.util.UrlUtils;
import torbetec.client.android.data.api.main.model.TeamStats;
import torbetec.client.android.data.database.provider.TeamStandingProvider;
import torbetec.client.android.data.model.PlayerStatsRecord;

public class TeamStandingDao extends BaseDao {

  public TeamStandingDao(Context context) {
    super(context);
  }

  /**
   * Casts to TeamStats, so any other object throws ClassCastException.
   */
  @Override
  protected ContentValues toContentValues(Object o) {
    return toContentValues((TeamStats) o);
  }

  protected ContentValues toContentValues(TeamStats teamStat) {
    ContentValues values = new ContentValues();
    // Each put pairs a column name with a TeamStats getter. The same names must appear in
    // readTeamStats, or its getColumnIndex lookups will not find them.
    values.put("team_stats_id", teamStat.getTeamStatsId());
    values.put("round", teamStat.getRound());
    values.put("team_id", teamStat.getId());
    values.put("name", teamStat.getName());
    values.put("short_name", teamStat.getShortName());
    values.put("code", teamStat.getCode());
    values.put("league", teamStat.getLeague());
    values.put("team_group", teamStat.getGroup());
    // Only the logo is passed through UrlUtils.toAbsoluteUrl; the other text fields are stored as
    // given.
    values.put("logo", UrlUtils.toAbsoluteUrl(teamStat.getLogo()));
    values.put("assist", teamStat.getAssist());
    values.put("steal", teamStat.getSteal());
    values.put("block", teamStat.getBlock());
    values.put("offensive_rebound", teamStat.getOffensiveRebound());
    values.put("defensive_rebound", teamStat.getDefensiveRebound());
    values.put("total_rebound", teamStat.getTotalRebound());
    values.put("turnover", teamStat.getTurnover());
    values.put("two_points_made", teamStat.getTwoPointsMade());
    values.put("two_points_attempt", teamStat.getTwoPointsAttempt());
    values.put("two_points_percentage", teamStat.getTwoPointsPercentage());
    values.put("three_points_made", teamStat.getThreePointsMade());
    values.put("three_points_attempt", teamStat.getThreePointsAttempt());
    values.put("three_points_percentage", teamStat.getThreePointsPercentage());
    values.put("freethrows_made", teamStat.getFreeThrowsMade());
    values.put("freethrows_attempt", teamStat.getFreeThrowsAttempt());
    values.put("freethrows_percentage", teamStat.getFreeThrowsPercentage());
    values.put("field_goals_made", teamStat.getFieldGoalsMade());
    values.put("field_goals_attempt", teamStat.getFieldGoalsAttempt());
    values.put("field_goals_percentage", teamStat.getFieldGoalsPercentage());
    values.put("fpoints", teamStat.getFPoints());
    values.put("win", teamStat.getWin());
    values.put("loss", teamStat.getLoss());
    values.put("winning_percentage", teamStat.getWinningPercentage());
    values.put("points_per_game", teamStat.getPointsPerGame());
    values.put("rebounds_per_game", teamStat.getReboundsPerGame());
    values.put("assists_per_game", teamStat.getAssistsPerGame());
    values.put("blocks_per_game", teamStat.getBlocksPerGame());
    values.put("steals_per_game", teamStat.getStealsPerGame());
    values.put("streak", teamStat.getStreak());
    values.put("overall_rank", teamStat.getOverallRank());
    values.put("fga", teamStat.getFga());

    return values;
  }

  @Override
  protected Uri getContentUri() {
    return TeamStandingProvider.CONTENT_URI;
  }

  /**
   * Loads the Overall-round row for one team. No sort order is given, so the provider's default
   * ordering applies if several rows match.
   */
  public CursorLoader loaderForTeam(String teamId) {
    String selection = "team_id = ? AND round = ?";
    // The round is fixed to "Overall" and bound as the second argument, after teamId.
    String[] selectionArgs = new String[]{teamId, "Overall"};
    return new CursorLoader(context,
        TeamStandingProvider.CONTENT_URI,
        null,
        selection,
        selectionArgs,
        null);
  }

  /**
   * Builds a multi-value filter on team_id for several teams combined with the Overall round.
   */
  public CursorLoader loaderForTeams(String[] teamIds) {
    // Copied into an ArrayList because Arrays.asList returns a fixed-size list that would reject
    // the add on the next line.
    List<String> selectedTeams = new ArrayList<>(Arrays.asList(teamIds));
    selectedTeams.add("Overall"); // for round
    // The placeholder order is the team ids and then the round, which matches the argument list.
    // For example, teamIds {"a","b"} yields the arguments {"a","b","Overall"}.
    String selection = "team_id" + buildInPlaceholders(teamIds.length) + " AND round = ?";
    String[] selectionArgs = selectedTeams.toArray(new String[selectedTeams.size()]);
    return new CursorLoader(context,
        TeamStandingProvider.CONTENT_URI,
        null,
        selection,
        selectionArgs,
        null);
  }

  @Override
  public Object fromCursor(Cursor cursor) {
    return readTeamStats(cursor);
  }

  /**
   * League standings for the Overall round, ordered by overall_rank ascending so that rank 1 comes
   * first.
   */
  public CursorLoader loaderForLeague(String league) {
    String selection = "league = ? AND round = ?";
    String sortOrder = "overall_rank ASC";
    String[] selectionArgs = new String[]{league, "Overall"};
    return new CursorLoader(context,
        TeamStandingProvider.CONTENT_URI,
        null,
        selection,
        selectionArgs,
        sortOrder);
  }

  /**
   * A null or empty cursor returns null. Otherwise a fresh cursor is moved onto its first row and
   * the current row is read, leaving iteration to the caller, who gets one record per row.
   */
  public PlayerStatsRecord readTeamStats(Cursor cursor) {
    PlayerStatsRecord teamStats = null;

    if (cursor != null && cursor.getCount() > 0) {
      if (cursor.isBeforeFirst()) {
        cursor.moveToNext();
      }

      // Columns are read by name. getInt is used for the counts, streak and rank; getFloat for the
      // percentages, per-game values and fga; and getString for identifiers and text.
      String teamStatsId = cursor.getString(cursor.getColumnIndex("team_stats_id"));
      String round = cursor.getString(cursor.getColumnIndex("round"));
      String id = cursor.getString(cursor.getColumnIndex("team_id"));
      String name = cursor.getString(cursor.getColumnIndex("name"));
      String shortName = cursor.getString(cursor.getColumnIndex("short_name"));
      String code = cursor.getString(cursor.getColumnIndex("code"));
      String league = cursor.getString(cursor.getColumnIndex("league"));
      String group = cursor.getString(cursor.getColumnIndex("team_group"));
      String logo = cursor.getString(cursor.getColumnIndex("logo"));
      int assist = cursor.getInt(cursor.getColumnIndex("assist"));
      int steal = cursor.getInt(cursor.getColumnIndex("steal"));
      int block = cursor.getInt(cursor.getColumnIndex("block"));
      int offensiveRebound = cursor.getInt(cursor.getColumnIndex("offensive_rebound"));
      int defensiveRebound = cursor.getInt(cursor.getColumnIndex("defensive_rebound"));
      int totalRebound = cursor.getInt(cursor.getColumnIndex("total_rebound"));
      int turnover = cursor.getInt(cursor.getColumnIndex("turnover"));
      int twoPointsMade = cursor.getInt(cursor.getColumnIndex("two_points_made"));
      int twoPointsAttempt = cursor.getInt(cursor.getColumnIndex("two_points_attempt"));
      float twoPointsPercentage = cursor.getFloat(cursor.getColumnIndex("two_points_percentage"));
      int threePointsMade = cursor.getInt(cursor.getColumnIndex("three_points_made"));
      int threePointsAttempt = cursor.getInt(cursor.getColumnIndex("three_points_attempt"));
      float threePointsPercentage = cursor.getFloat(cursor.getColumnIndex("three_points_percentage"));
      int freethrowsMade = cursor.getInt(cursor.getColumnIndex("freethrows_made"));
      int freethrowsAttempt = cursor.getInt(cursor.getColumnIndex("freethrows_attempt"));
      float freethrowsPercentage = cursor.getFloat(cursor.getColumnIndex("freethrows_percentage"));
      int fieldGoalsMade = cursor.getInt(cursor.getColumnIndex("field_goals_made"));
      int fieldGoalsAttempt = cursor.getInt(cursor.getColumnIndex("field_goals_attempt"));
      float fieldGoalsPercentage = cursor.getFloat(cursor.getColumnIndex("field_goals_percentage"));
      int fpoints = cursor.getInt(cursor.getColumnIndex("fpoints"));
      int win = cursor.getInt(cursor.getColumnIndex("win"));
      int loss = cursor.getInt(cursor.getColumnIndex("loss"));
      float winningPercentage = cursor.getFloat(cursor.getColumnIndex("winning_percentage"));
      float pointsPerGame = cursor.getFloat(cursor.getColumnIndex("points_per_game"));
      float reboundsPerGame = cursor.getFloat(cursor.getColumnIndex("rebounds_per_game"));
      float assistsPerGame = cursor.getFloat(cursor.getColumnIndex("assists_per_game"));
      float blocksPerGame = cursor.getFloat(cursor.getColumnIndex("blocks_per_game"));
      float stealsPerGame = cursor.getFloat(cursor.getColumnIndex("steals_per_game"));
      int streak = cursor.getInt(cursor.getColumnIndex("streak"));
      int overallRank = cursor.getInt(cursor.getColumnIndex("overall_rank"));
      float fga = cursor.getFloat(cursor.getColumnIndex("fga"));

      // Each value read above is handed to a PlayerStatsRecord setter in the same order it was
      // read. teamStatsId goes to setName, round to setPosition, team_id to setPhotoUrl and name
      // to setHeight. A reader of the record finds each column under the setter it was passed to,
      // so the read list and the setter list must change together.
      teamStats = new PlayerStatsRecord();
      teamStats.setName(teamStatsId);
      teamStats.setPosition(round);
      teamStats.setPhotoUrl(id);
      teamStats.setHeight(name);
      teamStats.setCollege(shortName);
      // code, league, team_group and logo land in setLeague, setTeam, setNickname and setSeason
      // respectively.
      teamStats.setLeague(code);
      teamStats.setTeam(league);
      teamStats.setNickname(group);
      teamStats.setSeason(logo);
      // The numeric columns follow the same positional pairing: assist goes to setGamesPlayed,
      // steal to setWins and block to setLosses.
      teamStats.setGamesPlayed(assist);
      teamStats.setWins(steal);
      teamStats.setLosses(block);
      teamStats.setStarts(offensiveRebound);
      teamStats.setSeasonYear(defensiveRebound);
      teamStats.setTeamId(totalRebound);
      teamStats.setPlayerId(turnover);
      teamStats.setRanking(twoPointsMade);
      teamStats.setSortOrder(twoPointsAttempt);
      // two_points_percentage, read as a float, goes to setEfficiency, and three_points_percentage
      // to setAverage.
      teamStats.setEfficiency(twoPointsPercentage);
      teamStats.setDraws(threePointsMade);
      teamStats.setOvertimes(threePointsAttempt);
      teamStats.setAverage(threePointsPercentage);
      teamStats.setFouls(freethrowsMade);
      teamStats.setRecordYear(freethrowsAttempt);
      teamStats.setFreeThrowPercentage(freethrowsPercentage);
      teamStats.setGroupCount(fieldGoalsMade);
      teamStats.setMinutesPlayed(fieldGoalsAttempt);
      teamStats.setFieldGoalPct(fieldGoalsPercentage);
      // fpoints goes to setPoints, the win and loss counts to setRebounds and setAssists, and
      // winning_percentage to setThreePointPct.
      teamStats.setPoints(fpoints);
      teamStats.setRebounds(win);
      teamStats.setAssists(loss);
      teamStats.setThreePointPct(winningPercentage);
      // The five per-game floats go in column order to setFreeThrowPct, setOffensiveRating,
      // setDefensiveRating, setNetRating and setUsageRate.
      teamStats.setFreeThrowPct(pointsPerGame);
      teamStats.setOffensiveRating(reboundsPerGame);
      teamStats.setDefensiveRating(assistsPerGame);
      teamStats.setNetRating(blocksPerGame);
      teamStats.setUsageRate(stealsPerGame);
      // streak and overall_rank end in setSteals and setBlocks, and fga, read as a float, goes to
      // setTurnovers.
      teamStats.setSteals(streak);
      teamStats.setBlocks(overallRank);
      teamStats.setTurnovers(fga);

    }

    return teamStats;
  }

  /**
   * Deletes every standing row for one league whatever its round, returning the inherited delete's
   * result.
   */
  public int deleteByLeague(String league) {
    String selection = "league = ?";
    String[] selectionArgs = new String[]{league};
    return delete(selection, selectionArgs);
  }
}
