/*
 * Maps per-game player statistic rows between SchedulePlayerEntry objects and the game-player
 * provider table. Writes go through toContentValues, which flattens an entry into named columns.
 * Reads go through readPlayer, which rebuilds an entry from the cursor's current row, and
 * fromCursor routes BaseDao's generic reads to it. getPlayersByGameAndTeam queries one game and
 * team and returns the entries keyed by player id in display order. A column renamed on one side
 * must be renamed on the other, or that field will not survive a round trip.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;

import torbetec.client.android.common.util.UrlUtils;
import torbetec.client.android.data.database.provider.GameProvider;
import torbetec.client.android.data.model.SchedulePlayerEntry;

/**
 * Data access object for per-game player statistics.
 */
public class PlayerStatsDao extends BaseDao {

    /**
     * Protected, so instances are created by subclasses or classes in this package rather than by
     * outside callers.
     */
    protected PlayerStatsDao(Context context) {
        super(context);
    }

    @Override
    protected ContentValues toContentValues(Object object) {
        // The cast throws ClassCastException for any object that is not a SchedulePlayerEntry, so
        // only such entries may pass through the generic write path.
        return toContentValues((SchedulePlayerEntry) object);
    }

    protected ContentValues toContentValues(SchedulePlayerEntry schedulePlayerEntry) {

        // Composite key of game, player and team; only set when all three are present
        String generatedId = null;
        // Example: team name "g1", player id "p7" and team id "t2" give the key "g1 p7 t2". If any
        // of the three is null or empty, the column is written as null instead of a partial key.
        if (!TextUtils.isEmpty(schedulePlayerEntry.getTeamName()) &&
                !TextUtils.isEmpty(schedulePlayerEntry.getPlayerId()) &&
                !TextUtils.isEmpty(schedulePlayerEntry.getTeamId())) {
            generatedId = schedulePlayerEntry.getTeamName() + " " + schedulePlayerEntry.getPlayerId()
                    + " " + schedulePlayerEntry.getTeamId();
        }
        ContentValues cv = new ContentValues();
        cv.put("generated_id", generatedId);
        // game_id is filled from getTeamName, and readPlayer reads game_id back into setTeamName.
        // The game_id filter in getPlayersByGameAndTeam therefore matches against this value.
        cv.put("game_id", schedulePlayerEntry.getTeamName());
        cv.put("player_id", schedulePlayerEntry.getPlayerId());
        cv.put("first_name", schedulePlayerEntry.getFirstName());
        cv.put("last_name", schedulePlayerEntry.getLastName());
        cv.put("position", schedulePlayerEntry.getPosition());
        cv.put("league", schedulePlayerEntry.getLeague());
        cv.put("jersey", schedulePlayerEntry.getJerseyNumber());
        // The photo URL is converted to absolute form before it is stored, so readPlayer returns
        // the converted URL rather than the value the entry originally held.
        cv.put("photo", UrlUtils.toAbsoluteUrl(schedulePlayerEntry.getPhotoUrl()));
        cv.put("team_id", schedulePlayerEntry.getTeamId());
        // Points are written from getPoints but restored through setPoints. Keep the two paired
        // if either accessor changes.
        cv.put("points", schedulePlayerEntry.getPoints());
        cv.put("offensive_rebounds", schedulePlayerEntry.getOffensiveRebounds());
        cv.put("defensive_rebounds", schedulePlayerEntry.getDefensiveRebounds());
        cv.put("total_rebounds", schedulePlayerEntry.getTotalRebounds());
        cv.put("assists", schedulePlayerEntry.getAssists());
        cv.put("steals", schedulePlayerEntry.getSteals());
        cv.put("blocks", schedulePlayerEntry.getBlocks());
        cv.put("personal_fouls", schedulePlayerEntry.getPersonalFouls());
        cv.put("technical_fouls", schedulePlayerEntry.getTechnicalFouls());
        cv.put("turnovers", schedulePlayerEntry.getTurnovers());
        cv.put("two_points_made", schedulePlayerEntry.getTwoPointsMade());
        cv.put("two_points_attempt", schedulePlayerEntry.getTwoPointsAttempted());
        // Percentages are stored exactly as the entry reports them; nothing here recomputes them
        // from the made and attempted counts.
        cv.put("two_points_percentage", schedulePlayerEntry.getTwoPointPercentage());
        cv.put("free_throws_made", schedulePlayerEntry.getFreeThrowsMade());
        cv.put("free_throws_attempt", schedulePlayerEntry.getFreeThrowsAttempted());
        // free_throws_percentage is written from getFreeThrowPercentage and read back through
        // setFreeThrowPercentage, so both directions must change together.
        cv.put("free_throws_percentage", schedulePlayerEntry.getFreeThrowPercentage());
        cv.put("three_points_made", schedulePlayerEntry.getThreePointsMade());
        cv.put("three_points_attempt", schedulePlayerEntry.getThreePointsAttempted());
        cv.put("three_points_percentage", schedulePlayerEntry.getThreePointPercentage());
        cv.put("field_goals_made", schedulePlayerEntry.getFieldGoalsMade());
        cv.put("field_goals_attempt", schedulePlayerEntry.getFieldGoalsAttempted());
        cv.put("field_goals_percentage", schedulePlayerEntry.getFieldGoalPercentage());
        // getPlayersByGameAndTeam sorts this column in descending order before last name, so the
        // flag written here decides which players head the list.
        cv.put("priority", schedulePlayerEntry.isInFirstFive());
        // This is written from getGamePosition and restored through setGamePosition.
        cv.put("game_position", schedulePlayerEntry.getGamePosition());

        return cv;
    }

    @Override
    protected Uri getContentUri() {
        // Supplies the provider URI that BaseDao uses for these rows.
        return GameProvider.GAME_PLAYER_URI;
    }

    @Override
    public Object fromCursor(Cursor cursor) {
        // Delegating here means BaseDao's generic reads yield the same entries as readPlayer,
        // including null for a null or empty cursor.
        return readPlayer(cursor);
    }

    public LinkedHashMap<String, SchedulePlayerEntry> getPlayersByGameAndTeam(String gameId, String teamId) {
        // Both ids are bound as selection arguments rather than spliced into the text. Example of
        // the ordering: rows with priority 1 and last names Young and Adams, plus a row with
        // priority 0, come back as Adams, Young, then the priority 0 row.
        List<SchedulePlayerEntry> items = queryGrouped("game_id = ? AND team_id = ?",
                new String[]{gameId, teamId}, null, null,
                "priority DESC , last_name ASC");

        // LinkedHashMap keeps the query's sort order when iterated, which a plain HashMap would
        // lose.
        LinkedHashMap<String, SchedulePlayerEntry> players =
                new LinkedHashMap<>();

        for (int i = 0; i < items.size(); i++) {
            // If the same player id appears twice, the later entry replaces the value but keeps
            // the earlier position in iteration order. An empty result list gives an empty map.
            players.put(items.get(i).getPlayerId(), items.get(i));
        }

        return players;
    }

    /**
     * Reads only the cursor's current row and never advances past it. A caller looping over a
     * cursor moves it itself and calls this once per row.
     */
    public SchedulePlayerEntry readPlayer(Cursor cursor) {

        SchedulePlayerEntry schedulePlayerEntry = null;
        // A null cursor or one with no rows yields null rather than an entry, so callers must
        // check the result.
        if (cursor != null && cursor.getCount() > 0) {
            // A fresh cursor sits before the first row, and one step puts it on that row. A cursor
            // the caller has already positioned is left where it is.
            if (cursor.isBeforeFirst()) {
                cursor.moveToNext();
            }
            // getColumnIndex returns -1 for a column absent from the projection, so the query must
            // select every column read below.
            String teamName = cursor.getString(cursor.getColumnIndex("game_id"));
            String playerId = cursor.getString(cursor.getColumnIndex("player_id"));


            String firstName = cursor.getString(cursor.getColumnIndex("first_name"));
            String lastName = cursor.getString(cursor.getColumnIndex("last_name"));
            String position = cursor.getString(cursor.getColumnIndex("position"));
            String league = cursor.getString(cursor.getColumnIndex("league"));
            int jerseyNumber = cursor.getInt(cursor.getColumnIndex("jersey"));

            String avatarUrl = cursor.getString(cursor.getColumnIndex("photo"));

            String teamId = cursor.getString(cursor.getColumnIndex("team_id"));
            int points = cursor.getInt(cursor.getColumnIndex("points"));


            int offensiveRebounds = cursor.getInt(cursor.getColumnIndex("offensive_rebounds"));
            int defensiveRebounds = cursor.getInt(cursor.getColumnIndex("defensive_rebounds"));

            int totalRebounds = cursor.getInt(cursor.getColumnIndex("total_rebounds"));

            int assists = cursor.getInt(cursor.getColumnIndex("assists"));
            int steals = cursor.getInt(cursor.getColumnIndex("steals"));
            int blocks = cursor.getInt(cursor.getColumnIndex("blocks"));
            int personalFouls = cursor.getInt(cursor.getColumnIndex("personal_fouls"));
            int technicalFouls = cursor.getInt(cursor.getColumnIndex("technical_fouls"));
            int turnovers = cursor.getInt(cursor.getColumnIndex("turnovers"));
            int twoPointsMade = cursor.getInt(cursor.getColumnIndex("two_points_made"));
            int twoPointsAttempted = cursor.getInt(cursor.getColumnIndex("two_points_attempt"));
            float twoPointPercentage = cursor.getFloat(cursor.getColumnIndex("two_points_percentage"));
            int freeThrowsMade = cursor.getInt(cursor.getColumnIndex("free_throws_made"));
            int freeThrowsAttempted = cursor.getInt(cursor.getColumnIndex("free_throws_attempt"));
            float freeThrowsPercentage = cursor.getFloat(cursor.getColumnIndex("free_throws_percentage"));
            int threePointsMade = cursor.getInt(cursor.getColumnIndex("three_points_made"));
            int threePointsAttempted = cursor.getInt(cursor.getColumnIndex("three_points_attempt"));
            float threePointPercentage = cursor.getFloat(cursor.getColumnIndex("three_points_percentage"));
            int fieldGoalsMade = cursor.getInt(cursor.getColumnIndex("field_goals_made"));
            int fieldGoalsAttempted = cursor.getInt(cursor.getColumnIndex("field_goals_attempt"));
            float fieldGoalPercentage = cursor.getFloat(cursor.getColumnIndex("field_goals_percentage"));
            // priority is read as an int and handed to setInFirstFive, the counterpart of
            // isInFirstFive in toContentValues.
            int priority = cursor.getInt(cursor.getColumnIndex("priority"));
            String gamePositiion = cursor.getString(cursor.getColumnIndex("game_position"));

            // generated_id is never read back; it lives only in the stored row, and the rebuilt
            // entry carries the three parts it was made from instead.
            schedulePlayerEntry = new SchedulePlayerEntry();
            schedulePlayerEntry.setTeamName(teamName);
            schedulePlayerEntry.setPlayerId(playerId);


            schedulePlayerEntry.setFirstName(firstName);
            schedulePlayerEntry.setLastName(lastName);
            schedulePlayerEntry.setPosition(position);
            schedulePlayerEntry.setLeague(league);
            schedulePlayerEntry.setJerseyNumber(jerseyNumber);
            schedulePlayerEntry.setPhotoUrl(avatarUrl);

            schedulePlayerEntry.setTeamId(teamId);
            schedulePlayerEntry.setPoints(points);

            schedulePlayerEntry.setOffensiveRebounds(offensiveRebounds);
            schedulePlayerEntry.setDefensiveRebounds(defensiveRebounds);

            schedulePlayerEntry.setTotalRebounds(totalRebounds);

            schedulePlayerEntry.setAssists(assists);

            schedulePlayerEntry.setSteals(steals);
            schedulePlayerEntry.setBlocks(blocks);
            schedulePlayerEntry.setPersonalFouls(personalFouls);
            schedulePlayerEntry.setTechnicalFouls(technicalFouls);
            schedulePlayerEntry.setTurnovers(turnovers);
            schedulePlayerEntry.setTwoPointsMade(twoPointsMade);
            schedulePlayerEntry.setTwoPointsAttempted(twoPointsAttempted);
            schedulePlayerEntry.setTwoPointPercentage(twoPointPercentage);

            schedulePlayerEntry.setFreeThrowsMade(freeThrowsMade);
            schedulePlayerEntry.setFreeThrowsAttempted(freeThrowsAttempted);
            schedulePlayerEntry.setFreeThrowPercentage(freeThrowsPercentage);
            schedulePlayerEntry.setThreePointsMade(threePointsMade);
            schedulePlayerEntry.setThreePointsAttempted(threePointsAttempted);
            schedulePlayerEntry.setThreePointPercentage(threePointPercentage);
            schedulePlayerEntry.setFieldGoalsMade(fieldGoalsMade);
            schedulePlayerEntry.setFieldGoalsAttempted(fieldGoalsAttempted);
            schedulePlayerEntry.setFieldGoalPercentage(fieldGoalPercentage);
            schedulePlayerEntry.setInFirstFive(priority);
            schedulePlayerEntry.setGamePosition(gamePositiion);
        }

        return schedulePlayerEntry;
    }
}
