/*
 * Makes the my_teams table available through the ContentProvider interface, and each operation
 * forwards to a TableContentProvider helper with that table name. The public URI path is "my_team"
 * while the table is "my_teams". No matching is done, so requests reach my_teams whatever path
 * they carry. Inserts replace clashing rows.
 */
package torbetec.client.android.data.database.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

public class MyTeamProvider extends TableContentProvider {

  /**
   * The authority comes from the simple class name, so renaming the class changes CONTENT_URI.
   */
  private static final String AUTHORITY =
      "torbetec.client.android.data.database.provider." + MyTeamProvider.class.getSimpleName();

  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_team");

  @Override
  public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
    // CONFLICT_REPLACE lets the same team list be written again without key clashes, each clashing
    // row being replaced.
    return bulkInsertTable("my_teams", uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    return deleteFromTable("my_teams", uri, selection, selectionArgs);
  }

  @Override
  public String getType(@NonNull Uri uri) {
    // One directory type for every uri.
    return "vnd.android.cursor.dir/torbetec.client.android.my.team";
  }

  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    // Passes CONTENT_URI, whose path is "my_team", as the base, even though the rows go to
    // my_teams.
    return insertIntoTable("my_teams", CONTENT_URI, uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return queryTable("my_teams", uri, projection, selection, selectionArgs,
        sortOrder);
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return updateTable("my_teams", uri, values, selection, selectionArgs);
  }
}
