/*
 * Stores teams through TeamProvider and reads them back as Team objects, with queries, loaders and
 * deletes filtered by league. toContentValues and readTeam use the same column names, including
 * sname for the short name and team_group for the group, so renaming a column means changing both.
 * getByLeague and getByLeagueAndShortName pass their filter, ordering and limit to the inherited
 * queryGroupedLimited and receive a List<Team>.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import java.util.List;

import torbetec.client.android.common.util.UrlUtils;
import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.database.provider.TeamProvider;

public class TeamDao extends BaseDao {

  public TeamDao(Context context) {
    super(context);
  }

  /**
   * Casts to Team, so any other object throws ClassCastException.
   */
  @Override
  protected ContentValues toContentValues(Object o) {
    return toContentValues((Team) o);
  }

  /**
   * All four logo paths go through UrlUtils.toAbsoluteUrl before storage, while readTeam returns
   * them exactly as stored.
   */
  protected ContentValues toContentValues(Team team) {
    ContentValues values = new ContentValues();
    values.put("team_id", team.getId());
    values.put("name", team.getName());
    values.put("sname", team.getShortName());
    values.put("code", team.getCode());
    values.put("league", team.getLeague());
    values.put("coach", team.getCoach());
    values.put("assistant_coach", team.getAssistantCoach());
    values.put("consultant", team.getConsultant());
    values.put("team_group", team.getGroup());
    values.put("logo", UrlUtils.toAbsoluteUrl(team.getLogo()));
    values.put("logo_android", UrlUtils.toAbsoluteUrl(team.getLogoAndroid()));
    values.put("logo_ios", UrlUtils.toAbsoluteUrl(team.getLogoIos()));
    values.put("logo_ios_retina", UrlUtils.toAbsoluteUrl(team.getLogoIosRetina()));

    return values;
  }

  @Override
  protected Uri getContentUri() {
    return TeamProvider.CONTENT_URI;
  }

  @Override
  public Object fromCursor(Cursor cursor) {
    return readTeam(cursor);
  }

  /**
   * Lists the teams in one league ordered by name ascending, with no grouping, having clause or
   * limit.
   */
  public List<Team> getByLeague(String league) {
    String selection = "league = ?";
    String[] selectionArg = new String[]{league};
    String sortOrder = "name ASC";
    return queryGroupedLimited(selection, selectionArg, null, null, sortOrder, null);
  }

  /**
   * Asks for at most one row via the limit "1" and returns it only when the list holds exactly one
   * team. No match gives null.
   */
  public Team getByLeagueAndShortName(String league, String shortName) {
    String selection = "league = ? AND sname = ?";
    String[] selectionArg = new String[]{league, shortName};
    List<Team> results = queryGroupedLimited(selection, selectionArg, null, null, null, "1");
    return results.size() == 1 ? results.get(0) : null;
  }

  /**
   * Passes a null selection and null arguments, so this class applies no filter to the delete.
   */
  public int deleteAll() {
    return delete(null, null);
  }

  /**
   * Loader counterpart of getByLeague, with the same league filter and name ordering. The null
   * projection requests all columns so readTeam finds every name it looks up.
   */
  public CursorLoader loaderForLeague(String league) {
    String selection = "league = ?";
    String sortOrder = "name ASC";
    String[] selectionArgs = new String[]{league};
    return new CursorLoader(context,
        TeamProvider.CONTENT_URI,
        null,
        selection,
        selectionArgs,
        sortOrder);
  }

  /**
   * A null or empty cursor gives null. Otherwise a fresh cursor is moved onto its first row and
   * the current row is read, so a caller iterating the cursor gets one Team per row.
   */
  public Team readTeam(Cursor cursor) {
    Team team = null;
    if (cursor != null && cursor.getCount() > 0) {
      if (cursor.isBeforeFirst()) {
        cursor.moveToNext();
      }
      final String teamId = cursor.getString(cursor.getColumnIndex("team_id"));
      final String name = cursor.getString(cursor.getColumnIndex("name"));
      final String sname = cursor.getString(cursor.getColumnIndex("sname"));
      final String code = cursor.getString(cursor.getColumnIndex("code"));
      final String league = cursor.getString(cursor.getColumnIndex("league"));
      final String coach = cursor.getString(cursor.getColumnIndex("coach"));
      final String assistantCoach = cursor.getString(cursor.getColumnIndex("assistant_coach"));
      final String consultant = cursor.getString(cursor.getColumnIndex("consultant"));
      final String group = cursor.getString(cursor.getColumnIndex("team_group"));
      final String logo = cursor.getString(cursor.getColumnIndex("logo"));
      final String androidIcon = cursor.getString(cursor.getColumnIndex("logo_android"));
      final String iosIcon = cursor.getString(cursor.getColumnIndex("logo_ios"));
      final String iosIconRetina = cursor.getString(cursor.getColumnIndex("logo_ios_retina"));

      team = new Team();
      team.setId(teamId);
      team.setName(name);
      team.setShortName(sname);
      team.setCode(code);
      team.setLeague(league);
      team.setAssistantCoach(assistantCoach);
      team.setCoach(coach);
      team.setConsultant(consultant);
      team.setGroup(group);
      team.setLogo(logo);
      team.setLogoAndroid(androidIcon);
      team.setLogoIos(iosIcon);
      team.setLogoIosRetina(iosIconRetina);
    }
    return team;
  }

  /**
   * Removes the teams of one league and returns the inherited delete's result.
   */
  public int deleteByLeague(String league) {
    String selection = "league = ?";
    String[] selectionArgs = new String[]{league};
    return delete(selection, selectionArgs);
  }
}
