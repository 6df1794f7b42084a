/*
 * Generic base for data access through a content provider. Subclasses supply the content URI, the
 * mapping from an item T to ContentValues, and the reading of one cursor row into a U. The base
 * class runs inserts, deletes and queries through the Context's ContentResolver. Each query method
 * passes its cursor to toList, which maps every row, drops null results and closes the cursor.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T, U> {

	protected Context context;

	protected BaseDao(Context context) {
		this.context = context;
	}

	/**
	 * Converts every item in list order, then sends all of them in a single bulkInsert call and
	 * returns the row count the provider reports. An empty list still calls bulkInsert, with a
	 * zero-length array.
	 */
	public int insertAll(List<T> items) {

		ContentValues[] valuesInsert = new ContentValues[items.size()];

		for (int i = 0; i < items.size(); i++) {
			T t = items.get(i);
			ContentValues v = toContentValues(t);
			valuesInsert[i] = v;
		}

		return context.getContentResolver().bulkInsert(getContentUri(), valuesInsert);
	}

	protected abstract ContentValues toContentValues(T item);

	protected abstract Uri getContentUri();

	public abstract U fromCursor(Cursor c);

	// Builds " IN (?,?,...)" with the given number of placeholders
	protected String buildInPlaceholders(int length) {
		StringBuilder sb = new StringBuilder(" IN ");
		sb.append("(");
		for (int i = 0; i < length; i++) {
			sb.append("?");
			// No comma follows the last placeholder, so length 3 gives " IN (?,?,?)" and length 0
			// gives " IN ()".
			if (i != length - 1) {
				sb.append(",");
			}
		}

		sb.append(")");

		return sb.toString();
	}

	/**
	 * A null or empty cursor yields an empty list. The finally block closes the cursor only when
	 * close is true, and it does so even if fromCursor throws.
	 */
	public List<U> toList(Cursor c, boolean close) {
		List<U> list = new ArrayList<U>();
		try {
			if (c != null && c.getCount() > 0) {
				while (c.moveToNext()) {
					U unit = fromCursor(c);
					if (unit != null) {
						list.add(unit);
					}
				}
			}
		} finally {
			if (c != null && close) {
				c.close();
			}
		}
		return list;
	}

	protected List<U> query(String where, String[] params) {

		Cursor c = null;
		c = this.context.getContentResolver()
				.query(getContentUri(), null, where, params, null);

		return toList(c, true);
	}

	protected List<U> queryGrouped(String where, String[] params, String groupBy, String having,
			String sortOrder) {
		// GROUP BY and HAVING are appended to the selection text. For example, groupBy "a" and
		// having "count(*) > 1" turn the selection into where + " GROUP BY (a)  HAVING (count(*) >
		// 1) ".
		if (!TextUtils.isEmpty(groupBy)) {
			where += " GROUP BY (" + groupBy + ") ";
		}

		if (!TextUtils.isEmpty(having)) {
			where += " HAVING (" + having + ") ";
		}

		Cursor c = null;

		c = this.context.getContentResolver().query(getContentUri(), null, where, params,
				sortOrder);

		return toList(c, true);
	}

	protected List<U> queryGroupedLimited(String where, String[] params, String groupBy,
			String having, String sortOrder, String limit) {
		if (!TextUtils.isEmpty(groupBy)) {
			where += " GROUP BY (" + groupBy + ") ";
		}

		if (!TextUtils.isEmpty(having)) {
			where += " HAVING (" + having + ") ";
		}

		// LIMIT is appended to the sort order text, so sortOrder "name ASC" with limit "10"
		// becomes "name ASC LIMIT 10".
		if (!TextUtils.isEmpty(limit)) {
			sortOrder += " LIMIT " + limit;
		}

		Cursor c = null;

		c = this.context.getContentResolver().query(getContentUri(), null, where, params,
				sortOrder);

		return toList(c, true);
	}

	protected int delete(String selection, String[] selectionArgs) {
		return context.getContentResolver().delete(getContentUri(), selection, selectionArgs);
	}

	public Uri insert(T item) {
		return context.getContentResolver().insert(getContentUri(), toContentValues(item));
	}
}
