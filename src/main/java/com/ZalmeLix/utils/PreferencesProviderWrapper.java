/*
 * Stores one boolean at a time in the app's default SharedPreferences, with commit, so the value
 * is written when the call returns.
 */
package com.ZalmeLix.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes single values into the app's default preferences.
 */
public class PreferencesProviderWrapper {

	private final Context context;

	public PreferencesProviderWrapper(Context context) {
		this.context = context;
	}

	public void setPreferenceBooleanValue(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
}
