/*
 * Makes the live_tweet table available through the ContentProvider interface and forwards every
 * operation to the TableContentProvider helpers with that fixed name. It does no URI matching, so
 * any uri given reaches the same table. Unlike the campaign, team and game providers, inserts here
 * skip clashing rows instead of replacing them.
 */
package torbetec.client.android.data.database.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

public class LiveTweetsProvider extends TableContentProvider {

  /**
   * The authority comes from the simple class name, so renaming the class changes both it and
   * CONTENT_URI.
   */
  private static final String AUTHORITY = "torbetec.client.android.data.database.provider."
      + LiveTweetsProvider.class.getSimpleName();

  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/live_tweet");

  @Override
  public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
    // With CONFLICT_IGNORE, a row whose unique key already exists is skipped and the stored copy
    // is kept, so items delivered a second time do not overwrite earlier ones.
    return bulkInsertTable("live_tweet", uri, values, SQLiteDatabase.CONFLICT_IGNORE);
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    return deleteFromTable("live_tweet", uri, selection, selectionArgs);
  }

  @Override
  public String getType(@NonNull Uri uri) {
    // The same directory MIME type is returned for every uri.
    return "vnd.android.cursor.dir/torbetec.client.android.live.tweets";
  }

  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    // CONFLICT_IGNORE here as well, so a single insert of an item that is already stored leaves
    // the existing row as it was.
    return insertIntoTable("live_tweet", CONTENT_URI, uri, values, SQLiteDatabase.CONFLICT_IGNORE);
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return queryTable("live_tweet", uri, projection, selection, selectionArgs,
        sortOrder);
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return updateTable("live_tweet", uri, values, selection, selectionArgs);
  }
}
