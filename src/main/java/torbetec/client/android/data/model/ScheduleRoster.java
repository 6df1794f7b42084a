package torbetec.client.android.data.model;

import java.util.LinkedHashMap;

import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.api.main.model.schedule.SchedulePlayer;

/**
 * <p>ScheduleRoster is a convenience class to store and encapsulate the roster
 * information of both team A and B involved in a {@link CurrentSchedule}.</p>
 */
public class ScheduleRoster extends ScheduleSnapshot {

    /**
     * Both maps are keyed by player id and keep the order in which the schedule lists the players.
     * The getters return these maps themselves, so callers' changes show up here.
     */
    private LinkedHashMap<String, SchedulePlayerEntry> homePlayers;
    private LinkedHashMap<String, SchedulePlayerEntry> awayPlayers;

    /**
     * Constructs an empty instance of ScheduleRoster.
     */
    public ScheduleRoster() {

        // The empty constructor always leaves both maps non-null.
        this.homePlayers = new LinkedHashMap<>();
        this.awayPlayers = new LinkedHashMap<>();
    }

    /**
     * <p>Constructs an instance of ScheduleRoster that is based on the information
     * contained in the given {@link CurrentSchedule} instance.</p>
     *
     * @param schedule a valid and preferably a live instance of a {@link CurrentSchedule}
     *                 instance.
     */
    public ScheduleRoster(CurrentSchedule schedule) {

        super(schedule);

        // If team A is absent, the map stays null rather than empty, so callers must check
        // getHomePlayers() for null. A null player list leaves an empty map.
        if (schedule.getScheduleTeamA() != null) {

            this.homePlayers = new LinkedHashMap<>();
            if (schedule.getScheduleTeamA().getSchedulePlayerList() != null) {
                for (int a = 0; a < schedule.getScheduleTeamA().getSchedulePlayerList().size(); a++) {
                    SchedulePlayer mSchedPlayer = schedule.getScheduleTeamA().getSchedulePlayerList().get(a);
                    // gameId comes from the superclass and has already been filled in by
                    // super(schedule). The first-five list is passed so each entry can mark
                    // whether its player started.
                    SchedulePlayerEntry rosterTeamA = new SchedulePlayerEntry(
                            gameId,mSchedPlayer, schedule.getScheduleTeamA().getFirstFiveList());
                    // A repeated player id replaces the earlier entry but keeps that entry's
                    // original position in iteration order.
                    homePlayers.put(mSchedPlayer.getSchedulePlayerId(), rosterTeamA);
                }
            }
        }

        // The same rules as team A apply: a null team leaves a null map.
        if (schedule.getScheduleTeamB() != null) {

            this.awayPlayers = new LinkedHashMap<>();
            if (schedule.getScheduleTeamB().getSchedulePlayerList() != null) {
                for (int a = 0; a < schedule.getScheduleTeamB().getSchedulePlayerList().size(); a++) {
                    SchedulePlayer mSchedPlayer = schedule.getScheduleTeamB().getSchedulePlayerList().get(a);
                    SchedulePlayerEntry rosterTeamB = new SchedulePlayerEntry(
                            gameId,mSchedPlayer, schedule.getScheduleTeamB().getFirstFiveList());
                    awayPlayers.put(mSchedPlayer.getSchedulePlayerId(), rosterTeamB);
                }
            }
        }

    }

    /**
     * Provides the full details of the players who are included in the roster
     * of team A.
     *
     * @return a map of players, keyed by player id, who are in the roster of team A.
     */
    public LinkedHashMap<String, SchedulePlayerEntry> getHomePlayers() {
        return homePlayers;
    }

    /**
     * Sets the full details of the players who are included in the roster
     * of team A.
     *
     * @param homePlayers map of home players keyed by player id
     */
    public void setHomePlayers(LinkedHashMap<String, SchedulePlayerEntry> homePlayers) {
        this.homePlayers = homePlayers;
    }

    /**
     * Provides the full details of the players who are included in the roster
     * of team B.
     *
     * @return a map of players, keyed by player id, who are in the roster of team B.
     */
    public LinkedHashMap<String, SchedulePlayerEntry> getAwayPlayers() {
        return awayPlayers;
    }

    /**
     * Sets the full details of the players who are included in the roster
     * of team B.
     */
    public void setAwayPlayers(LinkedHashMap<String, SchedulePlayerEntry> awayPlayers) {
        this.awayPlayers = awayPlayers;
    }

    @Override
    public void updateTeamA(Team teamA) {
        super.updateTeamA(teamA);
        // Replacing a team drops its previous roster. The map is reset to empty, not rebuilt from
        // the new team.
        homePlayers = new LinkedHashMap<>();
    }

    @Override
    public void updateTeamB(Team teamB) {
        super.updateTeamB(teamB);
        awayPlayers = new LinkedHashMap<>();
    }
}
