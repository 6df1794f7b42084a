package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.common.util.UrlUtils2;
import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.api.main.model.schedule.Schedule;
import torbetec.client.android.data.database.provider.GameProvider;
import torbetec.client.android.data.model.SchedulePlayerEntry;
import torbetec.client.android.data.model.ScheduleRoster;

/**
 * Stores schedule games through GameProvider.GAME_URI and keeps each game's player entries in step
 * through PlayerStatsDao. The column names written in toContentValues must match the ones read in
 * cursorToGame, or a round trip loses or breaks that field.
 */
public class GameDao extends BaseDao {

    private PlayerStatsDao playerDao;
    private TeamDao teamDao;

    public GameDao(Context context) {
        super(context);
        playerDao = new PlayerStatsDao(context);
        teamDao = new TeamDao(context);
    }

    @Override
    protected ContentValues toContentValues(Object object) {
        return toContentValues((ScheduleRoster)object);
    }

    /**
     * Team logos are turned into absolute URLs here before storing, and cursorToGame reads them
     * back unchanged, so loaded games always carry the absolute form.
     */
    protected ContentValues toContentValues(ScheduleRoster game) {
        ContentValues values = new ContentValues();
        values.put("game_id", game.getGameId());
        values.put("league", game.getLeague());
        values.put("date_long", game.getDate());
        values.put("date_month_long", game.getDateMonth());
        values.put("date_day_long", game.getDateDay());
        values.put("game_number", game.getGameNumber());
        values.put("game_type", game.getGameType());
        values.put("team_1_id", game.getHomeTeamId());
        values.put("team_1_name", game.getHomeTeamName());
        values.put("team_1_sname", game.getHomeTeamShortName());
        values.put("team_1_code", game.getHomeTeamCode());
        values.put("team_1_logo", UrlUtils2.toAbsoluteUrl(game.getHomeTeamLogo()));
        values.put("team_1_coach", game.getHomeCoach());
        values.put("team_1_assistant_coach", game.getHomeAssistantCoach());
        values.put("team_1_score_first_quarter", game.getHomeScoreFirstQuarter());
        values.put("team_1_score_second_quarter", game.getHomeScoreSecondQuarter());
        values.put("team_1_score_third_quarter", game.getHomeScoreThirdQuarter());
        values.put("team_1_score_fourth_quarter", game.getHomeScoreFourthQuarter());
        values.put("team_1_score_overtime", game.getHomeScoreOvertime());
        values.put("team_1_score_total", game.getHomeScoreTotal());
        values.put("team_1_offensive_rebounds", game.getHomeOffensiveRebounds());
        values.put("team_1_defensive_rebounds", game.getHomeDefensiveRebounds());
        values.put("team_1_total_rebounds", game.getHomeTotalRebounds());
        values.put("team_1_assists", game.getHomeAssists());
        values.put("team_1_steals", game.getHomeSteals());
        values.put("team_1_blocks", game.getHomeBlocks());
        values.put("team_1_personal_fouls", game.getHomePersonalFouls());
        values.put("team_1_technical_fouls", game.getHomeTechnicalFouls());
        values.put("team_1_turnovers", game.getHomeTurnovers());
        values.put("team_1_two_points_made", game.getHomeTwoPointsMade());
        values.put("team_1_two_points_attempt", game.getHomeTwoPointsAttempt());
        values.put("team_1_two_points_percentage", game.getHomeTwoPointsPercentage());
        values.put("team_1_free_throws_made", game.getHomeFreeThrowsMade());
        values.put("team_1_free_throws_attempt", game.getHomeFreeThrowsAttempt());
        values.put("team_1_free_throws_percentage", game.getHomeFreeThrowsPercentage());
        values.put("team_1_three_points_made", game.getHomeThreePointsMade());
        values.put("team_1_three_points_attempt", game.getHomeThreePointsAttempt());
        values.put("team_1_three_points_percentage", game.getHomeThreePointsPercentage());
        values.put("team_1_field_goals_made", game.getHomeFieldGoalsMade());
        values.put("team_1_field_goals_attempt", game.getHomeFieldGoalsAttempt());
        values.put("team_1_field_goals_percentage", game.getHomeFieldGoalsPercentage());
        values.put("team_2_id", game.getAwayTeamId());
        values.put("team_2_name", game.getAwayTeamName());
        values.put("team_2_sname", game.getAwayTeamShortName());
        values.put("team_2_code", game.getAwayTeamCode());
        values.put("team_2_logo", UrlUtils2.toAbsoluteUrl(game.getAwayTeamLogo()));
        values.put("team_2_coach", game.getAwayCoach());
        values.put("team_2_assistant_coach", game.getAwayAssistantCoach());
        values.put("team_2_score_first_quarter", game.getAwayScoreFirstQuarter());
        values.put("team_2_score_second_quarter", game.getAwayScoreSecondQuarter());
        values.put("team_2_score_third_quarter", game.getAwayScoreThirdQuarter());
        values.put("team_2_score_fourth_quarter", game.getAwayScoreFourthQuarter());
        values.put("team_2_score_overtime", game.getAwayScoreOvertime());
        values.put("team_2_score_total", game.getAwayScoreTotal());
        values.put("team_2_offensive_rebounds", game.getAwayOffensiveRebounds());
        values.put("team_2_defensive_rebounds", game.getAwayDefensiveRebounds());
        values.put("team_2_total_rebounds", game.getAwayTotalRebounds());
        values.put("team_2_assists", game.getAwayAssists());
        values.put("team_2_steals", game.getAwaySteals());
        values.put("team_2_blocks", game.getAwayBlocks());
        values.put("team_2_personal_fouls", game.getAwayPersonalFouls());
        values.put("team_2_technical_fouls", game.getAwayTechnicalFouls());
        values.put("team_2_turnovers", game.getAwayTurnovers());
        values.put("team_2_two_points_made", game.getAwayTwoPointsMade());
        values.put("team_2_two_points_attempt", game.getAwayTwoPointsAttempt());
        values.put("team_2_two_points_percentage", game.getAwayTwoPointsPercentage());
        values.put("team_2_free_throws_made", game.getAwayFreeThrowsMade());
        values.put("team_2_free_throws_attempt", game.getAwayFreeThrowsAttempt());
        values.put("team_2_free_throws_percentage", game.getAwayFreeThrowsPercentage());
        values.put("team_2_three_points_made", game.getAwayThreePointsMade());
        values.put("team_2_three_points_attempt", game.getAwayThreePointsAttempt());
        values.put("team_2_three_points_percentage", game.getAwayThreePointsPercentage());
        values.put("team_2_field_goals_made", game.getAwayFieldGoalsMade());
        values.put("team_2_field_goals_attempt", game.getAwayFieldGoalsAttempt());
        values.put("team_2_field_goals_percentage", game.getAwayFieldGoalsPercentage());
        values.put("season", game.getSeason());
        values.put("venue", game.getVenue());
        values.put("quarter", game.getQuarter());
        values.put("timer_minute", game.getTimerMinute());
        values.put("timer_second", game.getTimerSecond());
        values.put("status", game.getStatus());
        values.put("result", game.getResult());
        // The Boolean flags land in SQLite as integers 0 or 1, which is why cursorToGame reads
        // them with getInt and tests against 0.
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

    public ScheduleRoster getGameById(String gamecode) {
        // Asks for at most one row and returns null unless exactly one comes back, so an unknown
        // game_id gives null rather than an exception.
        List<ScheduleRoster> games = queryGroupedLimited("game_id = ?", new String[]{gamecode}, null, null, null, "1");
        return games.size() == 1 ? games.get(0) : null;
    }

    /**
     * Converts each Schedule, fills in missing team ids where possible, and stores only games with
     * both team ids set. The return value counts game rows only. The result of the player insert
     * is not reported to the caller.
     */
    public int saveSchedules(List<Schedule> schedules) {
        List<ScheduleRoster> games = new ArrayList<ScheduleRoster>();
        List<SchedulePlayerEntry> players = new ArrayList<SchedulePlayerEntry>();
        for (int i=0;i<schedules.size();i++) {
            ScheduleRoster g = new ScheduleRoster(schedules.get(i));
            // The lookup runs only when both ids are empty. A game with just one id missing skips
            // it and is then dropped by the next check.
            if (TextUtils.isEmpty(g.getHomeTeamId()) && TextUtils.isEmpty(g.getAwayTeamId())) {
                Team team1 = teamDao.getByLeagueAndShortName(g.getLeague(), g.getHomeTeamShortName());
                Team team2 = teamDao.getByLeagueAndShortName(g.getLeague(), g.getAwayTeamShortName());
                // Both teams are set only when both lookups succeed, so a game never ends up with
                // one side filled from the lookup and the other still empty.
                if (team1 != null && team2 != null) {
                    g.setHomeTeam(team1);
                    g.setAwayTeam(team2);
                }
            }
            // Games still lacking either team id are skipped together with their players, so no
            // player entry is saved for a game that is not saved.
            if (!TextUtils.isEmpty(g.getHomeTeamId()) && !TextUtils.isEmpty(g.getAwayTeamId())) {
                games.add(g);
                players.addAll(g.getHomePlayers().values());
                players.addAll(g.getAwayPlayers().values());
            }
        }
        // Games are inserted before their players. Any reader that joins players to games sees the
        // game rows first.
        int rowsAffected = insertAll(games);
        playerDao.insertAll(players);
        return rowsAffected;
    }

    /**
     * Inserts one game and then all of its home and away player entries. The players are inserted
     * whatever uri insert2 returns, including a failed insert.
     */
    public Uri insertGame(ScheduleRoster game) {
        List<SchedulePlayerEntry> players = new ArrayList<SchedulePlayerEntry>();
        players.addAll(game.getHomePlayers().values());
        players.addAll(game.getAwayPlayers().values());
        Uri uri = insert2(game);
        playerDao.insertAll(players);
        return uri;
    }

    public CursorLoader createLoader(String game_id) {
        String[] args = new String[] {game_id};
        // No projection is given, so every column comes back, as cursorToGame requires. The LIMIT
        // rides inside the sort order string, so it only takes effect where that string is placed
        // into the SQL text as is.
        return new CursorLoader(context, getContentUri(), null, "game_id = ?", args, "game_id LIMIT 1");
    }

    /**
     * Returns null for a null or empty cursor. A cursor that is still before its first row is
     * moved onto it. Otherwise the current row is read, so a caller stepping through several rows
     * keeps its position.
     */
    public ScheduleRoster cursorToGame(Cursor cursor) {
        ScheduleRoster game = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.isBeforeFirst()) {
                cursor.moveToNext();
            }
            game = new ScheduleRoster();
            // getColumnIndex gives -1 for a column that is not in the cursor, and reading index -1
            // throws. Every column named below must therefore be in the projection.
            game.setGameId(cursor.getString(cursor.getColumnIndex("game_id")));
            game.setLeague(cursor.getString(cursor.getColumnIndex("league")));
            game.setDate(cursor.getLong(cursor.getColumnIndex("date_long")));
            game.setDateMonth(cursor.getLong(cursor.getColumnIndex("date_month_long")));
            game.setDateDay(cursor.getLong(cursor.getColumnIndex("date_day_long")));
            game.setGameNumber(cursor.getInt(cursor.getColumnIndex("game_number")));
            game.setGameType(cursor.getString(cursor.getColumnIndex("game_type")));
            game.setHomeTeamId(cursor.getString(cursor.getColumnIndex("team_1_id")));
            game.setHomeTeamName(cursor.getString(cursor.getColumnIndex("team_1_name")));
            game.setHomeTeamShortName(cursor.getString(cursor.getColumnIndex("team_1_sname")));
            game.setHomeTeamCode(cursor.getString(cursor.getColumnIndex("team_1_code")));
            game.setHomeTeamLogo(cursor.getString(cursor.getColumnIndex("team_1_logo")));
            game.setHomeCoach(cursor.getString(cursor.getColumnIndex("team_1_coach")));
            game.setHomeAssistantCoach(cursor.getString(cursor.getColumnIndex("team_1_assistant_coach")));
            game.setHomeScoreFirstQuarter(cursor.getInt(cursor.getColumnIndex("team_1_score_first_quarter")));
            game.setHomeScoreSecondQuarter(cursor.getInt(cursor.getColumnIndex("team_1_score_second_quarter")));
            game.setHomeScoreThirdQuarter(cursor.getInt(cursor.getColumnIndex("team_1_score_third_quarter")));
            game.setHomeScoreFourthQuarter(cursor.getInt(cursor.getColumnIndex("team_1_score_fourth_quarter")));
            game.setHomeScoreOvertime(cursor.getInt(cursor.getColumnIndex("team_1_score_overtime")));
            game.setHomeScoreTotal(cursor.getInt(cursor.getColumnIndex("team_1_score_total")));
            game.setHomeOffensiveRebounds(cursor.getInt(cursor.getColumnIndex("team_1_offensive_rebounds")));
            game.setHomeDefensiveRebounds(cursor.getInt(cursor.getColumnIndex("team_1_defensive_rebounds")));
            game.setHomeTotalRebounds(cursor.getInt(cursor.getColumnIndex("team_1_total_rebounds")));
            game.setHomeAssists(cursor.getInt(cursor.getColumnIndex("team_1_assists")));
            game.setHomeSteals(cursor.getInt(cursor.getColumnIndex("team_1_steals")));
            game.setHomeBlocks(cursor.getInt(cursor.getColumnIndex("team_1_blocks")));
            game.setHomePersonalFouls(cursor.getInt(cursor.getColumnIndex("team_1_personal_fouls")));
            game.setHomeTechnicalFouls(cursor.getInt(cursor.getColumnIndex("team_1_technical_fouls")));
            game.setHomeTurnovers(cursor.getInt(cursor.getColumnIndex("team_1_turnovers")));
            game.setHomeTwoPointsMade(cursor.getInt(cursor.getColumnIndex("team_1_two_points_made")));
            game.setHomeTwoPointsAttempt(cursor.getInt(cursor.getColumnIndex("team_1_two_points_attempt")));
            // Percentages are read as floats. All other numeric stats except the dates are read as
            // ints, and the dates are read as longs.
            game.setHomeTwoPointsPercentage(cursor.getFloat(cursor.getColumnIndex("team_1_two_points_percentage")));
            game.setHomeFreeThrowsMade(cursor.getInt(cursor.getColumnIndex("team_1_free_throws_made")));
            game.setHomeFreeThrowsAttempt(cursor.getInt(cursor.getColumnIndex("team_1_free_throws_attempt")));
            game.setHomeFreeThrowsPercentage(cursor.getFloat(cursor.getColumnIndex("team_1_free_throws_percentage")));
            game.setHomeThreePointsMade(cursor.getInt(cursor.getColumnIndex("team_1_three_points_made")));
            game.setHomeThreePointsAttempt(cursor.getInt(cursor.getColumnIndex("team_1_three_points_attempt")));
            game.setHomeThreePointsPercentage(cursor.getFloat(cursor.getColumnIndex("team_1_three_points_percentage")));
            game.setHomeFieldGoalsMade(cursor.getInt(cursor.getColumnIndex("team_1_field_goals_made")));
            game.setHomeFieldGoalsAttempt(cursor.getInt(cursor.getColumnIndex("team_1_field_goals_attempt")));
            game.setHomeFieldGoalsPercentage(cursor.getFloat(cursor.getColumnIndex("team_1_field_goals_percentage")));
            game.setAwayTeamId(cursor.getString(cursor.getColumnIndex("team_2_id")));
            game.setAwayTeamName(cursor.getString(cursor.getColumnIndex("team_2_name")));
            game.setAwayTeamShortName(cursor.getString(cursor.getColumnIndex("team_2_sname")));
            game.setAwayTeamCode(cursor.getString(cursor.getColumnIndex("team_2_code")));
            game.setAwayTeamLogo(cursor.getString(cursor.getColumnIndex("team_2_logo")));
            game.setAwayCoach(cursor.getString(cursor.getColumnIndex("team_2_coach")));
            game.setAwayAssistantCoach(cursor.getString(cursor.getColumnIndex("team_2_assistant_coach")));
            game.setAwayScoreFirstQuarter(cursor.getInt(cursor.getColumnIndex("team_2_score_first_quarter")));
            game.setAwayScoreSecondQuarter(cursor.getInt(cursor.getColumnIndex("team_2_score_second_quarter")));
            game.setAwayScoreThirdQuarter(cursor.getInt(cursor.getColumnIndex("team_2_score_third_quarter")));
            game.setAwayScoreFourthQuarter(cursor.getInt(cursor.getColumnIndex("team_2_score_fourth_quarter")));
            game.setAwayScoreOvertime(cursor.getInt(cursor.getColumnIndex("team_2_score_overtime")));
            game.setAwayScoreTotal(cursor.getInt(cursor.getColumnIndex("team_2_score_total")));
            game.setAwayOffensiveRebounds(cursor.getInt(cursor.getColumnIndex("team_2_offensive_rebounds")));
            game.setAwayDefensiveRebounds(cursor.getInt(cursor.getColumnIndex("team_2_defensive_rebounds")));
            game.setAwayTotalRebounds(cursor.getInt(cursor.getColumnIndex("team_2_total_rebounds")));
            game.setAwayAssists(cursor.getInt(cursor.getColumnIndex("team_2_assists")));
            game.setAwaySteals(cursor.getInt(cursor.getColumnIndex("team_2_steals")));
            game.setAwayBlocks(cursor.getInt(cursor.getColumnIndex("team_2_blocks")));
            game.setAwayPersonalFouls(cursor.getInt(cursor.getColumnIndex("team_2_personal_fouls")));
            game.setAwayTechnicalFouls(cursor.getInt(cursor.getColumnIndex("team_2_technical_fouls")));
            game.setAwayTurnovers(cursor.getInt(cursor.getColumnIndex("team_2_turnovers")));
            game.setAwayTwoPointsMade(cursor.getInt(cursor.getColumnIndex("team_2_two_points_made")));
            game.setAwayTwoPointsAttempt(cursor.getInt(cursor.getColumnIndex("team_2_two_points_attempt")));
            game.setAwayTwoPointsPercentage(cursor.getFloat(cursor.getColumnIndex("team_2_two_points_percentage")));
            game.setAwayFreeThrowsMade(cursor.getInt(cursor.getColumnIndex("team_2_free_throws_made")));
            game.setAwayFreeThrowsAttempt(cursor.getInt(cursor.getColumnIndex("team_2_free_throws_attempt")));
            game.setAwayFreeThrowsPercentage(cursor.getFloat(cursor.getColumnIndex("team_2_free_throws_percentage")));
            game.setAwayThreePointsMade(cursor.getInt(cursor.getColumnIndex("team_2_three_points_made")));
            game.setAwayThreePointsAttempt(cursor.getInt(cursor.getColumnIndex("team_2_three_points_attempt")));
            game.setAwayThreePointsPercentage(cursor.getFloat(cursor.getColumnIndex("team_2_three_points_percentage")));
            game.setAwayFieldGoalsMade(cursor.getInt(cursor.getColumnIndex("team_2_field_goals_made")));
            game.setAwayFieldGoalsAttempt(cursor.getInt(cursor.getColumnIndex("team_2_field_goals_attempt")));
            game.setAwayFieldGoalsPercentage(cursor.getFloat(cursor.getColumnIndex("team_2_field_goals_percentage")));
            game.setSeason(cursor.getString(cursor.getColumnIndex("season")));
            game.setVenue(cursor.getString(cursor.getColumnIndex("venue")));
            game.setQuarter(cursor.getString(cursor.getColumnIndex("quarter")));
            game.setTimerMinute(cursor.getString(cursor.getColumnIndex("timer_minute")));
            game.setTimerSecond(cursor.getString(cursor.getColumnIndex("timer_second")));
            game.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            game.setResult(cursor.getInt(cursor.getColumnIndex("result")));
            // Any nonzero stored value reads as true.
            game.setStreamable(cursor.getInt(cursor.getColumnIndex("is_streamable")) == 0 ? false : true);
            game.setPlayable(cursor.getInt(cursor.getColumnIndex("is_playable")) == 0 ? false : true);
            game.setCampaign(cursor.getString(cursor.getColumnIndex("campaign")));
            // load players
            game.setHomePlayers(playerDao.getPlayersByGameAndTeam(game.getGameId(), game.getHomeTeamId()));
            game.setAwayPlayers(playerDao.getPlayersByGameAndTeam(game.getGameId(), game.getAwayTeamId()));
        }
        return game;
    }

}
