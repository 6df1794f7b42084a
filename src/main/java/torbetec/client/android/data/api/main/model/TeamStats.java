/*
 * Holds one team's statistics record as Gson reads it from JSON. Each private field is bound by
 * @SerializedName to one of the public key constants, and plain getters and setters expose it with
 * no conversion or checks. Counts are ints, per-game values and percentages are floats, and game
 * type, round, season and the record id are Strings. Nothing is derived here: per-game values and
 * percentages are stored exactly as delivered, so changing a count does not touch any related
 * field. Because it extends Team, an instance also carries whatever Team declares.
 */
package torbetec.client.android.data.api.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * The key constants are public so other code can name the same JSON keys without repeating
 * literals. Changing a constant's value changes which JSON key Gson reads into its field. Renaming
 * a Java field changes nothing on the wire, because the annotation fixes the key.
 */
public class TeamStats extends Team {

    // Assist

    public static final String ASSIST = "assist";

    // Assists per game

    public static final String ASSISTS_PER_GAME = "assists_per_game";

    // Block

    public static final String BLOCK = "block";

    // Blocks per game

    public static final String BLOCKS_PER_GAME = "blocks_per_game";

    // Defensive rebound

    public static final String DEFENSIVE_REBOUND = "defensive_rebound";

    // FGA

    public static final String FGA = "fga";

    // Field goals attempt

    public static final String FIELD_GOALS_ATTEMPT = "field_goals_attempt";

    // Field goals made

    public static final String FIELD_GOALS_MADE = "field_goals_made";

    // Field goals percentage

    public static final String FIELD_GOALS_PERCENTAGE = "field_goals_percentage";

    // FPoints

    public static final String FPOINTS = "fpoints";

    // Free throws attempt

    public static final String FREETHROWS_ATTEMPT = "freethrows_attempt";

    // Free throws made

    public static final String FREETHROWS_MADE = "freethrows_made";

    // Free throws percentage

    public static final String FREETHROWS_PERCENTAGE = "freethrows_percentage";

    // Games played

    public static final String GAMES_PLAYED = "games_played";

    // Game type

    public static final String GAME_TYPE = "game_type";

    // Loss

    public static final String LOSS = "loss";

    // Offensive rebound

    public static final String OFFENSIVE_REBOUND = "offensive_rebound";

    // Overall rank

    public static final String OVERALL_RANK = "overall_rank";

    // Points per game

    public static final String POINTS_PER_GAME = "points_per_game";

    // Rebounds per game

    public static final String REBOUNDS_PER_GAME = "rebounds_per_game";

    // Round

    public static final String ROUND = "round";

    // Schedule season

    public static final String SCHEDULE_SEASON = "schedule_season";

    // Steal

    public static final String STEAL = "steal";

    // Steals per game

    public static final String STEALS_PER_GAME = "steals_per_game";

    // Streak

    public static final String STREAK = "streak";

    // Team stats ID

    public static final String TEAM_STATS_ID = "_id";

    // Three points attempt

    public static final String THREE_POINTS_ATTEMPT = "three_points_attempt";

    // Three points made

    public static final String THREE_POINTS_MADE = "three_points_made";

    // Three points percentage

    public static final String THREE_POINTS_PERCENTAGE = "three_points_percentage";

    // Timeout

    public static final String TIMEOUT = "timeout";

    // Total rebound

    public static final String TOTAL_REBOUND = "total_rebound";

    // Turnover

    public static final String TURNOVER = "turnover";

    // Two points attempt

    public static final String TWO_POINTS_ATTEMPT = "two_points_attempt";

    // Two points made

    public static final String TWO_POINTS_MADE = "two_points_made";

    // Two points percentage

    public static final String TWO_POINTS_PERCENTAGE = "two_points_percentage";

    // Win

    public static final String WIN = "win";

    // Winning percentage

    public static final String WINNING_PERCENTAGE = "winning_percentage";

    // Values:

    @SerializedName(ASSIST)
    private int mAssist;

    /**
     * Per-game values arrive precomputed as floats, and nothing here divides a total by games
     * played. For example, an assist count of 120 over 40 games only reads 3.0 here if the payload
     * itself sent 3.0.
     */
    @SerializedName(ASSISTS_PER_GAME)
    private float mAssistsPerGame;

    @SerializedName(BLOCK)
    private int mBlock;

    @SerializedName(BLOCKS_PER_GAME)
    private float mBlocksPerGame;

    @SerializedName(DEFENSIVE_REBOUND)
    private int mDefensiveRebound;

    /**
     * fpoints is an int, and fga is its own key read as a float. Nothing in this class ties either
     * value to the spelled-out field goal attempt or made fields that follow.
     */
    @SerializedName(FPOINTS)
    private int mFPoints;

    @SerializedName(FGA)
    private float mFga;

    @SerializedName(FIELD_GOALS_ATTEMPT)
    private int mFieldGoalsAttempt;

    @SerializedName(FIELD_GOALS_MADE)
    private int mFieldGoalsMade;

    /**
     * Percentages are stored as sent, with no range check or recalculation. For example, 9 made
     * out of 20 attempts leaves this field at whatever the payload delivered, not at a computed
     * 0.45.
     */
    @SerializedName(FIELD_GOALS_PERCENTAGE)
    private float mFieldGoalsPercentage;

    @SerializedName(FREETHROWS_ATTEMPT)
    private int mFreeThrowsAttempt;

    @SerializedName(FREETHROWS_MADE)
    private int mFreeThrowsMade;

    @SerializedName(FREETHROWS_PERCENTAGE)
    private float mFreeThrowsPercentage;

    /**
     * Game type, round and season stay raw Strings and are null when their key is missing. A
     * missing numeric key leaves its field at 0, so a real zero cannot be told apart from a value
     * that was never sent.
     */
    @SerializedName(GAME_TYPE)
    private String mGameType;

    /**
     * A games played value of 0 does not stop a nonzero per-game value from being stored alongside
     * it, since the two are read independently.
     */
    @SerializedName(GAMES_PLAYED)
    private int mGamesPlayed;

    @SerializedName(LOSS)
    private int mLoss;

    @SerializedName(OFFENSIVE_REBOUND)
    private int mOffensiveRebound;

    /**
     * An overall rank of 0 is what an absent overall_rank key produces, so the rank 0 cannot mark
     * a real position without ambiguity.
     */
    @SerializedName(OVERALL_RANK)
    private int mOverallRank;

    /**
     * Points per game has no matching total field in this class, so it can only be read as
     * delivered, never checked against a sum.
     */
    @SerializedName(POINTS_PER_GAME)
    private float mPointsPerGame;

    @SerializedName(REBOUNDS_PER_GAME)
    private float mReboundsPerGame;

    @SerializedName(ROUND)
    private String mRound;

    @SerializedName(SCHEDULE_SEASON)
    private String mScheduleSeason;

    @SerializedName(STEAL)
    private int mSteal;

    @SerializedName(STEALS_PER_GAME)
    private float mStealsPerGame;

    /**
     * Streak is a single int with no separate direction field; whatever meaning the payload gives
     * its value and sign is passed through unchanged.
     */
    @SerializedName(STREAK)
    private int mStreak;

    /**
     * The constant name differs from its key: this id is read from the JSON key _id, not from a
     * key spelled team_stats_id.
     */
    @SerializedName(TEAM_STATS_ID)
    private String mTeamStatsId;

    @SerializedName(THREE_POINTS_ATTEMPT)
    private int mThreePointsAttempt;

    @SerializedName(THREE_POINTS_MADE)
    private int mThreePointsMade;

    @SerializedName(THREE_POINTS_PERCENTAGE)
    private float mThreePointsPercentage;

    @SerializedName(TIMEOUT)
    private int mTimeout;

    /**
     * Total, offensive and defensive rebounds are independent fields. For example, 10 offensive
     * and 30 defensive rebounds do not force the total to 40.
     */
    @SerializedName(TOTAL_REBOUND)
    private int mTotalRebound;

    @SerializedName(TURNOVER)
    private int mTurnover;

    @SerializedName(TWO_POINTS_ATTEMPT)
    private int mTwoPointsAttempt;

    @SerializedName(TWO_POINTS_MADE)
    private int mTwoPointsMade;

    @SerializedName(TWO_POINTS_PERCENTAGE)
    private float mTwoPointsPercentage;

    /**
     * Win, loss and winning percentage are three separate fields. Setting win to 10 and loss to 10
     * leaves the winning percentage at its previous value rather than 0.5.
     */
    @SerializedName(WIN)
    private int mWin;

    @SerializedName(WINNING_PERCENTAGE)
    private float mWinningPercentage;

    /**
     * Getters return the stored value directly. For an instance whose JSON lacked the key, they
     * yield 0 for numeric fields and null for String fields.
     */
    public int getAssist() {

        return mAssist;
    }

    public float getAssistsPerGame() {

        return mAssistsPerGame;
    }

    public int getBlock() {

        return mBlock;
    }

    public float getBlocksPerGame() {

        return mBlocksPerGame;
    }

    public int getDefensiveRebound() {

        return mDefensiveRebound;
    }

    public int getFPoints() {

        return mFPoints;
    }

    public float getFga() {

        return mFga;
    }

    public int getFieldGoalsAttempt() {

        return mFieldGoalsAttempt;
    }

    public int getFieldGoalsMade() {

        return mFieldGoalsMade;
    }

    public float getFieldGoalsPercentage() {

        return mFieldGoalsPercentage;
    }

    public int getFreeThrowsAttempt() {

        return mFreeThrowsAttempt;
    }

    public int getFreeThrowsMade() {

        return mFreeThrowsMade;
    }

    public float getFreeThrowsPercentage() {

        return mFreeThrowsPercentage;
    }

    /**
     * Returns null when the payload had no game_type key, so a direct call such as
     * getGameType().equals(x) would then throw NullPointerException.
     */
    public String getGameType() {

        return mGameType;
    }

    public int getGamesPlayed() {

        return mGamesPlayed;
    }

    public int getLoss() {

        return mLoss;
    }

    public int getOffensiveRebound() {

        return mOffensiveRebound;
    }

    public int getOverallRank() {

        return mOverallRank;
    }

    public float getPointsPerGame() {

        return mPointsPerGame;
    }

    public float getReboundsPerGame() {

        return mReboundsPerGame;
    }

    public String getRound() {

        return mRound;
    }

    public String getScheduleSeason() {

        return mScheduleSeason;
    }

    public int getSteal() {

        return mSteal;
    }

    public float getStealsPerGame() {

        return mStealsPerGame;
    }

    public int getStreak() {

        return mStreak;
    }

    /**
     * Returns the value read from _id, or null on an instance built by hand until setTeamStatsId
     * is called.
     */
    public String getTeamStatsId() {

        return mTeamStatsId;
    }

    public int getThreePointsAttempt() {

        return mThreePointsAttempt;
    }

    public int getThreePointsMade() {

        return mThreePointsMade;
    }

    public float getThreePointsPercentage() {

        return mThreePointsPercentage;
    }

    public int getTimeout() {

        return mTimeout;
    }

    public int getTotalRebound() {

        return mTotalRebound;
    }

    public int getTurnover() {

        return mTurnover;
    }

    public int getTwoPointsAttempt() {

        return mTwoPointsAttempt;
    }

    public int getTwoPointsMade() {

        return mTwoPointsMade;
    }

    public float getTwoPointsPercentage() {

        return mTwoPointsPercentage;
    }

    public int getWin() {

        return mWin;
    }

    public float getWinningPercentage() {

        return mWinningPercentage;
    }

    /**
     * Gson reads and writes the fields directly by reflection, not through these setters, so logic
     * added to a setter would not run during deserialization.
     */
    public void setAssist(int assist) {

        mAssist = assist;
    }

    public void setAssistsPerGame(float assistsPerGame) {

        mAssistsPerGame = assistsPerGame;
    }

    public void setBlock(int block) {

        mBlock = block;
    }

    public void setBlocksPerGame(float blocksPerGame) {

        mBlocksPerGame = blocksPerGame;
    }

    public void setDefensiveRebound(int defensiveRebound) {

        mDefensiveRebound = defensiveRebound;
    }

    /**
     * The parameter is capitalised as FPoints, but it is still only assigned to mFPoints, matching
     * the getFPoints getter.
     */
    public void setFPoints(int FPoints) {

        mFPoints = FPoints;
    }

    public void setFga(float fga) {

        mFga = fga;
    }

    public void setFieldGoalsAttempt(int fieldGoalsAttempt) {

        mFieldGoalsAttempt = fieldGoalsAttempt;
    }

    public void setFieldGoalsMade(int fieldGoalsMade) {

        mFieldGoalsMade = fieldGoalsMade;
    }

    public void setFieldGoalsPercentage(float fieldGoalsPercentage) {

        mFieldGoalsPercentage = fieldGoalsPercentage;
    }

    public void setFreeThrowsAttempt(int freeThrowsAttempt) {

        mFreeThrowsAttempt = freeThrowsAttempt;
    }

    public void setFreeThrowsMade(int freeThrowsMade) {

        mFreeThrowsMade = freeThrowsMade;
    }

    public void setFreeThrowsPercentage(float freeThrowsPercentage) {

        mFreeThrowsPercentage = freeThrowsPercentage;
    }

    public void setGameType(String gameType) {

        mGameType = gameType;
    }

    public void setGamesPlayed(int gamesPlayed) {

        mGamesPlayed = gamesPlayed;
    }

    public void setLoss(int loss) {

        mLoss = loss;
    }

    public void setOffensiveRebound(int offensiveRebound) {

        mOffensiveRebound = offensiveRebound;
    }

    public void setOverallRank(int overallRank) {

        mOverallRank = overallRank;
    }

    public void setPointsPerGame(float pointsPerGame) {

        mPointsPerGame = pointsPerGame;
    }

    public void setReboundsPerGame(float reboundsPerGame) {

        mReboundsPerGame = reboundsPerGame;
    }

    public void setRound(String round) {

        mRound = round;
    }

    public void setScheduleSeason(String scheduleSeason) {

        mScheduleSeason = scheduleSeason;
    }

    public void setSteal(int steal) {

        mSteal = steal;
    }

    public void setStealsPerGame(float stealsPerGame) {

        mStealsPerGame = stealsPerGame;
    }

    public void setStreak(int streak) {

        mStreak = streak;
    }

    public void setTeamStatsId(String teamStatsId) {

        mTeamStatsId = teamStatsId;
    }

    public void setThreePointsAttempt(int threePointsAttempt) {

        mThreePointsAttempt = threePointsAttempt;
    }

    public void setThreePointsMade(int threePointsMade) {

        mThreePointsMade = threePointsMade;
    }

    public void setThreePointsPercentage(float threePointsPercentage) {

        mThreePointsPercentage = threePointsPercentage;
    }

    public void setTimeout(int timeout) {

        mTimeout = timeout;
    }

    public void setTotalRebound(int totalRebound) {

        mTotalRebound = totalRebound;
    }

    /**
     * Each setter overwrites one field only. After manual changes, per-game values and percentages
     * can disagree with the counts they came from.
     */
    public void setTurnover(int turnover) {

        mTurnover = turnover;
    }

    public void setTwoPointsAttempt(int twoPointsAttempt) {

        mTwoPointsAttempt = twoPointsAttempt;
    }

    public void setTwoPointsMade(int twoPointsMade) {

        mTwoPointsMade = twoPointsMade;
    }

    public void setTwoPointsPercentage(float twoPointsPercentage) {

        mTwoPointsPercentage = twoPointsPercentage;
    }

    public void setWin(int win) {

        mWin = win;
    }

    public void setWinningPercentage(float winningPercentage) {

        mWinningPercentage = winningPercentage;
    }
}
