/*
 * Checks a server for newer versions of this app and of related apps, caches the result and
 * reports the outcome. start() records the listener and context, sets the broadcast action, starts
 * the service and schedules the alarm. onStart then calls checkForUpdates, which queues an
 * UpdatesRequest with the service as both Volley listeners. onResponse maps and persists the JSON,
 * compares each server version code with the installed one, and reports to a bound client
 * Messenger, the UpdateListener, a notification or a refresh broadcast. All state is held in
 * static fields, so every instance and caller shares it.
 */
package ph.com.calmebex.updater;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import logging.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.com.calmebex.updater.model.UpdateObject;
import ph.com.calmebex.updater.utilities.SharedPreferencesHelper;
import ph.com.calmebex.updater.volley.VolleyHelper;
import ph.com.calmebex.updater.volley.request.UpdatesRequest;
import ph.com.calmebex.updater.volley.response.UpdatesResponse;

/**
 * A service class which makes the web request to the updater server.
 */
public class UpdaterService extends Service implements
		Response.Listener<Object>, Response.ErrorListener {
	static final int ALARM_INTERVAL_HOURLY = 1;
	/**
	 * Codes 1 and 2 are received by ServiceHandler; the other message codes, including -1, are
	 * sent to the bound client.
	 */
	public static final int MESSAGE_REGISTER_CLIENT = 1;
	public static final int MESSAGE_UNREGISTER_CLIENT = 2;
	public static final int MESSAGE_UPDATE_CHECK_OK = 3;
	public static final int MESSAGE_UPDATE_CHECK_FAIL = 4;
	public static final int MESSAGE_UPDATED = 5;
	public static final int MESSAGE_START_UPDATE = 6;
	public static final int MESSAGE_NO_CONNECTION = -1;
	/**
	 * Values returned by getUpdateStatus and passed to UpdateListener.onUpdateReceived.
	 */
	public static final int STATUS_UP_TO_DATE = 0;
	public static final int STATUS_OPTIONAL_UPDATE_AVAILABLE = 1;
	public static final int STATUS_MANDATORY_UPDATE_AVAILABLE = 2;
	public static final int STATUS_DISABLE_APPLICATION = -1;
	/**
	 * start() replaces this with the package name plus ".REFRESH", so the action that is sent
	 * depends on whether start() has run.
	 */
	public static String BROADCAST_REFRESH = "ph.com.calmebex.update.REFRESH";
	/**
	 * Set by ServiceHandler on register and cleared on unregister. When it is null,
	 * notifyNewUpdate falls back to notifyUser and onResponse calls mListener instead.
	 */
	static Messenger sClient = null;
	/**
	 * Allows only one request in flight. checkForUpdates sets it, and both Volley callbacks clear
	 * it.
	 */
	private static boolean sIsBusy = false;
	/**
	 * In-memory copies of the last response; when null or empty they are reloaded from shared
	 * preferences.
	 */
	private static ArrayList<UpdateObject> sRelatedUpdates;
	private static UpdateObject sMainUpdate;
	private static Context mContext;
	public static UpdateListener mListener;
	private static SharedPreferencesHelper sSharedPreferences;
	/**
	 * Receives the Volley callbacks. It is set in onStart before checkForUpdates runs and cleared
	 * in onDestroy.
	 */
	private static UpdaterService sCurrentService;

	/**
	 * Synchronized, so the busy check-and-set stays atomic when several start commands arrive;
	 * calls made while busy are dropped silently.
	 */
	private static synchronized void checkForUpdates(
			Context context,
			PackageManager packageManager) {
		Logger.logVerbose("sIsBusy: " + sIsBusy);
		if (!sIsBusy) {
			Logger.logVerbose("Starting new thread");
			sIsBusy = true;
			sRelatedUpdates = new ArrayList<UpdateObject>();

			// The base URL comes from the system property "url.updater", with a fixed default when
			// that property is unset.
			Uri.Builder builder = Uri.parse(
					System.getProperty("url.updater", "https://updater.example")).buildUpon();
			// Resulting form: base + "/v1/updates.json?package_name=<this
			// package>&os=android&related=1".
			builder.appendEncodedPath(
					"v1/updates.json").appendQueryParameter(
					"package_name", context.getPackageName()).appendQueryParameter(
					"os", "android").appendQueryParameter(
					"related", "1");
			Uri uri = builder.build();
			Logger.logDebug("UpdaterService: ",
					"checkForUpdates: packageName: "
							+ context.getPackageName());
			// Only fills an empty context; start() overwrites it unconditionally.
			if (mContext == null) {
				mContext = context;
			}
			Logger.logVerbose(
					"Updater endpoint used with uri.toString value: "
							+ uri.toString());
			// sCurrentService must already be set, as onStart does, because it is passed as both
			// the success and the error listener.
			VolleyHelper
					.getInstance(mContext).addToRequestQueue(
							new UpdatesRequest(uri.toString(), packageManager,
									sCurrentService, sCurrentService));
		}
	}

	/**
	 * Always sends the refresh broadcast first. The client gets MESSAGE_UPDATED only when the main
	 * app and every related app are current; otherwise a notification is flagged and
	 * notifyNewUpdate runs.
	 */
	private static void checkNewUpdate(Context context, boolean relatedsUpdated) {
		int main_update_status = getCacheUpdateStatus();
		sendRefreshBroadcast(context);
		Logger.logDebug("update status at checkNewUpdate is "
				+ main_update_status);
		// Example: the main app is current but one related app is older, so relatedsUpdated is
		// false and the else branch runs with status 0.
		if (main_update_status == STATUS_UP_TO_DATE && relatedsUpdated) {
			notifyUpdated();
		} else {
			// Notifiy user
			NotificationUtil.getInstance(mContext).status = 1;
			if (NotificationUtil.getInstance(mContext).isInBackground) {
				NotificationUtil.getInstance(mContext).showNotification();
			}
			notifyNewUpdate(context, main_update_status);
		}
	}

	/**
	 * Reloads missing cached entries from preferences and recomputes the main entry's
	 * currentVersionUpdated against the installed package. Returns STATUS_UP_TO_DATE when no main
	 * entry is stored.
	 */
	private static int getCacheUpdateStatus() {
		int main_update_status = STATUS_UP_TO_DATE;
		if (sSharedPreferences == null) {
			sSharedPreferences = SharedPreferencesHelper.getInstance(mContext);
		}
		if (sMainUpdate == null) {
			sMainUpdate = sSharedPreferences.getMainUpdate();
		}
		if (sRelatedUpdates == null || sRelatedUpdates.isEmpty()) {
			sRelatedUpdates = sSharedPreferences.getRelatedUpdates();
		}

		UpdateObject main = sMainUpdate;
		if (main == null) {
			Logger.logDebug("main is null");
		} else {
			main.currentVersionUpdated = isUpdated(main, mContext.getPackageManager());
			main_update_status = getUpdateStatus(main);

		}

		return main_update_status;
	}

	/**
	 * Expects sSharedPreferences to be set already, which happens in start, onStart or
	 * getCacheUpdateStatus.
	 */
	public static synchronized UpdateObject getMainUpdate() {
		if (sMainUpdate == null) {
			sMainUpdate = sSharedPreferences.getMainUpdate();
		}

		return sMainUpdate;
	}

	public static synchronized ArrayList<UpdateObject> getRelatedUpdates() {
		if (sRelatedUpdates == null || sRelatedUpdates.isEmpty()) {
			sRelatedUpdates = sSharedPreferences.getRelatedUpdates();
		}

		return sRelatedUpdates;
	}

	public static UpdateListener getUpdateListener() {
		return mListener;
	}

	/**
	 * Checks in priority order. A disabled version wins over everything else. Only when the
	 * installed version is behind does mandatory give 2, and otherwise 1 if a download exists:
	 * whitelisted with a nonzero size, or not whitelisted with a non-empty url. Example: behind,
	 * not mandatory, whitelisted, fileSize 0 gives 0.
	 */
	private static int getUpdateStatus(UpdateObject updateObject) {
		int status = STATUS_UP_TO_DATE;
		if (updateObject.disableCurrentVersion) {
			status = STATUS_DISABLE_APPLICATION;
		} else {
			Logger.logDebug("updateObject currentVersionUpdated "
					+ updateObject.currentVersionUpdated);
			Logger.logDebug("updateObject + fileSize " + updateObject.fileSize);
			Logger.logDebug("updateObject.isMandatory? "
					+ updateObject.isMandatory);
			boolean currentVersionNotUpdated = !updateObject.currentVersionUpdated;
			boolean anotherVersionAvailable = (updateObject.isWhiteListed && updateObject.fileSize != 0)
					|| (!updateObject.isWhiteListed && !TextUtils.isEmpty(updateObject.url));
			if (currentVersionNotUpdated) {

				if (updateObject.isMandatory) {
					status = STATUS_MANDATORY_UPDATE_AVAILABLE;
				} else if (anotherVersionAvailable) {
					status = STATUS_OPTIONAL_UPDATE_AVAILABLE;
				}
			}
		}

		return status;
	}

	/**
	 * Defaults to true. It returns false only when the package is not installed, or when the
	 * server version code is higher and the device meets minSdkVersion. Example: server 12, device
	 * 10, minSdk 16 on SDK 21 gives false; on SDK 14 it gives true. With mContext null it gives
	 * true without comparing anything.
	 */
	public static boolean isUpdated(UpdateObject app, PackageManager packageManager) {
		boolean isUpdated = true;
		String packageName = app.package_name;
		int serverVersionCode = app.versionCode;
		Logger.logVerbose("UpdateObject package_name: " + packageName);
		Logger.logVerbose("UpdateObject version code: " + serverVersionCode);
		try {
			if (mContext != null) {
				PackageInfo packageInfo = packageManager.getPackageInfo(
						app.package_name, 0);
				int deviceVersionCode = packageInfo.versionCode;
				Logger.logVerbose("Package version code: " + deviceVersionCode);
				Logger.logVerbose("Package Minimum SDK version is "
						+ app.minSdkVersion);
				Logger.logVerbose("Device SDK version is "
						+ Build.VERSION.SDK_INT);
				if (app.minSdkVersion <= Build.VERSION.SDK_INT) {
					if (serverVersionCode > deviceVersionCode) {
						Logger.logVerbose("Time to update");
						isUpdated = false;
					} else {
						Logger.logVerbose("No need to update");
					}
				}
			}
			/*
			 * without a context the version codes are not compared
			 */
			else {
				Logger.logVerbose("Return updated since we cannot compare version codes.");
			}

		} catch (PackageManager.NameNotFoundException e) {
			Logger.logError("isUpdated() I got an error. Name not found");
			e.printStackTrace();
			isUpdated = false;
		}
		return isUpdated;
	}


	/**
	 * Missing keys fall back to the opt* defaults of 0, "" and false. The package name comes from
	 * mContext rather than the JSON, so it stays unset before a context is known.
	 */
	public static UpdateObject mapMainJsonObjectToUpdateObject(
			JSONObject mainJsonObject) {
		UpdateObject updateObject = new UpdateObject();
		updateObject.baseline_version = mainJsonObject
				.optInt("baseline_version");
		Logger.logDebug("mapMainJsonObjectToUpdateObject baseline version is "
				+ updateObject.baseline_version);
		updateObject.checksum = mainJsonObject
				.optString("checksum");
		updateObject.description = mainJsonObject
				.optString("description");
		updateObject.fileSize = mainJsonObject
				.optLong("filesize");
		updateObject.name = mainJsonObject
				.optString("application_name");
		// Only the value 1 counts as true; any other value, or a missing key, gives false.
		updateObject.isWhiteListed = 1 == mainJsonObject
				.optInt("is_whitelisted");
		updateObject.isMandatory = 1 == mainJsonObject
				.optInt("is_mandatory");
		if (mContext != null) {
			updateObject.package_name = mContext.getPackageName();
		}
		Logger.logDebug("mapMainJsonObjectToUpdateObject packageName is "
				+ updateObject.package_name);
		updateObject.photoUrl = mainJsonObject
				.optString("img_url");
		updateObject.url = mainJsonObject.optString("url");
		updateObject.versionCode = mainJsonObject
				.optInt("version_code");
		updateObject.minSdkVersion = mainJsonObject
				.optInt("min_sdk_version");
		updateObject.type = "main";
		return updateObject;
	}

	/**
	 * A null array gives an empty list. Entries that are not objects throw JSONException and are
	 * skipped, as are entries without package_name or img_url. The is_mandatory key is not read
	 * for related apps.
	 */
	public static ArrayList<UpdateObject> mapRelatedJsonArrayToComponentUpdateArrayList(
			JSONArray relatedJsonArray) {
		ArrayList<UpdateObject> componentUpdates = new ArrayList<UpdateObject>();
		if (relatedJsonArray != null) {
			for (int index = 0; index < relatedJsonArray.length(); index++) {
				try {
					JSONObject componentJsonObject = relatedJsonArray
							.getJSONObject(index);
					UpdateObject componentUpdateObject = new UpdateObject();
					componentUpdateObject.baseline_version = componentJsonObject
							.optInt("baseline_version");
					componentUpdateObject.checksum = componentJsonObject
							.optString("checksum");
					componentUpdateObject.description = componentJsonObject
							.optString("description");
					componentUpdateObject.fileSize = componentJsonObject
							.optLong("filesize");
					componentUpdateObject.name = componentJsonObject
							.optString("application_name");
					componentUpdateObject.isWhiteListed = 1 == componentJsonObject
							.optInt("is_whitelisted");
					componentUpdateObject.package_name = componentJsonObject
							.optString("package_name");
					componentUpdateObject.photoUrl = componentJsonObject
							.optString("img_url");
					componentUpdateObject.url = componentJsonObject
							.optString("url");
					componentUpdateObject.versionCode = componentJsonObject
							.optInt("version_code");
					componentUpdateObject.minSdkVersion = componentJsonObject
							.optInt("min_sdk_version");
					componentUpdateObject.type = "related";
					if (!TextUtils.isEmpty(componentUpdateObject.package_name)
							&& !TextUtils.isEmpty(componentUpdateObject.photoUrl)) {
						componentUpdates.add(componentUpdateObject);
					} else {
						Logger.logInfo("Missing package_name and photoUrl attributes for Related App!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return componentUpdates;
	}

	/**
	 * Sends a bare code to the client only if one is registered; a RemoteException is only logged.
	 */
	private static void notifyFailed() {
		if (sClient != null) {
			Message msg = Message.obtain(null,
					UpdaterService.MESSAGE_UPDATE_CHECK_FAIL);
			try {
				sClient.send(msg);
			} catch (RemoteException e) {
				Logger.logError("notifyFailed() I got an error RemoteException");
				e.printStackTrace();
			}
		}
	}

	/**
	 * A bound client gets MESSAGE_UPDATE_CHECK_OK whatever the status; without a client,
	 * notifyUser decides whether to notify.
	 */
	private static void notifyNewUpdate(Context context, int main_update_status) {

		if (sClient != null) {
			Message msg = Message.obtain(null,
					UpdaterService.MESSAGE_UPDATE_CHECK_OK);
			try {
				sClient.send(msg);
			} catch (RemoteException e) {
				Logger.logError("notifyNewUpdate() I got an error: RemoteException");
				e.printStackTrace();
			}
		} else {
			notifyUser(main_update_status);
		}

	}

	/**
	 * Send message to CLIENT, that there is no connection.
	 */
	private static void notifyNoConnection() {
		if (sClient != null) {
			Message msg = Message.obtain(null, UpdaterService.MESSAGE_NO_CONNECTION);
			try {
				sClient.send(msg);
			} catch (RemoteException e) {
				Logger.logError("notifyNoConnection() I got an error: RemoteException");
				e.printStackTrace();
			}
		}
	}

	private static void notifyUpdated() {
		if (sClient != null) {
			Message msg = Message.obtain(null,
					UpdaterService.MESSAGE_UPDATED);
			try {
				sClient.send(msg);
			} catch (RemoteException e) {
				Logger.logError("notifyUpdated() I got an error: RemoteException");
				e.printStackTrace();
			}
		}

	}

	/**
	 * Acts only while UpdaterListActivity has no instance. Any status other than 0 flags the
	 * notification, STATUS_DISABLE_APPLICATION (-1) included.
	 */
	private static void notifyUser(int main_update_status) {
		if (UpdaterListActivity.getInstance() == null) {
			Logger.logDebug("notifyUser main_update_status is "
					+ main_update_status);
			if (main_update_status != STATUS_UP_TO_DATE) {
				// Notifiy user
				NotificationUtil.getInstance(mContext).status = 1;
				if (NotificationUtil.getInstance(mContext).isInBackground) {
					NotificationUtil.getInstance(mContext).showNotification();
				}
				Logger.logVerbose("NotificationUtil: ",
						"Notif: issued notification on UPDATES AVAILABLE");
			}
		}
	}

	/**
	 * Broadcasts a refresh to listening activities.
	 */
	protected static void sendRefreshBroadcast(Context context) {
		context.sendBroadcast(new Intent(BROADCAST_REFRESH));
	}

	private static void setBroadcastFilters(String packageName) {
		BROADCAST_REFRESH = packageName + ".REFRESH";
	}

	/**
	 * Entry point for callers. The broadcast action is set before startService, so the service's
	 * broadcasts use the package-specific action. startService leads to onStart, which runs the
	 * actual check.
	 */
	public static void start(Context context, UpdateListener listener) {
		Logger.logDebug("start");
		mListener = listener;
		NotificationUtil.getInstance(context).cancelNotification();
		mContext = context;
		if (sSharedPreferences == null) {
			sSharedPreferences = SharedPreferencesHelper.getInstance(mContext);
		}

		setBroadcastFilters(mContext.getPackageName());

		Intent intent = new Intent(mContext, UpdaterService.class);
		mContext.startService(intent);
		UpdateAlarmReceiver.setupAlarmInterval(mContext);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.logVerbose("onBind");
		// Each bind creates a new Messenger, but all of them write the same static sClient.
		Messenger mMessenger = new Messenger(new ServiceHandler());
		return mMessenger.getBinder();
	}

	@Override
	public void onDestroy() {
		sCurrentService = null;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		sIsBusy = false;
		Logger.logError("I got a VolleyEror. ");
		Logger.logDebug(String.valueOf(error));
		// A null error or NoConnectionError gives MESSAGE_NO_CONNECTION; every other Volley error
		// gives MESSAGE_UPDATE_CHECK_FAIL.
		if (error == null || error instanceof NoConnectionError) {
			notifyNoConnection();
		} else {
			notifyFailed();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.android.volley.Response.Listener#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(Object response) {
		// Cleared before parsing, so a later check can start even if this response throws.
		sIsBusy = false;
		try {
			if (response instanceof UpdatesResponse) {
				UpdatesResponse updatesResponse = (UpdatesResponse) response;
				Logger.logVerbose("updatesResponse.statusCode: "
						+ updatesResponse.statusCode);
				Logger.logVerbose("updatesResponse.body is "
						+ updatesResponse.body);
				// 304 is handled the same way as 200 and its body is parsed too. Other codes are
				// only logged: no client message is sent and the service is not stopped.
				if (updatesResponse.statusCode == 304
						|| updatesResponse.statusCode == 200) {
					// Extract data from json object
					JSONObject updatesJsonObject = new JSONObject(
							updatesResponse.body);
					// "main" is required, since getJSONObject throws when it is missing and
					// control moves to the catch. "related" is optional.
					JSONObject mainJsonObject = updatesJsonObject
							.getJSONObject("main");
					JSONArray relatedJsonArray = new JSONObject(
							updatesResponse.body).optJSONArray("related");
					sMainUpdate = mapMainJsonObjectToUpdateObject(mainJsonObject);
					sRelatedUpdates = mapRelatedJsonArrayToComponentUpdateArrayList(relatedJsonArray);
					/** Save data in shared preferences **/
					if (sSharedPreferences == null) {
						sSharedPreferences = SharedPreferencesHelper.getInstance(this);
					}
					// The raw JSON is persisted, not the mapped objects; getCacheUpdateStatus and
					// the getters map it back later.
					sSharedPreferences.setMainUpdate(mainJsonObject);
					sSharedPreferences.setRelatedUpdates(relatedJsonArray);
					/** CHECK IF VERSIONS UPDATED **/
					sMainUpdate.currentVersionUpdated = isUpdated(sMainUpdate, updatesResponse.packageManager);
					if (sMainUpdate.currentVersionUpdated) {
						sMainUpdate.selected = false;
					}
					// Stays true when the related list is empty.
					boolean relatedsUpdated = true;

					for (UpdateObject componentUpdateObject : sRelatedUpdates) {
						componentUpdateObject.currentVersionUpdated = isUpdated(
								componentUpdateObject, updatesResponse.packageManager);
						if (componentUpdateObject.currentVersionUpdated) {
							componentUpdateObject.selected = false;
						} else {
							relatedsUpdated = false;
						}
					}
					/** notifying user **/
					Logger.logVerbose("json checking finished + saving to file");
					checkNewUpdate(mContext, relatedsUpdated);
					/** Sending callback if any client set **/
					if (sClient != null) {
						Logger.logVerbose("mClient is not null");
						// Message.obtain() gives a message with what 0, which is sent after
						// whatever checkNewUpdate already sent.
						Message message = Message.obtain();
						try {
							Logger.logVerbose("Finally send message to client "
									+ message.what);
							sClient.send(message);
						} catch (RemoteException e) {
							Logger.logError("onResponse() I got an error: RemoteException");
							e.printStackTrace();
						}
					} else {
						Logger.logVerbose("sClient is null");
					}
					Logger.logInfo("Check UpToDateLayout >> MainApp updated?: "
							+ sMainUpdate.currentVersionUpdated
							+ " | relatedAppsUpdated?: " + relatedsUpdated);
					// The listener is called only when something is out of date and no client is
					// bound. Its status can still be 0, for example when only related apps are
					// behind.
					if (sMainUpdate.currentVersionUpdated && relatedsUpdated) {
						Logger.logInfo("All Apps are Up-to-date. Displaying proper layout from UpdaterActivity.");
					} else if (sClient == null && mListener != null) {
						mListener.onUpdateReceived(getUpdateStatus(sMainUpdate));
					}

					/** stopping service **/
					sCurrentService.stopSelf();
				} else {
					Logger.logError("Response Code is " + updatesResponse.statusCode);
				}

			}

		} catch (Exception e) {
			// Covers malformed JSON, a missing "main" and failures further down; the client gets
			// MESSAGE_UPDATE_CHECK_FAIL and the service stops.
			Logger.logError("onResponse() I got an error: generic exception");
			e.printStackTrace();
			notifyFailed();
			stopSelf();
		}

	}

	/**
	 * Every start command triggers a check; while one is in flight, checkForUpdates drops the new
	 * one.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (sSharedPreferences == null) {
			sSharedPreferences = SharedPreferencesHelper.getInstance(this);
		}
		sCurrentService = this;
		checkForUpdates(this, getPackageManager());
	}

/**
 * Handler of incoming messages from clients.
 */
static class ServiceHandler extends Handler {
    /**
     * On register it stores replyTo and immediately answers MESSAGE_START_UPDATE. There is one
     * client slot, so a later registration replaces an earlier one.
     */
    @Override
    public void handleMessage(Message paramMessage)
    {
      switch (paramMessage.what)
      {
      case UpdaterService.MESSAGE_REGISTER_CLIENT:
        UpdaterService.sClient = paramMessage.replyTo;
        Message localMessage = Message.obtain(null, UpdaterService.MESSAGE_START_UPDATE);
        try
        {
          UpdaterService.sClient.send(localMessage);
        } catch (RemoteException e) {
        Logger.logError("ServiceHandler.handleMessage() I got an error: RemoteException");
        e.printStackTrace();
        }
        Logger.logVerbose("sClient is not null");
        break;
      case UpdaterService.MESSAGE_UNREGISTER_CLIENT:
        UpdaterService.sClient = null;
        Logger.logVerbose("sClient is null ");
        break;
      default:
        break;
      }
    }
}

/**
 * Called from onResponse with a STATUS_* value, and only while no Messenger client is bound.
 */
public interface UpdateListener {
    /**
     *
     * @param main_update_status - see {@link UpdaterService#STATUS_DISABLE_APPLICATION},
     * {@link UpdaterService#STATUS_UP_TO_DATE}, {@link UpdaterService#STATUS_OPTIONAL_UPDATE_AVAILABLE},
     * {@link UpdaterService#STATUS_MANDATORY_UPDATE_AVAILABLE}
     */
		void onUpdateReceived(int main_update_status);
	}
}
