/*
 * Makes the teams table available through the ContentProvider interface under the public path
 * "team". Every operation goes to the TableContentProvider helpers with the fixed table name
 * "teams", and the incoming uri is only passed along. Inserts replace rows that clash on a unique
 * key.
 */
package torbetec.client.android.data.database.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

public class TeamProvider extends TableContentProvider {

  /**
   * The authority comes from the simple class name, so renaming the class changes CONTENT_URI.
   */
  private static final String AUTHORITY =
      "torbetec.client.android.data.database.provider." + TeamProvider.class.getSimpleName();

  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/team");

  @Override
  public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
    // CONFLICT_REPLACE means saving a league's teams a second time updates them instead of
    // throwing on duplicate keys.
    return bulkInsertTable("teams", uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    return deleteFromTable("teams", uri, selection, selectionArgs);
  }

  @Override
  public String getType(@NonNull Uri uri) {
    // The same directory type is returned for any uri.
    return "vnd.android.cursor.dir/torbetec.client.android.team";
  }

  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    // Uses CONTENT_URI, with the path "team", as the base for rows stored in the teams table.
    return insertIntoTable("teams", CONTENT_URI, uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return queryTable("teams", uri, projection, selection, selectionArgs,
        sortOrder);
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return updateTable("teams", uri, values, selection, selectionArgs);
  }
}
