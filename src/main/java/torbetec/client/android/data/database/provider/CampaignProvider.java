/*
 * Makes the campaign table available through the ContentProvider interface. It does no URI
 * matching: each operation passes the caller's uri, together with the fixed table name "campaign",
 * to the matching helper inherited from TableContentProvider. Inserts and bulk inserts replace any
 * row that clashes on a unique key.
 */
package torbetec.client.android.data.database.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

public class CampaignProvider extends TableContentProvider {

  /**
   * Built from the class's simple name, so renaming the class changes this authority and
   * CONTENT_URI along with it.
   */
  private static final String AUTHORITY =
      "torbetec.client.android.data.database.provider." + CampaignProvider.class.getSimpleName();

  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/campaign");

  @Override
  public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
    // CONFLICT_REPLACE means a row that clashes with an existing unique key replaces it, so saving
    // the same campaign twice updates it rather than failing.
    return bulkInsertTable("campaign", uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    return deleteFromTable("campaign", uri, selection, selectionArgs);
  }

  @Override
  public String getType(@NonNull Uri uri) {
    // Always the directory MIME type, whatever the uri names.
    return "vnd.android.cursor.dir/torbetec.client.android.campaign";
  }

  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    // The provider's own CONTENT_URI is passed as the base URI whichever uri the caller used.
    return insertIntoTable("campaign", CONTENT_URI, uri, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return queryTable("campaign", uri, projection, selection, selectionArgs,
        sortOrder);
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return updateTable("campaign", uri, values, selection, selectionArgs);
  }
}
