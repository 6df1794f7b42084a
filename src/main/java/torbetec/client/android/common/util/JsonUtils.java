/*
 * Each accessor tries the strict org.json getter and catches JSONException. A missing key, an
 * out-of-range index or a value of the wrong type therefore gives the caller's default or null. A
 * null jsonObject or jsonArray is not caught and throws NullPointerException.
 */
package torbetec.client.android.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lenient JSON accessors that return the default value or null instead of throwing.
 */
public class JsonUtils {
    public static float optFloat(String name, JSONObject jsonObject, float defValue) {
        try {
            // getDouble also accepts numeric strings, so "2.5" gives 2.5f; the double is then
            // narrowed to float.
            defValue = (float) jsonObject.getDouble(name);
        } catch (JSONException e) {

        }
        return defValue;
    }

    public static int optInt(String name, JSONObject jsonObject, int defValue) {
        try {
            // getInt truncates a decimal number, so 3.9 gives 3.
            defValue = jsonObject.getInt(name);
        } catch (JSONException e) {
        }
        return defValue;
    }

    public static String optString(String name, JSONObject jsonObject, String defValue) {
        try {
            defValue = jsonObject.getString(name);
        } catch (JSONException e) {
        }
        return defValue;
    }

    public static JSONObject optJSONObject(int position, JSONArray jsonArray) {
        try {
            return jsonArray.getJSONObject(position);
        } catch (JSONException e) {
        }
        return null;
    }

    public static JSONObject optJSONObject(String name, JSONObject jsonObject) {
        try {
            return jsonObject.getJSONObject(name);
        } catch (JSONException e) {
        }
        return null;
    }

    public static JSONArray optJSONArray(String name, JSONObject jsonObject) {
        try {
            return jsonObject.getJSONArray(name);
        } catch (JSONException e) {
        }
        return null;
    }
}
