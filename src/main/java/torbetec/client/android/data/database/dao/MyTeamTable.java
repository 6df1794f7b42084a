/*
 * Keeps (team id, league) pairs behind MyTeamProvider.CONTENT_URI as TeamKey objects. saveMyTeams
 * flattens the items it receives into one key per team id and passes them to the inherited
 * insertAll without clearing existing rows first; deleteAll is the separate way to empty the
 * table. The query helpers and createLeagueLoader filter by league or by team ids, and
 * getTeamIdsForLeague reduces a league's keys to a plain id array.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.data.api.social.model.MyTeamsItem;
import torbetec.client.android.data.database.provider.MyTeamProvider;
import torbetec.client.android.data.model.TeamKey;

public class MyTeamTable extends BaseDao
{
    public MyTeamTable(Context context)
    {
        super(context);
    }

    @Override
    protected ContentValues toContentValues(Object object)
    {
        return myTeamToValues((TeamKey) object);
    }

    protected ContentValues myTeamToValues(TeamKey team)
    {
        ContentValues values = new ContentValues();
        values.put("team_id", team.getTeamId());
        values.put("league", team.getLeague());

        return values;
    }

    @Override
    protected Uri getContentUri()
    {
        return MyTeamProvider.CONTENT_URI;
    }

    @Override
    public Object fromCursor(Cursor cursor)
    {
        return myTeamFromCursor(cursor);
    }

    /**
     * Every stored pair whose league matches, as TeamKey objects.
     */
    public List<TeamKey> getTeamsInLeague(String league)
    {
        String selection = "league = ?";
        String[] selectionArgs = new String[]{league};

        return query(selection, selectionArgs);
    }

    public List<TeamKey> getTeamsByIds(String... teamIds)
    {
        // The varargs array itself becomes the argument list, so the placeholder count built from
        // its length gives one ? per id.
        String selection = "team_id" + buildInPlaceholders(teamIds.length);
        String[] selectionArgs = teamIds;

        return query(selection, selectionArgs);
    }

    /**
     * Gives delete no filter, so it applies to every stored pair, and returns its int result.
     */
    public int deleteAll()
    {
        return delete(null, null);
    }

    /**
     * Makes one TeamKey per team id, taking the league from its item, and skips items whose id
     * list is null or empty. For example, items (L1, [a, b]) and (L2, no ids) give keys (a, L1)
     * and (b, L1), and insertAll's count for them is returned.
     */
    public int saveMyTeams(List<MyTeamsItem> teamsList)
    {
        List<TeamKey> teamKeys = new ArrayList<>();

        for (int i = 0; i < teamsList.size(); i++)
        {
            MyTeamsItem item = teamsList.get(i);
            List<String> teamIds = item.getTeamIds();
            if (teamIds == null || teamIds.isEmpty())
            {
                continue;
            }

            for (int j = 0; j < teamIds.size(); j++)
            {
                TeamKey teamKey = new TeamKey(teamIds.get(j), item.getLeague());

                teamKeys.add(teamKey);
            }
        }

        int insertCount = insertAll(teamKeys);
        return insertCount;
    }

    /**
     * Reads only the current row, moving a cursor that is still before its first row onto it; a
     * null or empty cursor gives null.
     */
    public TeamKey myTeamFromCursor(Cursor cursor)
    {
        TeamKey team = null;

        if (cursor != null && cursor.getCount() > 0)
        {
            if (cursor.isBeforeFirst())
            {
                cursor.moveToNext();
            }

            String teamId = cursor.getString(cursor.getColumnIndex("team_id"));
            String league = cursor.getString(cursor.getColumnIndex("league"));

            team = new TeamKey();
            team.setTeamId(teamId);
            team.setLeague(league);
        }

        return team;
    }

    /**
     * Returns the ids in the order query returns them. An unknown league gives an empty array,
     * never null.
     */
    public String[] getTeamIdsForLeague(String league)
    {
        List<TeamKey> teams = getTeamsInLeague(league);
        String[] teamIds = new String[teams.size()];

        for (int i = 0; i < teamIds.length; i++)
        {
            teamIds[i] = teams.get(i).getTeamId();
        }

        return teamIds;
    }

    /**
     * Every pair in the league, in provider order since no sort order is given; a null projection
     * returns both columns that myTeamFromCursor reads.
     */
    public CursorLoader createLeagueLoader(String league)
    {
        String selection = "league = ?";
        String[] selectionArgs = new String[] { league };
        String sortOrder = null;

        return new CursorLoader(context, MyTeamProvider.CONTENT_URI, null, selection, selectionArgs, sortOrder);
    }
}
