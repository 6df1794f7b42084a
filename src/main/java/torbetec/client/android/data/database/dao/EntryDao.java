/*
 * Stores and reads news feed entries through NewsFeedProvider's content URI. The Object-typed
 * overrides of toContentValues and fromCursor cast to, or return, the typed Entry forms. The
 * column names written in toContentValues must therefore match the ones readEntry looks up.
 * Loading and deletion are both scoped by feed_id.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import torbetec.client.android.data.database.provider.NewsFeedProvider;
import torbetec.client.android.data.headlines.model.Entry;

public class EntryDao extends BaseDao {

  public EntryDao(Context context) {
    super(context);
  }

  /**
   * Casts to Entry, so passing any other type throws ClassCastException here.
   */
  @Override
  protected ContentValues toContentValues(Object o) {
    return toContentValues((Entry) o);
  }

  /**
   * Both date forms are written: date_updated keeps the text value, and date_updated_long is the
   * numeric one that loaderForFeed sorts on.
   */
  protected ContentValues toContentValues(Entry entry) {
    ContentValues values = new ContentValues();
    values.put("_id", entry.getId());
    values.put("feed_id", entry.getFeedId());
    values.put("title", entry.getTitle());
    values.put("author", entry.getAuthor());
    values.put("link", entry.getLink());
    values.put("date_updated", entry.getDateUpdated());
    values.put("date_updated_long", entry.getDateUpdatedLong());
    values.put("content", entry.getContent());
    values.put("article_image", entry.getArticleImage());

    return values;
  }

  @Override
  protected Uri getContentUri() {
    return NewsFeedProvider.CONTENT_URI;
  }

  /**
   * Builds a loader for one feed's entries, newest first by date_updated_long. The null projection
   * asks for every column, so readEntry can find all the names it looks up.
   */
  public CursorLoader loaderForFeed(String feedId) {
    String selection = "feed_id = ?";
    String sortOrder = "date_updated_long DESC";
    String[] selectionArgs = new String[]{feedId};
    return new CursorLoader(context,
        NewsFeedProvider.CONTENT_URI,
        null,
        selection, selectionArgs,
        sortOrder);
  }


  @Override
  public Object fromCursor(Cursor cursor) {
    return readEntry(cursor);
  }

  /**
   * Deletes every row whose feed_id equals feedId and returns whatever count the inherited delete
   * reports.
   */
  public int deleteByFeed(String feedId) {
    String selection = "feed_id = ?";
    String[] selectionArgs = new String[]{feedId};
    return delete(selection, selectionArgs);
  }


  /**
   * Reads the row the cursor is on, first stepping a fresh cursor from before-first onto row 0. A
   * cursor that is already positioned is read where it is, so a caller can loop with moveToNext.
   * Unlike the other readers here, it does not test for a null or empty cursor up front.
   */
  public Entry readEntry(Cursor cursor) {
    Entry entry;
    try {
      if (cursor.isBeforeFirst()) {
        cursor.moveToNext();
      }

      final String id = cursor.getString(cursor.getColumnIndex("_id"));
      final String feedId = cursor.getString(cursor.getColumnIndex("feed_id"));
      final String title = cursor.getString(cursor.getColumnIndex("title"));
      final String author = cursor.getString(cursor.getColumnIndex("author"));
      final String link = cursor.getString(cursor.getColumnIndex("link"));
      final String dateUpdated = cursor.getString(cursor.getColumnIndex("date_updated"));
      final long dateUpdatedLong = cursor.getLong(cursor.getColumnIndex("date_updated_long"));
      final String content = cursor.getString(cursor.getColumnIndex("content"));
      final String articleImage = cursor.getString(cursor.getColumnIndex("article_image"));

      entry = new Entry();
      entry.setId(id);
      entry.setFeedId(feedId);
      entry.setTitle(title);
      entry.setAuthor(author);
      entry.setLink(link);
      entry.setDateUpdated(dateUpdated);
      entry.setDateUpdatedLong(dateUpdatedLong);
      entry.setContent(content);
      entry.setArticleImage(articleImage);
    } catch (Error | Exception e) {
      entry = null;
    }
    return entry;
  }
}
