/*
 * Wraps a single private SharedPreferences file named after APP_NAME behind a singleton. init must
 * run first, because it creates both the preferences and the one shared editor that every put
 * method reuses.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

	private static PreferencesManager INSTANCE = new PreferencesManager();
	Context context;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	public static PreferencesManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		this.preferences = this.context.getSharedPreferences(AppConstants.APP_NAME, Context.MODE_PRIVATE);
		this.editor = this.preferences.edit();
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		// commit writes synchronously, so each value is on disk before the put method returns.
		editor.commit();
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getBoolean(String key) {
		// Missing keys read as false, "" or 0, so an absent key cannot be told apart from a stored
		// default value.
		return preferences.getBoolean(key, false);
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public int getInt(String key) {
		return preferences.getInt(key, 0);
	}
}
