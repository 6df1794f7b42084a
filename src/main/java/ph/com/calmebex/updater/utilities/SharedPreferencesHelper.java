/*
 * Stores the last main-update JSON object and related-updates JSON array as strings in one private
 * SharedPreferences file, and rebuilds UpdateObject values from them on read. One lazily created
 * instance holds the preferences handle. Setters save the raw JSON text with a synchronous commit,
 * and getters parse it back through UpdaterService's mapping methods. When data is missing, empty
 * or fails to parse, the getters fall back to a new UpdateObject or an empty list, which
 * getAllPackageNames then combines.
 */
package ph.com.calmebex.updater.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.com.calmebex.updater.R;
import ph.com.calmebex.updater.UpdaterService;
import ph.com.calmebex.updater.model.UpdateObject;

public class SharedPreferencesHelper {

    private static SharedPreferencesHelper sInstance;

    private SharedPreferences mSharedPreferences;

    private static final String MAIN_UPDATE = "main_update";
    private static final String RELATED_UPDATES = "related_updates";

    /**
     * The preferences file is named by the updater_string_app_name string resource, so every
     * instance built in the same app reads the same data.
     */
    private SharedPreferencesHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(
                context.getString(R.string.updater_string_app_name),
                Context.MODE_PRIVATE
        );
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        // Only the first caller's Context is used; later calls ignore their argument and get the
        // existing instance.
        if (sInstance == null) {
            sInstance = new SharedPreferencesHelper(context);
        }

        return sInstance;
    }

    public List<String> getAllPackageNames() {
        List<String> packageNameList = new ArrayList<>();

        ArrayList<UpdateObject> mRelatedUpdatesArrayList = getRelatedUpdates();
        // The main update goes to index 0, so its package name comes first. With two related
        // updates stored, the result has three names, main first. With nothing stored, it still
        // has one entry, taken from an empty UpdateObject.
        mRelatedUpdatesArrayList.add(0, getMainUpdate());

        for (UpdateObject updateObject : mRelatedUpdatesArrayList) {
            packageNameList.add(updateObject.package_name);
        }

        return packageNameList;
    }

    public UpdateObject getMainUpdate() {
        String mainUpdateResponseBody =
                mSharedPreferences.getString(MAIN_UPDATE, null);

        UpdateObject mainUpdate;

        // TextUtils.isEmpty treats both an absent key (null) and an empty string as no stored
        // data.
        if (TextUtils.isEmpty(mainUpdateResponseBody)) {
            mainUpdate = new UpdateObject();
        } else {
            try {
                mainUpdate =
                        UpdaterService.mapMainJsonObjectToUpdateObject(new JSONObject(mainUpdateResponseBody));
            } catch (JSONException e) {
                // Stored text that is not a valid JSON object is logged and replaced by an empty
                // UpdateObject instead of being thrown to the caller.
                e.printStackTrace();
                mainUpdate = new UpdateObject();
            }
        }

        return mainUpdate;
    }

    public ArrayList<UpdateObject> getRelatedUpdates() {
        String relatedUpdateResponseBody =
                mSharedPreferences.getString(RELATED_UPDATES, null);

        ArrayList<UpdateObject> relatedUpdates;

        if (TextUtils.isEmpty(relatedUpdateResponseBody)) {
            relatedUpdates = new ArrayList<>();
        } else {
            try {
                relatedUpdates =
                        UpdaterService.mapRelatedJsonArrayToComponentUpdateArrayList(new JSONArray(relatedUpdateResponseBody));
            } catch (JSONException e) {
                // Stored text that is not a valid JSON array gives an empty list instead of an
                // exception.
                e.printStackTrace();
                relatedUpdates = new ArrayList<>();
            }
        }

        return relatedUpdates;
    }

    public void setMainUpdate(JSONObject mainUpdateResponseBody) {
        // commit writes to disk synchronously and blocks until the write ends, so a getter called
        // right after sees the new value.
        mSharedPreferences.edit()
                .putString(MAIN_UPDATE, mainUpdateResponseBody.toString())
                .commit();
    }

    public void setRelatedUpdates(JSONArray relatedUpdateResponseBody) {
        mSharedPreferences.edit()
                .putString(RELATED_UPDATES, relatedUpdateResponseBody.toString())
                .commit();
    }
}
