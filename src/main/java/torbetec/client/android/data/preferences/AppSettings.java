/*
 * Keeps app-wide user settings in the shared PreferenceManager store behind one instance built
 * from the application context. Both the alert setting and the per-tag news page number default to
 * 1 when never saved.
 */
package torbetec.client.android.data.preferences;

import android.content.Context;


public class AppSettings {
    private static AppSettings instance;
    private PreferenceManager store;

    private AppSettings(Context context) {
        store = PreferenceManager.getInstance(context);
    }

    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    public int getAlertSetting() {
        return store.getInt("Key Alert Setting", 1);
    }

    /**
     * Each tag gets its own key, e.g. tag "sports" reads "Key News Page Number sports".
     */
    public int getNewsPageNumber(String selectedTag) {
        return store.getInt("Key News Page Number " + selectedTag, 1);
    }

    public void setAlertSetting(int setting) {
        store.setInt("Key Alert Setting", setting);
    }

    public void setNewsPageNumber(String selectedTag, int pageNumber) {
        store.setInt("Key News Page Number " + selectedTag, pageNumber);
    }
}
