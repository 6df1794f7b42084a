package com.valravik.agent;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.b.a.log.ConnectivityListener;
import com.b.a.log.ConnectivityReceiver;
import com.b.a.log.AgentLog;
import com.b.a.net.ServiceException;
import com.b.a.net.task.RequestDispatcher;
import com.jalravia.sdk.cache.OfflineDataCache;
import com.jalravia.sdk.lifecycle.ActivityLifecycleTracker;
import com.jalravia.sdk.lifecycle.ComponentTracker;
import com.jalravia.sdk.push.PushRegistrationHelper;

/**
 * Core of the agent library: initialization, lifecycle recording and
 * reporting of device and usage traits to the server.
 *
 */

public class AnalyticsAgent implements ConnectivityListener {
	private static Application app;
	/**
	 * It refers to the shared preference used by the library in an app
	 */
	private static SharedPreferences prefs;
	private static double pauseTime = 0;
	private static double resumeTime;
	private static double aggregateScreenTime = 0;
	static String advertisingId = null;

	private static ActivityLifecycleTracker activityCallbacks;
	private static ComponentTracker componentCallbacks;
	private static String lastSeen = "0-0-0-0-0-0";
	private static String localHourActive = "0-0-0-0";
	public static boolean paused = false;

	public static boolean started = false;
	private static HashMap<String, Double> activityResumeTimes = null;
	private static String screenFlowLog = "";
	private static String screenFlowEntrySeparator = "$$";
	private static String screenFlowFieldSeparator = "~~";
	static int flowCounter = 0;
	private static boolean oldKeyPending = false;

	/**
	 * It returns the shared preference currently used by the library.
	 * If its not initialized, it will assign its value and return a reference.
	 */
	public static SharedPreferences getPrefs(Context context){
		if (context == null) context = getAppContext();
		// Mode 0 is private to the app.
		if (prefs == null) prefs = context.getSharedPreferences("pyze",0);
		return prefs;
	}
	
	/**
	 * Saves a reference of the passed Application object and, if not started yet,
	 * starts the library with the current log level.
	 * 
	 * @param app This should be the instance of your Application class.
	 */
	public static void initialize(Application app) {
		AnalyticsAgent.app = app;
		if (isNotInitialized()) startSdk(app, AgentLog.getLevelName());
	}
	
	/**
	 * Saves a reference of the passed Application object, enables logging and starts
	 * all the components of the library.
	 * 
	 * @param app This should be the instance of your Application class.
	 * @param level sets the debug level for logs. For example, OFF, ERROR, INFO, DEBUG
	 * 
	 */
	public static void startSdk(Application app, String level) {
		AnalyticsAgent.app = app;
		enableLogging(level);
		AnalyticsAgent agent = new AnalyticsAgent();
		try {
			agent.start();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Add the most basic fields to the JSONObject to be sent to Server. 
	 * These fields are common to most of the requests so this function is used by everyone.
	 * 
	 * @param context this is the context of your module from which this function is called
	 * @param json This is the JSONObject to which values will be added.
	 * @throws JSONException
	 */
	public static void addBaseInfo(Context context, JSONObject json) throws JSONException {
		if(!json.has("ace")) json.put("ace", String.valueOf(System.currentTimeMillis()));
		if(!json.has("pak")) json.put("pak", DeviceInfo.nullToEmpty(DeviceInfo.getAppKey(context)));
		if(!json.has("paid")) json.put("paid", DeviceInfo.nullToEmpty(DeviceInfo.getUuid64(context)));
		if(!json.has("ldt")) json.put("ldt", DeviceInfo.nullToEmpty(DeviceInfo.currentTimestamp()));
		if(!json.has("~v")) json.put("~v",  DeviceInfo.getLibraryVersion());
	}

	/**
	 * Turns push on with the given sender ID and registers for a token if none is stored.
	 */
	public static void enablePush(String senderId) {
		getPrefs(getAppContext()).edit().putBoolean("enablePush", true).putString("senderId", senderId).commit();
		PushRegistrationHelper.registerForPush(senderId);
	}

	/**
	 * Sends the push registration token to the server as a trait.
	 * @param pushToken the push registration token; nothing is sent when it is empty.
	 */
	public static void sendTraits(String pushToken) {
		try {
			JSONObject json = new JSONObject();
			addDateFields(getAppContext(), json);
		    addBaseInfo(getAppContext(), json);
			if(!TextUtils.isEmpty(pushToken)) {
				json.put("pn", DeviceInfo.nullToEmpty(pushToken));
				RequestDispatcher.send(getAppContext(), "t", json, new GcmRegistrationCallback(), false);
			}
		}
		catch(JSONException e) {
			AgentLog.errorWithThrowable("Error while saving device traits", e);
		}
	}

	/**
	 * It will save the state of the activity of the app, along with some device fields which can change, using call to server's 's' endpoint.
	 * In case of onResume after a pause of more than 10 seconds, it will also record a resume and send an activation if needed.
	 * In case of onPause, it will also save the screen flow record.
	 *
	 * @param activityName this is the name of the Activity class name which is calling the recordActivityState function
	 * @param activityState this is the state of the activity to record which can be one of the following: "b", "onResume", "onPause", "r", "l"
	 * @param context this is the context of the the activity class from which this function is called
	 */
	public static void recordActivityState(String activityName, String activityState, Context context) {
		JSONObject json = new JSONObject();
		try {
			if (activityResumeTimes == null){
				activityResumeTimes = new HashMap<String, Double>();
			}
			if("onResume".equalsIgnoreCase(activityState)) {
				paused = false;
				// Adding the instance hash keeps two live instances of the same activity class
				// from sharing one resume time.
				String activityKey = activityName + context.hashCode();
				resumeTime = System.currentTimeMillis();
				activityResumeTimes.put(activityKey, resumeTime);
				// pauseTime of 0 means nothing has been paused yet. A gap over 10000 ms counts as
				// a return to the app, so "r" is recorded and an activation may be sent.
				if(pauseTime != 0 && resumeTime - pauseTime > 10000) {
					recordLifecycleEvent("r");
					sendActivationIfNeeded(context);
				}
				OfflineDataCache.startSync(getAppContext());
			}
			
			if("onPause".equalsIgnoreCase(activityState)) {
				paused = true;
				// pauseTime is set before the diff so it also marks when the next resume's gap
				// starts.
				pauseTime = System.currentTimeMillis();
				String activityKey = activityName + context.hashCode();
				Double startTime = activityResumeTimes.get(activityKey);
				if (startTime != null){
						// Elapsed milliseconds become seconds; 12345 ms gives 12.345. An entry
						// appended to the log looks like "$$Name~~" followed by the formatted
						// seconds.
						double diff = ((pauseTime - startTime)/1000);
						String diffstring = DeviceInfo.formatDouble(diff, 1);
						screenFlowLog = screenFlowLog + screenFlowEntrySeparator + activityName + screenFlowFieldSeparator + diffstring;
						aggregateScreenTime = aggregateScreenTime + diff;
						AgentLog.debug("totalAggregateScreenFlowTime " + aggregateScreenTime);
				}
				// Removed even when no resume was recorded, so a stray pause leaves no entry
				// behind.
				activityResumeTimes.remove(activityKey);
				
			}
			
			// The screen flow and event flow are each sent at most once: the event flow prefs
			// value is cleared once read, and screenFlowLog is emptied after this request.
			if("b".equalsIgnoreCase(activityState)) {
				sendActivationIfNeeded(context);
				//Send screen flow if its not empty
				if (!TextUtils.isEmpty(screenFlowLog))json.put("~sf", DeviceInfo.nullToEmpty(screenFlowLog));
				String eventFlowData = getPrefs(getAppContext()).getString("eventflow", "");
				//Send event flow data if its not empty
				if(!TextUtils.isEmpty(eventFlowData)){
					json.put("~ef",DeviceInfo.nullToEmpty(eventFlowData));
					getPrefs(getAppContext()).edit().putString("eventflow", "").commit();//reset Event flow Data in prefs
					AgentLog.debug("Event flow saved.");
				}		
				screenFlowLog = "";
				sendUsageMilestonesAggregate();
			}
			
			if("l".equalsIgnoreCase(activityState)) {
				json.put("ert", String.valueOf(SystemClock.elapsedRealtime()));
				json.put("~u", String.valueOf(SystemClock.uptimeMillis()));
			}

			addBaseInfo(context, json);
			json.put("~ns", DeviceInfo.nullToEmpty(activityState));
			json.put("~o", String.valueOf(DeviceInfo.getOrientation(context)));
			json.put("br", DeviceInfo.getBrightness(context));
			json.put("bs", String.valueOf(DeviceInfo.getChargingState(context)));
			json.put("bl", DeviceInfo.formatFloat(DeviceInfo.getBatteryLevel(context), 1));
			String networkType = DeviceIdProvider.getNetworkType(context);
			json.put("~r", networkType);
			if(networkType.equals("w")) json.put("cbssid", DeviceInfo.nullToEmpty(DeviceInfo.getWifiBssid(context)));
			json.put("fmem", String.valueOf(DeviceInfo.getFreeMemory()));
			RequestDispatcher.send(context, "s", json, null, false);
		}
		catch(JSONException e) {
			AgentLog.errorWithThrowable("Error while saving activity states", e);
		}
	}


	/**
	 * Reads today's GMT yyyyMMdd counter, sums the previous
	 * numOfDaysCheck - 1 days, and sets each 5, 10, 15 and 30 minute flag once. For numOfDaysCheck
	 * 3, keys look like "~a:u5mo3D", the window is today plus 1 and 2 days back, and the first
	 * threshold is 300 seconds.
	 */
	private static void recordUsageMilestones(String key, JSONObject json, int numOfDaysCheck) throws JSONException {
		String appExceeds5dayUsage = String.format("~a:u5mo%dD", numOfDaysCheck);
		String appExceeds10dayUsage = String.format("~a:u10mo%dD", numOfDaysCheck);
		String appExceeds15dayUsage = String.format("~a:u15mo%dD", numOfDaysCheck);
		String appExceeds30dayUsage = String.format("~a:u30mo%dD", numOfDaysCheck);
		
		Boolean u5mhit = getPrefs(getAppContext()).getBoolean(appExceeds5dayUsage, false);
		Boolean u10mhit = getPrefs(getAppContext()).getBoolean(appExceeds10dayUsage, false);
		Boolean u15mhit = getPrefs(getAppContext()).getBoolean(appExceeds15dayUsage, false);
		Boolean u30mhit = getPrefs(getAppContext()).getBoolean(appExceeds30dayUsage, false);


		if(u5mhit && u10mhit && u15mhit && u30mhit) return; //Nothing to do as conditions exceeded.
		else {
			int todaysPrefsUsage =  getPrefs(getAppContext()).getInt(key, 0); //Get the stored value only for today
			//Aggregate the previous days
			int totalusage =  todaysPrefsUsage;
			//Today's usage read.
			for(int i = 1; i < numOfDaysCheck; i++){
				String k = getDateKey(i);
				int prefsUsage = getPrefs(getAppContext()).getInt(k, 0); //Get the stored value for that earlier day
				totalusage = totalusage + prefsUsage;
			}
			
			if(!u5mhit && (totalusage >= (60*5))) {
					json.put(appExceeds5dayUsage, "1");
					getPrefs(getAppContext()).edit().putBoolean(appExceeds5dayUsage, true).commit();
			}
			if(!u10mhit && (totalusage >= (60*10))) {
					json.put(appExceeds10dayUsage, "1");
					getPrefs(getAppContext()).edit().putBoolean(appExceeds10dayUsage, true).commit();
			}
			if(!u15mhit && (totalusage >= (60*15))) {
					json.put(appExceeds15dayUsage, "1");
					getPrefs(getAppContext()).edit().putBoolean(appExceeds15dayUsage, true).commit();
			}
			if(!u30mhit && (totalusage >= (60*30))) { 
					json.put(appExceeds30dayUsage, "1");
					getPrefs(getAppContext()).edit().putBoolean(appExceeds30dayUsage, true).commit();
							
					//In additional to usage milestone, we will also need to set Flag indicating that the milestone was hit. We do that using dynamic keys.
					String sessionExceeds30dayUsage = String.format("appExceeds%ddayUsage", numOfDaysCheck);
					getPrefs(getAppContext()).edit().putBoolean(sessionExceeds30dayUsage, true).commit();
			}
			
		} //end of else
	}
	
	public static String getDeviceManufacturer(){
		// Build.MANUFACTURER is only present from Android 1.6, so older releases get placeholder
		// values.
		return (Build.VERSION.RELEASE.startsWith("1.0")) ? "NOT SUPPORTED"
			: (Build.VERSION.RELEASE.startsWith("1.1")) ? "NA"
			: (Build.VERSION.RELEASE.startsWith("1.5")) ? "NA" : Build.MANUFACTURER; //The rest are supported by Build.MANUFACTURER
	}
	
	/**
	 * Returns the GMT yyyyMMdd key for the day dayToCheck days before now, the same format used
	 * for today's usage counter.
	 */
	private static String getDateKey(int dayToCheck){
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		//Changing calendar days back to check for previous days usage.
		calendar.add(Calendar.DAY_OF_YEAR, -dayToCheck);
		Date date = calendar.getTime();
		String key = sdf.format(date);
		return key;
	}

	/**
	 * It will check if the appVersion and osVersion have been changed since the last launch. If yes, they will trigger a trait call.
	 *
	 * @param context this is the context of the activity from which this function is called
	 */
	public static void syncAppAndOsVersion(Context context) {
		try {
			JSONObject traitsJson = null;
			
			int oldVersionCode = getPrefs(context).getInt("appBuildVersionCode", 0);
			int newVersionCode = DeviceInfo.getVersionCode(context);
			if(oldVersionCode != newVersionCode) {
				if (traitsJson == null) traitsJson = new JSONObject();
				traitsJson.put("rv", String.valueOf(DeviceInfo.getVersionCode(context)));
				getPrefs(context).edit().putInt("appBuildVersionCode", DeviceInfo.getVersionCode(context)).commit();
				HashMap<Object, Object> map = new HashMap<Object,Object>();
				map.put("oldVersion", String.valueOf(oldVersionCode));
				map.put("newVersion", String.valueOf(newVersionCode));
				EventTracker.track("Pyze.AppVersionChanged", map);
			}
			
			if(!getPrefs(context).getString("appBuildVersionName", "").equals(DeviceInfo.getVersionName(context))) {
				if (traitsJson == null) traitsJson = new JSONObject();
				traitsJson.put("av", DeviceInfo.nullToEmpty(DeviceInfo.getVersionName(context)));
				getPrefs(context).edit().putString("appBuildVersionName", DeviceInfo.getVersionName(context)).commit();
			}

			int oldOsVersion = getPrefs(context).getInt("osVersion", 0);
			int newOsVersion = DeviceInfo.getSdkVersion();
			if(oldOsVersion != newOsVersion) {
				if (traitsJson == null) traitsJson = new JSONObject();
				traitsJson.put("ov", DeviceInfo.getOsVersion());
				getPrefs(context).edit().putInt("osVersion", DeviceInfo.getSdkVersion()).commit();
				HashMap<Object, Object> map = new HashMap<Object,Object>();
				map.put("oldVersion", String.valueOf(oldOsVersion));
				map.put("newVersion", String.valueOf(newOsVersion));
				EventTracker.track("Pyze.OSVersionChanged", map);
			}

			if(traitsJson != null && traitsJson.length() > 0) {
				addBaseInfo(context, traitsJson);
				RequestDispatcher.send(context, "t", traitsJson, new VersionCallback(), false);
			} else {
				AgentLog.debug("Version already synced");
			}
		}
		catch(Exception e) {
			AgentLog.errorWithThrowable("Error while saving device traits", e);
		}
	}
	
	/**
	 * Adds the local hour, hour, day, month, week and quarter keys that changed
	 * since the last recorded time, plus the local time zone when the day changed.
	 */
	public static void addDateFields(Context context, JSONObject json) throws JSONException {
		Calendar cal = Calendar.getInstance(Locale.US);
		// A Monday week start with 7 minimal days makes week 1 the first full Monday-to-Sunday
		// week. January days before it fall in week 52 or 53, which is why the ~w year is lowered
		// below.
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setMinimalDaysInFirstWeek(7);
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat formatter = new SimpleDateFormat("M", Locale.US);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String str_month = formatter.format(cal.getTime());
		
		SimpleDateFormat formatter_day = new SimpleDateFormat("H-d-M-yyyy", Locale.US);
		formatter_day.setTimeZone(TimeZone.getTimeZone("GMT"));
		String str_day = formatter_day.format(cal.getTime());
		
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		((DecimalFormat)nf).applyPattern("00");
		
		// Quarter is (month - 1) / 3 + 1 in integer division; month 8 gives 7 / 3 + 1 = 3.
		String now = str_day + "-" + nf.format(cal.get(Calendar.WEEK_OF_YEAR)) + "-" + ((((Integer.parseInt(str_month) - 1) / 3) + 1));
		String[] lastSeenParts = lastSeen.split("-");
		String[] nowParts = now.split("-");

		// Unlike the GMT fields, the local hour key uses the device default time zone. It only
		// changes when the local hour does.
		Calendar localHourActiveCalendar = Calendar.getInstance(Locale.US);
	    SimpleDateFormat localHourActiveFormat = new SimpleDateFormat("yyyy-M-d-H", Locale.US);
	    String localHourActiveKeyPrep = localHourActiveFormat.format(localHourActiveCalendar.getTime());
			
		if(!localHourActiveKeyPrep.equals(localHourActive)) {
			json.put("~lh", localHourActiveKeyPrep);
			localHourActive = localHourActiveKeyPrep;
			getPrefs(context).edit().putString("localHourActive", localHourActiveKeyPrep).commit();
		}
		if(!now.equals(lastSeen)) {
			json.put("~h", nowParts[3] + "-" + nowParts[2] + "-" + nowParts[1] + "-" + nowParts[0]);
		}
		
		if(!lastSeenParts[1].equals(nowParts[1]) || !lastSeenParts[2].equals(nowParts[2]) || !lastSeenParts[3].equals(nowParts[3])) {
			json.put("~d", nowParts[3] + "-" + nowParts[2] + "-" + nowParts[1]);
			json.put("ltz", DeviceInfo.nullToEmpty(localHourActiveCalendar.getTimeZone().getID())); //sent whenever the day changes
		}
		
		if(!lastSeenParts[3].equals(nowParts[3]) || !lastSeenParts[2].equals(nowParts[2])) {
			json.put("~m", nowParts[3] + "-" + nowParts[2]);
		}

		// The year decrement changes only nowParts after the comparison. now, and so lastSeen,
		// keep the calendar year.
		if(!lastSeenParts[3].equals(nowParts[3]) || !lastSeenParts[4].equals(nowParts[4])) {
			//A late week number in January belongs to the previous year
			if(Integer.parseInt(nowParts[4]) > 51 && Integer.parseInt(nowParts[2]) == 1) nowParts[3] = Integer.toString(Integer.parseInt(nowParts[3]) -1);
			json.put("~w", nowParts[3] + "-" + nowParts[4]);
		}

		if(!lastSeenParts[3].equals(nowParts[3]) || !lastSeenParts[5].equals(nowParts[5])) json.put("~q", nowParts[3] + "-" + nowParts[5]);
		addBaseInfo(context, json);
		lastSeen = now;
		getPrefs(context).edit().putString("alastSeen", now).commit();
	}

	/**
	 * It will record the device lifecycle events, which can be one of the following: "b", "onResume", "onPause", "r", "l"
	 * 
	 * @param state this is the name of the event to record which can be one of the following: "b", "onResume", "onPause", "r", "l"
	 */ 
	public static void recordLifecycleEvent(String state) {
		if(getAppContext() != null) recordActivityState("NA", state, getAppContext());
		else AgentLog.errorTagged(TAG, "You must call Pyze.initialize() function only in the " +
				"launcher activity of your application.");
	}
	
	/**
	 * It fetches and returns the Context of an app
	 * 
	 * @return the Context of the the app
	 */
	public static Context getAppContext() {
		Context context = null;
		if(app != null) context = app.getApplicationContext();
		else {
			AgentLog.debug("Application context is null");
			AgentLog.error("You must call Pyze.initialize() function only in the launcher " +
					"activity of your application.");
		}
		return context;
	}
	
	/**
	 * It refers an AsyncTask to be executed for the first launch of app
	 */
	public static void startInstallTask(Context context) {
		new FirstLaunchTask(context).execute(context);
	}

	public static void enableLogging(String level) {
		AgentLog.setEnabled(true);
		AgentLog.setLevel(level);
	}
	
	/**
	 * If the app has not sent the usage info for the current session, 
	 * it will send an app start event.
	 * 
	 * @param context this is the context of the from which this function is called
	 */
	public static void sendActivationIfNeeded(Context context) {
		if(!isSyncedToday(context)) sendAppStartEvent(context);
	}
	
	/**
	 * Adds the device fields, followed by the carrier and locale fields, to the traits JSON.
	 * 
	 * @param context this is the context of the activity from which this function is called
	 * @param traitsJson It updates the traitsJson object with device fields 
	 */
	static void addDeviceInfo(Context context, JSONObject traitsJson) throws JSONException {
		if(advertisingId != null) {
			traitsJson.put("adv", advertisingId);
		}
	    traitsJson.put("pkg", DeviceInfo.nullToEmpty(DeviceInfo.getPackageName(context)));
	    traitsJson.put("an", DeviceInfo.nullToEmpty(DeviceInfo.getAppLabel(context)));
	    traitsJson.put("ads", DeviceInfo.sha256(DeviceInfo.nullToEmpty(DeviceInfo.getSerial())));
	    traitsJson.put("mem", String.valueOf(DeviceInfo.getTotalMemory()));
	    traitsJson.put("os", "Android");
	    traitsJson.put("dma", DeviceInfo.sha256(DeviceInfo.nullToEmpty(DeviceInfo.getMacAddress(context))));
	    traitsJson.put("paid2", DeviceInfo.nullToEmpty(DeviceInfo.getUuid2_64(context)));

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if(context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			// Device identifiers are sent only as SHA-256 hashes. "NA" marks that the phone state
			// permission is missing.
			traitsJson.put("imei", DeviceInfo.sha256(DeviceInfo.nullToEmpty(telephonyManager.getDeviceId()))); //Only when permission is available
		} else {
			traitsJson.put("imei", "NA"); //Permission not available
		}
		// "~p" is 0 for devices with no phone radio and 1 otherwise.
		if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) traitsJson.put("~p", String.valueOf(0)); else traitsJson.put("~p", String.valueOf(1));

		traitsJson.put("dcap", telephonyManager.getNetworkType());
	    traitsJson.put("adi", DeviceInfo.sha256(DeviceInfo.getDeviceUuid(context).toString()));
	    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	    traitsJson.put("sh", String.valueOf(metrics.heightPixels));
	    traitsJson.put("sw", String.valueOf(metrics.widthPixels));
	    traitsJson.put("ov", Build.VERSION.RELEASE);
	    traitsJson.put("typ", DeviceInfo.nullToEmpty(Build.DEVICE));
	    traitsJson.put("mdl", DeviceInfo.nullToEmpty(Build.MODEL));
	    traitsJson.put("prd", DeviceInfo.nullToEmpty(Build.PRODUCT));
	    traitsJson.put("man", DeviceInfo.nullToEmpty(getDeviceManufacturer()));
	    traitsJson.put("dpi", String.valueOf(DeviceInfo.getDensityDpi(metrics)));
	    traitsJson.put("sls", String.valueOf(DeviceInfo.getScreenSize(context)));
	    traitsJson.put("shi", String.valueOf(DeviceInfo.getScreenHeightInches(context)));
	    traitsJson.put("swi", String.valueOf(DeviceInfo.getScreenWidthInches(context)));
	    String networkType = DeviceIdProvider.getNetworkType(context);
	    traitsJson.put("~r", networkType);
	    if(networkType.equals("w")) traitsJson.put("cbssid", DeviceInfo.nullToEmpty(DeviceInfo.getWifiBssid(context)));
		// oldPAK is added only after a key change in this process. Its value is whatever
		// "pyzeAppKey" now holds in prefs.
		if (oldKeyPending) traitsJson.put("oldPAK", getPrefs(context).getString("pyzeAppKey", ""));
		addCarrierInfo(context, traitsJson);
	}
	
	/**
	 * It will check the last launch date and time saved in the shared preference.
	 * If its the same day and hour as the current one, it will return true, so that 
	 * server does not increment the usage info for current session.
	 * 
	 * @param context this is the context of the activity from which this function is called
	 * @return true if last launch info was saved for same day and hour
	 */
	public static Boolean isSyncedToday(Context context) {
		if(lastSeen.equals("0-0-0-0-0-0")) { 
			lastSeen = getPrefs(context).getString("alastSeen", "0-0-0-0-0-0");
			AgentLog.debug("alastSeenFromPrefs :"+lastSeen);	
		}

		if(lastSeen.equals("0-0-0-0-0-0")) return false;
		
		if(localHourActive.equals("0-0-0-0")) {
			localHourActive = getPrefs(context).getString("localHourActive", "0-0-0-0");
			AgentLog.debug("Local Hour SeenFromPrefs :"+localHourActive);
		}
		if(localHourActive.equals("0-0-0-0")) return false;
		
		Calendar cal = Calendar.getInstance(Locale.US);
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setMinimalDaysInFirstWeek(7);
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat formatter = new SimpleDateFormat("M", Locale.US);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String str_month = formatter.format(cal.getTime());
		
		SimpleDateFormat formatter_day = new SimpleDateFormat("H-d-M-yyyy", Locale.US);
		formatter_day.setTimeZone(TimeZone.getTimeZone("GMT"));
		String str_day = formatter_day.format(cal.getTime());
		
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		df.applyPattern("00");
		// Must be built exactly as in addDateFields, or it never equals lastSeen and every check
		// returns false.
		String now = str_day + "-" + df.format(cal.get(Calendar.WEEK_OF_YEAR)) + "-" + ((((Integer.parseInt(str_month) - 1) / 3) + 1));
		if(now.equals(lastSeen)) return true;
		// Otherwise compare against the last local hour the app was active
		Calendar localHourActiveCalendar = Calendar.getInstance(Locale.US);
	    SimpleDateFormat localHourActiveFormat = new SimpleDateFormat("yyyy-M-d-H", Locale.US);
	    
	    String localHourActiveKeyPrep = localHourActiveFormat.format(localHourActiveCalendar.getTime());
		
		if(localHourActiveKeyPrep.equals(localHourActive)) return true;
		return false;
	}

	/**
	 * Adds the base fields, carrier, locale, calendar and version fields to the traits JSON.
	 *
	 * @param context this is the context of the activity from which this function is called
	 * @param traitsJson It is the json format of all the parameters that need to be shared with the server
	 */
	private static void addCarrierInfo(Context context, JSONObject traitsJson) throws JSONException {
		addBaseInfo(context, traitsJson);
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if(advertisingId != null) traitsJson.put("adv", advertisingId);
		
		if(context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			traitsJson.put("imsi", DeviceInfo.sha256(DeviceInfo.nullToEmpty(telMgr.getSubscriberId()))); //Only when permission is available
		} else {
			traitsJson.put("imsi", "NA"); //Permission not available
		}

		traitsJson.put("ccc", DeviceInfo.nullToEmpty(telMgr.getSimCountryIso()) );
		traitsJson.put("cmm", DeviceInfo.nullToEmpty(telMgr.getSimOperator()));
		traitsJson.put("cn", DeviceInfo.nullToEmpty(telMgr.getNetworkOperatorName()));
		traitsJson.put("fb", DeviceInfo.nullToEmpty(DeviceInfo.getFacebookAttributionId(context)));
		traitsJson.put("jb", DeviceInfo.boolOrEmpty(DeviceInfo.isRooted(context)));
		traitsJson.put("os", "Android");
		traitsJson.put("lco", DeviceInfo.nullToEmpty(context.getResources().getConfiguration().locale.getCountry()));
		traitsJson.put("lan", DeviceInfo.nullToEmpty(context.getResources().getConfiguration().locale.getLanguage()));
		traitsJson.put("lrg", DeviceInfo.nullToEmpty(context.getResources().getConfiguration().locale.toString()));
		Calendar cal = Calendar.getInstance(Locale.US);
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setMinimalDaysInFirstWeek(7);
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));
		// The calendar type is taken from the class name; "GregorianCalendar" becomes "gregorian".
		String calendarType = cal.getClass().getName();
		calendarType = calendarType.substring(calendarType.lastIndexOf('.') + 1); //Simple class name, e.g. GregorianCalendar
		String gregorian = calendarType.substring(0, calendarType.indexOf("Calendar")).toLowerCase();//Abbreviated, e.g. gregorian
		traitsJson.put("lca", DeviceInfo.nullToEmpty(gregorian));

		traitsJson.put("rv", String.valueOf(DeviceInfo.getVersionCode(context)));
		traitsJson.put("av", DeviceInfo.nullToEmpty(DeviceInfo.getVersionName(context)));
		traitsJson.put("ov", Build.VERSION.RELEASE); //Android OS release version
	}

	/**
	 * Reruns the first launch task, then reports the previous app key to the "t" endpoint.
	 */
	private static void sendNewAppKey(String oldPak){
		AgentLog.debug("Sending data for new PAK.");
		startInstallTask(getAppContext());
		JSONObject ppakJson = new JSONObject();
		try {
			ppakJson.put("ppak", DeviceInfo.nullToEmpty(oldPak));
			if(ppakJson.length() > 0) {
				RequestDispatcher.send(getAppContext(), "t", ppakJson, new PakTraitsCallback(), false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static boolean isNotInitialized() {
		String pakFromPrefs = getPrefs(getAppContext()).getString("pyzeAppKey", "");
		String devicePAK = DeviceInfo.getAppKey(getAppContext());
		return !started;
	}

	/**
	 * A stored key that is empty means no earlier install, so nothing is compared. A different key
	 * wipes every pref and the in-memory dates, then reports the old key as "ppak".
	 */
	private void checkAppKeyChanged() {
		String pakFromPrefs = getPrefs(getAppContext()).getString("pyzeAppKey", "");
		String devicePAK = DeviceInfo.getAppKey(getAppContext());
		if (pakFromPrefs == null) return;
		if (pakFromPrefs.isEmpty()) return;
		if (!pakFromPrefs.equals(devicePAK.trim())) {
			oldKeyPending = true;
			resetState();
			sendNewAppKey(pakFromPrefs);
		}
	}

	public static void sendAppStartEvent(Context context) {
		JSONObject json = new JSONObject();
		SendTraitsTask sendTraitsInstance = new SendTraitsTask(context, json);
		sendTraitsInstance.execute();
	}

	/**
	 * Clears the whole "pyze" prefs file, including "installed" and all usage counters and flags.
	 */
	private void resetState() {
		getPrefs(getAppContext()).edit().clear().commit();
		lastSeen = "0-0-0-0-0-0";
		localHourActive = "0-0-0-0";
		pauseTime = 0.0;
		resumeTime = 0.0;
		aggregateScreenTime = 0.0;
		flowCounter = 0;
	}

	/**
	 * Executes the LaunchCountTask.
	 * 
	 * @param context this is the context of the activity from which this function is called
	 * 
	 */
	public static void startInitialSync(Context context) {
			new LaunchCountTask(context).execute(context);
	}
	
	/**
	 * Runs the 3, 5 and 7 day windows until all three appExceeds flags are set. It then checks the
	 * all-time totals against 900, 1800 and 3600 seconds. Today's counter must be updated before
	 * aggregateScreenTime is reset below, or this session's time is lost from the windows.
	 */
	private static void sendUsageMilestonesAggregate(){
		JSONObject json =  new JSONObject();
		try {
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date = cal.getTime();
			String todayKey = sdf.format(date);
			
			//Check prefs for the 3, 5 and 7 day usage flags
			Boolean appExceeds3dayUsage = getPrefs(getAppContext()).getBoolean("appExceeds3dayUsage", false);
			Boolean appExceeds5dayUsage = getPrefs(getAppContext()).getBoolean("appExceeds5dayUsage", false);
			Boolean appExceeds7dayUsage = getPrefs(getAppContext()).getBoolean("appExceeds7dayUsage", false);
			
			if(!appExceeds3dayUsage || !appExceeds5dayUsage || !appExceeds7dayUsage) {
				// The cast to int drops fractional seconds of aggregateScreenTime.
				int todaysPrefsUsage = (int)(getPrefs(getAppContext()).getInt(todayKey, 0) + aggregateScreenTime);
				getPrefs(getAppContext()).edit().putInt(todayKey, todaysPrefsUsage).commit();
				recordUsageMilestones(todayKey, json, 3);
				recordUsageMilestones(todayKey, json, 5);
				recordUsageMilestones(todayKey, json, 7);
			}
			
			Boolean u15mhit = getPrefs(getAppContext()).getBoolean("u15m", false);
			Boolean u30mhit = getPrefs(getAppContext()).getBoolean("u30m", false);
			Boolean u60mhit = getPrefs(getAppContext()).getBoolean("u60m", false);
			float allTimeScreenFlow = getPrefs(getAppContext()).getFloat("aggregateSecondsScreenTime", 0.0f);
			float allTimeScreenFlowAggregate = 0.0f;
			allTimeScreenFlowAggregate = (float) (allTimeScreenFlow + aggregateScreenTime);
			
			if(!u15mhit || !u30mhit || !u60mhit) {
				if(!u15mhit && (allTimeScreenFlowAggregate >= (60*15))) {
						json.put("~a:u15m", "1");
						getPrefs(getAppContext()).edit().putBoolean("u15m", true).commit();
						AgentLog.debug("15 minutes Hit " + allTimeScreenFlowAggregate);
				}
				if(!u30mhit && (allTimeScreenFlowAggregate >= (60*30))) {
						json.put("~a:u30m", "1");
						getPrefs(getAppContext()).edit().putBoolean("u30m", true).commit();
						AgentLog.debug("30 minutes Hit " + allTimeScreenFlowAggregate);
				}
				if(!u60mhit && (allTimeScreenFlowAggregate >= (60*60))) {
						json.put("~a:u60m", "1");
						getPrefs(getAppContext()).edit().putBoolean("u60m", true).commit();
						AgentLog.debug("60 minutes Hit " + allTimeScreenFlowAggregate);
				}
				//Done with aggregates. Save and update the new aggregate screen flow and reset aggregate in memory data set.
				getPrefs(getAppContext()).edit().putFloat("aggregateSecondsScreenTime", 0.0f + allTimeScreenFlowAggregate).commit();
		 }
			aggregateScreenTime = 0.0f;
			if(json != null && json.length() > 0) {
				addBaseInfo(getAppContext(), json);
			    RequestDispatcher.send(getAppContext(), "t", json, new ActivationCallback(), false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void startDeviceCheck(Context context) {
		new UniqueDaysTask(context).execute(context); 
	}

	/**
	 * started is set before any check, so a start that throws is not retried by initialize.
	 */
	public void start() throws ServiceException {
		started = true;
		if(getAppContext().getPackageManager().checkPermission(Manifest.permission.INTERNET, getAppContext().getPackageName()) == PackageManager.PERMISSION_DENIED)
			throw new ServiceException(1001, "Add android.permission.INTERNET permission in your app's manifest file");
		int sdkVersion =-1;
		try {
			sdkVersion = DeviceInfo.getSdkVersion();
		} catch(NumberFormatException ex) {
			sdkVersion =-1;
		}
		if(!getPrefs(getAppContext()).getBoolean("installed", false)) {
			// API 14 is the first level with registerActivityLifecycleCallbacks, hence the same
			// cutoff below.
			if (sdkVersion > 13) {
				AdvertisingIdTask advertisingIdTask = new AdvertisingIdTask();
				advertisingIdTask.execute();
				sendActivationIfNeeded(getAppContext());
			} else {
				startInstallTask(getAppContext());
				sendActivationIfNeeded(getAppContext());
			}
		} else {
			checkAppKeyChanged();
			sendActivationIfNeeded(getAppContext());
			syncAppAndOsVersion(getAppContext());
		}
		OfflineDataCache.startSync(getAppContext());

		recordLifecycleEvent("l");
		if (sdkVersion > 13) {
			activityCallbacks = new ActivityLifecycleTracker(getAppContext());
			app.registerActivityLifecycleCallbacks(activityCallbacks);
			componentCallbacks = new ComponentTracker();
			app.registerComponentCallbacks(componentCallbacks);
		}
		else AgentLog.debug("Unable to register activity callbacks");
		startInitialSync(getAppContext());
		startDeviceCheck(getAppContext());
		// Checked after callbacks and tasks are already started. Throwing here only skips the
		// connectivity receiver and the final log.
		if(getAppContext().getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, getAppContext().getPackageName()) == PackageManager.PERMISSION_DENIED) {
			throw new ServiceException(1003, "Add android.permission.ACCESS_NETWORK_STATE permission in your app's manifest file");
		}
		ConnectivityReceiver.register(app, this);

		AgentLog.info("Acme SDK initialized.");
	}

	@Override
	public void onConnectionChanged(boolean isNetworkAvailable) {
		if(isNetworkAvailable) {
			OfflineDataCache.startSync(getAppContext());
			PushRegistrationHelper.registerForPush(getPrefs(getAppContext()).getString("senderId", ""));
		}
	}

	private static final String TAG = "Acme Android Agent Library";
}
