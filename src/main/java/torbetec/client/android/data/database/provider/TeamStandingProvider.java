/*
 * Makes the team_standing table available through the ContentProvider interface. Each operation
 * forwards to a TableContentProvider helper with that fixed table name and does no URI matching,
 * so every uri given reaches the same table. Inserts and bulk inserts replace any row that clashes
 * on a unique key.
 */
package torbetec.client.android.data.database.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

public class TeamStandingProvider extends TableContentProvider {

  /**
   * The authority comes from the simple class name, so renaming the class changes this string and
   * CONTENT_URI.
   */
  private static final String AUTHORITY = "torbetec.client.android.data.database.provider."
      + TeamStandingProvider.class.getSimpleName();

  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/team_standing");

  @Override
  public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
    // CONFLICT_REPLACE means standings written again replace the stored rows instead of failing on
    // duplicate keys.
    return bulkInsertTable("team_standing", uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    return deleteFromTable("team_standing", uri, selection, selectionArgs);
  }

  @Override
  public String getType(@NonNull Uri uri) {
    // A single directory MIME type, whatever the uri names.
    return "vnd.android.cursor.dir/torbetec.client.android.team.standing";
  }

  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    // CONTENT_URI is passed as the base whichever uri the caller used.
    return insertIntoTable("team_standing", CONTENT_URI, uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return queryTable("team_standing", uri, projection, selection, selectionArgs,
        sortOrder);
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return updateTable("team_standing", uri, values, selection, selectionArgs);
  }
}
