package ph.com.calmebex.updater;

public class Constants {
	public static final String UPDATER_API_KEY = "YOUR_UPDATER_API_KEY";

	public static final String UPDATER_URL_AUTHORITY = "downloads.example";
	public static final String UPDATER_URL_SCHEME = "https";
	public static final String UPDATER_URL_PATH = "v1/updates.json";

	public static String UPDATER_URL = UPDATER_URL_SCHEME + "://" + UPDATER_URL_AUTHORITY + "/" + UPDATER_URL_PATH;
}
