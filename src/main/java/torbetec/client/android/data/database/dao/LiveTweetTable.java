/*
 * Stores social stream items as rows behind LiveTweetsProvider.CONTENT_URI and reads them back as
 * PlayRecord objects. tweetToValues parses the item's time text into a long kept in date_long.
 * tweetFromCursor copies each column into a PlayRecord field, createTweetsLoader lists every row
 * newest first, and deleteAll empties the table.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.data.api.main.model.SocialStreamItem;
import torbetec.client.android.data.database.provider.LiveTweetsProvider;
import torbetec.client.android.data.model.PlayRecord;

public class LiveTweetTable extends BaseDao
{
    public LiveTweetTable(Context context)
    {
        super(context);
    }

    @Override
    protected ContentValues toContentValues(Object object)
    {
        return tweetToValues((SocialStreamItem) object);
    }

    protected ContentValues tweetToValues(SocialStreamItem item)
    {
        // The tweet time text is parsed with this fixed pattern, so the date_long that the loader
        // sorts by depends on the text matching it.
        long timestamp = DateUtils2.parseDate(item.getTweetTime(), "EEE MMM dd kk:mm:ss zzzz yyyy");

        ContentValues values = new ContentValues();
        values.put("item_id", item.getId());
        values.put("message", item.getMessage());
        values.put("sender", item.getSender());
        values.put("sender_name", item.getSenderName());
        values.put("date_long", timestamp);
        values.put("sender_image", item.getSenderImage());

        return values;
    }

    @Override
    protected Uri getContentUri()
    {
        return LiveTweetsProvider.CONTENT_URI;
    }

    @Override
    public Object fromCursor(Cursor cursor)
    {
        return tweetFromCursor(cursor);
    }

    /**
     * No selection or arguments, so every stored item loads, ordered by the parsed date_long with
     * the latest first.
     */
    public CursorLoader createTweetsLoader()
    {
        String sortOrder = "date_long DESC";

        return new CursorLoader(context, LiveTweetsProvider.CONTENT_URI, null, null, null, sortOrder);
    }

    /**
     * Returns null for a null or empty cursor, and moves only a cursor still before its first row.
     * It maps item id to label, message to value, sender to unit, sender name to detail, date_long
     * to timestamp and sender image to note.
     */
    public PlayRecord tweetFromCursor(Cursor cursor)
    {
        PlayRecord record = null;

        if (cursor != null && cursor.getCount() > 0)
        {
            if (cursor.isBeforeFirst())
            {
                cursor.moveToNext();
            }

            String id = cursor.getString(cursor.getColumnIndex("item_id"));
            String message = cursor.getString(cursor.getColumnIndex("message"));
            String sender = cursor.getString(cursor.getColumnIndex("sender"));
            String senderName = cursor.getString(cursor.getColumnIndex("sender_name"));
            long timestamp = cursor.getLong(cursor.getColumnIndex("date_long"));
            String senderImage = cursor.getString(cursor.getColumnIndex("sender_image"));

            record = new PlayRecord();
            record.setLabel(id);
            record.setValue(message);
            record.setUnit(sender);
            record.setDetail(senderName);
            record.setTimestamp(timestamp);
            record.setNote(senderImage);
        }

        return record;
    }

    /**
     * Gives delete no filter, so it applies to the whole table, and returns its int result.
     */
    public int deleteAll()
    {
        return delete(null, null);
    }
}
