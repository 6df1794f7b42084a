/*
 * Gives the rest of the app one shared object for reading and writing its local cache. It creates
 * nine table helpers plus the session preferences when first built, then forwards each call to one
 * of them. Writes take API model lists and pass a null guard before reaching a helper. Reads
 * either turn a Cursor the caller supplies into model objects, or return a CursorLoader that the
 * helper builds. getInstance is the only way in, and it builds all the helpers, so no method here
 * needs to check whether one exists.
 */
package torbetec.client.android.data.database.cache;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import java.util.List;

import torbetec.client.android.data.api.main.model.Campaign;
import torbetec.client.android.data.api.main.model.Player;
import torbetec.client.android.data.api.main.model.SocialStreamItem;
import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.api.main.model.TeamStats;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.api.social.model.MyTeamsItem;
import torbetec.client.android.data.database.dao.CampaignDao;
import torbetec.client.android.data.database.dao.EntryDao;
import torbetec.client.android.data.database.dao.GameDao;
import torbetec.client.android.data.database.dao.GameTable;
import torbetec.client.android.data.database.dao.LiveTweetTable;
import torbetec.client.android.data.database.dao.MyTeamTable;
import torbetec.client.android.data.database.dao.PlayerDao;
import torbetec.client.android.data.database.dao.TeamDao;
import torbetec.client.android.data.database.dao.TeamStandingDao;
import torbetec.client.android.data.headlines.model.Entry;
import torbetec.client.android.data.headlines.model.Feed;
import torbetec.client.android.data.model.PlayRecord;
import torbetec.client.android.data.model.PlayerProfile;
import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.data.model.ScheduleRoster;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.model.TeamKey;
import torbetec.client.android.data.preferences.SessionManager;

public class DatabaseManager {

  /**
   * Created on the first getInstance call and never cleared in this class, so the helpers built
   * then serve every later call.
   */
  private static DatabaseManager instance;

  /**
   * Always the application context, taken in getInstance, so keeping it in a static singleton does
   * not hold on to an Activity.
   */
  private Context context;

  /**
   * Backs every game lookup and all of the game loaders. getSchedule and findSchedule both end in
   * its getGame.
   */
  private GameTable scheduleTable;

  /**
   * Stores per-game ScheduleRoster records and is fed the same CurrentSchedule lists that
   * scheduleTable receives in saveSchedules.
   */
  private GameDao gameRosterTable;

  /**
   * Despite the field name, its single-row and list readers return PlayerStatsRecord, while its
   * inserts take TeamStats.
   */
  private TeamStandingDao teamStatsTable;

  private TeamDao teamTable;

  private PlayerDao playerTable;

  private MyTeamTable myTeamTable;

  private LiveTweetTable socialStreamTable;

  private EntryDao newsFeedTable;

  private CampaignDao campaignTable;

  /**
   * Read only by deleteMyTeamsIfSynced.
   */
  private SessionManager preferences;

  /**
   * Private, so instances come only from getInstance. The helpers are built at once, before any
   * other method can run.
   */
  private DatabaseManager(Context context) {
    this.context = context;
    initTables();
  }

  /**
   * Only the first call uses its argument, turning it into the application context. Later calls
   * return the same object and ignore whatever context they are given.
   */
  public static DatabaseManager getInstance(Context context) {
    if (instance == null) instance = new DatabaseManager(context.getApplicationContext());

    return instance;
  }

  /**
   * Every helper gets the same application context. The session preferences are fetched once here
   * and reused by deleteMyTeamsIfSynced.
   */
  private void initTables() {
    scheduleTable = new GameTable(context);
    gameRosterTable = new GameDao(context);
    teamStatsTable = new TeamStandingDao(context);
    teamTable = new TeamDao(context);
    playerTable = new PlayerDao(context);
    myTeamTable = new MyTeamTable(context);
    socialStreamTable = new LiveTweetTable(context);
    newsFeedTable = new EntryDao(context);
    campaignTable = new CampaignDao(context);
    preferences = SessionManager.getInstance(context);
  }

  /**
   * closeCursor goes to the helper unchanged, and the same holds for every read*(Cursor, boolean)
   * method below. Whether the cursor is closed after reading is settled there.
   */
  public List<PlayerProfile> readPlayers(Cursor cursor, boolean closeCursor) {
    return playerTable.toList(cursor, closeCursor);
  }

  /**
   * sortBy is an int code passed straight through, and only the helper gives it meaning.
   */
  public List<PlayerProfile> queryPlayers(String league, String teamId, int sortBy) {
    return playerTable.getByTeamSorted(league, teamId, sortBy);
  }

  public CursorLoader queryPlayerLoader(String league, String teamId) {
    return playerTable.loaderForLeagueTeam(league, teamId);
  }

  /**
   * Single-cursor counterpart of readSchedules. It takes no closeCursor flag, so the caller keeps
   * ownership of the cursor.
   */
  public ScheduleSnapshot readSchedule(Cursor cursor) {
    return scheduleTable.gameFromCursor(cursor);
  }

  public List<ScheduleSnapshot> readSchedules(Cursor cursor, boolean closeCursor) {
    return scheduleTable.toList(cursor, closeCursor);
  }

  public ScheduleRoster readGameRoster(Cursor cursor) {
    return gameRosterTable.cursorToGame(cursor);
  }

  public CursorLoader queryGameRosterLoader(String gameId) {
    return gameRosterTable.createLoader(gameId);
  }

  public PlayerStatsRecord readTeamStat(Cursor cursor) {
    return teamStatsTable.readTeamStats(cursor);
  }

  public List<PlayerStatsRecord> readTeamStatsList(Cursor cursor, boolean closeCursor) {
    return teamStatsTable.toList(cursor, closeCursor);
  }

  public List<Team> getTeams(String league) {
    return teamTable.getByLeague(league);
  }

  public ScheduleRoster getGameRoster(String gameId) {
    return gameRosterTable.getGameById(gameId);
  }

  /**
   * Performs the same lookup as findSchedule, since both pass their string to
   * scheduleTable.getGame.
   */
  public ScheduleSnapshot getSchedule(String gameId) {
    return scheduleTable.getGame(gameId);
  }

  public ScheduleSnapshot getTodayGame(String league) {
    return scheduleTable.getTodayGame(league);
  }

  /**
   * The league's next game, the one its game-on alarm is set for.
   */
  public ScheduleSnapshot getNextGame(String league) {
    return scheduleTable.getNextGame(league);
  }

  public ScheduleSnapshot findSchedule(String key) {
    return scheduleTable.getGame(key);
  }

  public void clearTeams() {
    teamTable.deleteAll();
  }

  /**
   * Ignores the sync flag and throws away the count that deleteAll returns. deleteMyTeamsIfSynced
   * is the variant that checks the flag and returns the count.
   */
  public void deleteMyTeams() {
    myTeamTable.deleteAll();
  }

  /**
   * Returns the helper's count of rows removed for that league.
   */
  public int deleteTeamStats(String league) {
    return teamStatsTable.deleteByLeague(league);
  }

  /**
   * A null array is a no-op, but an empty array is still passed to the helper.
   */
  public void deletePlayers(String[] teamIds) {
    if (teamIds != null) playerTable.deleteByTeamIds(teamIds);
  }

  public void deleteSchedule(String league) {
    scheduleTable.deleteByLeague(league);
  }

  public void deleteTeam(String league) {
    teamTable.deleteByLeague(league);
  }

  public void clearSocialStream() {
    socialStreamTable.deleteAll();
  }

  public void deleteNewsFeed(String feedId) {
    newsFeedTable.deleteByFeed(feedId);
  }

  public void deleteCampaign(String name) {
    campaignTable.deleteByName(name);
  }

  /**
   * Like every save* method below, a null argument is dropped silently rather than passed on,
   * while an empty list is still forwarded.
   */
  public void savePlayers(List<Player> players) {
    if (players != null) playerTable.insertPlayers(players);
  }

  public void saveSchedules(List<CurrentSchedule> schedules) {
    if (schedules != null) scheduleTable.insertSchedules(schedules);
  }

  public void saveGameRosters(List<CurrentSchedule> schedules) {
    // Takes the same CurrentSchedule type as saveSchedules, but writes through the roster helper
    // instead of the game helper.
    if (schedules != null) gameRosterTable.saveSchedules(schedules);
  }

  public void saveGameRoster(ScheduleRoster game) {
    if (game != null) gameRosterTable.insertGame(game);
  }

  public void saveTeams(List<Team> teams) {
    if (teams != null) teamTable.insertAll(teams);
  }

  public void saveSocialStreamItem(SocialStreamItem item) {
    if (item != null) socialStreamTable.insert(item);
  }

  /**
   * Needs both the feed and its entry list; if either is null nothing happens. Only the entries
   * are stored, and the Feed object itself is not.
   */
  public void saveNewsFeed(Feed feed) {
    if (feed == null || feed.getEntryList() == null) return;

    newsFeedTable.insertAll(feed.getEntryList());
  }

  public void saveCampaigns(List<Campaign> campaigns) {
    if (campaigns != null) campaignTable.insertAll(campaigns);
  }

  public void saveSocialStream(List<SocialStreamItem> items) {
    if (items != null) socialStreamTable.insertAll(items);
  }

  public void saveTeamStats(List<TeamStats> teamStats) {
    if (teamStats != null) teamStatsTable.insertAll(teamStats);
  }

  public void saveMyTeams(List<MyTeamsItem> teams) {
    if (teams != null) myTeamTable.saveMyTeams(teams);
  }

  /**
   * The varargs arrive as one array. A call with no leagues sends an empty array, and a call with
   * one league sends a one-element array.
   */
  public List<TeamKey> readMyTeams(String... league) {
    return myTeamTable.getTeamsByIds(league);
  }

  /**
   * Every query*Loader method only builds the CursorLoader through its helper. No query runs in
   * this class; it runs when the caller's loader starts.
   */
  public CursorLoader queryGameLoader(String gameId) {
    return scheduleTable.createGameLoader(gameId);
  }

  public CursorLoader queryTeamGamesLoader(String league, String teamId) {
    return scheduleTable.createTeamGamesLoader(league, teamId);
  }

  public CursorLoader queryFinishedGamesLoader(String league, String teamId) {
    return scheduleTable.createFinishedGamesLoader(league, teamId);
  }

  public CursorLoader queryNextGameLoader(String league) {
    return scheduleTable.createNextGameLoader(league);
  }

  public CursorLoader queryLatestFinishedLoader(String league) {
    return scheduleTable.createLatestFinishedLoader(league);
  }

  public CursorLoader queryLeagueGamesLoader(String league) {
    return scheduleTable.createLeagueGamesLoader(league);
  }

  public CursorLoader queryTeamStatsLoaderForLeague(String league) {
    return teamStatsTable.loaderForLeague(league);
  }

  public CursorLoader queryTeamStatsLoaderForTeam(String teamId) {
    return teamStatsTable.loaderForTeam(teamId);
  }

  public CursorLoader querySocialStreamLoader() {
    return socialStreamTable.createTweetsLoader();
  }

  public CursorLoader queryCampaignLoader(String name) {
    return campaignTable.createLoaderByName(name);
  }

  public CursorLoader queryTeamStatsLoader(String[] teamIds) {
    return teamStatsTable.loaderForTeams(teamIds);
  }

  public CursorLoader queryTeamLoader(String league) {
    return teamTable.loaderForLeague(league);
  }

  public CursorLoader queryNewsFeedLoader(String feedId) {
    return newsFeedTable.loaderForFeed(feedId);
  }

  public CursorLoader queryLiveGamesLoader(String league) {
    return scheduleTable.createLiveGamesLoader(league);
  }

  public CursorLoader queryMyTeamLoader(String league) {
    return myTeamTable.createLeagueLoader(league);
  }

  public Campaign readCampaign(Cursor cursor) {
    return campaignTable.readCampaign(cursor);
  }

  public List<Entry> readNewsFeed(Cursor cursor, boolean closeCursor) {
    return newsFeedTable.toList(cursor, closeCursor);
  }

  public List<PlayRecord> readSocialStream(Cursor cursor, boolean closeCursor) {
    return socialStreamTable.toList(cursor, closeCursor);
  }

  public List<TeamKey> readMyTeamRecords(Cursor cursor, boolean closeCursor) {
    return myTeamTable.toList(cursor, closeCursor);
  }

  public List<Team> readTeams(Cursor cursor, boolean closeCursor) {
    return teamTable.toList(cursor, closeCursor);
  }

  /**
   * Unlike readMyTeams, this returns the bare id strings for a single league.
   */
  public String[] getMyTeamIds(String league) {
    return myTeamTable.getTeamIdsForLeague(league);
  }

  // Deletes nothing and returns 0 until the teams have been synced.
  public int deleteMyTeamsIfSynced() {
    return preferences.isTeamsSynced() ? myTeamTable.deleteAll() : 0;
  }
}
