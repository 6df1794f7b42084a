package torbetec.client.android.data.database.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import torbetec.client.android.data.database.schema.GameDatabaseHelper;

/**
 * Base of the providers: each one serves one or two tables of the app's database. Selection and
 * sort order reach SQLite unchanged (the DAOs carry GROUP BY, HAVING and LIMIT in them), and every
 * change notifies the URI it was made on, so that loaders on it reload.
 */
public abstract class TableContentProvider extends ContentProvider {

  @Override
  public boolean onCreate() {
    database();
    return true;
  }

  private SQLiteDatabase database() {
    return GameDatabaseHelper.getInstance(getContext()).getWritableDatabase();
  }

  private void notifyChange(Uri uri) {
    getContext().getContentResolver().notifyChange(uri, null);
  }

  /**
   * Inserts the rows in one transaction. A row that SQLite refuses (a NOT NULL or type error) is
   * skipped; the others are kept. Returns the number of rows written.
   */
  protected int bulkInsertTable(String table, Uri uri, ContentValues[] values, int conflictAlgorithm) {
    SQLiteDatabase db = database();
    int count = 0;
    db.beginTransaction();
    try {
      for (ContentValues value : values) {
        try {
          if (db.insertWithOnConflict(table, null, value, conflictAlgorithm) != -1) {
            count++;
          }
        } catch (SQLException e) {
          logging.Timber.c("Row not stored in %s: %s", table, e.getMessage());
        }
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    notifyChange(uri);
    return count;
  }

  protected int deleteFromTable(String table, Uri uri, String selection, String[] selectionArgs) {
    int count = database().delete(table, selection, selectionArgs);
    notifyChange(uri);
    return count;
  }

  /**
   * Returns contentUri with the new row id appended, or null when the row was not stored.
   */
  protected Uri insertIntoTable(String table, Uri contentUri, Uri uri, ContentValues values,
      int conflictAlgorithm) {
    long row = database().insertWithOnConflict(table, null, values, conflictAlgorithm);
    if (row == -1) {
      return null;
    }
    notifyChange(uri);
    return ContentUris.withAppendedId(contentUri, row);
  }

  protected Cursor queryTable(String table, Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    Cursor cursor = database().query(table, projection, selection, selectionArgs, null, null, sortOrder);
    cursor.setNotificationUri(getContext().getContentResolver(), uri);
    return cursor;
  }

  protected int updateTable(String table, Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    int count = database().update(table, values, selection, selectionArgs);
    notifyChange(uri);
    return count;
  }
}
