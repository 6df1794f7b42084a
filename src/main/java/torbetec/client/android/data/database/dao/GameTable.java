/*
 * Converts game schedule snapshots to and from rows behind GameProvider.GAME_URI, and builds the
 * queries that games are loaded with. insertSchedules first fills in missing team ids from
 * TeamDao, then hands the snapshots it keeps to the inherited insertAll. toContentValues and
 * fromCursor are overrides that route to gameToValues and gameFromCursor. Reads either return
 * ScheduleSnapshot lists from queryGroupedLimited or are CursorLoaders whose time filters compare
 * date_long with the clock at the moment the query is built. gameToValues and gameFromCursor must
 * use the same column names, because each row is written by one and read by the other.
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

import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.UrlUtils;
import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.database.provider.GameProvider;
import torbetec.client.android.data.model.ScheduleSnapshot;

public class GameTable extends BaseDao
{
    /**
     * Used only by insertSchedules, to find both teams by league and short name when a schedule
     * arrives with neither team id; one instance is made per table object in the constructor.
     */
    private TeamDao teamLookup;

    public GameTable(Context context)
    {
        // The context field that every CursorLoader below receives is inherited and is not
        // assigned anywhere in this class.
        super(context);

        teamLookup = new TeamDao(context);
    }

    @Override
    protected ContentValues toContentValues(Object object)
    {
        // The cast means any object other than a ScheduleSnapshot throws ClassCastException before
        // any column is filled.
        return gameToValues((ScheduleSnapshot) object);
    }

    /**
     * Builds one row from one snapshot with a put per column. Team A fills the team_1_ columns and
     * team B the team_2_ columns, in matching order for both sides. Any name changed here must be
     * changed in gameFromCursor too, or that value is lost when the row is read back.
     */
    protected ContentValues gameToValues(ScheduleSnapshot snapshot)
    {
        ContentValues values = new ContentValues();
        values.put("game_id", snapshot.getGameId());
        values.put("league", snapshot.getLeague());
        values.put("date_long", snapshot.getScheduleTime());
        values.put("date_month_long", snapshot.getMonthMillis());
        values.put("date_day_long", snapshot.getDayMillis());
        values.put("game_number", snapshot.getGameNumber());
        values.put("game_type", snapshot.getGameType());
        values.put("team_1_id", snapshot.getTeamAId());
        values.put("team_1_name", snapshot.getTeamAFullName());
        values.put("team_1_sname", snapshot.getTeamADisplayName());
        values.put("team_1_code", snapshot.getTeamACode());
        // Logos are stored after UrlUtils.toAbsoluteUrl has converted them, and gameFromCursor
        // reads them back as stored, without converting them again.
        values.put("team_1_logo", UrlUtils.toAbsoluteUrl(snapshot.getTeamALogo()));
        values.put("team_1_coach", snapshot.getTeamACoach());
        values.put("team_1_assistant_coach", snapshot.getTeamAAssistantCoach());
        values.put("team_1_score_first_quarter", snapshot.getTeamAQ1Score());
        values.put("team_1_score_second_quarter", snapshot.getTeamAQ2Score());
        values.put("team_1_score_third_quarter", snapshot.getTeamAQ3Score());
        values.put("team_1_score_fourth_quarter", snapshot.getTeamAQ4Score());
        values.put("team_1_score_overtime", snapshot.getTeamAOvertimeScore());
        values.put("team_1_score_total", snapshot.getTeamAPoints());
        values.put("team_1_offensive_rebounds", snapshot.getTeamAOffensiveRebounds());
        values.put("team_1_defensive_rebounds", snapshot.getTeamADefensiveRebounds());
        values.put("team_1_total_rebounds", snapshot.getTeamATotalRebounds());
        values.put("team_1_assists", snapshot.getTeamAAssists());
        values.put("team_1_steals", snapshot.getTeamASteals());
        values.put("team_1_blocks", snapshot.getTeamABlocks());
        values.put("team_1_personal_fouls", snapshot.getTeamAPersonalFouls());
        values.put("team_1_technical_fouls", snapshot.getTeamATechnicalFouls());
        values.put("team_1_turnovers", snapshot.getTeamATurnovers());
        values.put("team_1_three_points_made", snapshot.getTeamAThreePointsMade());
        values.put("team_1_three_points_attempt", snapshot.getTeamAThreePointsAttempted());
        values.put("team_1_three_points_percentage", snapshot.getTeamAThreePointsPct());
        values.put("team_1_two_points_made", snapshot.getTeamATwoPointsMade());
        values.put("team_1_two_points_attempt", snapshot.getTeamATwoPointsAttempted());
        values.put("team_1_two_points_percentage", snapshot.getTeamATwoPointsPct());
        values.put("team_1_free_throws_made", snapshot.getTeamAFreeThrowsMade());
        values.put("team_1_free_throws_attempt", snapshot.getTeamAFreeThrowsAttempted());
        values.put("team_1_free_throws_percentage", snapshot.getTeamAFreeThrowsPct());
        values.put("team_1_field_goals_made", snapshot.getTeamAFieldGoalsMade());
        values.put("team_1_field_goals_attempt", snapshot.getTeamAFieldGoalsAttempted());
        values.put("team_1_field_goals_percentage", snapshot.getTeamAFieldGoalsPct());
        values.put("team_2_id", snapshot.getTeamBId());
        // team_2_name takes the full name, and team_2_sname takes getTeamBDisplayName, in the same
        // role as team_1_sname from getTeamADisplayName. insertSchedules looks team B up by that
        // same short name.
        values.put("team_2_name", snapshot.getTeamBFullName());
        values.put("team_2_sname", snapshot.getTeamBDisplayName());
        values.put("team_2_code", snapshot.getTeamBCode());
        values.put("team_2_logo", UrlUtils.toAbsoluteUrl(snapshot.getTeamBLogo()));
        values.put("team_2_coach", snapshot.getTeamBCoach());
        values.put("team_2_assistant_coach", snapshot.getTeamBAssistantCoach());
        values.put("team_2_score_first_quarter", snapshot.getTeamBQ1Score());
        values.put("team_2_score_second_quarter", snapshot.getTeamBQ2Score());
        values.put("team_2_score_third_quarter", snapshot.getTeamBQ3Score());
        values.put("team_2_score_fourth_quarter", snapshot.getTeamBQ4Score());
        values.put("team_2_score_overtime", snapshot.getTeamBOvertimeScore());
        values.put("team_2_score_total", snapshot.getTeamBPoints());
        values.put("team_2_offensive_rebounds", snapshot.getTeamBOffensiveRebounds());
        values.put("team_2_defensive_rebounds", snapshot.getTeamBDefensiveRebounds());
        values.put("team_2_total_rebounds", snapshot.getTeamBTotalRebounds());
        values.put("team_2_assists", snapshot.getTeamBAssists());
        values.put("team_2_steals", snapshot.getTeamBSteals());
        values.put("team_2_blocks", snapshot.getTeamBBlocks());
        values.put("team_2_personal_fouls", snapshot.getTeamBPersonalFouls());
        values.put("team_2_technical_fouls", snapshot.getTeamBTechnicalFouls());
        values.put("team_2_turnovers", snapshot.getTeamBTurnovers());
        values.put("team_2_three_points_made", snapshot.getTeamBThreePointsMade());
        values.put("team_2_three_points_attempt", snapshot.getTeamBThreePointsAttempted());
        values.put("team_2_three_points_percentage", snapshot.getTeamBThreePointsPct());
        values.put("team_2_two_points_made", snapshot.getTeamBTwoPointsMade());
        values.put("team_2_two_points_attempt", snapshot.getTeamBTwoPointsAttempted());
        values.put("team_2_two_points_percentage", snapshot.getTeamBTwoPointsPct());
        values.put("team_2_free_throws_made", snapshot.getTeamBFreeThrowsMade());
        values.put("team_2_free_throws_attempt", snapshot.getTeamBFreeThrowsAttempted());
        values.put("team_2_free_throws_percentage", snapshot.getTeamBFreeThrowsPct());
        values.put("team_2_field_goals_made", snapshot.getTeamBFieldGoalsMade());
        values.put("team_2_field_goals_attempt", snapshot.getTeamBFieldGoalsAttempted());
        values.put("team_2_field_goals_percentage", snapshot.getTeamBFieldGoalsPct());
        values.put("season", snapshot.getSeason());
        values.put("venue", snapshot.getVenue());
        values.put("quarter", snapshot.getQuarter());
        // These are written from getMinute and getSecond but read back through setMinute and
        // setSecond.
        values.put("timer_minute", snapshot.getMinute());
        values.put("timer_second", snapshot.getSecond());
        values.put("status", snapshot.getGameStatus());
        values.put("result", snapshot.getGameStatusCode());
        // The two flags are put as booleans; gameFromCursor rebuilds them by testing the stored
        // int against zero.
        values.put("is_streamable", snapshot.isStreamable());
        values.put("is_playable", snapshot.isPlayable());
        values.put("campaign", snapshot.getCampaign());

        return values;
    }

    @Override
    protected Uri getContentUri()
    {
        return GameProvider.GAME_URI;
    }

    /**
     * Every game in the league where the team plays on either side, newest first; teamId is bound
     * twice, once for each side's placeholder, so the argument order must follow the three ?
     * marks.
     */
    public CursorLoader createTeamGamesLoader(String league, String teamId)
    {
        String selection = "league = ? AND (team_1_id = ? OR team_2_id = ?)";
        String[] selectionArgs = new String[] {league, teamId, teamId};
        String sortOrder = "date_long DESC";

        // A null projection returns all columns, which gameFromCursor needs because it looks up
        // each column by name.
        return new CursorLoader(context, GameProvider.GAME_URI, null, selection, selectionArgs, sortOrder);
    }

    @Override
    public Object fromCursor(Cursor cursor)
    {
        return gameFromCursor(cursor);
    }

    /**
     * Asks for at most one row, with "1" in the final argument and no ordering; the result is null
     * when nothing matches, and also whenever the list does not hold exactly one element.
     */
    public ScheduleSnapshot getGame(String gameId)
    {
        List<ScheduleSnapshot> games = queryGroupedLimited(
                "game_id = ?",
                new String[] { gameId },
                null,
                null,
                null,
                "1"
        );

        return games.size() == 1? games.get(0) : null;
    }

    /**
     * Turns each schedule into a snapshot and returns the count that insertAll reports. For
     * example, take three schedules: the first has both ids; the second has neither, but both
     * teams resolve; the third has neither, and team B is not found. Two games are inserted. A
     * snapshot with exactly one id skips the lookup and is dropped by the check below.
     */
    public int insertSchedules(List<CurrentSchedule> schedules)
    {
        List<ScheduleSnapshot> games = new ArrayList<>();

        for (int i = 0; i < schedules.size(); i++)
        {
            ScheduleSnapshot snapshot = new ScheduleSnapshot(schedules.get(i));
            // The lookup runs only when both ids are empty; a snapshot that already carries one or
            // both ids is left as it came.
            if (TextUtils.isEmpty(snapshot.getTeamAId()) && TextUtils.isEmpty(snapshot.getTeamBId()))
            {
                Team teamA = teamLookup.getByLeagueAndShortName(snapshot.getLeague(), snapshot.getTeamADisplayName());
                Team teamB = teamLookup.getByLeagueAndShortName(snapshot.getLeague(), snapshot.getTeamBDisplayName());

                // Updating only when both lookups succeed keeps a game from getting one team
                // filled and the other left blank.
                if (teamA != null && teamB != null)
                {
                    snapshot.updateTeamA(teamA);
                    snapshot.updateTeamB(teamB);
                }
            }

            // Only snapshots with two non-empty team ids are stored, so no game row is written
            // without both teams identified.
            if (!TextUtils.isEmpty(snapshot.getTeamAId()) && !TextUtils.isEmpty(snapshot.getTeamBId()))
            {
                games.add(snapshot);
            }
        }

        // The list can be empty when no schedule passes the filter; it is still handed to
        // insertAll and its count is returned.
        int count = insertAll(games);
        return count;
    }

    /**
     * Finished games of one team: status "stopped", scheduled at or before now, on either side,
     * newest first.
     */
    public CursorLoader createFinishedGamesLoader(String league, String teamId)
    {
        String selection = "league = ? AND status = ? AND date_long <= ? AND (team_1_id = ? OR team_2_id = ?)";
        // The current time is turned into an argument once, here, so a loader that reloads later
        // still compares against the moment it was created, not the moment it reloads.
        String[] selectionArgs = new String[] {league, "stopped", String.valueOf(System.currentTimeMillis()), teamId, teamId};
        String sortOrder = "date_long DESC";

        return new CursorLoader(context, GameProvider.GAME_URI, null, selection, selectionArgs, sortOrder);
    }

    /**
     * Reads the cursor's current row into a new snapshot, or returns null when the cursor is null
     * or has no rows. Each column is found by name, so the query behind the cursor must include
     * every column named here.
     */
    public ScheduleSnapshot gameFromCursor(Cursor cursor)
    {
        ScheduleSnapshot game = null;

        if (cursor != null && cursor.getCount() > 0)
        {
            // A freshly returned cursor sits before its first row and is moved onto it; a cursor
            // already positioned by a caller stepping through rows is read where it is.
            if (cursor.isBeforeFirst())
            {
                cursor.moveToNext();
            }

            game = new ScheduleSnapshot();
            // Text columns are read with getString, counts and scores with getInt, and the
            // percentage columns with getFloat.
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
            // The result column holds the status code as an int, while status holds the status
            // text that the loaders compare with "started" and "stopped".
            game.setGameStatusCode(cursor.getInt(cursor.getColumnIndex("result")));
            // A stored 1 gives true and a stored 0 gives false; any nonzero value counts as true.
            game.setStreamable(cursor.getInt(cursor.getColumnIndex("is_streamable")) != 0);
            game.setPlayable(cursor.getInt(cursor.getColumnIndex("is_playable")) != 0);
            game.setCampaign(cursor.getString(cursor.getColumnIndex("campaign")));
        }

        return game;
    }

    /**
     * The earliest game in the league scheduled strictly after now; a game starting at exactly the
     * current millisecond is excluded by the strict >, and null comes back when no game lies
     * ahead.
     */
    public ScheduleSnapshot getNextGame(String league)
    {
        String where = "league = ? AND date_long > ?";
        String[] selectionArgs = new String[] { league, String.valueOf(System.currentTimeMillis()) };

        List<ScheduleSnapshot> games = queryGroupedLimited(
                where,
                selectionArgs,
                null,
                null,
                "date_long ASC",
                "1"
        );

        return games.size() == 1 ? games.get(0) : null;
    }

    public ScheduleSnapshot getTodayGame(String league)
    {
        // The filter uses DateUtils2.normalizeDay of the current time, compared against the stored
        // date_day_long, not date_long.
        long today = DateUtils2.normalizeDay(System.currentTimeMillis());

        // There is no upper bound, so when no game has that day value the earliest game on a later
        // day is returned; null comes back only when none qualify.
        String where = "league = ? AND date_day_long >= ?";
        String[] selectionArgs = new String[] { league, String.valueOf(today) };

        List<ScheduleSnapshot> games = queryGroupedLimited(
                where,
                selectionArgs,
                null,
                null,
                "date_long ASC",
                "1"
        );

        return games.size() == 1 ? games.get(0) : null;
    }

    /**
     * One game row by id; no sort order is given, so rows come in provider order.
     */
    public CursorLoader createGameLoader(String gameId)
    {
        String selection = "game_id = ?";
        String[] selectionArgs = new String[] {gameId};
        String sortOrder = null;

        return new CursorLoader(context, GameProvider.GAME_URI, null,
                selection, selectionArgs, sortOrder);
    }

    /**
     * All games of a league, oldest first by date_long.
     */
    public CursorLoader createLeagueGamesLoader(String league)
    {
        String selection = "league = ?";
        String[] selectionArgs = new String[] {league};
        String sortOrder = "date_long ASC";

        return new CursorLoader(context, GameProvider.GAME_URI, null,
                selection, selectionArgs, sortOrder);
    }

    /**
     * The latest finished game, with the same filter as createFinishedGamesLoader but for the
     * whole league. LIMIT 1 is carried inside the sort order text, so at most one row comes back
     * only where the provider puts this text at the end of its SQL.
     */
    public CursorLoader createLatestFinishedLoader(String league)
    {
        String selection = "league = ? AND status = ? AND date_long <= ?";
        String[] selectionArgs = new String[] {league, "stopped", String.valueOf(System.currentTimeMillis())};
        String sortOrder = "date_long DESC LIMIT 1";

        return new CursorLoader(context, GameProvider.GAME_URI, null, selection, selectionArgs, sortOrder);
    }

    /**
     * The loader counterpart of getNextGame: strictly after now, earliest first, and LIMIT 1
     * carried in the sort order text in the same way.
     */
    public CursorLoader createNextGameLoader(String league)
    {
        String selection = "league = ? AND date_long > ?";
        String[] selectionArgs = new String[] {league, String.valueOf(System.currentTimeMillis())};
        String sortOrder = "date_long ASC LIMIT 1";

        return new CursorLoader(context, GameProvider.GAME_URI, null, selection, selectionArgs, sortOrder);
    }

    /**
     * Games marked "started" with is_playable above zero whose scheduled time lies in a window
     * from three hours before now to half an hour after. With now = 100,000,000 ms, the bounds are
     * 100,000,000 - 10,800,000 = 89,200,000 (excluded) and 100,000,000 + 1,800,000 = 101,800,000
     * (included). A game set to begin up to 30 minutes ahead can already appear.
     */
    public CursorLoader createLiveGamesLoader(String league)
    {
        long now = System.currentTimeMillis();

        String selection = "league = ? AND date_long > ? AND date_long <= ? AND status = ? AND is_playable > ?";
        String[] selectionArgs = new String[]{
                league,
                String.valueOf(now - 3 * 60 * 60 * 1000), // 3 hours
                String.valueOf(now + 30 * 60 * 1000), // half hour
                "started",
                "0"
        };
        String sortOrder = "date_long ASC";

        return new CursorLoader(context, GameProvider.GAME_URI, null, selection, selectionArgs, sortOrder);
    }

    /**
     * Passes the league filter to delete and returns its int result.
     */
    public int deleteByLeague(String league)
    {
        String selection = "league = ?";
        String[] selectionArgs = new String[] {league};

        return delete(selection, selectionArgs);
    }
}
