/*
 * Persists basketball games as rows behind GameProvider.GAME_URI and rebuilds ScheduleRoster
 * objects from those rows. Each game row holds both teams' scores, box-score totals and the game
 * state. The players are stored separately through PlayerStatsDao. When schedules arrive as
 * CurrentSchedule objects, missing team ids are resolved through TeamDao by league and display
 * name, and only games with both ids are written. On the read side, a single cursor row is
 * converted field by field, and then the two player lists are fetched by game id and team id.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.common.util.UrlUtils;
import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.database.provider.GameProvider;
import torbetec.client.android.data.model.SchedulePlayerEntry;
import torbetec.client.android.data.model.ScheduleRoster;

/**
 * Game-table access object; insert, insertAll and queryGroupedLimited come from BaseDao and rely
 * on the toContentValues, getContentUri and fromCursor overrides below.
 */
public class GameDao extends BaseDao {

    /**
     * Stores and loads player entries, keyed by game id and team id, alongside each game.
     */
    private PlayerStatsDao playerDao;
    /**
     * Used only in saveSchedules, to fill in team ids that are absent from the schedule data.
     */
    private TeamDao teamDao;

    /**
     * Both helper objects are created from the same context as this object, so all three work
     * against that context.
     */
    public GameDao(Context context) {
        super(context);
        playerDao = new PlayerStatsDao(context);
        teamDao = new TeamDao(context);
    }

    @Override
    protected ContentValues toContentValues(Object object) {
        // The argument must be a ScheduleRoster; any other type makes this cast throw
        // ClassCastException.
        return toContentValues((ScheduleRoster)object);
    }

    /**
     * Every column name written here must match the name read in cursorToGame, or that field comes
     * back empty or the read fails. Team 1 always holds team A and team 2 always holds team B.
     */
    protected ContentValues toContentValues(ScheduleRoster game) {
        ContentValues values = new ContentValues();
        values.put("game_id", game.getGameId());
        values.put("league", game.getLeague());
        // Three long values are kept per game: the full schedule time plus month and day values,
        // stored as they are, with no conversion here.
        values.put("date_long", game.getScheduleTime());
        values.put("date_month_long", game.getMonthMillis());
        values.put("date_day_long", game.getDayMillis());
        values.put("game_number", game.getGameNumber());
        values.put("game_type", game.getGameType());
        values.put("team_1_id", game.getTeamAId());
        values.put("team_1_name", game.getTeamAFullName());
        values.put("team_1_sname", game.getTeamADisplayName());
        values.put("team_1_code", game.getTeamACode());
        // The logo is turned into an absolute URL before storage, and cursorToGame reads it back
        // unchanged, so a loaded game always carries the absolute form.
        values.put("team_1_logo", UrlUtils.toAbsoluteUrl(game.getTeamALogo()));
        values.put("team_1_coach", game.getTeamACoach());
        values.put("team_1_assistant_coach", game.getTeamAAssistantCoach());
        values.put("team_1_score_first_quarter", game.getTeamAQ1Score());
        values.put("team_1_score_second_quarter", game.getTeamAQ2Score());
        values.put("team_1_score_third_quarter", game.getTeamAQ3Score());
        values.put("team_1_score_fourth_quarter", game.getTeamAQ4Score());
        values.put("team_1_score_overtime", game.getTeamAOvertimeScore());
        values.put("team_1_score_total", game.getTeamAPoints());
        values.put("team_1_offensive_rebounds", game.getTeamAOffensiveRebounds());
        values.put("team_1_defensive_rebounds", game.getTeamADefensiveRebounds());
        values.put("team_1_total_rebounds", game.getTeamATotalRebounds());
        values.put("team_1_assists", game.getTeamAAssists());
        values.put("team_1_steals", game.getTeamASteals());
        values.put("team_1_blocks", game.getTeamABlocks());
        values.put("team_1_personal_fouls", game.getTeamAPersonalFouls());
        values.put("team_1_technical_fouls", game.getTeamATechnicalFouls());
        values.put("team_1_turnovers", game.getTeamATurnovers());
        values.put("team_1_two_points_made", game.getTeamATwoPointsMade());
        values.put("team_1_two_points_attempt", game.getTeamATwoPointsAttempted());
        // Percentages are stored as the model returns them and are read back with getFloat.
        values.put("team_1_two_points_percentage", game.getTeamATwoPointsPct());
        values.put("team_1_free_throws_made", game.getTeamAFreeThrowsMade());
        values.put("team_1_free_throws_attempt", game.getTeamAFreeThrowsAttempted());
        values.put("team_1_free_throws_percentage", game.getTeamAFreeThrowsPct());
        values.put("team_1_three_points_made", game.getTeamAThreePointsMade());
        values.put("team_1_three_points_attempt", game.getTeamAThreePointsAttempted());
        values.put("team_1_three_points_percentage", game.getTeamAThreePointsPct());
        values.put("team_1_field_goals_made", game.getTeamAFieldGoalsMade());
        values.put("team_1_field_goals_attempt", game.getTeamAFieldGoalsAttempted());
        values.put("team_1_field_goals_percentage", game.getTeamAFieldGoalsPct());
        values.put("team_2_id", game.getTeamBId());
        values.put("team_2_name", game.getTeamBFullName());
        values.put("team_2_sname", game.getTeamBDisplayName());
        values.put("team_2_code", game.getTeamBCode());
        // Team B's logo gets the same absolute-URL treatment as team A's.
        values.put("team_2_logo", UrlUtils.toAbsoluteUrl(game.getTeamBLogo()));
        values.put("team_2_coach", game.getTeamBCoach());
        values.put("team_2_assistant_coach", game.getTeamBAssistantCoach());
        values.put("team_2_score_first_quarter", game.getTeamBQ1Score());
        values.put("team_2_score_second_quarter", game.getTeamBQ2Score());
        values.put("team_2_score_third_quarter", game.getTeamBQ3Score());
        values.put("team_2_score_fourth_quarter", game.getTeamBQ4Score());
        values.put("team_2_score_overtime", game.getTeamBOvertimeScore());
        values.put("team_2_score_total", game.getTeamBPoints());
        values.put("team_2_offensive_rebounds", game.getTeamBOffensiveRebounds());
        values.put("team_2_defensive_rebounds", game.getTeamBDefensiveRebounds());
        values.put("team_2_total_rebounds", game.getTeamBTotalRebounds());
        values.put("team_2_assists", game.getTeamBAssists());
        values.put("team_2_steals", game.getTeamBSteals());
        values.put("team_2_blocks", game.getTeamBBlocks());
        values.put("team_2_personal_fouls", game.getTeamBPersonalFouls());
        values.put("team_2_technical_fouls", game.getTeamBTechnicalFouls());
        values.put("team_2_turnovers", game.getTeamBTurnovers());
        values.put("team_2_two_points_made", game.getTeamBTwoPointsMade());
        values.put("team_2_two_points_attempt", game.getTeamBTwoPointsAttempted());
        values.put("team_2_two_points_percentage", game.getTeamBTwoPointsPct());
        values.put("team_2_free_throws_made", game.getTeamBFreeThrowsMade());
        values.put("team_2_free_throws_attempt", game.getTeamBFreeThrowsAttempted());
        values.put("team_2_free_throws_percentage", game.getTeamBFreeThrowsPct());
        values.put("team_2_three_points_made", game.getTeamBThreePointsMade());
        values.put("team_2_three_points_attempt", game.getTeamBThreePointsAttempted());
        values.put("team_2_three_points_percentage", game.getTeamBThreePointsPct());
        values.put("team_2_field_goals_made", game.getTeamBFieldGoalsMade());
        values.put("team_2_field_goals_attempt", game.getTeamBFieldGoalsAttempted());
        values.put("team_2_field_goals_percentage", game.getTeamBFieldGoalsPct());
        // The game-state columns are read back as strings by cursorToGame, except the status code.
        values.put("season", game.getSeason());
        values.put("venue", game.getVenue());
        values.put("quarter", game.getQuarter());
        values.put("timer_minute", game.getMinute());
        values.put("timer_second", game.getSecond());
        // The text status goes to the "status" column, while the numeric status code goes to the
        // "result" column; keep this pairing in step with cursorToGame.
        values.put("status", game.getGameStatus());
        values.put("result", game.getGameStatusCode());
        // Flags go in as booleans; cursorToGame reads them back as integers, where 0 means false
        // and any other value means true.
        values.put("is_streamable", game.isStreamable());
        values.put("is_playable", game.isPlayable());
        values.put("campaign", game.getCampaign());
        return values;
    }

    @Override
    protected Uri getContentUri() {
        return GameProvider.GAME_URI;
    }

    @Override
    public Object fromCursor(Cursor cursor) {
        return cursorToGame(cursor);
    }

    /**
     * Returns null when no row matches, and also when the query returns more than one row.
     */
    public ScheduleRoster getGameById(String gamecode) {
        // The filter is bound as a selection argument rather than pasted into the SQL. The
        // trailing "1" is passed to BaseDao, and the size check below then accepts only a single
        // result.
        List<ScheduleRoster> games = queryGroupedLimited("game_id = ?", new String[]{gamecode}, null, null, null, "1");
        return games.size() == 1 ? games.get(0) : null;
    }

    /**
     * Returns the count that insertAll reports for the game rows only; the player inserts are not
     * counted. An empty input list still calls both insertAll methods, each with an empty list.
     */
    public int saveSchedules(List<CurrentSchedule> schedules) {
        List<ScheduleRoster> games = new ArrayList<ScheduleRoster>();
        List<SchedulePlayerEntry> players = new ArrayList<SchedulePlayerEntry>();
        // Each schedule is converted to its own ScheduleRoster before any team lookup, so later
        // changes to the roster leave the CurrentSchedule untouched.
        for (int i=0;i<schedules.size();i++) {
            ScheduleRoster g = new ScheduleRoster(schedules.get(i));
            // The lookup runs when either id is empty. A game whose teams cannot both be found
            // is then dropped by the next check.
            if (TextUtils.isEmpty(g.getTeamAId()) || TextUtils.isEmpty(g.getTeamBId())) {
                // Both teams are looked up, even when only one id is missing. The lookup is
                // matched by league plus the team's display name, so a renamed display name yields
                // null.
                Team team1 = teamDao.getByLeagueAndShortName(g.getLeague(), g.getTeamADisplayName());
                Team team2 = teamDao.getByLeagueAndShortName(g.getLeague(), g.getTeamBDisplayName());
                // The update is all-or-nothing. For example, if team A has an id, team B has none,
                // and only team B is found, then neither team is updated and the game is dropped
                // below.
                if (team1 != null && team2 != null) {
                    g.updateTeamA(team1);
                    g.updateTeamB(team2);
                }
            }
            // This test decides what is saved. A game whose team ids are still empty contributes
            // neither its row nor any of its players.
            if (!TextUtils.isEmpty(g.getTeamAId()) && !TextUtils.isEmpty(g.getTeamBId())) {
                games.add(g);
                // Home players are added before away players, and all players from all kept games
                // go into one list for a single batch insert.
                players.addAll(g.getHomePlayers().values());
                players.addAll(g.getAwayPlayers().values());
            }
        }
        // Games are written before players, but the two inserts are independent calls, so a
        // failure in one does not stop the other.
        int rowsAffected = insertAll(games);
        playerDao.insertAll(players);
        return rowsAffected;
    }

    /**
     * Inserts one game and then all of its home and away player entries. The players are inserted
     * whatever uri insert returns, including a failed insert.
     */
    public Uri insertGame(ScheduleRoster game) {
        // The player list is built from the roster's home and away maps before the game row is
        // written.
        List<SchedulePlayerEntry> players = new ArrayList<SchedulePlayerEntry>();
        players.addAll(game.getHomePlayers().values());
        players.addAll(game.getAwayPlayers().values());
        Uri uri = insert(game);
        playerDao.insertAll(players);
        return uri;
    }

    /**
     * Creates a loader for a single game, for use with the support-library LoaderManager; the rows
     * it delivers can be turned into a game with cursorToGame.
     */
    public CursorLoader createLoader(String game_id) {
        String[] args = new String[] {game_id};
        // A null projection returns every column, which cursorToGame needs because it looks each
        // column up by name. CursorLoader has no limit parameter, so "LIMIT 1" is appended to the
        // sort-order string, which takes effect only when the provider places that string at the
        // end of its SQL.
        return new CursorLoader(context, getContentUri(), null, "game_id = ?", args, "game_id LIMIT 1");
    }

    /**
     * Builds a game from the cursor's current row, or from its first row if the cursor has not
     * been moved yet. The cursor is not closed here; the caller still owns it.
     */
    public ScheduleRoster cursorToGame(Cursor cursor) {
        ScheduleRoster game = null;
        // A null or empty cursor gives null, which getGameById and fromCursor pass on to their
        // callers.
        if (cursor != null && cursor.getCount() > 0) {
            // Only a cursor that has not been moved yet is advanced. One already placed on a row
            // is read where it stands, so callers looping over rows can pass the cursor at each
            // position.
            if (cursor.isBeforeFirst()) {
                cursor.moveToNext();
            }
            game = new ScheduleRoster();
            // Each getColumnIndex call returns -1 for a missing column, and reading at -1 fails,
            // so the cursor must contain every column written by toContentValues.
            game.setGameId(cursor.getString(cursor.getColumnIndex("game_id")));
            game.setLeague(cursor.getString(cursor.getColumnIndex("league")));
            game.setScheduleTime(cursor.getLong(cursor.getColumnIndex("date_long")));
            game.setMonthMillis(cursor.getLong(cursor.getColumnIndex("date_month_long")));
            game.setDayMillis(cursor.getLong(cursor.getColumnIndex("date_day_long")));
            game.setGameNumber(cursor.getInt(cursor.getColumnIndex("game_number")));
            game.setGameType(cursor.getString(cursor.getColumnIndex("game_type")));
            game.setTeamAId(cursor.getString(cursor.getColumnIndex("team_1_id")));
            game.setTeamAFullName(cursor.getString(cursor.getColumnIndex("team_1_name")));
            game.setTeamADisplayName(cursor.getString(cursor.getColumnIndex("team_1_sname")));
            game.setTeamACode(cursor.getString(cursor.getColumnIndex("team_1_code")));
            game.setTeamALogo(cursor.getString(cursor.getColumnIndex("team_1_logo")));
            game.setTeamACoach(cursor.getString(cursor.getColumnIndex("team_1_coach")));
            game.setTeamAAssistantCoach(cursor.getString(cursor.getColumnIndex("team_1_assistant_coach")));
            game.setTeamAQ1Score(cursor.getInt(cursor.getColumnIndex("team_1_score_first_quarter")));
            game.setTeamAQ2Score(cursor.getInt(cursor.getColumnIndex("team_1_score_second_quarter")));
            game.setTeamAQ3Score(cursor.getInt(cursor.getColumnIndex("team_1_score_third_quarter")));
            game.setTeamAQ4Score(cursor.getInt(cursor.getColumnIndex("team_1_score_fourth_quarter")));
            game.setTeamAOvertimeScore(cursor.getInt(cursor.getColumnIndex("team_1_score_overtime")));
            game.setTeamAPoints(cursor.getInt(cursor.getColumnIndex("team_1_score_total")));
            game.setTeamAOffensiveRebounds(cursor.getInt(cursor.getColumnIndex("team_1_offensive_rebounds")));
            game.setTeamADefensiveRebounds(cursor.getInt(cursor.getColumnIndex("team_1_defensive_rebounds")));
            game.setTeamATotalRebounds(cursor.getInt(cursor.getColumnIndex("team_1_total_rebounds")));
            game.setTeamAAssists(cursor.getInt(cursor.getColumnIndex("team_1_assists")));
            game.setTeamASteals(cursor.getInt(cursor.getColumnIndex("team_1_steals")));
            game.setTeamABlocks(cursor.getInt(cursor.getColumnIndex("team_1_blocks")));
            game.setTeamAPersonalFouls(cursor.getInt(cursor.getColumnIndex("team_1_personal_fouls")));
            game.setTeamATechnicalFouls(cursor.getInt(cursor.getColumnIndex("team_1_technical_fouls")));
            game.setTeamATurnovers(cursor.getInt(cursor.getColumnIndex("team_1_turnovers")));
            game.setTeamATwoPointsMade(cursor.getInt(cursor.getColumnIndex("team_1_two_points_made")));
            game.setTeamATwoPointsAttempted(cursor.getInt(cursor.getColumnIndex("team_1_two_points_attempt")));
            game.setTeamATwoPointsPct(cursor.getFloat(cursor.getColumnIndex("team_1_two_points_percentage")));
            game.setTeamAFreeThrowsMade(cursor.getInt(cursor.getColumnIndex("team_1_free_throws_made")));
            game.setTeamAFreeThrowsAttempted(cursor.getInt(cursor.getColumnIndex("team_1_free_throws_attempt")));
            game.setTeamAFreeThrowsPct(cursor.getFloat(cursor.getColumnIndex("team_1_free_throws_percentage")));
            game.setTeamAThreePointsMade(cursor.getInt(cursor.getColumnIndex("team_1_three_points_made")));
            game.setTeamAThreePointsAttempted(cursor.getInt(cursor.getColumnIndex("team_1_three_points_attempt")));
            game.setTeamAThreePointsPct(cursor.getFloat(cursor.getColumnIndex("team_1_three_points_percentage")));
            game.setTeamAFieldGoalsMade(cursor.getInt(cursor.getColumnIndex("team_1_field_goals_made")));
            game.setTeamAFieldGoalsAttempted(cursor.getInt(cursor.getColumnIndex("team_1_field_goals_attempt")));
            game.setTeamAFieldGoalsPct(cursor.getFloat(cursor.getColumnIndex("team_1_field_goals_percentage")));
            game.setTeamBId(cursor.getString(cursor.getColumnIndex("team_2_id")));
            game.setTeamBFullName(cursor.getString(cursor.getColumnIndex("team_2_name")));
            game.setTeamBDisplayName(cursor.getString(cursor.getColumnIndex("team_2_sname")));
            game.setTeamBCode(cursor.getString(cursor.getColumnIndex("team_2_code")));
            // The team B logo is read as stored, which is already the absolute URL produced when
            // the game was saved.
            game.setTeamBLogo(cursor.getString(cursor.getColumnIndex("team_2_logo")));
            game.setTeamBCoach(cursor.getString(cursor.getColumnIndex("team_2_coach")));
            game.setTeamBAssistantCoach(cursor.getString(cursor.getColumnIndex("team_2_assistant_coach")));
            game.setTeamBQ1Score(cursor.getInt(cursor.getColumnIndex("team_2_score_first_quarter")));
            game.setTeamBQ2Score(cursor.getInt(cursor.getColumnIndex("team_2_score_second_quarter")));
            game.setTeamBQ3Score(cursor.getInt(cursor.getColumnIndex("team_2_score_third_quarter")));
            game.setTeamBQ4Score(cursor.getInt(cursor.getColumnIndex("team_2_score_fourth_quarter")));
            game.setTeamBOvertimeScore(cursor.getInt(cursor.getColumnIndex("team_2_score_overtime")));
            game.setTeamBPoints(cursor.getInt(cursor.getColumnIndex("team_2_score_total")));
            game.setTeamBOffensiveRebounds(cursor.getInt(cursor.getColumnIndex("team_2_offensive_rebounds")));
            game.setTeamBDefensiveRebounds(cursor.getInt(cursor.getColumnIndex("team_2_defensive_rebounds")));
            game.setTeamBTotalRebounds(cursor.getInt(cursor.getColumnIndex("team_2_total_rebounds")));
            game.setTeamBAssists(cursor.getInt(cursor.getColumnIndex("team_2_assists")));
            game.setTeamBSteals(cursor.getInt(cursor.getColumnIndex("team_2_steals")));
            game.setTeamBBlocks(cursor.getInt(cursor.getColumnIndex("team_2_blocks")));
            game.setTeamBPersonalFouls(cursor.getInt(cursor.getColumnIndex("team_2_personal_fouls")));
            game.setTeamBTechnicalFouls(cursor.getInt(cursor.getColumnIndex("team_2_technical_fouls")));
            game.setTeamBTurnovers(cursor.getInt(cursor.getColumnIndex("team_2_turnovers")));
            game.setTeamBTwoPointsMade(cursor.getInt(cursor.getColumnIndex("team_2_two_points_made")));
            game.setTeamBTwoPointsAttempted(cursor.getInt(cursor.getColumnIndex("team_2_two_points_attempt")));
            game.setTeamBTwoPointsPct(cursor.getFloat(cursor.getColumnIndex("team_2_two_points_percentage")));
            game.setTeamBFreeThrowsMade(cursor.getInt(cursor.getColumnIndex("team_2_free_throws_made")));
            game.setTeamBFreeThrowsAttempted(cursor.getInt(cursor.getColumnIndex("team_2_free_throws_attempt")));
            game.setTeamBFreeThrowsPct(cursor.getFloat(cursor.getColumnIndex("team_2_free_throws_percentage")));
            game.setTeamBThreePointsMade(cursor.getInt(cursor.getColumnIndex("team_2_three_points_made")));
            game.setTeamBThreePointsAttempted(cursor.getInt(cursor.getColumnIndex("team_2_three_points_attempt")));
            game.setTeamBThreePointsPct(cursor.getFloat(cursor.getColumnIndex("team_2_three_points_percentage")));
            game.setTeamBFieldGoalsMade(cursor.getInt(cursor.getColumnIndex("team_2_field_goals_made")));
            game.setTeamBFieldGoalsAttempted(cursor.getInt(cursor.getColumnIndex("team_2_field_goals_attempt")));
            game.setTeamBFieldGoalsPct(cursor.getFloat(cursor.getColumnIndex("team_2_field_goals_percentage")));
            game.setSeason(cursor.getString(cursor.getColumnIndex("season")));
            game.setVenue(cursor.getString(cursor.getColumnIndex("venue")));
            game.setQuarter(cursor.getString(cursor.getColumnIndex("quarter")));
            game.setMinute(cursor.getString(cursor.getColumnIndex("timer_minute")));
            game.setSecond(cursor.getString(cursor.getColumnIndex("timer_second")));
            game.setGameStatus(cursor.getString(cursor.getColumnIndex("status")));
            // The numeric status code comes from the "result" column, which is the pairing used
            // when writing.
            game.setGameStatusCode(cursor.getInt(cursor.getColumnIndex("result")));
            // Any nonzero value maps to true; NULL reads as 0 and therefore maps to false.
            game.setStreamable(cursor.getInt(cursor.getColumnIndex("is_streamable")) == 0 ? false : true);
            game.setPlayable(cursor.getInt(cursor.getColumnIndex("is_playable")) == 0 ? false : true);
            game.setCampaign(cursor.getString(cursor.getColumnIndex("campaign")));
            // load players
            game.setHomePlayers(playerDao.getPlayersByGameAndTeam(game.getGameId(), game.getTeamAId()));
            // Away players are those filed under team B's id and home players those under team
            // A's. Every game built here costs two extra player queries.
            game.setAwayPlayers(playerDao.getPlayersByGameAndTeam(game.getGameId(), game.getTeamBId()));
        }
        // Null only when the cursor was null or had no rows; otherwise a fully filled game with
        // its player lists attached.
        return game;
    }

}
