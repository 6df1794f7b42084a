/*
 * Gathers device, app, display, battery, network and identity facts for an analytics agent, mostly
 * as strings or small integer codes. Three identifiers persist across launches: two install IDs,
 * each resolved in order from a static field, then shared preferences, then a file in the offline
 * cache folder holding a random UUID, and a device UUID resolved from preferences, then the
 * platform Android ID, then the telephony device ID, then a random UUID. Each resolved identifier
 * is written back to preferences, so later calls return the same value. Most other methods read
 * one system service or setting and fall back to -1, "NA", "" or null when a permission, API level
 * or setting is missing.
 */
package com.valravik.agent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.provider.Settings.SettingNotFoundException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.b.a.log.AgentLog;
import com.jalravia.sdk.cache.OfflineDataCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceInfo {

	/**
	 * Sentinel meaning "not resolved yet"; the same literal is the preference default, so a
	 * missing preference also reads as unresolved.
	 */
	private static String uuid64 = "xxx";
	/**
	 * Sentinel for the second install ID, kept distinct from the first and used the same way.
	 */
	private static String uuid2_64 = "xxxx";
	
	/**
	 * Raw text read from the INSTALLATION file, cached so the file is read at most once per
	 * process.
	 */
	private static String installationId;
	private static String installationId2;
	private static UUID deviceUuid;
	
	/**
	 * Reads the whole file into one array, sized by casting its length to int, and decodes it with
	 * the platform default charset.
	 */
	private static String readFile(File file) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		byte[] bytes = new byte[(int) raf.length()];
		raf.readFully(bytes);
		raf.close();
		return new String(bytes);
	}
	
	/**
	 * Writes the 36-character canonical form of a fresh random UUID, replacing any existing
	 * content.
	 */
	private static void writeRandomUuid(File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		out.write(UUID.randomUUID().toString().getBytes());
		out.close();
	}
	/**
	 * Each digest byte is masked to 0..255 and printed as two lowercase hex digits, so the result
	 * is 64 characters; a null input throws rather than hashing.
	 */
	public static String sha256(String base) {
		//---check if the string is null---
		if(base == null){    
			throw new IllegalArgumentException("string is null");
		}else{
			try{
				MessageDigest digest = MessageDigest.getInstance("SHA-256");
				digest.update(base.getBytes("UTF-8"));
				byte[] byteData = digest.digest();
				StringBuilder hex = new StringBuilder();
				for (byte value : byteData)
					hex.append(String.format(Locale.US, "%02x", value & 0xff));
				return  hex.toString();
			} catch(NoSuchAlgorithmException e){
				throw new RuntimeException(e);
			}catch(UnsupportedEncodingException e){
				throw new RuntimeException(e);
			}
		}
	}
	
	/**
	 * Returns "" when the package manager cannot find this package.
	 */
	public static String getPackageName(Context context) {
		String packageName = "";
		try {
			packageName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).packageName
					.toString();
		} catch (NameNotFoundException e) {
		}
		return packageName;
	}

	/**
	 * Returns -1 only if reading SDK_INT fails with NoSuchMethodError.
	 */
	@TargetApi(Build.VERSION_CODES.DONUT)
	public static int getSdkVersion() {
		int sdkVer = -1;
		try {
			sdkVer = Build.VERSION.SDK_INT;
		} catch (NoSuchMethodError e) {
		}
		return sdkVer;
	}

	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.DONUT)
	public static String getAppLabel(Context context) {
		int sdkVer = -1;
		try {
			sdkVer = getSdkVersion();
		} catch (NumberFormatException e) {
		}
		if (sdkVer >= Build.VERSION_CODES.DONUT) {
			return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		}
		return "NA";
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static int getDensityDpi(android.util.DisplayMetrics metrics) {
		int dpi = -1;
		if (getSdkVersion() >= 14)
			dpi = metrics.densityDpi;
		else
			dpi = (int) (metrics.density * 160f);

		return dpi;
	}

	/**
	 * Returns a Boolean or an empty String, so the result type is Object.
	 */
	public static Object boolOrEmpty(Boolean b) {
		if (b == null)
			return "";
		else
			return b;
	}

	/**
	 * Screen size 1-4, or 0 if undefined or not available.
	 * <ul>
	 * <li>0 - UNDEFINED</li>
	 * <li>1 - SMALL</li>
	 * <li>2 - NORMAL</li>
	 * <li>3 - LARGE</li>
	 * <li>4 - XLARGE</li>
	 * </ul>
	 * see {@link Configuration#SCREENLAYOUT_SIZE_MASK} and
	 * {@link Configuration#SCREENLAYOUT_SIZE_XLARGE} etc.
	 */
	public static int getScreenSize(Context context) {
		int size = 0;
		int sdkVer = -1;
		try {
			sdkVer = getSdkVersion();
		} catch (NumberFormatException e) {
		}
		if (sdkVer >= Build.VERSION_CODES.DONUT) {
			// Masking screenLayout keeps only the size bits; a value matching none of the five
			// constants leaves size at 0, as does an SDK below DONUT.
			if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
				size = 1;
			else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
				size = 2;
			else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
				size = 3;
			else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
				size = 4;
			else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_UNDEFINED)
				size = 0;
		}
		return size;
	}

	@SuppressLint("NewApi")
	public static int getOrientation(Context context) {
		// Returns the raw Configuration orientation constant, not a mapped code.
		return context.getResources().getConfiguration().orientation;
	}

	/**
	 * Returns the amount of free memory in the Java virtual machine.
	 */
	@SuppressLint("NewApi")
	public static long getFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}

	/**
	 * Returns the total amount of memory in the Java virtual machine.
	 */
	@SuppressLint("NewApi")
	public static long getTotalMemory() {
		return Runtime.getRuntime().totalMemory();
	}

	/**
	 * Returns -1 and logs the error when the package lookup fails.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			AgentLog.errorWithThrowable("unable to find version code", e);
		}
		return versionCode;
	}

	/**
	 * Returns "" and logs the error when the package lookup fails.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName
					.toString();
		} catch (NameNotFoundException e) {
			AgentLog.errorWithThrowable("unable to find version name", e);
		}
		return versionName;
	}

	public static String getLibraryVersion() {

		// Evaluates to "9-a-2.1.3".
		return "9".toString() + "-a-2.1.3";
	}

	public static String getOsVersion() {
		String sdkVer = Build.VERSION.RELEASE;
		return sdkVer;
	}

	/**
	 * Without ACCESS_NETWORK_STATE the state cannot be checked, so the method assumes a connection
	 * and returns true.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context.getPackageManager().checkPermission(
				Manifest.permission.ACCESS_NETWORK_STATE,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isConnected();
		}
		return true;
	}

	/**
	 * Returns "UNKOWN" for a null context and null when the manifest has no meta-data or the fixed
	 * key is absent or not a String; a missing package throws.
	 */
	public static String getAppKey(Context context) {
		if (context == null)
			return "UNKOWN";
		String pyzeAppKey = null;
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Object pyze_app_key_obj = ai.metaData == null ? null : ai.metaData.get("PyzeAppKey");
			if (pyze_app_key_obj instanceof String)
				pyzeAppKey = (String) pyze_app_key_obj;
		} catch (NameNotFoundException e) {
			throw new RuntimeException(e);
		}

		return pyzeAppKey;
	}

	/**
	 * Returns the install UUID as Base64 without the trailing '=='.
	 * 
	 * @return The UUID of the install
	 */
	public static synchronized String getUuid64(Context context) {
		if (!uuid64.equals("xxx"))
			return uuid64;
		else if (context == null)
			return "UNKOWN";

		uuid64 = AnalyticsAgent.getPrefs(context).getString("uuid64",
				"xxx");
		if (!uuid64.equals("xxx"))
			return uuid64;
		// The file content is converted even if it is not a valid UUID: toBase64Uuid then
		// substitutes a random one, which becomes stable once saved to preferences.
		if (installationId == null) {
			File installation = new File(
					OfflineDataCache.getStorageFolder(context), "INSTALLATION");
			try {
				if (!installation.exists())
					DeviceInfo.writeRandomUuid(installation);
				installationId = DeviceInfo.readFile(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		
		// Sixteen bytes encode to 22 Base64 characters plus "==" padding; with flag 0 the encoder
		// also appends a line break, so cutting at the last "==" drops both and leaves 22
		// characters.
		String uuid = DeviceInfo
				.toBase64Uuid(installationId);
		//To remove ending ==
		uuid64 = uuid.substring(0, uuid.lastIndexOf("=="));
		AnalyticsAgent.getPrefs(context).edit()
				.putString("uuid64", uuid64).commit();

		return uuid64;
	}

	/**
	 * Mirrors getUuid64 with the "xxxx" sentinel, the "uuid2_64" preference and the INSTALLATION2
	 * file, so the two IDs stay independent.
	 */
	public static synchronized String getUuid2_64(Context context) {
		if (!uuid2_64.equals("xxxx"))
			return uuid2_64;
		else if (context == null)
			return "UNKOWN";
	uuid2_64 = AnalyticsAgent.getPrefs(context).getString("uuid2_64","xxxx");

		if (!uuid2_64.equals("xxxx"))
			return uuid2_64;

		if (installationId2 == null) {
			File installation = new File(
					OfflineDataCache.getStorageFolder(context), "INSTALLATION2");
			try {
				if (!installation.exists())
					DeviceInfo.writeRandomUuid(installation);
				installationId2 = DeviceInfo.readFile(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		
		String uuid = DeviceInfo.toBase64Uuid(installationId2);
		//To remove ending ==
		uuid2_64 = uuid
				.substring(0, uuid.lastIndexOf("=="));
		AnalyticsAgent.getPrefs(context).edit().putString("uuid2_64", uuid2_64)
				.commit();

		return uuid2_64;
	}

	/**
	 * A null context is replaced by the agent's application context; the result is cached in a
	 * static field after the first resolution.
	 */
	public static UUID getDeviceUuid(Context context) {
		if (context == null)
			context = AnalyticsAgent.getAppContext();

		if (deviceUuid == null) {
			String deviceId = AnalyticsAgent.getPrefs(context).getString("device_id",null);
			// A stored value is parsed with UUID.fromString, which throws if the preference holds
			// a malformed string.
			if (!TextUtils.isEmpty(deviceId))
				deviceUuid = UUID.fromString(deviceId);
			else {
				// A non-empty Android ID is turned into a name-based UUID of its UTF-8 bytes, so
				// the same ID always yields the same UUID.
				String androidId = Secure.getString(context.getContentResolver(),Secure.ANDROID_ID);

				try {
					if (!TextUtils.isEmpty(androidId)) {
						// this Android ID is shared by many devices, so it is not used
						if (!"9774d56d682e549c".equals(androidId))
							deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
						else
							deviceUuid = UUID.randomUUID();
					} else {
						// Reached only when the Android ID is empty; the telephony device ID is
						// hashed the same way, and an empty one falls back to a random UUID.
						final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
						final String tmDevice = tm.getDeviceId();

						if (!TextUtils.isEmpty(tmDevice)) {
							if(DeviceInfo.isUuid(UUID.nameUUIDFromBytes(tmDevice.getBytes("utf8")).toString()))
								deviceUuid = UUID.nameUUIDFromBytes(tmDevice.getBytes("utf8"));
							else
								deviceUuid = UUID.randomUUID();
						}
						else
							deviceUuid = UUID.randomUUID();
					}
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
				// Persisting here makes even a random fallback stable on later launches.
				AnalyticsAgent.getPrefs(context).edit().putString("device_id", deviceUuid.toString())
						.commit();
			}

		}

		return deviceUuid;
	}

	/**
	 * The context is not used; the result depends only on the presence of an "su" file.
	 */
	public static boolean isRooted(Context context) {
		return hasSuBinary("su");
	}

	/**
	 * Checks eight fixed directories, each ending in a slash, and returns true at the first path
	 * where the file exists.
	 */
	public static boolean hasSuBinary(String name) {
		String binPaths[] = { "/sbin/", "/system/bin/", "/system/xbin/",
				"/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
				"/system/bin/failsafe/", "/data/local/" };
		for (String path : binPaths) {
			if (new File(path + name).exists())
				return true;
		}
		return false;
	}

	public static float getBatteryLevel(Context context) {
		int sdkVer = -1;
		try {
			sdkVer = getSdkVersion();
		} catch (NumberFormatException e) {
		}
		if (sdkVer >= Build.VERSION_CODES.ECLAIR) {
			
			// Passing a null receiver returns the last sticky battery broadcast without
			// registering anything.
			Intent batteryStatus = context.registerReceiver(null,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// The level is a fraction of the scale; for example level 45 with scale 100 gives
			// 0.45. Below ECLAIR the method returns -1.
			float batteryPct = level / (float) scale;
			return batteryPct;
		} else {
			return -1F;
		}
	}

	/**
	 * Codes: -1 below ECLAIR, 0 not charging or charging from another source, 2 charging over USB,
	 * 3 charging from AC.
	 */
	public static int getChargingState(Context context) {
		int charging = -1;
		int sdkVer = -1;
		try {
			sdkVer = getSdkVersion();
		} catch (NumberFormatException e) {
		}
		if (sdkVer >= Build.VERSION_CODES.ECLAIR) {
			
			Intent intent = context.registerReceiver(null,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			// A full battery counts as charging, so a full device on AC still reports 3.
			boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
					|| status == BatteryManager.BATTERY_STATUS_FULL;

			int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
			boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

			if (!isCharging)
				charging = 0;
			else if (usbCharge)
				charging = 2;
			else if (acCharge)
				charging = 3;
			else
				charging = 0;
		}
		return charging;
	}

	@SuppressLint("NewApi")
	public static String getSerial() {
		String serialNumber = "NOT_AVAILABLE";
		try {
			// Reads the SERIAL field by reflection; any failure, including a missing field, leaves
			// "NOT_AVAILABLE".
			Field field = Build.class.getField("SERIAL");
			serialNumber = (String) field.get(null);
		} catch (Exception e) {
		}
		return serialNumber;

	}

	@SuppressLint("InlinedApi")

	public static String getMacAddress(Context context) {

		// Stays null when ACCESS_WIFI_STATE is not granted or no connection info is returned.
		String mac = null;
		if (context.getPackageManager().checkPermission(
				Manifest.permission.ACCESS_WIFI_STATE,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo connection = wifi.getConnectionInfo();
			if (connection != null) {
				mac = connection.getMacAddress();

			}
		}

		return mac == null ? null : mac;
	}

	@SuppressLint("InlinedApi")
	public static String getWifiBssid( Context context) {
		// "NA" means the permission is missing, while null means no connection info was returned;
		// callers can tell these cases apart.
		String bssid = "NA";
		if (context.getPackageManager().checkPermission(
				Manifest.permission.ACCESS_WIFI_STATE,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo connection = wifi.getConnectionInfo();
			if (connection != null) {
				bssid = connection.getBSSID();
			} else {
				bssid = null;
			}
		}
		return bssid;
	}

	public static String getBrightness(Context context) {
		String brightness;
		try {
			// The raw setting is on a 0..255 scale; for example 128 / 255 = 0.50196, formatted as
			// "0.50". A missing setting is logged and reported as "0".
			double intLevel = android.provider.Settings.System.getInt(
					context.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
			intLevel = intLevel / 255.0;
			brightness = formatDouble(intLevel, 2);
		} catch (SettingNotFoundException e) {
			AgentLog.errorWithThrowable("unable to get brightness", e);
			brightness = "0";
		}
		return brightness;
	}

	public static String getScreenWidthInches(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// Physical width is pixels over horizontal dpi; for example 1080 / 420 ≈ 2.57, formatted
		// as "2.6".
		float inWidth = dm.widthPixels / dm.xdpi;

		return formatDouble(inWidth, 1);

	}

	public static String getScreenHeightInches(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// Same as width, using the vertical pixel count and vertical dpi.
		float inHeight = dm.heightPixels / dm.ydpi;

		return formatDouble(inHeight, 1);

	}

	public static String
			formatDouble(double value, int decimalPlaces) {
		// Locale.US keeps a dot as the decimal separator whatever the device locale; for example
		// (2.567, 1) gives "2.6".
		String format = "%." + decimalPlaces + "f";
		return String.format(Locale.US, format, value);
	}

	public static String formatFloat(float value, int decimalPlaces) {
		String format = "%." + decimalPlaces + "f";
		return String.format(Locale.US, format, value);
	}

	private static String toBase64Uuid(String str) {
		// Text that is not a canonical UUID is replaced by a random UUID, so the output is always
		// 16 bytes of UUID data.
		UUID uid = isUuid(str) ? UUID.fromString(str) : UUID.randomUUID();
		// ByteBuffer writes big-endian, most significant half first, so the bytes follow the
		// UUID's canonical order.
		ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
		bb.putLong(uid.getMostSignificantBits());
		bb.putLong(uid.getLeastSignificantBits());
		return Base64.encodeToString(bb.array(), 0);
	}

	public static String currentTimestamp() {
		// Z prints the numeric zone offset, such as +0100, and the English locale keeps digits and
		// formatting independent of the device locale.
		String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
		Date currentLocalTime = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,
				new Locale("en"));

		return simpleDateFormat.format(currentLocalTime);
	}

	public static boolean isUuid(String obj) {
		if (obj == null)
			return false;
		// Pattern.matches requires the whole string to fit the 8-4-4-4-12 hex layout in either
		// case, so surrounding whitespace or a newline makes it fail.
		return Pattern
				.matches(
						"[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}",
						obj);
	}

	/**
	 * Reads the "aid" column of the first row from a fixed content provider; an absent provider,
	 * empty cursor or any exception yields null.
	 */
	public static String getFacebookAttributionId(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		Uri uri = Uri
				.parse("content://com.facebook.katana.provider.AttributionIdProvider");
		String columnName = "aid";
		String[] projection = { columnName };
		Cursor cursor = null;

		try {
			cursor = contentResolver.query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String attributionId = cursor.getString(cursor
						.getColumnIndex(columnName));
				return attributionId;
			}
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			// The finally block closes the cursor on every path, including the early return of a
			// found value.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Maps null to "" and returns any other string unchanged.
	 */
	public static String nullToEmpty(String str) {
		if (str == null)
			str = "";
		return str;
	}
}
