package torbetec.client.android.data.model;

import java.util.List;

import torbetec.client.android.data.api.main.model.schedule.FirstFive;
import torbetec.client.android.data.api.main.model.schedule.SchedulePlayer;

/**
 * <p> SchedulePlayerEntry is a class containing the details of a particular
 * player who is included in the official line-up of a scheduled game.
 */
public class SchedulePlayerEntry {

    /**
     * Numeric fields the source does not fill stay at 0 and strings stay null. The exceptions are
     * inFirstFive and gamePosition, which the full constructor sets to 0 and "".
     */
    private int jerseyNumber;
    private int points;
    private int offensiveRebounds;
    private int defensiveRebounds;
    private int totalRebounds;
    private int assists;
    private int steals;
    private int blocks;
    private int personalFouls;
    private int technicalFouls;
    private int turnovers;
    private int twoPointsMade;
    private int twoPointsAttempted;
    private int freeThrowsMade;
    private int freeThrowsAttempted;
    private int threePointsMade;
    private int threePointsAttempted;
    private int fieldGoalsMade;
    private int fieldGoalsAttempted;
    private int inFirstFive;
    /**
     * Percentages keep whatever scale the source delivers; nothing here converts them.
     */
    private float freeThrowPercentage;
    private float twoPointPercentage;
    private float threePointPercentage;
    private float fieldGoalPercentage;
    private String teamName;
    private String playerId;
    private String firstName;
    private String lastName;
    private String position;
    private String photoUrl;
    private String league;
    private String teamId;
    private String gamePosition;

    /**
     * Constructs an instance of empty SchedulePlayerEntry.
     */
    public SchedulePlayerEntry() {

    }

    /**
     * Constructs an instance of a SchedulePlayerEntry with the specific name and details
     * of the player that is found in an {@link SchedulePlayer} class instance.
     *
     * @param teamName a name to be associated with this entry.
     * @param schedulePlayer an instance of a {@link SchedulePlayer} class containing the
     *                     details of the player we intend to create this entry for.
     * @param firstFive the starting five of the player's team; may be null.
     */
    public SchedulePlayerEntry(String teamName, SchedulePlayer schedulePlayer, List<FirstFive> firstFive) {

        // schedulePlayer must be non-null. The identity fields are copied first because the
        // first-five search below needs playerId.
        this.teamName = teamName;
        this.playerId = schedulePlayer.getSchedulePlayerId();
        this.firstName = schedulePlayer.getFirstName();
        this.lastName = schedulePlayer.getLastName();
        this.position = schedulePlayer.getPosition();
        this.league = schedulePlayer.getLeague();
        this.jerseyNumber = schedulePlayer.getJerseyNumber();
        this.photoUrl = schedulePlayer.getPlayerPhoto();
        this.teamId = schedulePlayer.getTeamId();
        // Each stat group is copied only when present. A missing stats object or group leaves
        // those counts at 0 and those percentages at 0.0. Percentages are copied as delivered, not
        // computed, so they need not equal made divided by attempted.
        if (schedulePlayer.getSchedulePlayerStats() != null) {
            this.points = schedulePlayer.getSchedulePlayerStats().getPoints();
            if (schedulePlayer.getSchedulePlayerStats().getRebound() != null) {
                this.offensiveRebounds = schedulePlayer.getSchedulePlayerStats().getRebound().getOffensive();
                this.defensiveRebounds = schedulePlayer.getSchedulePlayerStats().getRebound().getDefensive();
                // The total is copied from the source, not summed from offensive and defensive
                // rebounds.
                this.totalRebounds = schedulePlayer.getSchedulePlayerStats().getRebound().getTotal();
            }
            this.assists = schedulePlayer.getSchedulePlayerStats().getAssist();
            this.steals = schedulePlayer.getSchedulePlayerStats().getSteal();
            this.blocks = schedulePlayer.getSchedulePlayerStats().getBlock();
            if (schedulePlayer.getSchedulePlayerStats().getFoul() != null) {
                this.personalFouls = schedulePlayer.getSchedulePlayerStats().getFoul().getPersonal();
                this.technicalFouls = schedulePlayer.getSchedulePlayerStats().getFoul().getTechnical();
            }
            this.turnovers = schedulePlayer.getSchedulePlayerStats().getTurnover();
            if (schedulePlayer.getSchedulePlayerStats().getTwoPoints() != null) {
                this.twoPointsMade = schedulePlayer.getSchedulePlayerStats().getTwoPoints().getMade();
                this.twoPointsAttempted = schedulePlayer.getSchedulePlayerStats().getTwoPoints().getAttempt();
                this.twoPointPercentage = schedulePlayer.getSchedulePlayerStats().getTwoPoints().getPercentage();
            }
            if (schedulePlayer.getSchedulePlayerStats().getFreeThrows() != null) {
                this.freeThrowsMade = schedulePlayer.getSchedulePlayerStats().getFreeThrows().getMade();
                this.freeThrowsAttempted = schedulePlayer.getSchedulePlayerStats().getFreeThrows().getAttempt();
                this.freeThrowPercentage = schedulePlayer.getSchedulePlayerStats().getFreeThrows().getPercentage();
            }
            if (schedulePlayer.getSchedulePlayerStats().getThreePoints() != null) {
                this.threePointsMade = schedulePlayer.getSchedulePlayerStats().getThreePoints().getMade();
                this.threePointsAttempted = schedulePlayer.getSchedulePlayerStats().getThreePoints().getAttempt();
                this.threePointPercentage = schedulePlayer.getSchedulePlayerStats().getThreePoints().getPercentage();
            }
            if (schedulePlayer.getSchedulePlayerStats().getFieldGoals() != null) {
                this.fieldGoalsMade = schedulePlayer.getSchedulePlayerStats().getFieldGoals().getMade();
                this.fieldGoalsAttempted = schedulePlayer.getSchedulePlayerStats().getFieldGoals().getAttempt();
                this.fieldGoalPercentage = schedulePlayer.getSchedulePlayerStats().getFieldGoals().getPercentage();
            }
        }
        // These defaults cover a player who is not among the starters. They stay in place if
        // firstFive is null or empty.
        this.inFirstFive = 0;
        this.gamePosition = "";
        if (firstFive != null) {
            // The first entry whose player id matches (ignoring case) and whose court position is
            // not "none" wins. It sets inFirstFive to 1 and records that position. A match with
            // position "none" does not count, and the search continues. Every FirstFive checked
            // must have a non-null court position, and playerId must be non-null when the list is
            // non-empty, or this throws NullPointerException.
            for (int first = 0; first < firstFive.size(); first++) {
                FirstFive mFirstFive = firstFive.get(first);
                if (playerId.equalsIgnoreCase(mFirstFive.getPlayerId())) {
                    if (!"none".equalsIgnoreCase(mFirstFive.getCourtPosition().getGamePosition())) {
                        inFirstFive = 1;
                        gamePosition = mFirstFive.getCourtPosition().getGamePosition();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Provides the number of three-point attempts.
     */
    public int getThreePointsAttempted() {
        return threePointsAttempted;
    }

    /**
     * Provides the three-point made percentage.
     */
    public float getThreePointPercentage() {
        return threePointPercentage;
    }

    /**
     * Provides the number of field goals made.
     */
    public int getFieldGoalsMade() {
        return fieldGoalsMade;
    }

    /**
     * Provides the number of field goals attempted.
     */
    public int getFieldGoalsAttempted() {
        return fieldGoalsAttempted;
    }

    /**
     * Provides the field goal percentage.
     */
    public float getFieldGoalPercentage() {
        return fieldGoalPercentage;
    }

    /**
     * Checks whether this player is included in the starting five.
     * @return 1 (true) for inclusion in the first five, 0 (false) if not.
     */
    public int isInFirstFive() {
        // This is an int, not a boolean: 1 when in the starting five, 0 otherwise. setInFirstFive
        // accepts any int, so other values are possible.
        return inFirstFive;
    }

    /**
     * Provides the player's court position in the starting five; empty if none.
     */
    public String getGamePosition() {
        // Returns an empty string, not null, for a non-starter built from a SchedulePlayer.
        // Returns null for an entry made with the empty constructor and never set.
        return gamePosition;
    }

    /**
     * Provides the name associated with this entry.
     */
    public String getTeamName() {
        // This is whatever name the caller passed in; the constructor does not derive it from the
        // player.
        return teamName;
    }

    /**
     * Sets the two-point made ratio.
     */
    public void setTwoPointPercentage(float twoPointPercentage) {
        this.twoPointPercentage = twoPointPercentage;
    }

    /**
     * Sets the jersey number of the player.
     */
    public void setJerseyNumber(int jerseyNumber) {
        this.jerseyNumber = jerseyNumber;
    }

    /**
     * Sets the name associated with this entry.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * Provides the player's identifier.
     */
    public String getPlayerId() {
        return playerId;
    }

    /**
     * Sets the free-throw percentage of this entry.
     */
    public void setFreeThrowPercentage(float freeThrowPercentage) {
        // The schedule constructor sets it from the free-throw percentage.
        this.freeThrowPercentage = freeThrowPercentage;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPlayerId(String playerid) {
        this.playerId = playerid;
    }

    /**
     * Provides the player's first name.
     * @return a string representation of the player's first name.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the three-point shooting ratio of the player.
     */
    public void setThreePointPercentage(float threePointPercentage) {
        this.threePointPercentage = threePointPercentage;
    }

    public void setOffensiveRebounds(int offensiveRebounds) {
        this.offensiveRebounds = offensiveRebounds;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Provides the player's last name.
     * @return a string representation of the player's last name.
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the player's field goal ratio.
     */
    public void setFieldGoalPercentage(float fieldGoalPercentage) {
        this.fieldGoalPercentage = fieldGoalPercentage;
    }

    public void setDefensiveRebounds(int defensiveRebounds) {
        this.defensiveRebounds = defensiveRebounds;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Provides the player's in-game position.
     * @return a string representation of the player's in-game position.
     */
    public String getPosition() {
        return position;
    }

    /**
     * Sets the total number of rebounds contributed by this player in the given match or game.
     */
    public void setTotalRebounds(int totalRebounds) {
        this.totalRebounds = totalRebounds;
    }

    /**
     * Sets the player's in-game position.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Provides the league in which the player currently plays.
     */
    public String getLeague() {
        return league;
    }

    /**
     * Sets the player's assists for the given match or game.
     */
    public void setAssists(int assists) {
        this.assists = assists;
    }

    /**
     * Sets the league in which the player or team plays.
     */
    public void setLeague(String league) {
        this.league = league;
    }

    /**
     * Provides the jersey number of the player.
     */
    public int getJerseyNumber() {
        return jerseyNumber;
    }

    public void setSteals(int steals) {
        this.steals = steals;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Provides the URL to the image containing player's photo.
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setBlocks(int blocks) {
        this.blocks = blocks;
    }

    /**
     * Sets the team identifier.
     */
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
    /**
     * Provides the identifier of the team to which this player belongs.
     */
    public String getTeamId() {
        return teamId;
    }

    public void setPersonalFouls(int personalFouls) {
        this.personalFouls = personalFouls;
    }

    /**
     * Sets up the game position of this player in the court.
     */
    public void setGamePosition(String gamePosition) {
        this.gamePosition = gamePosition;
    }

    /**
     * Provides the player's points.
     */
    public int getPoints() {
        // These are the points copied from the stats, or 0 when stats were absent.
        return points;
    }

    public void setTechnicalFouls(int technicalFouls) {
        this.technicalFouls = technicalFouls;
    }

    /**
     * Provides the offensive rebounds of this player in the given game or match.
     */
    public int getOffensiveRebounds() {
        return offensiveRebounds;
    }

    public void setTurnovers(int turnovers) {
        this.turnovers = turnovers;
    }

    /**
     * Provides the defensive rebounds of the player.
     */
    public int getDefensiveRebounds() {
        return defensiveRebounds;
    }

    public void setTwoPointsMade(int twoPointsMade) {
        this.twoPointsMade = twoPointsMade;
    }

    /**
     * Provides the total rebounds of this entry in the given match.
     */
    public int getTotalRebounds() {
        return totalRebounds;
    }

    public void setTwoPointsAttempted(int twoPointsAttempted) {
        this.twoPointsAttempted = twoPointsAttempted;
    }

    /**
     * Provides the player's assists.
     */
    public int getAssists() {
        return assists;
    }

    public void setFreeThrowsMade(int freeThrowsMade) {
        this.freeThrowsMade = freeThrowsMade;
    }

    /**
     * Provides the player's steals.
     */
    public int getSteals() {
        return steals;
    }

    public void setFreeThrowsAttempted(int freeThrowsAttempted) {
        this.freeThrowsAttempted = freeThrowsAttempted;
    }

    /**
     * Provides the player's blocks.
     */
    public int getBlocks() {
        return blocks;
    }

    public void setThreePointsMade(int threePointsMade) {
        this.threePointsMade = threePointsMade;
    }

    /**
     * Provides the number of personal fouls committed in the match or game.
     */
    public int getPersonalFouls() {
        return personalFouls;
    }

    public void setThreePointsAttempted(int threePointsAttempted) {
        this.threePointsAttempted = threePointsAttempted;
    }

    /**
     * Provides the technical fouls of this player in the match.
     */
    public int getTechnicalFouls() {
        return technicalFouls;
    }

    public void setFieldGoalsMade(int fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
    }

    /**
     * Provides the player's number of turnovers in the given match or game.
     */
    public int getTurnovers() {
        return turnovers;
    }

    public void setFieldGoalsAttempted(int fieldGoalsAttempted) {
        this.fieldGoalsAttempted = fieldGoalsAttempted;
    }

    /**
     * Provides the player's two-point shots made.
     */
    public int getTwoPointsMade() {
        return twoPointsMade;
    }

    /**
     * Sets whether the player is in the starting five (1) or not (0).
     */
    public void setInFirstFive(int inFirstFive) {
        this.inFirstFive = inFirstFive;
    }

    /**
     * Provides the player's two-point shots attempted.
     */
    public int getTwoPointsAttempted() {
        return twoPointsAttempted;
    }

    /**
     * The player's two-point made ratio.
     */
    public float getTwoPointPercentage() {
        return twoPointPercentage;
    }

    /**
     * Provides the player's free throws made.
     */
    public int getFreeThrowsMade() {
        return freeThrowsMade;
    }

    /**
     * Provides the player's free throws attempted.
     */
    public int getFreeThrowsAttempted() {
        return freeThrowsAttempted;
    }

    /**
     * Provides the free-throw percentage that may have been associated with this entry.
     *
     * @return the free-throw percentage of the entry.
     */
    public float getFreeThrowPercentage() {
        return freeThrowPercentage;
    }

    /**
     * Provides the player's three-point shots made.
     */
    public int getThreePointsMade() {
        return threePointsMade;
    }


}
