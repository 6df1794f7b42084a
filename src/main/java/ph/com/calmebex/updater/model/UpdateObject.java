/*
 * Holds one update entry, filled from a JSON object through the key constants below, plus flags
 * that are set after comparing the entry with the installed package. It is Serializable so that a
 * list of entries can be written to a private file and read back later.
 */
package ph.com.calmebex.updater.model;

import java.io.Serializable;

public class UpdateObject implements Serializable {
	/**
	 * Keys looked up in each JSON object of an updates response.
	 */
	public static final String TAG_BASELINE_VERSION = "baseline_version";
	public static final String TAG_CHECKSUM = "checksum";
	public static final String TAG_DESCRIPTION = "description";
	public static final String TAG_FILE_SIZE = "filesize";
	public static final String TAG_NAME = "application_name";
	public static final String TAG_MANDATORY = "is_mandatory";
	public static final String TAG_PACKAGE_NAME = "package_name";
	public static final String TAG_PHOTO_URL = "img_url";
	public static final String TAG_URL = "url";
	public static final String TAG_VERSION = "version_code";
	public static final String TAG_WHITELISTED = "is_whitelisted";
	public static final String TAG_MIN_SDK = "min_sdk_version";

	/**
	 * Also used as the top-level keys of the response: an object under "main" and an array under
	 * "related".
	 */
	public static final String TYPE_RELATED = "related";
	public static final String TYPE_MAIN = "main";

	/**
	 * Files written with this class are read back with ObjectInputStream, so changing this value
	 * makes previously stored lists fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public int baseline_version;
	public String checksum;
	/**
	 * True when the installed version is not older than versionCode, or when the device SDK is
	 * below minSdkVersion.
	 */
	public boolean currentVersionUpdated;
	public String description;
	public boolean downloaded;
	public boolean downloading = false;
	public boolean disableCurrentVersion;
	/**
	 * A value of 0 keeps a non-mandatory, outdated entry from being reported as an optional
	 * update.
	 */
	public long fileSize;
	public int download_progress = 0;
	/**
	 * Starts true and is cleared for entries that are already up to date.
	 */
	public boolean selected = true;
	public String name;
	public boolean isMandatory;
	public boolean isWhiteListed;
	public String package_name;
	public String photoUrl;
	public String type;
	public String url;
	public int versionCode;
	public int minSdkVersion;
}
