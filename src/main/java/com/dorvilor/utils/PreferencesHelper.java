/*
 * Reads return their defaults for missing keys, and writes are queued through apply().
 */
package com.dorvilor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values, kept in one SharedPreferences file of the app.
 */
public final class PreferencesHelper {

	private final SharedPreferences preferences;

	public PreferencesHelper(Context context){
		// Every helper opens this same file name, so separate instances made on one app share
		// their values.
		this.preferences = context.getSharedPreferences("com.dorvilor.preferences", Context.MODE_PRIVATE);
	}

	public final boolean getBoolean(String key){
		// A key that was never stored reads as false.
		return preferences.getBoolean(key, false);
	}

	public final String getString(String key, String defaultValue){
		return preferences.getString(key, defaultValue);
	}

	/**
	 * A null value clears the key.
	 */
	public final void putString(String key, String value){
		// apply() updates the in-memory copy at once and writes to disk later, so a read made
		// straight after this call already sees the new value.
		preferences.edit().putString(key, value).apply();
	}

	public final void putBoolean(String key, boolean value){
		preferences.edit().putBoolean(key, value).apply();
	}
}
