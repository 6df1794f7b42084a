/*
 * Makes the team_player table available through the ContentProvider interface under the public
 * path "player". Each method forwards to a TableContentProvider helper with the fixed table name
 * and does no URI matching. Inserts replace rows that clash on a unique key. getType, insert and
 * query are marked @Nullable, so callers should allow for null results from them.
 */
package torbetec.client.android.data.database.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class TeamPlayerProvider extends TableContentProvider {

  /**
   * The authority comes from the simple class name, so renaming the class changes CONTENT_URI.
   */
  private static final String AUTHORITY =
      "torbetec.client.android.data.database.provider." + TeamPlayerProvider.class.getSimpleName();

  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/player");

  @Override
  public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
    // CONFLICT_REPLACE means players saved again overwrite their earlier rows instead of failing.
    return bulkInsertTable("team_player", uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    return deleteFromTable("team_player", uri, selection, selectionArgs);
  }

  @Nullable @Override
  public String getType(@NonNull Uri uri) {
    // Always returns this directory type, despite the @Nullable mark.
    return "vnd.android.cursor.dir/torbetec.client.android.player";
  }

  @Nullable @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    // CONTENT_URI, with the path "player", is passed as the base for rows stored in team_player.
    return insertIntoTable("team_player", CONTENT_URI, uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Nullable @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return queryTable("team_player", uri, projection, selection, selectionArgs,
        sortOrder);
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return updateTable("team_player", uri, values, selection, selectionArgs);
  }
}
