/*
 * Makes the news_feeds table available through the ContentProvider interface. Its URI path is
 * "news_feed", but every operation uses the fixed table name "news_feeds" through the
 * TableContentProvider helpers, so the incoming path does not choose anything. Inserts skip rows
 * whose unique key already exists instead of replacing them.
 */
package torbetec.client.android.data.database.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

public class NewsFeedProvider extends TableContentProvider {

  /**
   * The authority comes from the simple class name, so renaming the class changes this string and
   * CONTENT_URI.
   */
  private static final String AUTHORITY =
      "torbetec.client.android.data.database.provider." + NewsFeedProvider.class.getSimpleName();

  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/news_feed");

  @Override
  public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
    // CONFLICT_IGNORE keeps the stored copy of any entry that is saved again and skips the new
    // row.
    return bulkInsertTable("news_feeds", uri, values, SQLiteDatabase.CONFLICT_IGNORE);
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    return deleteFromTable("news_feeds", uri, selection, selectionArgs);
  }

  @Override
  public String getType(@NonNull Uri uri) {
    // The same directory type is returned for every uri.
    return "vnd.android.cursor.dir/torbetec.client.android.news.feed";
  }

  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    // Single inserts also ignore clashes, so an entry that is already stored is left unchanged.
    return insertIntoTable("news_feeds", CONTENT_URI, uri, values, SQLiteDatabase.CONFLICT_IGNORE);
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return queryTable("news_feeds", uri, projection, selection, selectionArgs,
        sortOrder);
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return updateTable("news_feeds", uri, values, selection, selectionArgs);
  }
}
