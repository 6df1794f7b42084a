/*
 * Lazily created singleton over one SharedPreferences file. Getters read the file directly. Each
 * setter writes through one shared Editor, commits at once, and returns the singleton so calls can
 * be chained. Only the Context given to the first getInstance call is used; contexts passed to
 * later calls are ignored.
 */
package torbetec.client.android.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
	private static PreferenceManager instance;
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;
	
	private PreferenceManager(Context context){
		// Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
		preferences = context.getSharedPreferences(".pinoyhoopsPref", 0);
		editor = preferences.edit();
		editor.apply();
	}
	
	public static PreferenceManager getInstance(Context context){
		if(instance==null){
			instance = new PreferenceManager(context);
		}
		return instance;
	}
	
	public int getInt(String key, int defaultValue){
		return preferences.getInt(key, defaultValue);
	}
	
	public String getString(String key, String defaultValue){
		return preferences.getString(key, defaultValue);
	}
	
	public PreferenceManager setBoolean(String key, Boolean value){
		editor.putBoolean(key, value);
		// commit writes synchronously, so any read that follows sees the new value.
		editor.commit();
        return instance;
    }
	
	public boolean getBoolean(String key, boolean defaultValue){
        return preferences.getBoolean(key, defaultValue);
    }
	
	public PreferenceManager setInt(String key, int value){
		editor.putInt(key, value);
		editor.commit();
        return instance;
    }
	
	public PreferenceManager setString(String key, String value){
		editor.putString(key, value);
		editor.commit();
        return instance;
    }
}
