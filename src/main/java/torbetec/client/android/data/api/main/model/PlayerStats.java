/*
 * Holds a player's statistics as read from JSON by Gson, on top of whatever Player already
 * carries. Most statistics come as a pair: an int total and a float average. The shooting
 * categories also carry a float percentage and its average. The public String constants are the
 * JSON keys, and each field's @SerializedName names one of them, so the Java field names never
 * reach the JSON. Nothing here derives or checks values: getters return what was parsed or last
 * set, and each setter overwrites one field without touching the related ones.
 */
package torbetec.client.android.data.api.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes the fields declared in Player along with these, as one flat JSON object.
 * If a key here repeated a key used by a Player field, Gson would reject the class with an
 * IllegalArgumentException when it first builds the adapter.
 */
public class PlayerStats extends Player {
    /**
     * These values are the exact JSON keys. Changing one changes which key the matching field is
     * read from and written to, while the constant's Java name can change freely. Because they are
     * public, other code can refer to a key without repeating the literal.
     */
    public static final String ASSIST = "assist";
    public static final String ASSIST_AVG = "assist_avg";
    public static final String BLOCK = "block";
    public static final String BLOCK_AVG = "block_avg";
    public static final String DEFENSIVE_REBOUND = "defensive_rebound";
    public static final String DEFENSIVE_REBOUND_AVG = "defensive_rebound_avg";
    public static final String FIELD_GOALS_ATTEMPT = "field_goals_attempt";
    public static final String FIELD_GOALS_ATTEMPT_AVG = "field_goals_attempt_avg";
    public static final String FIELD_GOALS_MADE = "field_goals_made";
    public static final String FIELD_GOALS_MADE_AVG = "field_goals_made_avg";
    public static final String FIELD_GOALS_PERCENTAGE = "field_goals_percentage";
    public static final String FIELD_GOALS_PERCENTAGE_AVG = "field_goals_percentage_avg";
    public static final String FREETHROWS_ATTEMPT = "freethrows_attempt";
    public static final String FREETHROWS_ATTEMPT_AVG = "freethrows_attempt_avg";
    public static final String FREETHROWS_MADE = "freethrows_made";
    public static final String FREETHROWS_MADE_AVG = "freethrows_made_avg";
    public static final String FREETHROWS_PERCENTAGE = "freethrows_percentage";
    public static final String FREETHROWS_PERCENTAGE_AVG = "freethrows_percentage_avg";
    /**
     * Games played is the only count here without an _AVG partner key.
     */
    public static final String GAMES_PLAYED = "games_played";
    public static final String OFFENSIVE_REBOUND = "offensive_rebound";
    public static final String OFFENSIVE_REBOUND_AVG = "offensive_rebound_avg";
    /**
     * Unlike the other _AVG keys, this one has no matching total key. Its field is a float, like
     * the other averages.
     */
    public static final String PLAYER_JERSEY_AVG = "player_jersey_avg";
    /**
     * Season is the only key mapped to text rather than to a number.
     */
    public static final String SCHEDULE_SEASON = "schedule_season";
    public static final String STEAL = "steal";
    public static final String STEAL_AVG = "steal_avg";
    public static final String THREE_POINTS_ATTEMPT = "three_points_attempt";
    public static final String THREE_POINTS_ATTEMPT_AVG = "three_points_attempt_avg";
    public static final String THREE_POINTS_MADE = "three_points_made";
    public static final String THREE_POINTS_MADE_AVG = "three_points_made_avg";
    public static final String THREE_POINTS_PERCENTAGE = "three_points_percentage";
    public static final String THREE_POINTS_PERCENTAGE_AVG = "three_points_percentage_avg";
    public static final String TOTAL_REBOUND = "total_rebound";
    public static final String TOTAL_REBOUND_AVG = "total_rebound_avg";
    public static final String TOTAL_SCORE = "total_score";
    public static final String TOTAL_SCORE_AVG = "total_score_avg";
    public static final String TWO_POINTS_ATTEMPT = "two_points_attempt";
    public static final String TWO_POINTS_ATTEMPT_AVG = "two_points_attempt_avg";
    public static final String TWO_POINTS_MADE = "two_points_made";
    public static final String TWO_POINTS_MADE_AVG = "two_points_made_avg";
    public static final String TWO_POINTS_PERCENTAGE = "two_points_percentage";
    public static final String TWO_POINTS_PERCENTAGE_AVG = "two_points_percentage_avg";
    /**
     * When a key is absent from the JSON, Gson leaves the field at its Java default. A missing int
     * count reads as 0, a missing float as 0.0f and the season as null, so callers cannot tell a
     * missing value from a real zero. Count fields are int, so a JSON value with a fractional part
     * for one of them makes parsing fail, while the float fields accept either form.
     */
    @SerializedName(ASSIST) private int mAssist;
    @SerializedName(ASSIST_AVG) private float mAssistAvg;
    @SerializedName(BLOCK) private int mBlock;
    @SerializedName(BLOCK_AVG) private float mBlockAvg;
    @SerializedName(DEFENSIVE_REBOUND) private int mDefensiveRebound;
    @SerializedName(DEFENSIVE_REBOUND_AVG) private float mDefensiveReboundAvg;
    @SerializedName(FIELD_GOALS_ATTEMPT) private int mFieldGoalsAttempt;
    @SerializedName(FIELD_GOALS_ATTEMPT_AVG) private float mFieldGoalsAttemptAvg;
    @SerializedName(FIELD_GOALS_MADE) private int mFieldGoalsMade;
    @SerializedName(FIELD_GOALS_MADE_AVG) private float mFieldGoalsMadeAvg;
    /**
     * Percentages are stored exactly as received and are never derived from the made and attempt
     * counts, so their scale is whatever the JSON supplies.
     */
    @SerializedName(FIELD_GOALS_PERCENTAGE) private float mFieldGoalsPercentage;
    @SerializedName(FIELD_GOALS_PERCENTAGE_AVG) private float mFieldGoalsPercentageAvg;
    @SerializedName(FREETHROWS_ATTEMPT) private int mFreeThrowsAttempt;
    @SerializedName(FREETHROWS_ATTEMPT_AVG) private float mFreeThrowsAttemptAvg;
    @SerializedName(FREETHROWS_MADE) private int mFreeThrowsMade;
    @SerializedName(FREETHROWS_MADE_AVG) private float mFreeThrowsMadeAvg;
    @SerializedName(FREETHROWS_PERCENTAGE) private float mFreeThrowsPercentage;
    @SerializedName(FREETHROWS_PERCENTAGE_AVG) private float mFreeThrowsPercentageAvg;
    @SerializedName(GAMES_PLAYED) private int mGamesPlayed;
    @SerializedName(OFFENSIVE_REBOUND) private int mOffensiveRebound;
    @SerializedName(OFFENSIVE_REBOUND_AVG) private float mOffensiveReboundAvg;
    @SerializedName(PLAYER_JERSEY_AVG) private float mPlayerJerseyAvg;
    /**
     * Null unless the JSON supplies a schedule_season value or setScheduleSeason is called.
     */
    @SerializedName(SCHEDULE_SEASON) private String mScheduleSeason;
    @SerializedName(STEAL) private int mSteal;
    @SerializedName(STEAL_AVG) private float mStealAvg;
    @SerializedName(THREE_POINTS_ATTEMPT) private int mThreePointsAttempt;
    @SerializedName(THREE_POINTS_ATTEMPT_AVG) private float mThreePointsAttemptAvg;
    @SerializedName(THREE_POINTS_MADE) private int mThreePointsMade;
    @SerializedName(THREE_POINTS_MADE_AVG) private float mThreePointsMadeAvg;
    @SerializedName(THREE_POINTS_PERCENTAGE) private float mThreePointsPercentage;
    @SerializedName(THREE_POINTS_PERCENTAGE_AVG) private float mThreePointsPercentageAvg;
    @SerializedName(TOTAL_REBOUND) private int mTotalRebound;
    @SerializedName(TOTAL_REBOUND_AVG) private float mTotalReboundAvg;
    @SerializedName(TOTAL_SCORE) private int mTotalScore;
    @SerializedName(TOTAL_SCORE_AVG) private float mTotalScoreAvg;
    @SerializedName(TWO_POINTS_ATTEMPT) private int mTwoPointsAttempt;
    @SerializedName(TWO_POINTS_ATTEMPT_AVG) private float mTwoPointsAttemptAvg;
    @SerializedName(TWO_POINTS_MADE) private int mTwoPointsMade;
    @SerializedName(TWO_POINTS_MADE_AVG) private float mTwoPointsMadeAvg;
    @SerializedName(TWO_POINTS_PERCENTAGE) private float mTwoPointsPercentage;
    @SerializedName(TWO_POINTS_PERCENTAGE_AVG) private float mTwoPointsPercentageAvg;

    /**
     * Each getter returns its field with no computation, so the result reflects only the last
     * parse or setter call for that one key.
     */
    public int getAssist() {
        return mAssist;
    }

    public float getAssistAvg() {
        return mAssistAvg;
    }

    public int getBlock() {
        return mBlock;
    }

    public float getBlockAvg() {
        return mBlockAvg;
    }

    public int getDefensiveRebound() {
        return mDefensiveRebound;
    }

    public float getDefensiveReboundAvg() {
        return mDefensiveReboundAvg;
    }

    public int getFieldGoalsAttempt() {
        return mFieldGoalsAttempt;
    }

    public float getFieldGoalsAttemptAvg() {
        return mFieldGoalsAttemptAvg;
    }

    public int getFieldGoalsMade() {
        return mFieldGoalsMade;
    }

    public float getFieldGoalsMadeAvg() {
        return mFieldGoalsMadeAvg;
    }

    /**
     * Returns the stored percentage, not mFieldGoalsMade divided by mFieldGoalsAttempt. With 5
     * made of 10 attempted but no percentage key in the JSON, this still returns 0.0f.
     */
    public float getFieldGoalsPercentage() {
        return mFieldGoalsPercentage;
    }

    public float getFieldGoalsPercentageAvg() {
        return mFieldGoalsPercentageAvg;
    }

    public int getFreeThrowsAttempt() {
        return mFreeThrowsAttempt;
    }

    public float getFreeThrowsAttemptAvg() {
        return mFreeThrowsAttemptAvg;
    }

    public int getFreeThrowsMade() {
        return mFreeThrowsMade;
    }

    public float getFreeThrowsMadeAvg() {
        return mFreeThrowsMadeAvg;
    }

    public float getFreeThrowsPercentage() {
        return mFreeThrowsPercentage;
    }

    public float getFreeThrowsPercentageAvg() {
        return mFreeThrowsPercentageAvg;
    }

    /**
     * No average is recomputed from this value, so an object with 0 games played can still hold
     * non-zero averages if the JSON says so.
     */
    public int getGamesPlayed() {
        return mGamesPlayed;
    }

    public int getOffensiveRebound() {
        return mOffensiveRebound;
    }

    public float getOffensiveReboundAvg() {
        return mOffensiveReboundAvg;
    }

    public float getPlayerJerseyAvg() {
        return mPlayerJerseyAvg;
    }

    /**
     * May return null, since nothing assigns a default season.
     */
    public String getScheduleSeason() {
        return mScheduleSeason;
    }

    public int getSteal() {
        return mSteal;
    }

    public float getStealAvg() {
        return mStealAvg;
    }

    public int getThreePointsAttempt() {
        return mThreePointsAttempt;
    }

    public float getThreePointsAttemptAvg() {
        return mThreePointsAttemptAvg;
    }

    public int getThreePointsMade() {
        return mThreePointsMade;
    }

    public float getThreePointsMadeAvg() {
        return mThreePointsMadeAvg;
    }

    public float getThreePointsPercentage() {
        return mThreePointsPercentage;
    }

    public float getThreePointsPercentageAvg() {
        return mThreePointsPercentageAvg;
    }

    /**
     * Returns the stored total, which can differ from getOffensiveRebound plus getDefensiveRebound
     * when the JSON or the setters make them disagree.
     */
    public int getTotalRebound() {
        return mTotalRebound;
    }

    public float getTotalReboundAvg() {
        return mTotalReboundAvg;
    }

    /**
     * The score total is stored on its own and is never summed from the two-point, three-point or
     * free-throw made counts.
     */
    public int getTotalScore() {
        return mTotalScore;
    }

    public float getTotalScoreAvg() {
        return mTotalScoreAvg;
    }

    public int getTwoPointsAttempt() {
        return mTwoPointsAttempt;
    }

    public float getTwoPointsAttemptAvg() {
        return mTwoPointsAttemptAvg;
    }

    public int getTwoPointsMade() {
        return mTwoPointsMade;
    }

    public float getTwoPointsMadeAvg() {
        return mTwoPointsMadeAvg;
    }

    public float getTwoPointsPercentage() {
        return mTwoPointsPercentage;
    }

    public float getTwoPointsPercentageAvg() {
        return mTwoPointsPercentageAvg;
    }

    /**
     * Gson fills fields directly by reflection and does not call these setters, so they serve code
     * that builds or adjusts a PlayerStats by hand. None of them validates its argument, so
     * negative counts are accepted as given.
     */
    public void setAssist(int assist) {
        mAssist = assist;
    }

    public void setAssistAvg(float assistAvg) {
        mAssistAvg = assistAvg;
    }

    public void setBlock(int block) {
        mBlock = block;
    }

    public void setBlockAvg(float blockAvg) {
        mBlockAvg = blockAvg;
    }

    public void setDefensiveRebound(int defensiveRebound) {
        mDefensiveRebound = defensiveRebound;
    }

    public void setDefensiveReboundAvg(float defensiveReboundAvg) {
        mDefensiveReboundAvg = defensiveReboundAvg;
    }

    public void setFieldGoalsAttempt(int fieldGoalsAttempt) {
        mFieldGoalsAttempt = fieldGoalsAttempt;
    }

    public void setFieldGoalsAttemptAvg(float fieldGoalsAttemptAvg) {
        mFieldGoalsAttemptAvg = fieldGoalsAttemptAvg;
    }

    /**
     * Updates only the made count; the matching average and percentage keep their old values. For
     * example, on an object holding 5 made of 10 with a percentage value of 50,
     * setFieldGoalsMade(6) leaves getFieldGoalsPercentage returning 50 until
     * setFieldGoalsPercentage is called as well.
     */
    public void setFieldGoalsMade(int fieldGoalsMade) {
        mFieldGoalsMade = fieldGoalsMade;
    }

    public void setFieldGoalsMadeAvg(float fieldGoalsMadeAvg) {
        mFieldGoalsMadeAvg = fieldGoalsMadeAvg;
    }

    public void setFieldGoalsPercentage(float fieldGoalsPercentage) {
        mFieldGoalsPercentage = fieldGoalsPercentage;
    }

    public void setFieldGoalsPercentageAvg(float fieldGoalsPercentageAvg) {
        mFieldGoalsPercentageAvg = fieldGoalsPercentageAvg;
    }

    public void setFreeThrowsAttempt(int freeThrowsAttempt) {
        mFreeThrowsAttempt = freeThrowsAttempt;
    }

    public void setFreeThrowsAttemptAvg(float freeThrowsAttemptAvg) {
        mFreeThrowsAttemptAvg = freeThrowsAttemptAvg;
    }

    public void setFreeThrowsMade(int freeThrowsMade) {
        mFreeThrowsMade = freeThrowsMade;
    }

    public void setFreeThrowsMadeAvg(float freeThrowsMadeAvg) {
        mFreeThrowsMadeAvg = freeThrowsMadeAvg;
    }

    public void setFreeThrowsPercentage(float freeThrowsPercentage) {
        mFreeThrowsPercentage = freeThrowsPercentage;
    }

    public void setFreeThrowsPercentageAvg(float freeThrowsPercentageAvg) {
        mFreeThrowsPercentageAvg = freeThrowsPercentageAvg;
    }

    /**
     * Changing games played does not rescale any _AVG field. A caller that changes totals or games
     * must set the averages itself to keep them consistent.
     */
    public void setGamesPlayed(int gamesPlayed) {
        mGamesPlayed = gamesPlayed;
    }

    public void setOffensiveRebound(int offensiveRebound) {
        mOffensiveRebound = offensiveRebound;
    }

    public void setOffensiveReboundAvg(float offensiveReboundAvg) {
        mOffensiveReboundAvg = offensiveReboundAvg;
    }

    public void setPlayerJerseyAvg(float playerJerseyAvg) {
        mPlayerJerseyAvg = playerJerseyAvg;
    }

    /**
     * Accepts null, which getScheduleSeason then returns unchanged. By default Gson omits a null
     * field when writing JSON, so the schedule_season key then disappears from the output.
     */
    public void setScheduleSeason(String scheduleSeason) {
        mScheduleSeason = scheduleSeason;
    }

    public void setSteal(int steal) {
        mSteal = steal;
    }

    public void setStealAvg(float stealAvg) {
        mStealAvg = stealAvg;
    }

    public void setThreePointsAttempt(int threePointsAttempt) {
        mThreePointsAttempt = threePointsAttempt;
    }

    public void setThreePointsAttemptAvg(float threePointsAttemptAvg) {
        mThreePointsAttemptAvg = threePointsAttemptAvg;
    }

    public void setThreePointsMade(int threePointsMade) {
        mThreePointsMade = threePointsMade;
    }

    public void setThreePointsMadeAvg(float threePointsMadeAvg) {
        mThreePointsMadeAvg = threePointsMadeAvg;
    }

    public void setThreePointsPercentage(float threePointsPercentage) {
        mThreePointsPercentage = threePointsPercentage;
    }

    public void setThreePointsPercentageAvg(float threePointsPercentageAvg) {
        mThreePointsPercentageAvg = threePointsPercentageAvg;
    }

    /**
     * Setting offensive or defensive rebounds does not touch this total, and setting it does not
     * split into them; all three are stored independently.
     */
    public void setTotalRebound(int totalRebound) {
        mTotalRebound = totalRebound;
    }

    public void setTotalReboundAvg(float totalReboundAvg) {
        mTotalReboundAvg = totalReboundAvg;
    }

    /**
     * Setting two-point, three-point or free-throw made counts never updates this total, so a
     * caller changing those must adjust it separately.
     */
    public void setTotalScore(int totalScore) {
        mTotalScore = totalScore;
    }

    public void setTotalScoreAvg(float totalScoreAvg) {
        mTotalScoreAvg = totalScoreAvg;
    }

    public void setTwoPointsAttempt(int twoPointsAttempt) {
        mTwoPointsAttempt = twoPointsAttempt;
    }

    public void setTwoPointsAttemptAvg(float twoPointsAttemptAvg) {
        mTwoPointsAttemptAvg = twoPointsAttemptAvg;
    }

    /**
     * As with the other made setters, the two-point percentage fields and their averages keep
     * their previous values.
     */
    public void setTwoPointsMade(int twoPointsMade) {
        mTwoPointsMade = twoPointsMade;
    }

    public void setTwoPointsMadeAvg(float twoPointsMadeAvg) {
        mTwoPointsMadeAvg = twoPointsMadeAvg;
    }

    public void setTwoPointsPercentage(float twoPointsPercentage) {
        mTwoPointsPercentage = twoPointsPercentage;
    }

    public void setTwoPointsPercentageAvg(float twoPointsPercentageAvg) {
        mTwoPointsPercentageAvg = twoPointsPercentageAvg;
    }
}
