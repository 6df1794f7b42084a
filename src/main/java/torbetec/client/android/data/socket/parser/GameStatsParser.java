/*
 * Merges a live game-state JSON object into an existing ScheduleRoster and returns that same
 * roster. parseGameState reads the quarter, the clock and the status. Then, for side "a" and side
 * "b", it reads the team box score, the per-player box scores and the starting five. Side "a"
 * fills the team A fields and the home player map; side "b" fills team B and the away map. Each
 * read hands JsonUtils the field's current value as fallback, and an absent nested object skips
 * all of its setters. The status code is recomputed last; parseSocialStreamItem separately maps a
 * social stream payload with Gson.
 */
package torbetec.client.android.data.socket.parser;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import torbetec.client.android.common.util.JsonUtils;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.api.main.model.SocialStreamItem;
import torbetec.client.android.data.model.SchedulePlayerEntry;
import torbetec.client.android.data.model.ScheduleRoster;

public class GameStatsParser
{

    /**
     * Gson mapper used only by parseSocialStreamItem and created once per parser.
     */
    private Gson gson = new Gson();

    /**
     * Applies a "first_five" array to a side's player map, which is keyed by player ID, and
     * returns the same map with its entries changed in place. Example: map {p1, p2, p3} and array
     * [{"id":"p2","position":{"post":"G"}}, {"id":"p9","position":{...}}] leave p1 and p3 at 0 and
     * "". They give p2 1 and "G", and p9 is ignored because the map has no such key.
     */
    private LinkedHashMap<String, SchedulePlayerEntry> parsePlayerStatsArray(LinkedHashMap<String, SchedulePlayerEntry> players, JSONArray array)
    {
        // Clear the previous lineup before applying the new first five
        Set<Map.Entry<String, SchedulePlayerEntry>> entryList = players.entrySet();
        // An empty array still runs this reset, so it leaves every player of the side unmarked.
        for(Map.Entry<String, SchedulePlayerEntry> entry : entryList)
        {
            entry.getValue().setInFirstFive(0);
            entry.getValue().setGamePosition("");
        }

        // The size is read once. Each element is handled on its own, so one unusable entry is
        // skipped without stopping the rest.
        for(int i = 0, size = array.length(); i < size; i++)
        {
            // A null from JsonUtils, for an element it cannot give as an object, skips that
            // element.
            JSONObject data = JsonUtils.optJSONObject(i, array);
            if(data == null)
            {
                continue;
            }

            // The ID must match a key of the map; the starting slot itself sits in the nested
            // "position" object.
            String playerId = JsonUtils.optString("id", data, null);
            JSONObject score = JsonUtils.optJSONObject("position", data);

            // An entry with a null or empty ID, or without a position object, is skipped, so that
            // player keeps the reset values.
            if(TextUtils.isEmpty(playerId) || score == null)
            {
                continue;
            }

            SchedulePlayerEntry player = players.get(playerId);
            // A player the stored game has no row for is left out.
            if(player == null)
            {
                continue;
            }
            // parsePlayerPost changes and returns the same entry object.
            player = parsePlayerPost(player, score);

            // Putting an existing key back into a LinkedHashMap keeps its place in the iteration
            // order, so the roster order does not change.
            players.put(playerId, player);
        }

        return players;
    }

    /**
     * Applies a "players" object whose keys are player IDs and whose values hold each player's
     * stats, then returns the same map. Unlike the first-five pass there is no reset, so players
     * missing from the object keep their current numbers. Keys with no matching entry in the map,
     * or whose value is not an object, are ignored.
     */
    private LinkedHashMap<String, SchedulePlayerEntry> parsePlayerStatsMap(LinkedHashMap<String, SchedulePlayerEntry> players, JSONObject scorers)
    {
        // The loop runs over the incoming object's keys, not over the roster, so roster players
        // that are not mentioned are never visited.
        Iterator<String> iterator = scorers.keys();
        while(iterator.hasNext())
        {
            String key = iterator.next();
            JSONObject data = JsonUtils.optJSONObject(key, scorers);
            if(data == null)
            {
                continue;
            }

            SchedulePlayerEntry player = players.get(key);
            if(player == null)
            {
                continue;
            }
            player = parsePlayerStats(player, data);

            players.put(key, player);
        }

        return players;
    }

    /**
     * Copies one player's box score from the nested "score" object onto the entry and returns the
     * same entry; with no "score" object nothing changes. Inside it, each group (rebound, foul,
     * two_points, freethrows, three_points, field_goals) is applied only when its nested object is
     * present. Counts are read as ints and percentages as floats. Example:
     * {"score":{"assist":5,"rebound":{"total":7}}} writes assists and the three rebound fields,
     * while the foul and shooting setters never run because those objects are absent.
     */
    private SchedulePlayerEntry parsePlayerStats(SchedulePlayerEntry player, JSONObject data)
    {
        JSONObject scoreData = JsonUtils.optJSONObject("score", data);
        if(scoreData != null)
        {
            // The fallback for "total" comes from getPoints, while the new value goes to
            // setPoints.
            int previousPoints = player.getPoints();
            player.setPoints(JsonUtils.optInt("total", scoreData, previousPoints));

            JSONObject reboundData = JsonUtils.optJSONObject("rebound", scoreData);
            if(reboundData != null)
            {
                player.setOffensiveRebounds(JsonUtils.optInt("offensive", reboundData, player.getOffensiveRebounds()));
                player.setDefensiveRebounds(JsonUtils.optInt("defensive", reboundData, player.getDefensiveRebounds()));
                player.setTotalRebounds(JsonUtils.optInt("total", reboundData, player.getTotalRebounds()));
            }

            // Assists, steals and blocks sit directly under "score", not in a nested group.
            player.setAssists(JsonUtils.optInt("assist", scoreData, player.getAssists()));
            player.setSteals(JsonUtils.optInt("steal", scoreData, player.getSteals()));
            player.setBlocks(JsonUtils.optInt("block", scoreData, player.getBlocks()));

            JSONObject foulData = JsonUtils.optJSONObject("foul", scoreData);
            if(foulData != null)
            {
                player.setPersonalFouls(JsonUtils.optInt("personal", foulData, player.getPersonalFouls()));
                player.setTechnicalFouls(JsonUtils.optInt("technical", foulData, player.getTechnicalFouls()));
            }

            // Turnovers is also a flat key under "score".
            player.setTurnovers(JsonUtils.optInt("turnover", scoreData, player.getTurnovers()));

            JSONObject twoPtsData = JsonUtils.optJSONObject("two_points", scoreData);
            if(twoPtsData != null)
            {
                player.setTwoPointsMade(JsonUtils.optInt("made", twoPtsData, player.getTwoPointsMade()));
                player.setTwoPointsAttempted(JsonUtils.optInt("attempt", twoPtsData, player.getTwoPointsAttempted()));
                // Percentages are taken as sent; nothing here recomputes them from made and
                // attempted.
                player.setTwoPointPercentage(JsonUtils.optFloat("percentage", twoPtsData, player.getTwoPointPercentage()));
            }

            JSONObject freeThrowsData = JsonUtils.optJSONObject("freethrows", scoreData);
            if(freeThrowsData != null)
            {
                player.setFreeThrowsMade(JsonUtils.optInt("made", freeThrowsData, player.getFreeThrowsMade()));
                player.setFreeThrowsAttempted(JsonUtils.optInt("attempt", freeThrowsData, player.getFreeThrowsAttempted()));
                player.setFreeThrowPercentage(JsonUtils.optFloat("percentage", freeThrowsData, player.getFreeThrowPercentage()));
            }

            JSONObject threePtsData = JsonUtils.optJSONObject("three_points", scoreData);
            if(threePtsData != null)
            {
                player.setThreePointsMade(JsonUtils.optInt("made", threePtsData, player.getThreePointsMade()));
                player.setThreePointsAttempted(JsonUtils.optInt("attempt", threePtsData, player.getThreePointsAttempted()));
                player.setThreePointPercentage(JsonUtils.optFloat("percentage", threePtsData, player.getThreePointPercentage()));
            }

            JSONObject fieldGoalsData = JsonUtils.optJSONObject("field_goals", scoreData);
            if(fieldGoalsData != null)
            {
                player.setFieldGoalsMade(JsonUtils.optInt("made", fieldGoalsData, player.getFieldGoalsMade()));
                player.setFieldGoalsAttempted(JsonUtils.optInt("attempt", fieldGoalsData, player.getFieldGoalsAttempted()));
                player.setFieldGoalPercentage(JsonUtils.optFloat("percentage", fieldGoalsData, player.getFieldGoalPercentage()));
            }
        }

        return player;
    }

    /**
     * Reads the "post" string of a first-five entry. Any value other than "none", in any letter
     * case, marks the player as a starter and stores that value as the game position. "none" or
     * "NONE" leaves the values that parsePlayerStatsArray reset, 0 and an empty position.
     */
    private SchedulePlayerEntry parsePlayerPost(SchedulePlayerEntry player, JSONObject data)
    {
        String post = JsonUtils.optString("post", data, null);
        if(!"none".equalsIgnoreCase(post))
        {
            player.setInFirstFive(1);
            player.setGamePosition(post);
        }

        return player;
    }

    /**
     * Merges one game-state payload into roster and returns the same roster object. Top-level keys
     * are "quarter", "timer" with "minute" and "second", "game_status", and the side objects "a"
     * and "b". Each side may carry "score" for team stats, "players" for per-player stats and
     * "first_five" for the lineup. Example: {"quarter":"Q3","a":{"score":{"total":61}}} changes
     * the quarter and team A points and recomputes the status code. Team B setters and both player
     * passes never run.
     */
    public ScheduleRoster parseGameState(ScheduleRoster roster, JSONObject data)
    {
        // The quarter is a string, read with the current quarter as fallback.
        roster.setQuarter(JsonUtils.optString("quarter", data, roster.getQuarter()));

        // Without a "timer" object the clock strings are not touched.
        JSONObject timerData = JsonUtils.optJSONObject("timer", data);
        if(timerData != null)
        {
            // Minute and second are kept as strings. Their fallbacks come from getMinute and
            // getSecond.
            roster.setMinute(JsonUtils.optString("minute", timerData, roster.getMinute()));
            roster.setSecond(JsonUtils.optString("second", timerData, roster.getSecond()));
        }

        roster.setGameStatus(JsonUtils.optString("game_status", data, roster.getGameStatus()));

        // Side "a" maps to the team A fields and to the home player map.
        JSONObject scoreDataA = JsonUtils.optJSONObject("a", data);
        if(scoreDataA != null)
        {
            // Per-quarter scores come from "first" to "fourth" and overtime from "ot". The team
            // total comes from "total"; it is read as sent, not summed from the quarters.
            JSONObject pointsData = JsonUtils.optJSONObject("score", scoreDataA);
            if(pointsData != null)
            {
                roster.setTeamAQ1Score(JsonUtils.optInt("first", pointsData, roster.getTeamAQ1Score()));
                roster.setTeamAQ2Score(JsonUtils.optInt("second", pointsData, roster.getTeamAQ2Score()));
                roster.setTeamAQ3Score(JsonUtils.optInt("third", pointsData, roster.getTeamAQ3Score()));
                roster.setTeamAQ4Score(JsonUtils.optInt("fourth", pointsData, roster.getTeamAQ4Score()));
                roster.setTeamAOvertimeScore(JsonUtils.optInt("ot", pointsData, roster.getTeamAOvertimeScore()));
                // Team A total points are one input of the status code computed at the end of this
                // method.
                roster.setTeamAPoints(JsonUtils.optInt("total", pointsData, roster.getTeamAPoints()));

                // Rebounds, fouls and the four shooting groups use the same layout as a player's
                // "score" in parsePlayerStats, but here they are written to team A fields.
                JSONObject reboundData = JsonUtils.optJSONObject("rebound", pointsData);
                if(reboundData != null)
                {
                    roster.setTeamAOffensiveRebounds(JsonUtils.optInt("offensive", reboundData, roster.getTeamAOffensiveRebounds()));
                    roster.setTeamADefensiveRebounds(JsonUtils.optInt("defensive", reboundData, roster.getTeamADefensiveRebounds()));
                    roster.setTeamATotalRebounds(JsonUtils.optInt("total", reboundData, roster.getTeamATotalRebounds()));
                }

                roster.setTeamAAssists(JsonUtils.optInt("assist", pointsData, roster.getTeamAAssists()));
                roster.setTeamASteals(JsonUtils.optInt("steal", pointsData, roster.getTeamASteals()));
                roster.setTeamABlocks(JsonUtils.optInt("block", pointsData, roster.getTeamABlocks()));

                JSONObject fouldData = JsonUtils.optJSONObject("foul", pointsData);
                if(fouldData != null)
                {
                    roster.setTeamAPersonalFouls(JsonUtils.optInt("personal", fouldData, roster.getTeamAPersonalFouls()));
                    roster.setTeamATechnicalFouls(JsonUtils.optInt("technical", fouldData, roster.getTeamATechnicalFouls()));
                }

                roster.setTeamATurnovers(JsonUtils.optInt("turnover", pointsData, roster.getTeamATurnovers()));

                JSONObject twoPointData = JsonUtils.optJSONObject("two_points", pointsData);
                if(twoPointData != null)
                {
                    roster.setTeamATwoPointsMade(JsonUtils.optInt("made", twoPointData, roster.getTeamATwoPointsMade()));
                    roster.setTeamATwoPointsAttempted(JsonUtils.optInt("attempt", twoPointData, roster.getTeamATwoPointsAttempted()));
                    roster.setTeamATwoPointsPct(JsonUtils.optFloat("percentage", twoPointData, roster.getTeamATwoPointsPct()));
                }

                JSONObject freethrowsData = JsonUtils.optJSONObject("freethrows", pointsData);
                if(freethrowsData != null)
                {
                    roster.setTeamAFreeThrowsMade(JsonUtils.optInt("made", freethrowsData, roster.getTeamAFreeThrowsMade()));
                    roster.setTeamAFreeThrowsAttempted(JsonUtils.optInt("attempt", freethrowsData, roster.getTeamAFreeThrowsAttempted()));
                    roster.setTeamAFreeThrowsPct(JsonUtils.optFloat("percentage", freethrowsData, roster.getTeamAFreeThrowsPct()));
                }

                JSONObject threePointData = JsonUtils.optJSONObject("three_points", pointsData);
                if(threePointData != null)
                {
                    roster.setTeamAThreePointsMade(JsonUtils.optInt("made", threePointData, roster.getTeamAThreePointsMade()));
                    roster.setTeamAThreePointsAttempted(JsonUtils.optInt("attempt", threePointData, roster.getTeamAThreePointsAttempted()));
                    roster.setTeamAThreePointsPct(JsonUtils.optFloat("percentage", threePointData, roster.getTeamAThreePointsPct()));
                }

                JSONObject fieldGoalData = JsonUtils.optJSONObject("field_goals", pointsData);
                if(fieldGoalData != null)
                {
                    roster.setTeamAFieldGoalsMade(JsonUtils.optInt("made", fieldGoalData, roster.getTeamAFieldGoalsMade()));
                    roster.setTeamAFieldGoalsAttempted(JsonUtils.optInt("attempt", fieldGoalData, roster.getTeamAFieldGoalsAttempted()));
                    roster.setTeamAFieldGoalsPct(JsonUtils.optFloat("percentage", fieldGoalData, roster.getTeamAFieldGoalsPct()));
                }
            }

            // Player stats sit beside "score" in the side object, not inside it.
            JSONObject playerStatsData = JsonUtils.optJSONObject("players", scoreDataA);
            if(playerStatsData != null)
            {
                // parsePlayerStatsMap changes the home map in place and returns it, so the setter
                // gets back the same map.
                roster.setHomePlayers(parsePlayerStatsMap(roster.getHomePlayers(), playerStatsData));
            }

            // The lineup pass runs after the stats pass; the two passes write different fields of
            // each entry.
            JSONArray firstFiveData = JsonUtils.optJSONArray("first_five", scoreDataA);
            if(firstFiveData != null)
            {
                // The home lineup is reset only when "first_five" is present; a payload without it
                // keeps the current starters.
                roster.setHomePlayers(parsePlayerStatsArray(roster.getHomePlayers(), firstFiveData));
            }
        }

        // Side "b" is handled like side "a", but into the team B fields and the away player map.
        JSONObject scoreDataB = JsonUtils.optJSONObject("b", data);
        if(scoreDataB != null)
        {
            JSONObject pointsData = JsonUtils.optJSONObject("score", scoreDataB);
            if(pointsData != null)
            {
                roster.setTeamBQ1Score(JsonUtils.optInt("first", pointsData, roster.getTeamBQ1Score()));
                roster.setTeamBQ2Score(JsonUtils.optInt("second", pointsData, roster.getTeamBQ2Score()));
                roster.setTeamBQ3Score(JsonUtils.optInt("third", pointsData, roster.getTeamBQ3Score()));
                roster.setTeamBQ4Score(JsonUtils.optInt("fourth", pointsData, roster.getTeamBQ4Score()));
                roster.setTeamBOvertimeScore(JsonUtils.optInt("ot", pointsData, roster.getTeamBOvertimeScore()));
                // Team B total points are the other score input of the status code at the end.
                roster.setTeamBPoints(JsonUtils.optInt("total", pointsData, roster.getTeamBPoints()));

                JSONObject reboundData = JsonUtils.optJSONObject("rebound", pointsData);
                if(reboundData != null)
                {
                    roster.setTeamBOffensiveRebounds(JsonUtils.optInt("offensive", reboundData, roster.getTeamBOffensiveRebounds()));
                    roster.setTeamBDefensiveRebounds(JsonUtils.optInt("defensive", reboundData, roster.getTeamBDefensiveRebounds()));
                    roster.setTeamBTotalRebounds(JsonUtils.optInt("total", reboundData, roster.getTeamBTotalRebounds()));
                }

                roster.setTeamBAssists(JsonUtils.optInt("assist", pointsData, roster.getTeamBAssists()));
                roster.setTeamBSteals(JsonUtils.optInt("steal", pointsData, roster.getTeamBSteals()));
                roster.setTeamBBlocks(JsonUtils.optInt("block", pointsData, roster.getTeamBBlocks()));

                JSONObject fouldData = JsonUtils.optJSONObject("foul", pointsData);
                if(fouldData != null)
                {
                    roster.setTeamBPersonalFouls(JsonUtils.optInt("personal", fouldData, roster.getTeamBPersonalFouls()));
                    roster.setTeamBTechnicalFouls(JsonUtils.optInt("technical", fouldData, roster.getTeamBTechnicalFouls()));
                }

                roster.setTeamBTurnovers(JsonUtils.optInt("turnover", pointsData, roster.getTeamBTurnovers()));

                JSONObject twoPointData = JsonUtils.optJSONObject("two_points", pointsData);
                if(twoPointData != null)
                {
                    roster.setTeamBTwoPointsMade(JsonUtils.optInt("made", twoPointData, roster.getTeamBTwoPointsMade()));
                    roster.setTeamBTwoPointsAttempted(JsonUtils.optInt("attempt", twoPointData, roster.getTeamBTwoPointsAttempted()));
                    roster.setTeamBTwoPointsPct(JsonUtils.optFloat("percentage", twoPointData, roster.getTeamBTwoPointsPct()));
                }

                JSONObject freethrowsData = JsonUtils.optJSONObject("freethrows", pointsData);
                if(freethrowsData != null)
                {
                    roster.setTeamBFreeThrowsMade(JsonUtils.optInt("made", freethrowsData, roster.getTeamBFreeThrowsMade()));
                    roster.setTeamBFreeThrowsAttempted(JsonUtils.optInt("attempt", freethrowsData, roster.getTeamBFreeThrowsAttempted()));
                    roster.setTeamBFreeThrowsPct(JsonUtils.optFloat("percentage", freethrowsData, roster.getTeamBFreeThrowsPct()));
                }

                JSONObject threePointData = JsonUtils.optJSONObject("three_points", pointsData);
                if(threePointData != null)
                {
                    roster.setTeamBThreePointsMade(JsonUtils.optInt("made", threePointData, roster.getTeamBThreePointsMade()));
                    roster.setTeamBThreePointsAttempted(JsonUtils.optInt("attempt", threePointData, roster.getTeamBThreePointsAttempted()));
                    roster.setTeamBThreePointsPct(JsonUtils.optFloat("percentage", threePointData, roster.getTeamBThreePointsPct()));
                }

                JSONObject fieldGoalData = JsonUtils.optJSONObject("field_goals", pointsData);
                if(fieldGoalData != null)
                {
                    roster.setTeamBFieldGoalsMade(JsonUtils.optInt("made", fieldGoalData, roster.getTeamBFieldGoalsMade()));
                    roster.setTeamBFieldGoalsAttempted(JsonUtils.optInt("attempt", fieldGoalData, roster.getTeamBFieldGoalsAttempted()));
                    roster.setTeamBFieldGoalsPct(JsonUtils.optFloat("percentage", fieldGoalData, roster.getTeamBFieldGoalsPct()));
                }
            }

            JSONObject playerStatsData = JsonUtils.optJSONObject("players", scoreDataB);
            if(playerStatsData != null)
            {
                // Away players get the same stats pass as home players; only entries named in the
                // object change.
                roster.setAwayPlayers(parsePlayerStatsMap(roster.getAwayPlayers(), playerStatsData));
            }

            JSONArray firstFiveData = JsonUtils.optJSONArray("first_five", scoreDataB);
            if(firstFiveData != null)
            {
                // As on the home side, the away lineup is reset only when this array is present.
                roster.setAwayPlayers(parsePlayerStatsArray(roster.getAwayPlayers(), firstFiveData));
            }
        }

        // This runs after both sides, so ScoreUtils sees the merged status and the new totals. It
        // also runs when the payload has no side objects, and then uses the roster's existing
        // values.
        roster.setGameStatusCode(ScoreUtils.compareScores(roster.getGameStatus(), roster.getTeamAPoints(), roster.getTeamBPoints()));

        return roster;
    }

    /**
     * Maps the "data" object of a social stream event to a SocialStreamItem with Gson, through its
     * JSON text. Returns null when the payload has no "data" object, so callers must check for
     * null.
     */
    public SocialStreamItem parseSocialStreamItem(JSONObject data)
    {
        data = JsonUtils.optJSONObject("data", data);
        if(data != null)
        {
            return gson.fromJson(data.toString(), SocialStreamItem.class);
        }

        return null;
    }
}
