/*
 * Turns an updates response into cached update entries and user notifications. onResponse parses
 * the body's "main" object and "related" array and checks each entry against the installed
 * package. It stores them in static fields, writes the whole list to Updates.dat with the main
 * entry at index 0, and then broadcasts a refresh. Next it either messages a registered Messenger
 * client or raises a notification. The static getters read the cache first and fall back to that
 * file, so they depend on the index-0 ordering written by onResponse.
 */
package ph.com.calmebex.updater.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.com.calmebex.updater.NotificationUtil;
import ph.com.calmebex.updater.UpdaterListActivity;
import ph.com.calmebex.updater.model.UpdateObject;
import ph.com.calmebex.updater.receivers.FetchUpdatesResultReceiver;
import ph.com.calmebex.updater.volley.response.UpdatesResponse;

public class FetchUpdatesIntentService extends IntentService implements
		Response.Listener<Object>, Response.ErrorListener {
	/**
	 * Message codes exchanged with the Messenger client held in sClient.
	 */
	public static final int MESSAGE_REGISTER_CLIENT = 1;
	public static final int MESSAGE_UNREGISTER_CLIENT = 2;
	public static final int MESSAGE_UPDATE_CHECK_OK = 3;
	public static final int MESSAGE_UPDATE_CHECK_FAIL = 4;
	// message for UI to handle
	public static final int MESSAGE_UPDATED = 5;
	public static final int MESSAGE_START_UPDATE = 6;

	/**
	 * Private file holding the serialized list; the main entry is always first as written by
	 * onResponse.
	 */
	public static final String UPDATE_OBJECT_FILENAME = "Updates.dat";
	/**
	 * When set, results go to this client as messages instead of a status-bar notification.
	 */
	private static Messenger sClient = null;
	private static ArrayList<UpdateObject> sRelatedUpdates;
	private static UpdateObject sMainUpdate;
	private static boolean sIsBusy;
	
	public final String BUNDLE_EXTRA_RECEIVER = "bundle_extra_receiver";
	public final String REQUEST_TYPE = "request_type";
	public final String REQUEST_FETCH_MAIN_UPDATE = "request_fetch_main_update";
	public final String REQUEST_FETCH_RELATED_UPDATES = "request_fetch_related_updates";

	private FetchUpdatesResultReceiver mResultReceiver;

	public static String BROADCAST_REFRESH = "ph.com.calmebex.update.REFRESH";
	/**
	 * Values returned by getUpdateStatus and getMainUpdateStatus.
	 */
	public static final int STATUS_DISABLE_APPLICATION = -1;
	public static final int STATUS_UP_TO_DATE = 0;
	public static final int STATUS_OPTIONAL_UPDATE_AVAILABLE = 1;
	public static final int STATUS_MANDATORY_UPDATE_AVAILABLE = 2;

	private static String sUpdateUrl;

	/**
	 * Worker thread name is used for debugging purposes
	 */
	public FetchUpdatesIntentService() {
		super(FetchUpdatesIntentService.class.getSimpleName());
	}

	/**
	 * The refresh broadcast is always sent first. MESSAGE_UPDATED goes out only when the main app
	 * is up to date and every related entry is too; any other case goes through notifyNewUpdate
	 * with the computed status.
	 */
	private static void checkNewUpdate(Context context,
			boolean allRelatedUpdated) {

		int status = getMainUpdateStatus(context);
		sendRefreshBroadcast(context);
		if (status == STATUS_UP_TO_DATE && allRelatedUpdated) {
			notifyUpdated(context);
		} else {
			notifyNewUpdate(context, status);
		}
	}

	/**
	 * Returns the cached main entry, or else index 0 of the stored list. It returns null when the
	 * file is missing or unreadable.
	 */
	private static synchronized UpdateObject getMainUpdate(Context context) {
		if (sMainUpdate != null) {
			return sMainUpdate;
		}
		ArrayList<UpdateObject> appUpdates = retrieveUpdateList(context);
		if (appUpdates == null) {
			return null;
		}
		return appUpdates.get(0);
	}

	/**
	 * Returns STATUS_UP_TO_DATE when there is neither a cache nor a readable file.
	 */
	public static int getMainUpdateStatus(Context context) {
		UpdateObject updateObj = sMainUpdate;
		if (updateObj == null) {
			ArrayList<UpdateObject> appUpdates = retrieveUpdateList(context);
			if (appUpdates == null)
				return STATUS_UP_TO_DATE;
			updateObj = appUpdates.get(0);
		}
		// always re-check the installed version, in case the app was
		// updated since the data above was retrieved
		updateObj.currentVersionUpdated = isUpdated(updateObj,
				context.getPackageManager());
		int status = getUpdateStatus(updateObj);
		return status;
	}

	/**
	 * Removing index 0 changes only this freshly deserialized list, so the file still holds the
	 * main entry.
	 */
	private static synchronized ArrayList<UpdateObject> getRelativeAppUpdates(
			Context context) {
		if (sRelatedUpdates != null) {
			return sRelatedUpdates;
		}
		ArrayList<UpdateObject> appUpdates = retrieveUpdateList(context);
		if (appUpdates == null) {
			return null;
		}
		// the first stored entry is the main update
		appUpdates.remove(0);
		return appUpdates;
	}

	/**
	 * The disable flag wins over everything else. An outdated entry counts as mandatory, or as
	 * optional only if fileSize is non-zero. For example, an outdated, non-mandatory entry with
	 * fileSize 0 keeps the initial 0, which is STATUS_UP_TO_DATE.
	 */
	private static int getUpdateStatus(UpdateObject updateObject) {

		int status = 0;
		if (updateObject.disableCurrentVersion) {
			status = STATUS_DISABLE_APPLICATION;
		} else if (!updateObject.currentVersionUpdated) {
			if (updateObject.isMandatory) {
				status = STATUS_MANDATORY_UPDATE_AVAILABLE;
			} else if (updateObject.fileSize != 0) {
				status = STATUS_OPTIONAL_UPDATE_AVAILABLE;
			}
		} else {
			status = STATUS_UP_TO_DATE;
		}
		return status;
	}

	/**
	 * Mandatory when the installed version is below the baseline: baseline 12 with version 10
	 * installed gives true. A package that is not installed gives false.
	 */
	private static boolean isMandatory(final UpdateObject updateObject,
			PackageManager packageManager) {
		boolean mandatory = false;
		String packageName = updateObject.package_name;
		int baseLineVersion = updateObject.baseline_version;
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, 0);
			int currentApkVersion = packageInfo.versionCode;
			if (baseLineVersion > currentApkVersion) {
				mandatory = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return mandatory;
	}

	/**
	 * Outdated only when the device meets minSdkVersion and versionCode exceeds the installed
	 * version. For example, versionCode 15 with 14 installed but minSdkVersion 21 on SDK 19 still
	 * counts as updated. A package that is not installed counts as outdated.
	 */
	public static boolean isUpdated(final UpdateObject updateObject,
			PackageManager packageManager) {
		boolean isUpdated = true;
		String packageName = updateObject.package_name;
		int latestVersion = updateObject.versionCode;

		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, 0);
			int currentApkVersion = packageInfo.versionCode;
			int minSdkVersion = updateObject.minSdkVersion;
			if (minSdkVersion <= Build.VERSION.SDK_INT
					&& latestVersion > currentApkVersion) {
				isUpdated = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			isUpdated = false;
		}
		return isUpdated;
	}

	/**
	 * The opt* getters yield 0 or an empty string for missing keys. The entry is whitelisted only
	 * when the value is exactly 1. isMandatory is not read here; onResponse sets it from
	 * baseline_version.
	 */
	private UpdateObject mapMainJsonObjectToUpdateObject(JSONObject jsonObject) {
		UpdateObject obj = new UpdateObject();
		obj.baseline_version = jsonObject.optInt(UpdateObject.TAG_BASELINE_VERSION);
		obj.checksum = jsonObject.optString(UpdateObject.TAG_CHECKSUM);
		obj.description = jsonObject.optString(UpdateObject.TAG_DESCRIPTION);
		obj.fileSize = jsonObject.optLong(UpdateObject.TAG_FILE_SIZE);
		obj.name = jsonObject.optString(UpdateObject.TAG_NAME);
		int iswishListed = jsonObject.optInt(UpdateObject.TAG_WHITELISTED);
		obj.isWhiteListed = (1 == iswishListed);
		obj.package_name = jsonObject.optString(UpdateObject.TAG_PACKAGE_NAME);
		obj.photoUrl = jsonObject.optString(UpdateObject.TAG_PHOTO_URL);
		obj.url = jsonObject.optString(UpdateObject.TAG_URL);
		obj.versionCode = jsonObject.optInt(UpdateObject.TAG_VERSION);
		obj.minSdkVersion = jsonObject.optInt(UpdateObject.TAG_MIN_SDK);
		obj.type = UpdateObject.TYPE_MAIN;
		return obj;
	}

	/**
	 * A null array gives an empty list. Elements that are not JSON objects throw JSONException and
	 * are skipped.
	 */
	private ArrayList<UpdateObject> mapRelatedJsonArrayToComponentUpdateArrayList(
			JSONArray jsonArray) {
		ArrayList<UpdateObject> objs = new ArrayList<UpdateObject>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					UpdateObject obj = new UpdateObject();
					obj.baseline_version = jsonObject.optInt(UpdateObject.TAG_BASELINE_VERSION);
					obj.checksum = jsonObject.optString(UpdateObject.TAG_CHECKSUM);
					obj.description = jsonObject.optString(UpdateObject.TAG_DESCRIPTION);
					obj.fileSize = jsonObject.optLong(UpdateObject.TAG_FILE_SIZE);
					obj.name = jsonObject.optString(UpdateObject.TAG_NAME);
					int wishlisted = jsonObject.optInt(UpdateObject.TAG_WHITELISTED);
					obj.isWhiteListed = (1 == wishlisted);
					obj.package_name = jsonObject.optString(UpdateObject.TAG_PACKAGE_NAME);
					obj.photoUrl = jsonObject.optString(UpdateObject.TAG_PHOTO_URL);
					obj.url = jsonObject.optString(UpdateObject.TAG_URL);
					obj.versionCode = jsonObject.optInt(UpdateObject.TAG_VERSION);
					obj.minSdkVersion = jsonObject.optInt(UpdateObject.TAG_MIN_SDK);
					obj.type = UpdateObject.TYPE_RELATED;
					objs.add(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return objs;
	}

	/**
	 * The client receives MESSAGE_UPDATE_CHECK_OK without the status; only the notification path
	 * uses the status.
	 */
	private static void notifyNewUpdate(Context context, int status) {
		if (sClient != null) {
			Message msg = Message.obtain(null, MESSAGE_UPDATE_CHECK_OK);

			try {
				sClient.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			notifyUser(context, status);
		}
	}

	/**
	 * Without a registered client nothing is reported.
	 */
	private static void notifyUpdated(Context context) {
		if (sClient != null) {
			Message msg = Message.obtain(null, MESSAGE_UPDATED);

			try {
				sClient.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Acts only when no list activity instance exists and an update or disable status is present.
	 * The notification is shown only while the app is in the background.
	 */
	private static void notifyUser(Context context, int status) {
		if (UpdaterListActivity.getInstance() == null) {
			if (status != STATUS_UP_TO_DATE) {
				NotificationUtil.getInstance(context).status = 1;
				if (NotificationUtil.getInstance(context).isInBackground) {
					NotificationUtil.getInstance(context).showNotification();
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<UpdateObject> retrieveUpdateList(Context context) {
		ArrayList<UpdateObject> objs = null;
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(UPDATE_OBJECT_FILENAME);
			ObjectInputStream ois = new ObjectInputStream(fis);

			objs = (ArrayList<UpdateObject>) ois.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return objs;
	}

	protected static void sendRefreshBroadcast(Context context) {
		context.sendBroadcast(new Intent(BROADCAST_REFRESH));
	}

	/**
	 * Replaces the whole file each time. Write failures are ignored, so later reads may see an
	 * older file or none.
	 */
	private static void writeUpdateListToFile(Context context,
			ArrayList<UpdateObject> objs) {
		FileOutputStream fos;
		try {
			fos = context.openFileOutput(UPDATE_OBJECT_FILENAME,
					Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(objs);
			oos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	// Will be called asynchronously by Android
	@Override
	protected void onHandleIntent(final Intent intent) {
		// Picks which cached list to load by the request type extra; both branches only load into
		// the cache or read the file.
		mResultReceiver = intent.getParcelableExtra(BUNDLE_EXTRA_RECEIVER);
		if (REQUEST_FETCH_MAIN_UPDATE
				.equals(intent.getStringExtra(REQUEST_TYPE))) {
			getMainUpdate(getApplicationContext());
		}
		if (REQUEST_FETCH_RELATED_UPDATES.equals(intent
				.getStringExtra(REQUEST_TYPE))) {
			getRelativeAppUpdates(getApplicationContext());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object response) {
		try {
			if (response instanceof UpdatesResponse) {
				UpdatesResponse updatesResponse = (UpdatesResponse) response;
				if (updatesResponse.statusCode == 200) {
					JSONObject response1;
					JSONObject mainObject;
					JSONArray relativeObjects = null;

					response1 = new JSONObject(updatesResponse.body);
					mainObject = response1
							.getJSONObject(UpdateObject.TYPE_MAIN);
					// The body is parsed again for the array; a missing "related" key gives null,
					// which the mapper turns into an empty list.
					relativeObjects = (new JSONObject(updatesResponse.body))
							.optJSONArray(UpdateObject.TYPE_RELATED);

					sMainUpdate = mapMainJsonObjectToUpdateObject(mainObject);
					sRelatedUpdates = mapRelatedJsonArrayToComponentUpdateArrayList(relativeObjects);

					// Installed-version checks use the package manager carried on the response.
					sMainUpdate.currentVersionUpdated = isUpdated(
							sMainUpdate, updatesResponse.packageManager);
					sMainUpdate.isMandatory = isMandatory(sMainUpdate,
							updatesResponse.packageManager);
					// Up-to-date entries are deselected so only outdated ones stay selected.
					if(sMainUpdate.currentVersionUpdated){
						sMainUpdate.selected = false;
					}

					// Stays true only if no related entry is outdated; an empty related list
					// leaves it true.
					boolean allRelatedUpdated = true;
					for (UpdateObject update : sRelatedUpdates) {
						update.currentVersionUpdated = isUpdated(update,
								updatesResponse.packageManager);
						if (update.currentVersionUpdated) {
							update.selected = false;
						} else {
							allRelatedUpdated = false;
						}
					}
					// The clone is shallow, so the file and the cache hold the same entries.
					// Inserting main at index 0 keeps the layout that getMainUpdate and
					// getRelativeAppUpdates rely on.
					ArrayList<UpdateObject> all = (ArrayList<UpdateObject>) sRelatedUpdates
							.clone();
					all.add(0, sMainUpdate);
					writeUpdateListToFile(FetchUpdatesIntentService.this, all);

					checkNewUpdate(FetchUpdatesIntentService.this,
							allRelatedUpdated);

					// After the busy flag is cleared, the client gets an empty Message whose what
					// is 0.
					sIsBusy = false;
					if (sClient != null) {
						Message msg = Message.obtain();
						try {
							sClient.send(msg);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
