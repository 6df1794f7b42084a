/*
 * Plain mutable holder for one player's statistics record: identity, team and season labels,
 * counting stats, percentages and ratings. Values are set one at a time through setters and read
 * through getters, with no constructor logic, validation or derived values, so unset numbers read
 * as 0 and unset strings as null. Every field has a setter, but many, such as name, points, wins
 * and gamesPlayed, have no getter, so those values cannot be read back through this class.
 */
package torbetec.client.android.data.model;

public class PlayerStatsRecord {
    /**
     * Ids here are ints, while the API models Player and Campaign carry ids as strings, so values
     * copied across need converting.
     */
    private String name;
    private String photoUrl;
    private int playerId;
    private int ranking;
    private String position;
    private String nickname;
    /**
     * Ratings and percentages are floats with no enforced range; whether 45 or 0.45 means
     * forty-five percent depends entirely on the value the caller sets.
     */
    private float efficiency;
    private float netRating;
    /**
     * freeThrowPercentage and freeThrowPct are independent fields with separate accessors; setting
     * one leaves the other unchanged.
     */
    private float freeThrowPercentage;
    /**
     * recordYear and seasonYear are separate ints and season is a separate string; nothing keeps
     * the three in step.
     */
    private int recordYear;
    private int teamId;
    private int seasonYear;
    private String season;
    private String team;
    private int gamesPlayed;
    private String league;
    private int sortOrder;
    private float average;
    /**
     * Height is a string, matching Player.getHeight, so it can be copied across without
     * conversion.
     */
    private String height;
    private float freeThrowPct;
    private float fieldGoalPct;
    private float threePointPct;
    private int points;
    private int rebounds;
    private int assists;
    private int steals;
    private int blocks;
    private int minutesPlayed;
    private float offensiveRating;
    private float defensiveRating;
    private float usageRate;
    /**
     * turnovers is a float, unlike the int counting stats around it, so it can hold fractional
     * values such as 2.5.
     */
    private float turnovers;
    private int groupCount;
    private int wins;
    private int losses;
    private int draws;
    private int overtimes;
    private int starts;
    private String college;
    private int fouls;

    /**
     * Returns null until setPhotoUrl is called.
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setEfficiency(float efficiency) {
        this.efficiency = efficiency;
    }

    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeight() {
        return height;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCollege() {
        return college;
    }

    public void setFreeThrowPercentage(float freeThrowPercentage) {
        this.freeThrowPercentage = freeThrowPercentage;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getLeague() {
        return league;
    }

    public void setFieldGoalPct(float fieldGoalPct) {
        this.fieldGoalPct = fieldGoalPct;
    }

    public void setStarts(int starts) {
        this.starts = starts;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTeam() {
        return team;
    }

    public void setThreePointPct(float threePointPct) {
        this.threePointPct = threePointPct;
    }

    public void setSeasonYear(int seasonYear) {
        this.seasonYear = seasonYear;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getSeason() {
        return season;
    }

    public void setFreeThrowPct(float freeThrowPct) {
        this.freeThrowPct = freeThrowPct;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    /**
     * Holds exactly what setAverage stored; no statistic is averaged or tied to it here.
     */
    public float getAverage() {
        return average;
    }

    public void setOffensiveRating(float offensiveRating) {
        this.offensiveRating = offensiveRating;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * Returns 0f until setFreeThrowPercentage is called.
     */
    public float getFreeThrowPercentage() {
        return freeThrowPercentage;
    }

    public void setDefensiveRating(float defensiveRating) {
        this.defensiveRating = defensiveRating;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float getFieldGoalPct() {
        return fieldGoalPct;
    }

    public void setNetRating(float netRating) {
        this.netRating = netRating;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    /**
     * Returns 0 until setRebounds is called, so an unset count looks like zero rebounds.
     */
    public int getRebounds() {
        return rebounds;
    }

    public void setUsageRate(float usageRate) {
        this.usageRate = usageRate;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public int getAssists() {
        return assists;
    }

    public void setTurnovers(float turnovers) {
        this.turnovers = turnovers;
    }

    public void setOvertimes(int overtimes) {
        this.overtimes = overtimes;
    }

    public float getThreePointPct() {
        return threePointPct;
    }

    public void setFouls(int fouls) {
        this.fouls = fouls;
    }

    /**
     * Reads freeThrowPct, not freeThrowPercentage; the two can differ if only one setter was
     * called.
     */
    public float getFreeThrowPct() {
        return freeThrowPct;
    }

    public void setRecordYear(int recordYear) {
        this.recordYear = recordYear;
    }

    public float getOffensiveRating() {
        return offensiveRating;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public float getDefensiveRating() {
        return defensiveRating;
    }

    public void setMinutesPlayed(int minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public float getNetRating() {
        return netRating;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Returns 0f until setUsageRate is called.
     */
    public float getUsageRate() {
        return usageRate;
    }

    public void setRebounds(int rebounds) {
        this.rebounds = rebounds;
    }

    public int getSteals() {
        return steals;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public int getBlocks() {
        return blocks;
    }

    public void setSteals(int steals) {
        this.steals = steals;
    }

    public void setBlocks(int blocks) {
        this.blocks = blocks;
    }
}
