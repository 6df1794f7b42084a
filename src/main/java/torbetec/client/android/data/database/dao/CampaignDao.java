/*
 * Stores and reads Campaign records at the CampaignProvider content URI, building on BaseDao's
 * bulk insert, delete and cursor-to-list handling. toContentValues maps each Campaign field to a
 * column, and readCampaign maps one cursor row back. Lookups and deletes by name both use the
 * selection "name = ?" with the name bound as a parameter.
 */
package torbetec.client.android.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import torbetec.client.android.common.util.UrlUtils;
import torbetec.client.android.data.api.main.model.Campaign;
import torbetec.client.android.data.database.provider.CampaignProvider;

public class CampaignDao extends BaseDao {

	public CampaignDao(Context context) {
		super(context);
	}

	/**
	 * The class extends the raw BaseDao type, so this override takes Object and casts it to
	 * Campaign. Passing any other type throws ClassCastException.
	 */
	@Override
	protected ContentValues toContentValues(Object o) {
		return toContentValues(((Campaign) o));
	}

	protected ContentValues toContentValues(Campaign campaign) {
		ContentValues values = new ContentValues();
		// These column names must stay in step with the names that readCampaign reads back.
		values.put("campaign_id", campaign.getId());
		values.put("name", campaign.getName());
		// Image fields are stored after UrlUtils.toAbsoluteUrl; banner_url is stored as given.
		values.put("background_image",
				UrlUtils.toAbsoluteUrl(campaign.getBackgroundImage()));
		values.put("play_button_short",
				UrlUtils.toAbsoluteUrl(campaign.getPlayButtonShort()));
		values.put("play_button_long",
				UrlUtils.toAbsoluteUrl(campaign.getPlayButtonLong()));
		values.put("watch_button_short",
				UrlUtils.toAbsoluteUrl(campaign.getWatchButtonShort()));
		values.put("watch_button_long",
				UrlUtils.toAbsoluteUrl(campaign.getWatchButtonLong()));
		values.put("view_result_button",
				UrlUtils.toAbsoluteUrl(campaign.getViewResultButton()));
		values.put("banner_image",
				UrlUtils.toAbsoluteUrl(campaign.getBannerImage()));
		values.put("banner_url",
				campaign.getBannerUrl());
		// Font colours are stored as given, without URL conversion.
		values.put("font_color_primary", campaign.getFontColorPrimary());
		values.put("font_color_secondary", campaign.getFontColorSecondary());
		values.put("font_color_tertiary", campaign.getFontColorTertiary());
		return values;
	}

	@Override
	protected Uri getContentUri() {
		return CampaignProvider.CONTENT_URI;
	}

	/**
	 * Returns a CursorLoader instead of a list, so the query for rows whose name equals the
	 * argument runs in the background. No sort order is applied.
	 */
	public CursorLoader createLoaderByName(String name) {
		String where = "name = ?";
		String[] params = new String[]{name};
		return new CursorLoader(context, getContentUri(), null, where, params, null);
	}

	@Override
	public Object fromCursor(Cursor c) {
		return readCampaign(c);
	}

	/**
	 * Returns the number of rows the provider reports as deleted.
	 */
	public int deleteByName(String name) {
		String where = "name = ?";
		String[] params = {name};

		return delete(where, params);
	}

	/**
	 * Returns null for a null or empty cursor. A cursor that has not been moved yet is first
	 * stepped onto its first row, so this method also works directly on a fresh query result.
	 * Otherwise it reads the current row and leaves the cursor's position unchanged.
	 */
	public Campaign readCampaign(Cursor cursor) {
		Campaign campaign = null;
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.isBeforeFirst()) {
				cursor.moveToNext();
			}
			// Each column is looked up by name, so the column order in the query's projection does
			// not matter.
			String id = cursor.getString(cursor.getColumnIndex("campaign_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String background = cursor.getString(cursor.getColumnIndex("background_image"));
			String playButtonShort = cursor.getString(cursor.getColumnIndex("play_button_short"));
			String playButtonLong = cursor.getString(cursor.getColumnIndex("play_button_long"));
			String watchButtonShort = cursor.getString(cursor.getColumnIndex("watch_button_short"));
			String watchButtonLong = cursor.getString(cursor.getColumnIndex("watch_button_long"));
			String viewResultButton = cursor.getString(cursor.getColumnIndex("view_result_button"));
			String bannerImage = cursor.getString(cursor.getColumnIndex("banner_image"));
			String bannerUrl = cursor.getString(cursor.getColumnIndex("banner_url"));
			String fontColorPrimary = cursor.getString(cursor.getColumnIndex("font_color_primary"));
			String fontColorSecondary = cursor.getString(cursor.getColumnIndex("font_color_secondary"));
			String fontColorTertiary = cursor.getString(cursor.getColumnIndex("font_color_tertiary"));

			// Values are set back exactly as stored, so the image fields hold the URLs that
			// UrlUtils.toAbsoluteUrl produced when the record was written.
			campaign = new Campaign();
			campaign.setId(id);
			campaign.setName(name);
			campaign.setBackgroundImage(background);
			campaign.setPlayButtonShort(playButtonShort);
			campaign.setPlayButtonLong(playButtonLong);
			campaign.setWatchButtonShort(watchButtonShort);
			campaign.setWatchButtonLong(watchButtonLong);
			campaign.setViewResultButton(viewResultButton);
			campaign.setBannerImage(bannerImage);
			campaign.setBannerUrl(bannerUrl);
			campaign.setFontColorPrimary(fontColorPrimary);
			campaign.setFontColorSecondary(fontColorSecondary);
			campaign.setFontColorTertiary(fontColorTertiary);
		}
		return campaign;
	}
}
