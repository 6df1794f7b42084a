/*
 * Persists team player profiles through TeamPlayerProvider and reads them back as PlayerProfile
 * objects. insertPlayers converts API Player objects into PlayerProfile before calling insertAll,
 * and toContentValues then maps each profile to columns. readPlayer reverses that mapping. Queries
 * and loaders select by league and team_id, while deletion works on a set of team ids.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.common.util.UrlUtils;
import torbetec.client.android.data.api.main.model.Player;
import torbetec.client.android.data.database.provider.TeamPlayerProvider;
import torbetec.client.android.data.model.PlayerProfile;

public class PlayerDao extends BaseDao {

  public PlayerDao(Context context) {
    super(context);
  }

  /**
   * Deletes the players of any listed team. The team_id column is followed by placeholders built
   * for teamIds.length values, and the ids themselves are bound as the arguments in the same
   * order. A null array throws on .length.
   */
  public int deleteByTeamIds(String[] teamIds) {
    String teamSelection = "team_id" + buildInPlaceholders(teamIds.length);
    return delete(teamSelection, teamIds);
  }

  /**
   * Casts to PlayerProfile, the type insertPlayers builds.
   */
  @Override
  protected ContentValues toContentValues(Object object) {
    return toContentValues((PlayerProfile) object);
  }

  protected ContentValues toContentValues(PlayerProfile player) {
    ContentValues values = new ContentValues();

    values.put("player_id", player.getPlayerId());
    values.put("first_name", player.getFirstName());
    values.put("last_name", player.getLastName());
    values.put("league", player.getLeague());
    values.put("position", player.getPosition());
    values.put("jersey_number", player.getJerseyNumber());
    values.put("height", player.getHeight());
    values.put("college", player.getCollege());
    // The photo path is passed through UrlUtils.toAbsoluteUrl before storage, and readPlayer
    // returns the stored value unchanged.
    values.put("photo", UrlUtils.toAbsoluteUrl(player.getPlayerPhoto()));
    values.put("team_id", player.getTeamId());
    values.put("team_name", player.getTeamName());
    // position_priority holds the position code and backs the sortBy 2 ordering in
    // getByTeamSorted. readPlayer does not read it back.
    values.put("position_priority", player.getPositionCode());

    return values;
  }

  @Override
  protected Uri getContentUri() {
    return TeamPlayerProvider.CONTENT_URI;
  }

  /**
   * Loader for one league and team, ordered by jersey_number ascending. The argument order matches
   * the two placeholders: league first, then teamId.
   */
  public CursorLoader loaderForLeagueTeam(String league, String teamId) {
    String selection = "league = ? AND team_id = ?";
    String sortOrder = "jersey_number ASC";
    String[] selectionArgs = new String[]{league, teamId};
    return new CursorLoader(context,
        TeamPlayerProvider.CONTENT_URI,
        null,
        selection,
        selectionArgs,
        sortOrder);
  }

  @Override
  public Object fromCursor(Cursor cursor) {
    return readPlayer(cursor);
  }

  /**
   * Picks the ordering from sortBy: 1 sorts by last_name, 2 by position_priority, and 0 or any
   * other value by jersey_number, so sortBy 7 gives "jersey_number ASC". No grouping, having
   * clause or limit is passed.
   */
  public List<PlayerProfile> getByTeamSorted(String league, String teamId, int sortBy) {
    String selection = "league = ? AND team_id = ?";
    String[] selectionArg = new String[]{league, teamId};
    String sortOrder = null;
    switch (sortBy) {
      case 1:
        sortOrder = "last_name ASC";
        break;
      case 2:
        sortOrder = "position_priority ASC";
        break;
      case 0:
      default:
        sortOrder = "jersey_number ASC";
        break;
    }
    return queryGroupedLimited(selection, selectionArg, null, null, sortOrder, null);
  }

  /**
   * Wraps each API player in a PlayerProfile in list order and hands the whole list to insertAll,
   * returning its result. An empty input passes an empty list through.
   */
  public int insertPlayers(List<Player> players) {
    List<PlayerProfile> profiles = new ArrayList<>();
    for (int i = 0; i < players.size(); i++) {
      profiles.add(new PlayerProfile(players.get(i)));
    }

    return insertAll(profiles);
  }

  /**
   * Returns null for a null or empty cursor. Otherwise it steps a fresh cursor onto its first row
   * and reads the current row, leaving later rows to a caller that advances the cursor.
   */
  public PlayerProfile readPlayer(Cursor cursor) {
    PlayerProfile player = null;
    if (cursor != null && cursor.getCount() > 0) {
      if (cursor.isBeforeFirst()) {
        cursor.moveToNext();
      }

      player = new PlayerProfile();
      final String playerId = cursor.getString(cursor.getColumnIndex("player_id"));
      final String firstName = cursor.getString(cursor.getColumnIndex("first_name"));
      final String lastName = cursor.getString(cursor.getColumnIndex("last_name"));
      final String league = cursor.getString(cursor.getColumnIndex("league"));
      final String position = cursor.getString(cursor.getColumnIndex("position"));
      final int jerseyNumber = cursor.getInt(cursor.getColumnIndex("jersey_number"));
      final String height = cursor.getString(cursor.getColumnIndex("height"));
      final String college = cursor.getString(cursor.getColumnIndex("college"));
      final String photo = cursor.getString(cursor.getColumnIndex("photo"));
      final String teamId = cursor.getString(cursor.getColumnIndex("team_id"));
      final String teamName = cursor.getString(cursor.getColumnIndex("team_name"));

      player.setPlayerId(playerId);
      player.setFirstName(firstName);
      player.setLastName(lastName);
      player.setLeague(league);
      player.setPosition(position);
      player.setJerseyNumber(jerseyNumber);
      player.setHeight(height);
      player.setCollege(college);
      player.setPlayerPhoto(photo);
      player.setTeamId(teamId);
      player.setTeamName(teamName);
    }

    return player;
  }
}
