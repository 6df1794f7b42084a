/*
 * Flattens one CurrentSchedule, with both teams' nested records and per-game stats, into a single
 * mutable object of strings and numbers. The constructor null-checks each nested level before
 * reading it, so a missing level leaves its fields at null, 0 or 0f instead of failing. Three
 * values are derived there: monthMillis and dayMillis from the parsed schedule time, and
 * gameStatusCode from the status and both point totals. After construction, plain setters change
 * single fields and updateTeamA and updateTeamB replace a team's identity fields from a Team, and
 * none of them recomputes a derived value.
 */
package torbetec.client.android.data.model;

import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;

public class ScheduleSnapshot
{

    /**
     * Fields are protected, so subclasses can read and write them directly without going through
     * the setters, which run no checks of their own either.
     */
    protected String gameId;
    protected String league;
    /**
     * Result of DateUtils2.parseDate on the schedule's date string, read with the pattern
     * month/day/year then hours:minutes. The two fields below are derived from it only in the
     * constructor.
     */
    protected long scheduleTime;
    /**
     * DateUtils2.normalizeMonth of scheduleTime at construction. After that, only setMonthMillis
     * changes it.
     */
    protected long monthMillis;
    /**
     * DateUtils2.normalizeDay of scheduleTime at construction. After that, only setDayMillis
     * changes it.
     */
    protected long dayMillis;
    protected int gameNumber;
    protected String gameType;
    /**
     * Team A and team B name fields pair up by name. teamADisplayName matches teamBDisplayName
     * (schedule-level or short name), and teamAFullName matches teamBFullName (the team record's
     * name). Keep this pairing when adding fields or views.
     */
    protected String teamADisplayName;
    /**
     * Team A's identity fields come either from getScheduleTeamA() in the constructor or from a
     * Team in updateTeamA. They stay null if neither supplies them.
     */
    protected String teamAId;
    protected String teamAFullName;
    protected String teamACode;
    protected String teamALogo;
    protected String teamACoach;
    protected String teamAAssistantCoach;
    /**
     * The quarter and overtime scores stay 0 when team A's record or its stats are missing. That
     * case looks the same as a scoreless quarter.
     */
    protected int teamAQ1Score;
    protected int teamAQ2Score;
    protected int teamAQ3Score;
    protected int teamAQ4Score;
    protected int teamAOvertimeScore;
    /**
     * Stored as read from the stats, not summed from the quarter scores. It is the first point
     * operand of compareScores when gameStatusCode is computed.
     */
    protected int teamAPoints;
    /**
     * The three rebound counts are stored as the stats give them. The total is not computed from
     * offensive plus defensive here, and the setters do not keep them in step either.
     */
    protected int teamAOffensiveRebounds;
    protected int teamADefensiveRebounds;
    protected int teamATotalRebounds;
    protected int teamAAssists;
    protected int teamASteals;
    protected int teamABlocks;
    /**
     * Both foul counts come from one foul block, so they are set together or not at all.
     */
    protected int teamAPersonalFouls;
    protected int teamATechnicalFouls;
    protected int teamATurnovers;
    protected int teamATwoPointsMade;
    protected int teamATwoPointsAttempted;
    /**
     * Percentages are read as floats from the stats, not computed from made and attempted, so
     * their scale is whatever getPercentage returns.
     */
    protected float teamATwoPointsPct;
    protected int teamAFreeThrowsMade;
    protected int teamAFreeThrowsAttempted;
    protected float teamAFreeThrowsPct;
    protected int teamAThreePointsMade;
    protected int teamAThreePointsAttempted;
    protected float teamAThreePointsPct;
    /**
     * Field-goal counts come from their own block and are not summed from the two- and three-point
     * counts. For example, 30 two-point and 10 three-point makes do not set this field to 40 here.
     */
    protected int teamAFieldGoalsMade;
    protected int teamAFieldGoalsAttempted;
    protected float teamAFieldGoalsPct;
    /**
     * Pairs with teamADisplayName.
     */
    protected String teamBDisplayName;
    protected String teamBId;
    /**
     * Pairs with teamAFullName: the name from team B's own record.
     */
    protected String teamBFullName;
    /**
     * Team B's fields take the same sources and the same defaults as team A's.
     */
    protected String teamBCode;
    protected String teamBLogo;
    protected String teamBCoach;
    protected String teamBAssistantCoach;
    protected int teamBQ1Score;
    protected int teamBQ2Score;
    protected int teamBQ3Score;
    protected int teamBQ4Score;
    protected int teamBOvertimeScore;
    /**
     * Second point operand of compareScores. It stays 0 when team B has no record or no stats.
     */
    protected int teamBPoints;
    protected int teamBOffensiveRebounds;
    protected int teamBDefensiveRebounds;
    protected int teamBTotalRebounds;
    protected int teamBAssists;
    protected int teamBSteals;
    protected int teamBBlocks;
    protected int teamBPersonalFouls;
    protected int teamBTechnicalFouls;
    protected int teamBTurnovers;
    protected int teamBTwoPointsMade;
    protected int teamBTwoPointsAttempted;
    protected float teamBTwoPointsPct;
    protected int teamBFreeThrowsMade;
    protected int teamBFreeThrowsAttempted;
    protected float teamBFreeThrowsPct;
    protected int teamBThreePointsMade;
    protected int teamBThreePointsAttempted;
    protected float teamBThreePointsPct;
    protected int teamBFieldGoalsMade;
    protected int teamBFieldGoalsAttempted;
    protected float teamBFieldGoalsPct;
    /**
     * Season, venue, quarter and the timer parts are strings read straight from the schedule, with
     * no parsing.
     */
    protected String season;
    protected String venue;
    protected String quarter;
    /**
     * Both stay null when the schedule has no timer.
     */
    protected String minute;
    protected String second;
    protected String gameStatus;
    /**
     * Output of ScoreUtils.compareScores(gameStatus, teamAPoints, teamBPoints) at construction.
     * Later changes to the status or the points leave it as it was.
     */
    protected int gameStatusCode;
    /**
     * Independent flags read from isStreamable and isPlayable. Nothing here ties one to the other.
     */
    protected boolean streamable;
    protected boolean playable;
    protected String campaign;


    public ScheduleSnapshot()
    {
        super();
    }

    /**
     * schedule itself must be non-null. Every deeper level (team record, stats, rebound, foul,
     * each shooting block, timer) is checked before use, and a null level leaves its fields at
     * defaults.
     */
    public ScheduleSnapshot(CurrentSchedule schedule)
    {

        gameId = schedule.getId();
        league = schedule.getLeague();
        // Must stay above the next two lines, because monthMillis and dayMillis are derived from
        // scheduleTime.
        scheduleTime = DateUtils2.parseDate(schedule.getScheduleDate(), "MM/dd/yyyy HH:mm");
        monthMillis = DateUtils2.normalizeMonth(scheduleTime);
        dayMillis = DateUtils2.normalizeDay(scheduleTime);
        gameNumber = schedule.getGameNo();
        gameType = schedule.getGameType();
        // Read from the schedule itself rather than the team record, so it is set even when
        // getScheduleTeamA() returns null.
        teamADisplayName = schedule.getTeamAName();
        // With no team record, the id, full name, code, logo, both coaches and every team A stat
        // stay null or 0.
        if (schedule.getScheduleTeamA() != null)
        {
            teamAId = schedule.getScheduleTeamA().getId();
            teamAFullName = schedule.getScheduleTeamA().getName();
            teamACode = schedule.getScheduleTeamA().getCode();
            teamALogo = schedule.getScheduleTeamA().getLogo();
            teamACoach = schedule.getScheduleTeamA().getCoach();
            teamAAssistantCoach = schedule.getScheduleTeamA().getAssistantCoach();
            // Stats sit under the team record, so a record without stats keeps every score at 0,
            // and teamAPoints then reaches compareScores as 0.
            if (schedule.getScheduleTeamA().getGameTeamStats() != null)
            {
                teamAQ1Score = schedule.getScheduleTeamA().getGameTeamStats().getFirstQuarterScore();
                teamAQ2Score = schedule.getScheduleTeamA().getGameTeamStats().getSecondQuarterScore();
                teamAQ3Score = schedule.getScheduleTeamA().getGameTeamStats().getThirdQuarterScore();
                teamAQ4Score = schedule.getScheduleTeamA().getGameTeamStats().getFourthQuarterScore();
                teamAOvertimeScore = schedule.getScheduleTeamA().getGameTeamStats().getOvertimeScore();
                teamAPoints = schedule.getScheduleTeamA().getGameTeamStats().getPoints();
                // Each sub-block is checked on its own. For example, stats with points 88 but a
                // null rebound block give teamAPoints 88 while the three rebound fields stay 0.
                if (schedule.getScheduleTeamA().getGameTeamStats().getRebound() != null)
                {
                    teamAOffensiveRebounds = schedule.getScheduleTeamA().getGameTeamStats().getRebound().getOffensive();
                    teamADefensiveRebounds = schedule.getScheduleTeamA().getGameTeamStats().getRebound().getDefensive();
                    teamATotalRebounds = schedule.getScheduleTeamA().getGameTeamStats().getRebound().getTotal();
                }
                teamAAssists = schedule.getScheduleTeamA().getGameTeamStats().getAssist();
                teamASteals = schedule.getScheduleTeamA().getGameTeamStats().getSteal();
                teamABlocks = schedule.getScheduleTeamA().getGameTeamStats().getBlock();
                // A missing foul block leaves both foul counts at 0 while the other stats are
                // still filled.
                if (schedule.getScheduleTeamA().getGameTeamStats().getFoul() != null)
                {
                    teamAPersonalFouls = schedule.getScheduleTeamA().getGameTeamStats().getFoul().getPersonal();
                    teamATechnicalFouls = schedule.getScheduleTeamA().getGameTeamStats().getFoul().getTechnical();
                }
                teamATurnovers = schedule.getScheduleTeamA().getGameTeamStats().getTurnover();
                // Each shooting block fills made, attempted and percentage together, or leaves all
                // three at their defaults.
                if (schedule.getScheduleTeamA().getGameTeamStats().getTwoPoints() != null)
                {
                    teamATwoPointsMade = schedule.getScheduleTeamA().getGameTeamStats().getTwoPoints().getMade();
                    teamATwoPointsAttempted = schedule.getScheduleTeamA().getGameTeamStats().getTwoPoints().getAttempt();
                    teamATwoPointsPct = schedule.getScheduleTeamA().getGameTeamStats().getTwoPoints().getPercentage();
                }
                if (schedule.getScheduleTeamA().getGameTeamStats().getFreeThrows() != null)
                {
                    teamAFreeThrowsMade = schedule.getScheduleTeamA().getGameTeamStats().getFreeThrows().getMade();
                    teamAFreeThrowsAttempted = schedule.getScheduleTeamA().getGameTeamStats().getFreeThrows().getAttempt();
                    teamAFreeThrowsPct = schedule.getScheduleTeamA().getGameTeamStats().getFreeThrows().getPercentage();
                }
                if (schedule.getScheduleTeamA().getGameTeamStats().getThreePoints() != null)
                {
                    teamAThreePointsMade = schedule.getScheduleTeamA().getGameTeamStats().getThreePoints().getMade();
                    teamAThreePointsAttempted = schedule.getScheduleTeamA().getGameTeamStats().getThreePoints().getAttempt();
                    teamAThreePointsPct = schedule.getScheduleTeamA().getGameTeamStats().getThreePoints().getPercentage();
                }
                if (schedule.getScheduleTeamA().getGameTeamStats().getFieldGoals() != null)
                {
                    teamAFieldGoalsMade = schedule.getScheduleTeamA().getGameTeamStats().getFieldGoals().getMade();
                    teamAFieldGoalsAttempted = schedule.getScheduleTeamA().getGameTeamStats().getFieldGoals().getAttempt();
                    teamAFieldGoalsPct = schedule.getScheduleTeamA().getGameTeamStats().getFieldGoals().getPercentage();
                }
            }
        }
        // Team B follows the same steps and null checks as team A, with its name also read from
        // the schedule before the record check.
        teamBDisplayName = schedule.getTeamBName();
        if (schedule.getScheduleTeamB() != null)
        {
            teamBId = schedule.getScheduleTeamB().getId();
            // Team B's record name lands in teamBFullName, as team A's lands in teamAFullName.
            teamBFullName = schedule.getScheduleTeamB().getName();
            teamBCode = schedule.getScheduleTeamB().getCode();
            teamBLogo = schedule.getScheduleTeamB().getLogo();
            teamBCoach = schedule.getScheduleTeamB().getCoach();
            teamBAssistantCoach = schedule.getScheduleTeamB().getAssistantCoach();
            // Without team B stats, teamBPoints stays 0, and the status comparison below sees 0
            // for team B.
            if (schedule.getScheduleTeamB().getGameTeamStats() != null)
            {
                teamBQ1Score = schedule.getScheduleTeamB().getGameTeamStats().getFirstQuarterScore();
                teamBQ2Score = schedule.getScheduleTeamB().getGameTeamStats().getSecondQuarterScore();
                teamBQ3Score = schedule.getScheduleTeamB().getGameTeamStats().getThirdQuarterScore();
                teamBQ4Score = schedule.getScheduleTeamB().getGameTeamStats().getFourthQuarterScore();
                teamBOvertimeScore = schedule.getScheduleTeamB().getGameTeamStats().getOvertimeScore();
                teamBPoints = schedule.getScheduleTeamB().getGameTeamStats().getPoints();
                // As with team A, each sub-block of team B's stats is filled or skipped
                // independently of the others.
                if (schedule.getScheduleTeamB().getGameTeamStats().getRebound() != null)
                {
                    teamBOffensiveRebounds = schedule.getScheduleTeamB().getGameTeamStats().getRebound().getOffensive();
                    teamBDefensiveRebounds = schedule.getScheduleTeamB().getGameTeamStats().getRebound().getDefensive();
                    teamBTotalRebounds = schedule.getScheduleTeamB().getGameTeamStats().getRebound().getTotal();
                }
                teamBAssists = schedule.getScheduleTeamB().getGameTeamStats().getAssist();
                teamBSteals = schedule.getScheduleTeamB().getGameTeamStats().getSteal();
                teamBBlocks = schedule.getScheduleTeamB().getGameTeamStats().getBlock();
                if (schedule.getScheduleTeamB().getGameTeamStats().getFoul() != null)
                {
                    teamBPersonalFouls = schedule.getScheduleTeamB().getGameTeamStats().getFoul().getPersonal();
                    teamBTechnicalFouls = schedule.getScheduleTeamB().getGameTeamStats().getFoul().getTechnical();
                }
                teamBTurnovers = schedule.getScheduleTeamB().getGameTeamStats().getTurnover();
                if (schedule.getScheduleTeamB().getGameTeamStats().getTwoPoints() != null)
                {
                    teamBTwoPointsMade = schedule.getScheduleTeamB().getGameTeamStats().getTwoPoints().getMade();
                    teamBTwoPointsAttempted = schedule.getScheduleTeamB().getGameTeamStats().getTwoPoints().getAttempt();
                    teamBTwoPointsPct = schedule.getScheduleTeamB().getGameTeamStats().getTwoPoints().getPercentage();
                }
                if (schedule.getScheduleTeamB().getGameTeamStats().getFreeThrows() != null)
                {
                    teamBFreeThrowsMade = schedule.getScheduleTeamB().getGameTeamStats().getFreeThrows().getMade();
                    teamBFreeThrowsAttempted = schedule.getScheduleTeamB().getGameTeamStats().getFreeThrows().getAttempt();
                    teamBFreeThrowsPct = schedule.getScheduleTeamB().getGameTeamStats().getFreeThrows().getPercentage();
                }
                if (schedule.getScheduleTeamB().getGameTeamStats().getThreePoints() != null)
                {
                    teamBThreePointsMade = schedule.getScheduleTeamB().getGameTeamStats().getThreePoints().getMade();
                    teamBThreePointsAttempted = schedule.getScheduleTeamB().getGameTeamStats().getThreePoints().getAttempt();
                    teamBThreePointsPct = schedule.getScheduleTeamB().getGameTeamStats().getThreePoints().getPercentage();
                }
                if (schedule.getScheduleTeamB().getGameTeamStats().getFieldGoals() != null)
                {
                    teamBFieldGoalsMade = schedule.getScheduleTeamB().getGameTeamStats().getFieldGoals().getMade();
                    teamBFieldGoalsAttempted = schedule.getScheduleTeamB().getGameTeamStats().getFieldGoals().getAttempt();
                    teamBFieldGoalsPct = schedule.getScheduleTeamB().getGameTeamStats().getFieldGoals().getPercentage();
                }
            }
        }
        // These schedule-level values are read whether or not either team record exists.
        season = schedule.getSeason();
        venue = schedule.getVenue();
        quarter = schedule.getQuarter();
        // minute and second are filled only from a present timer, and both are filled from the
        // same timer.
        if (schedule.getTimer() != null)
        {
            minute = schedule.getTimer().getMinute();
            second = schedule.getTimer().getSecond();
        }
        gameStatus = schedule.getGameStatus();
        // Must come after both stat sections, because compareScores reads teamAPoints and
        // teamBPoints. Moved above them, it would always see 0 and 0.
        gameStatusCode = ScoreUtils.compareScores(gameStatus, teamAPoints, teamBPoints);
        streamable = schedule.isStreamable();
        playable = schedule.isPlayable();
        campaign = schedule.getCampaign();
    }

    public int getTeamASteals()
    {
        return teamASteals;
    }

    public void setTeamBQ3Score(int teamBQ3Score)
    {
        this.teamBQ3Score = teamBQ3Score;
    }

    public int getTeamABlocks()
    {
        return teamABlocks;
    }

    public void setTeamBQ4Score(int teamBQ4Score)
    {
        this.teamBQ4Score = teamBQ4Score;
    }

    public int getTeamAPersonalFouls()
    {
        return teamAPersonalFouls;
    }

    public void setTeamBOvertimeScore(int teamBOvertimeScore)
    {
        this.teamBOvertimeScore = teamBOvertimeScore;
    }

    public int getTeamATechnicalFouls()
    {
        return teamATechnicalFouls;
    }

    /**
     * Changes only the stored total. gameStatusCode and the quarter scores are not touched, so
     * setGameStatusCode is needed if the code should follow the new score.
     */
    public void setTeamBPoints(int teamBPoints)
    {
        this.teamBPoints = teamBPoints;
    }

    public int getTeamATurnovers()
    {
        return teamATurnovers;
    }

    public void setTeamBOffensiveRebounds(int teamBOffensiveRebounds)
    {
        this.teamBOffensiveRebounds = teamBOffensiveRebounds;
    }

    public int getTeamATwoPointsMade()
    {
        return teamATwoPointsMade;
    }

    public void setTeamBDefensiveRebounds(int teamBDefensiveRebounds)
    {
        this.teamBDefensiveRebounds = teamBDefensiveRebounds;
    }

    public int getTeamATwoPointsAttempted()
    {
        return teamATwoPointsAttempted;
    }

    /**
     * Independent of the offensive and defensive rebound setters, so no sum is enforced between
     * the three.
     */
    public void setTeamBTotalRebounds(int teamBTotalRebounds)
    {
        this.teamBTotalRebounds = teamBTotalRebounds;
    }

    public float getTeamATwoPointsPct()
    {
        return teamATwoPointsPct;
    }

    public void setTeamBAssists(int teamBAssists)
    {
        this.teamBAssists = teamBAssists;
    }

    public int getTeamAFreeThrowsMade()
    {
        return teamAFreeThrowsMade;
    }

    public void setTeamBSteals(int teamBSteals)
    {
        this.teamBSteals = teamBSteals;
    }

    public int getTeamAFreeThrowsAttempted()
    {
        return teamAFreeThrowsAttempted;
    }

    public void setTeamBBlocks(int teamBBlocks)
    {
        this.teamBBlocks = teamBBlocks;
    }

    public float getTeamAFreeThrowsPct()
    {
        return teamAFreeThrowsPct;
    }

    public void setTeamBPersonalFouls(int teamBPersonalFouls)
    {
        this.teamBPersonalFouls = teamBPersonalFouls;
    }

    public int getTeamAThreePointsMade()
    {
        return teamAThreePointsMade;
    }

    public void setTeamBTechnicalFouls(int teamBTechnicalFouls)
    {
        this.teamBTechnicalFouls = teamBTechnicalFouls;
    }

    public int getTeamAThreePointsAttempted()
    {
        return teamAThreePointsAttempted;
    }

    public void setTeamBTurnovers(int teamBTurnovers)
    {
        this.teamBTurnovers = teamBTurnovers;
    }

    public float getTeamAThreePointsPct()
    {
        return teamAThreePointsPct;
    }

    public void setTeamBTwoPointsMade(int teamBTwoPointsMade)
    {
        this.teamBTwoPointsMade = teamBTwoPointsMade;
    }

    public int getTeamAFieldGoalsMade()
    {
        return teamAFieldGoalsMade;
    }

    public void setTeamBTwoPointsAttempted(int teamBTwoPointsAttempted)
    {
        this.teamBTwoPointsAttempted = teamBTwoPointsAttempted;
    }

    public int getTeamAFieldGoalsAttempted()
    {
        return teamAFieldGoalsAttempted;
    }

    public void setTeamBFreeThrowsMade(int teamBFreeThrowsMade)
    {
        this.teamBFreeThrowsMade = teamBFreeThrowsMade;
    }

    public float getTeamAFieldGoalsPct()
    {
        return teamAFieldGoalsPct;
    }

    public void setTeamBFreeThrowsAttempted(int teamBFreeThrowsAttempted)
    {
        this.teamBFreeThrowsAttempted = teamBFreeThrowsAttempted;
    }

    public String getTeamBId()
    {
        return teamBId;
    }

    public void setTeamBThreePointsMade(int teamBThreePointsMade)
    {
        this.teamBThreePointsMade = teamBThreePointsMade;
    }

    public String getTeamBFullName()
    {
        return teamBFullName;
    }

    public void setTeamBThreePointsAttempted(int teamBThreePointsAttempted)
    {
        this.teamBThreePointsAttempted = teamBThreePointsAttempted;
    }

    public String getTeamBDisplayName()
    {
        return teamBDisplayName;
    }

    public void setTeamBFieldGoalsMade(int teamBFieldGoalsMade)
    {
        this.teamBFieldGoalsMade = teamBFieldGoalsMade;
    }

    public String getTeamBCode()
    {
        return teamBCode;
    }

    public void setTeamBFieldGoalsAttempted(int teamBFieldGoalsAttempted)
    {
        this.teamBFieldGoalsAttempted = teamBFieldGoalsAttempted;
    }

    public String getTeamBLogo()
    {
        return teamBLogo;
    }

    /**
     * Overwrites the value the constructor got from ScoreUtils.compareScores. Nothing checks it
     * against gameStatus or the points.
     */
    public void setGameStatusCode(int gameStatusCode)
    {
        this.gameStatusCode = gameStatusCode;
    }

    public String getTeamBCoach()
    {
        return teamBCoach;
    }

    public String getTeamBAssistantCoach()
    {
        return teamBAssistantCoach;
    }

    public int getTeamBQ1Score()
    {
        return teamBQ1Score;
    }

    public int getTeamBQ2Score()
    {
        return teamBQ2Score;
    }

    /**
     * Stored as given. The made and attempted counts are not read, so the three can disagree.
     */
    public void setTeamATwoPointsPct(float teamATwoPointsPct)
    {
        this.teamATwoPointsPct = teamATwoPointsPct;
    }

    public void setGameNumber(int gameNumber)
    {
        this.gameNumber = gameNumber;
    }

    /**
     * Does not update monthMillis or dayMillis.
     */
    public void setScheduleTime(long scheduleTime)
    {
        // The constructor derives the month and day values from this one with
        // DateUtils2.normalizeMonth and normalizeDay, so keeping the same pairing means applying
        // those to the new value and calling setMonthMillis and setDayMillis.
        this.scheduleTime = scheduleTime;
    }

    public void setGameId(String gameId)
    {
        this.gameId = gameId;
    }

    /**
     * Replaces team A's identity fields from a Team record and leaves its stats, scores and
     * gameStatusCode untouched. team must be non-null. The short name goes into teamADisplayName
     * and the name into teamAFullName.
     */
    public void updateTeamA(Team team)
    {
        teamAId = team.getId();
        teamAFullName = team.getName();
        // Replaces the schedule-level name the constructor stored, so after this call the display
        // name comes from the Team rather than from the schedule.
        teamADisplayName = team.getShortName();
        teamACode = team.getCode();
        teamALogo = team.getLogo();
        teamACoach = team.getCoach();
        teamAAssistantCoach = team.getAssistantCoach();
    }

    /**
     * Plain flag write. The playable flag is not changed with it.
     */
    public void setStreamable(boolean streamable)
    {
        this.streamable = streamable;
    }

    public String getVenue()
    {
        return venue;
    }

    public String getQuarter()
    {
        return quarter;
    }

    public String getMinute()
    {
        return minute;
    }

    public String getSecond()
    {
        return second;
    }

    public String getGameStatus()
    {
        return gameStatus;
    }

    /**
     * Holds the constructor's computed value until setGameStatusCode replaces it.
     */
    public int getGameStatusCode()
    {
        return gameStatusCode;
    }

    public boolean isStreamable()
    {
        return streamable;
    }

    public boolean isPlayable()
    {
        return playable;
    }

    public String getCampaign()
    {
        return campaign;
    }

    public int getTeamBQ3Score()
    {
        return teamBQ3Score;
    }

    public int getTeamBQ4Score()
    {
        return teamBQ4Score;
    }

    public int getTeamBOvertimeScore()
    {
        return teamBOvertimeScore;
    }

    /**
     * The value read from stats at construction, 0 without stats, or whatever setTeamBPoints last
     * stored.
     */
    public int getTeamBPoints()
    {
        return teamBPoints;
    }

    public int getTeamBOffensiveRebounds()
    {
        return teamBOffensiveRebounds;
    }

    public int getTeamBDefensiveRebounds()
    {
        return teamBDefensiveRebounds;
    }

    /**
     * Read from the stats or set directly, not summed from the offensive and defensive counts.
     */
    public int getTeamBTotalRebounds()
    {
        return teamBTotalRebounds;
    }

    public int getTeamBAssists()
    {
        return teamBAssists;
    }

    public int getTeamBSteals()
    {
        return teamBSteals;
    }

    public int getTeamBBlocks()
    {
        return teamBBlocks;
    }

    public int getTeamBPersonalFouls()
    {
        return teamBPersonalFouls;
    }

    public int getTeamBTechnicalFouls()
    {
        return teamBTechnicalFouls;
    }

    public int getTeamBTurnovers()
    {
        return teamBTurnovers;
    }

    public int getTeamBTwoPointsMade()
    {
        return teamBTwoPointsMade;
    }

    public int getTeamBTwoPointsAttempted()
    {
        return teamBTwoPointsAttempted;
    }

    /**
     * Percentage as stored, not recalculated from the two-point made and attempted counts.
     */
    public float getTeamBTwoPointsPct()
    {
        return teamBTwoPointsPct;
    }

    public int getTeamBFreeThrowsMade()
    {
        return teamBFreeThrowsMade;
    }

    public int getTeamBFreeThrowsAttempted()
    {
        return teamBFreeThrowsAttempted;
    }

    public float getTeamBFreeThrowsPct()
    {
        return teamBFreeThrowsPct;
    }

    public int getTeamBThreePointsMade()
    {
        return teamBThreePointsMade;
    }

    public int getTeamBThreePointsAttempted()
    {
        return teamBThreePointsAttempted;
    }

    public float getTeamBThreePointsPct()
    {
        return teamBThreePointsPct;
    }

    public int getTeamBFieldGoalsMade()
    {
        return teamBFieldGoalsMade;
    }

    public int getTeamBFieldGoalsAttempted()
    {
        return teamBFieldGoalsAttempted;
    }

    public float getTeamBFieldGoalsPct()
    {
        return teamBFieldGoalsPct;
    }

    public String getSeason()
    {
        return season;
    }

    public void setTeamAFreeThrowsPct(float teamAFreeThrowsPct)
    {
        this.teamAFreeThrowsPct = teamAFreeThrowsPct;
    }

    public void setTeamAQ1Score(int teamAQ1Score)
    {
        this.teamAQ1Score = teamAQ1Score;
    }

    /**
     * Not checked against scheduleTime, so a value derived from a different time is kept as given.
     */
    public void setMonthMillis(long monthMillis)
    {
        this.monthMillis = monthMillis;
    }

    public void setLeague(String league)
    {
        this.league = league;
    }

    /**
     * Mirror of updateTeamA for team B: the short name goes into teamBDisplayName and the name into
     * teamBFullName. Stats are untouched, and team must be non-null.
     */
    public void updateTeamB(Team team)
    {
        teamBId = team.getId();
        teamBFullName = team.getName();
        // Like updateTeamA, this replaces the schedule-level team B name the constructor stored
        // with the team's short name.
        teamBDisplayName = team.getShortName();
        teamBCode = team.getCode();
        teamBLogo = team.getLogo();
        teamBCoach = team.getCoach();
        teamBAssistantCoach = team.getAssistantCoach();
    }

    public void setPlayable(boolean playable)
    {
        this.playable = playable;
    }

    public String getGameId()
    {
        return gameId;
    }

    public void setTeamAThreePointsPct(float teamAThreePointsPct)
    {
        this.teamAThreePointsPct = teamAThreePointsPct;
    }

    public void setTeamAQ2Score(int teamAQ2Score)
    {
        this.teamAQ2Score = teamAQ2Score;
    }

    /**
     * Not checked against scheduleTime or monthMillis, so all three can come from different times
     * after separate setter calls.
     */
    public void setDayMillis(long dayMillis)
    {
        this.dayMillis = dayMillis;
    }

    public void setGameType(String gameType)
    {
        this.gameType = gameType;
    }

    public String getLeague()
    {
        return league;
    }

    public void setTeamAFieldGoalsPct(float teamAFieldGoalsPct)
    {
        this.teamAFieldGoalsPct = teamAFieldGoalsPct;
    }

    public void setTeamAQ3Score(int teamAQ3Score)
    {
        this.teamAQ3Score = teamAQ3Score;
    }

    public void setTeamAId(String teamAId)
    {
        this.teamAId = teamAId;
    }

    /**
     * The parsed schedule time from the constructor, or the last value passed to setScheduleTime.
     */
    public long getScheduleTime()
    {
        return scheduleTime;
    }

    public void setTeamBTwoPointsPct(float teamBTwoPointsPct)
    {
        this.teamBTwoPointsPct = teamBTwoPointsPct;
    }

    public void setTeamAQ4Score(int teamAQ4Score)
    {
        this.teamAQ4Score = teamAQ4Score;
    }

    /**
     * Changes only the record-name slot for team A. teamADisplayName is separate and stays as it
     * was.
     */
    public void setTeamAFullName(String teamAFullName)
    {
        this.teamAFullName = teamAFullName;
    }

    public long getMonthMillis()
    {
        return monthMillis;
    }

    public void setTeamBFreeThrowsPct(float teamBFreeThrowsPct)
    {
        this.teamBFreeThrowsPct = teamBFreeThrowsPct;
    }

    public void setTeamAOvertimeScore(int teamAOvertimeScore)
    {
        this.teamAOvertimeScore = teamAOvertimeScore;
    }

    /**
     * Overwrites whichever source last set the display name: the schedule at construction or the
     * Team's short name via updateTeamA.
     */
    public void setTeamADisplayName(String teamADisplayName)
    {
        this.teamADisplayName = teamADisplayName;
    }

    public long getDayMillis()
    {
        return dayMillis;
    }

    public void setTeamBThreePointsPct(float teamBThreePointsPct)
    {
        this.teamBThreePointsPct = teamBThreePointsPct;
    }

    /**
     * Like setTeamBPoints, this leaves gameStatusCode and the quarter scores unchanged.
     */
    public void setTeamAPoints(int teamAPoints)
    {
        this.teamAPoints = teamAPoints;
    }

    public void setTeamACode(String teamACode)
    {
        this.teamACode = teamACode;
    }

    public int getGameNumber()
    {
        return gameNumber;
    }

    public void setTeamBFieldGoalsPct(float teamBFieldGoalsPct)
    {
        this.teamBFieldGoalsPct = teamBFieldGoalsPct;
    }

    public void setTeamAOffensiveRebounds(int teamAOffensiveRebounds)
    {
        this.teamAOffensiveRebounds = teamAOffensiveRebounds;
    }

    public void setTeamALogo(String teamALogo)
    {
        this.teamALogo = teamALogo;
    }

    public String getGameType()
    {
        return gameType;
    }

    public void setTeamADefensiveRebounds(int teamADefensiveRebounds)
    {
        this.teamADefensiveRebounds = teamADefensiveRebounds;
    }

    public void setTeamACoach(String teamACoach)
    {
        this.teamACoach = teamACoach;
    }

    public String getTeamAId()
    {
        return teamAId;
    }

    /**
     * No check against the offensive and defensive counts is made.
     */
    public void setTeamATotalRebounds(int teamATotalRebounds)
    {
        this.teamATotalRebounds = teamATotalRebounds;
    }

    public void setTeamAAssistantCoach(String teamAAssistantCoach)
    {
        this.teamAAssistantCoach = teamAAssistantCoach;
    }

    /**
     * Stays null unless team A's record was present at construction, updateTeamA ran, or this
     * field's setter was used.
     */
    public String getTeamAFullName()
    {
        return teamAFullName;
    }

    public void setTeamAAssists(int teamAAssists)
    {
        this.teamAAssists = teamAAssists;
    }

    public void setTeamBId(String teamBId)
    {
        this.teamBId = teamBId;
    }

    /**
     * The schedule-level name after construction, the short name after updateTeamA, or whatever
     * setTeamADisplayName stored last.
     */
    public String getTeamADisplayName()
    {
        return teamADisplayName;
    }

    public void setTeamASteals(int teamASteals)
    {
        this.teamASteals = teamASteals;
    }

    /**
     * Changes only team B's record-name slot. teamBDisplayName is kept.
     */
    public void setTeamBFullName(String teamBFullName)
    {
        this.teamBFullName = teamBFullName;
    }

    public String getTeamACode()
    {
        return teamACode;
    }

    public void setTeamABlocks(int teamABlocks)
    {
        this.teamABlocks = teamABlocks;
    }

    /**
     * The counterpart of setTeamADisplayName for team B. It overwrites the schedule-level or short
     * name last stored.
     */
    public void setTeamBDisplayName(String teamBDisplayName)
    {
        this.teamBDisplayName = teamBDisplayName;
    }

    public String getTeamALogo()
    {
        return teamALogo;
    }

    public void setTeamAPersonalFouls(int teamAPersonalFouls)
    {
        this.teamAPersonalFouls = teamAPersonalFouls;
    }

    public void setTeamBCode(String teamBCode)
    {
        this.teamBCode = teamBCode;
    }

    public String getTeamACoach()
    {
        return teamACoach;
    }

    public void setTeamATechnicalFouls(int teamATechnicalFouls)
    {
        this.teamATechnicalFouls = teamATechnicalFouls;
    }

    public void setTeamBLogo(String teamBLogo)
    {
        this.teamBLogo = teamBLogo;
    }

    public String getTeamAAssistantCoach()
    {
        return teamAAssistantCoach;
    }

    public void setTeamATurnovers(int teamATurnovers)
    {
        this.teamATurnovers = teamATurnovers;
    }

    public void setTeamBCoach(String teamBCoach)
    {
        this.teamBCoach = teamBCoach;
    }

    public int getTeamAQ1Score()
    {
        return teamAQ1Score;
    }

    public void setTeamATwoPointsMade(int teamATwoPointsMade)
    {
        this.teamATwoPointsMade = teamATwoPointsMade;
    }

    public void setTeamBAssistantCoach(String teamBAssistantCoach)
    {
        this.teamBAssistantCoach = teamBAssistantCoach;
    }

    public int getTeamAQ2Score()
    {
        return teamAQ2Score;
    }

    public void setTeamATwoPointsAttempted(int teamATwoPointsAttempted)
    {
        this.teamATwoPointsAttempted = teamATwoPointsAttempted;
    }

    /**
     * Stored as given, with no format check.
     */
    public void setSeason(String season)
    {
        this.season = season;
    }

    public int getTeamAQ3Score()
    {
        return teamAQ3Score;
    }

    public void setTeamAFreeThrowsMade(int teamAFreeThrowsMade)
    {
        this.teamAFreeThrowsMade = teamAFreeThrowsMade;
    }

    public void setVenue(String venue)
    {
        this.venue = venue;
    }

    public int getTeamAQ4Score()
    {
        return teamAQ4Score;
    }

    public void setTeamAFreeThrowsAttempted(int teamAFreeThrowsAttempted)
    {
        this.teamAFreeThrowsAttempted = teamAFreeThrowsAttempted;
    }

    /**
     * quarter is a String, so any label the schedule uses is kept as it is, without parsing.
     */
    public void setQuarter(String quarter)
    {
        this.quarter = quarter;
    }

    public int getTeamAOvertimeScore()
    {
        return teamAOvertimeScore;
    }

    public void setTeamAThreePointsMade(int teamAThreePointsMade)
    {
        this.teamAThreePointsMade = teamAThreePointsMade;
    }

    /**
     * Set independently of the second. When built by the constructor, both are null if the
     * schedule had no timer.
     */
    public void setMinute(String minute)
    {
        this.minute = minute;
    }

    public int getTeamAPoints()
    {
        return teamAPoints;
    }

    public void setTeamAThreePointsAttempted(int teamAThreePointsAttempted)
    {
        this.teamAThreePointsAttempted = teamAThreePointsAttempted;
    }

    /**
     * Written on its own. Nothing keeps it consistent with the minute.
     */
    public void setSecond(String second)
    {
        this.second = second;
    }

    public int getTeamAOffensiveRebounds()
    {
        return teamAOffensiveRebounds;
    }

    public void setTeamAFieldGoalsMade(int teamAFieldGoalsMade)
    {
        this.teamAFieldGoalsMade = teamAFieldGoalsMade;
    }

    /**
     * Changes only the status string. gameStatusCode keeps its earlier value until
     * setGameStatusCode is called.
     */
    public void setGameStatus(String gameStatus)
    {
        this.gameStatus = gameStatus;
    }

    public int getTeamADefensiveRebounds()
    {
        return teamADefensiveRebounds;
    }

    public void setTeamAFieldGoalsAttempted(int teamAFieldGoalsAttempted)
    {
        this.teamAFieldGoalsAttempted = teamAFieldGoalsAttempted;
    }

    /**
     * Stored as given, with no link to streamable or playable.
     */
    public void setCampaign(String campaign)
    {
        this.campaign = campaign;
    }

    public int getTeamATotalRebounds()
    {
        return teamATotalRebounds;
    }

    /**
     * Quarter scores are not added into teamBPoints. The total is set separately with
     * setTeamBPoints.
     */
    public void setTeamBQ1Score(int teamBQ1Score)
    {
        this.teamBQ1Score = teamBQ1Score;
    }

    public int getTeamAAssists()
    {
        return teamAAssists;
    }

    /**
     * Like every setter here, this writes one field and leaves the totals and the status code
     * alone.
     */
    public void setTeamBQ2Score(int teamBQ2Score)
    {
        this.teamBQ2Score = teamBQ2Score;
    }
}
